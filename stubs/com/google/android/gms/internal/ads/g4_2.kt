// Stand-in for the ads SDK's ad-id info: an int signal (w0), attestation (u0), device id (v0), its
// status (k0, 1-based) and opt-out (h0).
package com.google.android.gms.internal.ads

class g4_2(
    private val w: Any?, private val u: i4_2, private val v: Any?, private val k: Int, private val h: Any?
) {
    fun w0() = w

    fun u0() = u

    fun v0() = v

    fun k0() = k

    fun h0() = h
}
