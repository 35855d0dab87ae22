// Stand-in for the ads SDK's default of the second ad-id source: the same empty info as
// PrimaryDefault.info.
package com.google.android.gms.internal.ads

object SecondaryDefault {
    @JvmField
    val info = PrimaryDefault.info
}
