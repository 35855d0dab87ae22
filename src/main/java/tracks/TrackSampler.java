package tracks;

import builders.MixedBuilder;

// Reads a track's samples; its holder's value is the playlist source.
public final class TrackSampler {
    /**
     * Given at construction and never replaced.
     */
    public final MixedBuilder holder;

    public TrackSampler(MixedBuilder holder) {
        this.holder = holder;
    }
}
