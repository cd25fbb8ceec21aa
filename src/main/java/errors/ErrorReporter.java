package errors;

import android.util.Log;

import logging.AppLog;

public class ErrorReporter {
    public static void report(Throwable error) {
        AppLog.log("ErrorReporter", Log.getStackTraceString(error));
    }
}
