// Stand-in for the ads SDK's visibility tracker: shown at a, hidden at b, d while measured, c a count
// not yet reported (-1 when none).
package com.google.android.gms.internal.ads

class f5_2(val a: Long, val b: Long, var c: Long, val d: Boolean)
