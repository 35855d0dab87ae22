// Stand-in for the ads SDK's default of the second ad-id source (a): the same empty info as Ys.a.
package com.google.android.gms.internal.ads

object Zs {
    @JvmField
    val a = Ys.a
}
