// Stand-in for the ads SDK's consent request: device (a), under age (b), stored infos (c), app id (d),
// language (e), screen (f), app info (g), SDK info (h), debug params (i).
package com.google.android.gms.internal.ads

class B7(
    val a: Any?, val b: Any?, val c: Any?, val d: Any?, val e: Any?,
    val f: Any?, val g: Any?, val h: Any?, val i: Any?
)
