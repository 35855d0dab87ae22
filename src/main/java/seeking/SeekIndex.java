package seeking;

// Where a source can seek to, and how long it is.
public interface SeekIndex {
    long durationUs();

    /**
     * Implementations decide; UnseekableIndex always answers false.
     */
    boolean isSeekable();
}
