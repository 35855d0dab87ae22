// Stand-in for the ads SDK's screen info: width (s), height (t_3), density (u), insets (v).
package com.google.android.gms.internal.ads

class ed(val s: Any?, val t_3: Any?, val u: Any?, val v: Any?)
