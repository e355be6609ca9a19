/*
 * Writes a caught throwable to the error log, with a fixed message when none is given.
 */
package app.crash;

import android.util.Log;

public class CrashReporter {

    public static void report(String message, Throwable throwable) {
        Log.e("CrashReporter", message == null ? "caught exception" : message, throwable);
    }
}
