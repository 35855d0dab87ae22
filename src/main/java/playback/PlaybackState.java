/*
 * An immutable snapshot of playback: PlayerCore swaps in a whole new object instead of changing
 * fields, and starts from an empty timeline, no period and zero positions.
 */
package playback;

import media.MediaTimeline;
import source.PeriodId;

// What the player plays: its timeline, period and positions.
public final class PlaybackState {
    public final MediaTimeline timeline;
    public final PeriodId periodId;
    public final long startPositionUs;
    public final long currentPositionUs;

    public PlaybackState(MediaTimeline timeline, PeriodId periodId, long startPositionUs, long currentPositionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.startPositionUs = startPositionUs;
        this.currentPositionUs = currentPositionUs;
    }
}
