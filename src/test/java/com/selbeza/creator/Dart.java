/*
 * Acts as the Flutter side in tests. call sends a list of arguments on a CrossApi channel and
 * captures the decoded reply. listen installs handlers on CrossBackApi channels that record each
 * message into heard and then answer it, and names reads that record back. Every channel goes
 * through the binary messenger of the engine cached as cross_app, so that engine must exist before
 * any method here is used.
 */
package com.selbeza.creator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

/**
 * Plays the Flutter UI: sends on the CrossApi channels with Pigeon's codec, as Dart does, and
 * listens on the CrossBackApi channels.
 */
public final class Dart {
    /** What was heard on CrossBackApi channels: {channel name, decoded message}. */
    public static final List<Object[]> heard = new ArrayList<>();

    private static BinaryMessenger messenger() {
        return FlutterEngineCache.getInstance().get("cross_app").getDartExecutor().getBinaryMessenger();
    }

    /** Sends args on CrossApi.method and returns the decoded reply (null until one comes). */
    public static Object call(String method, Object... args) {
        // A one-slot array lets the reply lambda store its value; if no reply is delivered during
        // send, null is returned.
        Object[] reply = new Object[1];
        new BasicMessageChannel<>(messenger(), "dev.flutter.pigeon.cysj_app.CrossApi." + method, CrossApiSetup.getCodec())
                .send(new ArrayList<>(Arrays.asList(args)), r -> reply[0] = r);
        return reply[0];
    }

    /** Answers each named CrossBackApi channel as handled and records what it carried. */
    public static void listen(String... names) {
        // Each listen starts a fresh record, dropping whatever earlier listens heard.
        heard.clear();
        for (String name : names) {
            new BasicMessageChannel<>(messenger(), "dev.flutter.pigeon.cysj_app.CrossBackApi." + name, Pigeon.CrossBackApi.getCodec())
                    .setMessageHandler((message, reply) -> {
                        heard.add(new Object[] {name, message});
                        // Replies with a one-element list, unlike the null or three-item replies
                        // that CrossBackApiTest expects to turn into errors.
                        reply.reply(new ArrayList<>(Arrays.asList((Object) null)));
                    });
        }
    }

    /** The channel names heard, in order. */
    public static List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object[] h : heard) names.add((String) h[0]);
        return names;
    }
}
