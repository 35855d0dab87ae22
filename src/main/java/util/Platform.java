package util;

import android.os.Build;
import java.util.Locale;

// The running platform's API level and locale-independent formatting.
public final class Platform {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private Platform() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
