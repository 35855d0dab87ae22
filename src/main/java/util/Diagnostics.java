/*
 * Static precondition checks that throw IllegalArgumentException, IllegalStateException or
 * NullPointerException with no message, plus error logging through Android's Log.e.
 */
package util;

import android.util.Log;

// Argument, state and null checks, and error logging.
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    /**
     * Returns its argument, so the check can sit inside an expression or an assignment.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
