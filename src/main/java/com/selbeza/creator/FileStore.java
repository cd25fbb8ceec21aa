/*
 * Reads and writes whole files as UTF-8 text, turning I/O failures into an empty result or a
 * report instead of an exception.
 */
package com.selbeza.creator;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import errors.ErrorReporter;

/**
 * Whole-file UTF-8 text reads and writes.
 */
public class FileStore {
    /**
     * A missing or unreadable file gives "". An empty file also gives the "" literal, since
     * CreatorHost.getDeviceId compares against it with ==.
     */
    public static String readText(File file) {
        try {
            // readAllBytes loads the whole file into memory at once.
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return text.isEmpty() ? "" : text;
        } catch (IOException e) {
            return "";
        }
    }

    public static void writeText(File file, String text) {
        try {
            // Files.write creates the file or truncates it, so the old content is replaced
            // entirely.
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // The failure is reported, not thrown, so the caller cannot tell the write failed.
            ErrorReporter.report(e);
        }
    }
}
