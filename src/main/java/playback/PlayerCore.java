/*
 * The player's state as listeners and analytics read it: the current PlaybackState, video size and
 * format, pending-update counters and masking values. The listener hub is built with this player
 * and the analytics hub is created alongside it. applyPlaybackState replaces the state and, when
 * the position changed, notifies listeners at once through queueEvent.
 */
package playback;

import analytics.AnalyticsHub;
import holders.TaggedValue;
import java.util.ArrayList;
import media.FrameSize;
import media.MediaTimeline;
import media.PeriodInfo;
import media.TrackFormat;

// The player's state as its listeners and analytics see it.
public final class PlayerCore {
    public final PlayerListenerHub listeners = new PlayerListenerHub(this);
    public final AnalyticsHub analytics = new AnalyticsHub();
    public final ArrayList<SourceSnapshot> sourceSnapshots = new ArrayList<>();
    public final PeriodInfo period = new PeriodInfo();
    public PlaybackState playbackState = new PlaybackState(new MediaTimeline(), null, 0, 0);
    public FrameSize videoSize;
    public TrackFormat videoFormat;
    public int pendingAcks;
    public int pendingReason;
    public boolean hasPendingUpdate;
    public int maskingIndex;
    public long maskingPositionMs;

    // Stores the state; a changed position reaches the listeners as event 11 (position, reason).
    public void applyPlaybackState(PlaybackState state, int timelineReason, boolean positionChanged, int positionReason, long positionUs, int index) {
        // Stored before the event goes out, so a listener that reads playbackState sees the new
        // state.
        playbackState = state;
        if (positionChanged) {
            // positionUs is boxed into the TaggedValue and the reason becomes its tag; for
            // example, 5000000 with reason 1 gives TaggedValue(5000000L, 1).
            listeners.queueEvent(11, new TaggedValue(positionUs, positionReason));
        }
    }
}
