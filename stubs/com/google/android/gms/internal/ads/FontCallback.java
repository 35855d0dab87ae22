// Stand-in for the ads SDK's font callback: keeps the typeface handed to it.
package com.google.android.gms.internal.ads;

import android.graphics.Typeface;

public final class FontCallback {
    public Typeface typeface;

    public void onFontRetrieved(Typeface typeface) {
        this.typeface = typeface;
    }
}
