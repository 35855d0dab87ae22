// Stand-in for the ads SDK's attestation info: its time (y), token (A) and key id (B).
package com.google.android.gms.internal.ads

class i4_2(private val time: Any?, private val token: Any?, private val keyId: Any?) {
    fun y() = time

    fun A() = token

    fun B() = keyId
}
