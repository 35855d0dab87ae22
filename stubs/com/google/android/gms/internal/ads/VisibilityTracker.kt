// Stand-in for the ads SDK's visibility tracker: when it was shown and hidden, whether it is
// measured, and a count not yet reported (-1 when none).
package com.google.android.gms.internal.ads

class VisibilityTracker(
    val shownAt: Long, val hiddenAt: Long, var unreportedCount: Long, val measured: Boolean
)
