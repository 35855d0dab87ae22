package analytics;

import source.PeriodId;

// When an analytics event happened and which period it concerns.
public final class EventTime {
    /**
     * Milliseconds since boot when built by AnalyticsHub from elapsedRealtime.
     */
    public final long realtimeMs;
    public final PeriodId periodId;

    public EventTime(long realtimeMs, PeriodId periodId) {
        this.realtimeMs = realtimeMs;
        this.periodId = periodId;
    }
}
