// Stand-in for the ads SDK's attestation info: its time, token and key id.
package com.google.android.gms.internal.ads

class AttestationInfo(private val time: Any?, private val token: Any?, private val keyId: Any?) {
    fun time() = time

    fun token() = token

    fun keyId() = keyId
}
