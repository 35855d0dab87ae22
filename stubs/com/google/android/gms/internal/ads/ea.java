// Stand-in for the ads SDK's class of this name: holds a callback holder (c).
package com.google.android.gms.internal.ads;

public final class ea {
    public final Object c;

    public ea(Object c) {
        this.c = c;
    }
}
