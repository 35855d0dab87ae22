/*
 * Keeps the most recently resumed activity as current and clears it when that same activity is
 * destroyed. The other lifecycle callbacks do nothing.
 */
package ump

import android.app.Activity
import android.app.Application
import android.os.Bundle
import appcontext.ApplicationModule

// Follows the app's activities while registered, keeping the one in front as current.
class ActivityTracker(val appHolder: ApplicationModule?) : Application.ActivityLifecycleCallbacks {
    var current: Activity? = null

    override fun onActivityResumed(activity: Activity) {
        current = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // This is an identity check, so destroying a different activity leaves current alone. A
        // paused or stopped activity stays current until another one resumes.
        if (current === activity) current = null
    }

    override fun onActivityCreated(activity: Activity, state: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
}
