package source;

import seeking.SeekIndex;

// A source read from start to end, prepared once its seek index is known.
public final class ProgressiveSource {
    // Handed in: hears the source's duration, seekability and liveness.
    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean seekable, boolean live);
    }

    public final Listener listener;
    public Object metadataHeaders;
    public SeekIndex seekIndex;
    public long durationUs;
    public boolean lengthKnown;
    public boolean isLive;
    public int dataType;
    public boolean prepared;

    public ProgressiveSource(Listener listener) {
        this.listener = listener;
    }

    public void finishPrepare() {
        // Set before the listener runs, so it sees the source as prepared; seekIndex must be set
        // by then.
        prepared = true;
        listener.onSourceInfoRefreshed(durationUs, seekIndex.isSeekable(), isLive);
    }
}
