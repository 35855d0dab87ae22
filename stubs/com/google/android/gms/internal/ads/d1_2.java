// Stand-in for the ads SDK's class d1 (named d1_2 here): keeps the typeface handed to it.
package com.google.android.gms.internal.ads;

import android.graphics.Typeface;

public final class d1_2 {
    public Typeface a;

    public void b(Typeface typeface) {
        a = typeface;
    }
}
