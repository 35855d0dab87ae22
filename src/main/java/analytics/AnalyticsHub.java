package analytics;

import android.os.SystemClock;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import source.PeriodId;

// Runs analytics events on the handed-in listeners, keeping the last event time of each event id.
public final class AnalyticsHub {
    // Handed in: hears each event, its callback kind and data.
    public interface Listener {
        void onEvent(EventTime time, int eventId, int kind, Object data);
    }

    // One event's call on a listener.
    public interface Action {
        void run(Listener listener, EventTime time, int eventId);
    }

    // The periods the player is playing and reading.
    public static final class QueueState {
        public PeriodId currentPeriod;
        public PeriodId readingPeriod;
    }

    public final QueueState queueState = new QueueState();
    /**
     * Copy-on-write, so listeners can be added or removed during a dispatch without breaking it.
     */
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    public final HashMap<Integer, EventTime> eventTimes = new HashMap<>();

    public EventTime eventTimeFor(PeriodId periodId) {
        // Elapsed realtime, so event times are unaffected by changes to the wall clock.
        return new EventTime(SystemClock.elapsedRealtime(), periodId);
    }

    public EventTime currentEventTime() {
        return eventTimeFor(queueState.currentPeriod);
    }

    public void dispatch(EventTime time, int eventId, Action action) {
        // Recorded before any listener runs; a later event with the same id replaces it.
        eventTimes.put(eventId, time);
        for (Listener listener : listeners) {
            action.run(listener, time, eventId);
        }
    }
}
