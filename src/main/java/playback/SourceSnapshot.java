package playback;

import media.MediaTimeline;

// One source of the player's playlist and its latest timeline.
public final class SourceSnapshot {
    /**
     * Null until a timeline is set; mutable, so read it once per use.
     */
    public MediaTimeline timeline;
}
