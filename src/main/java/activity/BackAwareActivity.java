package activity;

import android.app.Activity;
import android.os.Build;
import android.window.OnBackInvokedDispatcher;

// An activity whose system back can reach a BackDispatcher.
public class BackAwareActivity extends Activity {
    // Registers the dispatcher with the activity's platform back dispatcher (API 33+).
    public static void addObserverForBackInvoker(BackAwareActivity activity, BackDispatcher dispatcher) {
        // getOnBackInvokedDispatcher exists only from API 33; below it nothing is registered and
        // the callbacks never run.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, dispatcher::onBackInvoked);
        }
    }
}
