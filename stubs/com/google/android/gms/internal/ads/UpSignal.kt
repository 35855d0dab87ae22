// Stand-in for the ads SDK's holder of the "up" signal.
package com.google.android.gms.internal.ads

class UpSignal(val value: Any?)
