package ump

import android.content.Context

// Puts the app's name and package on the manager's form.
class ConsentTask(val manager: ConsentFormManager, val kind: Int) : Runnable {
    override fun run() {
        // Both casts throw ClassCastException if the manager holds other types.
        val context = manager.contextHolder as Context
        val form = manager.state as ConsentFormController
        // loadLabel falls back to the package name when the app has no label.
        form.appName = context.applicationInfo.loadLabel(context.packageManager).toString()
        form.packageName = context.packageName
    }
}
