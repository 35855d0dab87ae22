package ump

import android.app.Dialog
import callbacks.DismissListener
import java.util.concurrent.atomic.AtomicReference

// The consent form's state: listeners, tracker while registered, dialog, host, store and the app shown.
class ConsentFormController(val host: ActivityTracker, val consentStore: ConsentStore) {
    /**
     * Atomic holders, so a listener can be swapped, or taken and cleared, in one step across
     * threads.
     */
    val loadListener = AtomicReference<LoadListener?>()
    val dismissListener = AtomicReference<DismissListener?>()
    val activityTracker = AtomicReference<ActivityTracker?>()
    var dialog: Dialog? = null
    /**
     * Null until ConsentTask fills them.
     */
    var appName: String? = null
    var packageName: String? = null
}
