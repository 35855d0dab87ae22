package source;

import analytics.AnalyticsHub;
import analytics.EventTime;
import com.google.android.gms.internal.ads.DecoderCounters;

// An analytics event that carries its own event time and the decoder counters.
public final class DeferredEvent implements AnalyticsHub.Action {
    final EventTime eventTime;
    final DecoderCounters counters;
    final int kind;

    public DeferredEvent(EventTime eventTime, DecoderCounters counters, int kind) {
        this.eventTime = eventTime;
        this.counters = counters;
        this.kind = kind;
    }

    public void run(AnalyticsHub.Listener listener, EventTime time, int eventId) {
        // The time passed in is ignored: the event keeps the time captured when it was made.
        listener.onEvent(eventTime, eventId, kind, counters);
    }
}
