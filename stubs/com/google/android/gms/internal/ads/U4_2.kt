// Stand-in for the ads SDK's holder of the "up" signal (a).
package com.google.android.gms.internal.ads

class U4_2(val a: Any?)
