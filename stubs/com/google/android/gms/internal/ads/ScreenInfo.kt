// Stand-in for the ads SDK's screen info: width, height, density and insets.
package com.google.android.gms.internal.ads

class ScreenInfo(val width: Any?, val height: Any?, val density: Any?, val insets: Any?)
