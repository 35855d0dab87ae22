package tracks;

// A chunk of media and the index of the playlist it comes from.
public final class MediaChunk {
    /**
     * Fixed when the chunk is made.
     */
    public final int playlistIndex;

    public MediaChunk(int playlistIndex) {
        this.playlistIndex = playlistIndex;
    }
}
