// Stand-in for the ads SDK's empty ad-id info (a), used when a source has none.
package com.google.android.gms.internal.ads

object Ys {
    @JvmField
    val a = g4_2(0, i4_2(0L, "", ""), "", 1, false)
}
