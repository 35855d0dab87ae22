package media;

// The format of a track's samples.
public final class TrackFormat {
    /**
     * The samples' MIME type, stored as given and never changed.
     */
    public final String mimeType;

    public TrackFormat(String mimeType) {
        this.mimeType = mimeType;
    }
}
