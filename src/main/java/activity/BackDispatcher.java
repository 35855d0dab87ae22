package activity;

import java.util.ArrayList;

// Runs the back callbacks the caller added, in order, when a back is invoked.
public final class BackDispatcher {
    public final ArrayList<Runnable> callbacks = new ArrayList<>();

    /**
     * Runs in insertion order; a throwing callback skips the ones after it.
     */
    public void onBackInvoked() {
        for (Runnable callback : callbacks) {
            callback.run();
        }
    }
}
