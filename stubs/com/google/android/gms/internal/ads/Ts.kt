// Stand-in for the ads SDK's signal settings: SDK version (a), ad id (b), services version (c).
package com.google.android.gms.internal.ads

class Ts(val a: Any?, val b: Any?, val c: Any?)
