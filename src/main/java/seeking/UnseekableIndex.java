package seeking;

// A seek index that allows no seeking.
public final class UnseekableIndex implements SeekIndex {
    final long durationUs;

    /**
     * The duration is reported as given, while seeking is refused.
     */
    public UnseekableIndex(long durationUs) {
        this.durationUs = durationUs;
    }

    public long durationUs() {
        return durationUs;
    }

    public boolean isSeekable() {
        return false;
    }
}
