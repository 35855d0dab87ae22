package background;

import app.media.MultiTaskRunnable;
import java.util.ArrayList;

// Stops work and tells the completion listeners, under its lock.
public final class WorkProcessor {
    public final Object lock = new Object();
    public final ArrayList<CompletionListener> listeners = new ArrayList<>();

    // Stops the token's work and reports it as not completed.
    public void stop(StartToken token, int reason) {
        // Runs synchronously on the caller's thread; reason is not passed to the task.
        new MultiTaskRunnable(this, 9, token.id).run();
    }
}
