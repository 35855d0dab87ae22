package model;

import builders.MixedBuilder;
import com.google.android.gms.internal.ads.SessionHeader;
import holders.TaggedValue;
import immutable.FixedList;
import immutable.FixedMultimap;
import rtsp.PlayRange;
import rtsp.StreamSession;
import rtsp.TimingInfo;

// Hands what a task produced to its owner, on the owner's handler where one is set.
public final class SharedDispatcher {
    public final Object owner;
    public final Object handler;

    /**
     * Every result method below casts owner to StreamSession; any other owner throws
     * ClassCastException.
     */
    public SharedDispatcher(Object owner, Object handler) {
        this.owner = owner;
        this.handler = handler;
    }

    // The results below are kept on the owner, an RTSP session.
    public void onDescription(CallbackHolder result) {
        ((StreamSession) owner).description = (FixedMultimap) result.value;
    }

    @SuppressWarnings("unchecked")
    public void onSupportedMethods(MixedBuilder result) {
        ((StreamSession) owner).methods = (FixedList<Integer>) result.value;
    }

    public void onPaused() {
        ((StreamSession) owner).playing = false;
    }

    /**
     * Unchecked casts: a wrong element type fails only when the list is read, not here.
     */
    @SuppressWarnings("unchecked")
    public void onPlaying(CallbackHolder result) {
        StreamSession session = (StreamSession) owner;
        session.playing = true;
        // The range travels in the holder's listener slot, the timings in its value slot.
        session.range = (PlayRange) result.listener;
        session.timings = (FixedList<TimingInfo>) result.value;
    }

    public void onSessionSetUp(TaggedValue result) {
        ((StreamSession) owner).sessionId = ((SessionHeader) result.value).sessionId;
    }
}
