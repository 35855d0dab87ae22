// Stand-in for the ads SDK's playback-info update: acknowledgements, whether it has a reason, that
// reason and the new state.
package com.google.android.gms.internal.ads;

import playback.PlaybackState;

public final class PlaybackInfoUpdate {
    public final int acks;
    public final boolean hasReason;
    public final int reason;
    public final PlaybackState state;

    public PlaybackInfoUpdate(int acks, boolean hasReason, int reason, PlaybackState state) {
        this.acks = acks;
        this.hasReason = hasReason;
        this.reason = reason;
        this.state = state;
    }
}
