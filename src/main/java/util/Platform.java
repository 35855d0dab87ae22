/*
 * Formats with Locale.US, so digits and hex output do not vary with the device locale.
 */
package util;

import java.util.Locale;

// Locale-independent formatting.
public final class Platform {
    private Platform() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
