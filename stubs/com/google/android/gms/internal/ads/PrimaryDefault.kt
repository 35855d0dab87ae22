// Stand-in for the ads SDK's empty ad-id info, used when a source has none.
package com.google.android.gms.internal.ads

object PrimaryDefault {
    @JvmField
    val info = DeviceIdInfo(0, AttestationInfo(0L, "", ""), "", 1, false)
}
