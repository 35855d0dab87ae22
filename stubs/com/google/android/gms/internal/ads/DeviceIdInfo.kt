// Stand-in for the ads SDK's ad-id info: an int signal, attestation, device id, its status
// (1-based) and opt-out.
package com.google.android.gms.internal.ads

class DeviceIdInfo(
    private val intSignal: Any?,
    private val attestation: AttestationInfo,
    private val deviceId: Any?,
    private val deviceIdStatus: Int,
    private val optOut: Any?
) {
    fun intSignal() = intSignal

    fun attestation() = attestation

    fun deviceId() = deviceId

    fun deviceIdStatus() = deviceIdStatus

    fun optOut() = optOut
}
