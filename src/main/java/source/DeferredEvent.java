package source;

import analytics.AnalyticsHub;
import analytics.EventTime;
import com.google.android.gms.internal.ads.CD;

// An analytics event that carries its own event time and the decoder counters.
public final class DeferredEvent implements AnalyticsHub.Action {
    final EventTime eventTime;
    final CD counters;
    final int kind;

    public DeferredEvent(EventTime eventTime, CD counters, int kind) {
        this.eventTime = eventTime;
        this.counters = counters;
        this.kind = kind;
    }

    public void run(AnalyticsHub.Listener listener, EventTime time, int eventId) {
        listener.onEvent(eventTime, eventId, kind, counters);
    }
}
