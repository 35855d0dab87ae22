package playback;

import media.MediaTimeline;

// A timeline made of one child timeline per source, holding all their periods.
public final class CombinedTimeline extends MediaTimeline {
    public final MediaTimeline[] timelines;

    public CombinedTimeline(MediaTimeline... timelines) {
        this.timelines = timelines;
        for (MediaTimeline timeline : timelines) {
            // Copied once at construction; for a shared uid the later child's offset wins.
            offsetsUs.putAll(timeline.offsetsUs);
        }
    }
}
