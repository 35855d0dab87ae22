// Stand-in for the ads SDK's playback-info update: b acknowledgements, c whether it has a reason,
// d that reason, e the new state.
package com.google.android.gms.internal.ads;

public final class VD {
    public final int b;
    public final boolean c;
    public final int d;
    public final Object e;

    public VD(int b, boolean c, int d, Object e) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
