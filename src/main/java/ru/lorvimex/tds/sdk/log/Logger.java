/*
 * Writes SDK messages to the Android log under one fixed tag: ERROR becomes an error entry and
 * every other level becomes a warning.
 */
package ru.lorvimex.tds.sdk.log;

import android.util.Log;

/**
 * Writes the SDK's warnings and errors to the Android log.
 */
public final class Logger {

    private static final String TAG = "ThreeDsSDK";

    private Logger() {
    }

    public static void log(LogLevel level, String message, Throwable throwable) {
        if (level == LogLevel.ERROR) {
            Log.e(TAG, message, throwable);
        } else {
            Log.w(TAG, message, throwable);
        }
    }

    public static void log(LogLevel level, Throwable throwable) {
        // The log text is the throwable's own message, so throwable must not be null here.
        log(level, throwable.getMessage(), throwable);
    }
}
