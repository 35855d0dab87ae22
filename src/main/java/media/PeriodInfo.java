package media;

// A period's details, filled in by a timeline.
public final class PeriodInfo {
    /**
     * Microseconds; set by MediaTimeline.fillPeriod from the period's uid.
     */
    public long offsetUs;
}
