package actions;

import analytics.AnalyticsHub;
import analytics.EventTime;

// An analytics event with no data of its own, for the listener callback numbered kind.
public final class EventAction implements AnalyticsHub.Action {
    public final int kind;

    public EventAction(int kind) {
        this.kind = kind;
    }

    public void run(AnalyticsHub.Listener listener, EventTime time, int eventId) {
        // Data is always null; only the kind tells listeners which callback this is.
        listener.onEvent(time, eventId, kind, null);
    }
}
