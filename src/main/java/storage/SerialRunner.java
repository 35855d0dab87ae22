package storage;

import app.media.MultiTaskRunnable;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

// Runs queued commands one at a time, in order, on a backing executor.
public final class SerialRunner {
    private final Executor executor;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private Runnable active;

    public SerialRunner(Executor executor) {
        this.executor = executor;
    }

    // Queues the command; it starts at once when nothing else is running.
    public synchronized void execute(Runnable command) {
        queue.add(new MultiTaskRunnable(command, 3, this));
        // Only an idle runner starts one; otherwise the command waits in the queue.
        if (active == null) {
            scheduleNext();
        }
    }

    // Hands the next queued command, if any, to the backing executor.
    public synchronized void scheduleNext() {
        // Null when the queue is empty, which marks the runner idle so the next execute starts at
        // once.
        active = queue.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
