package playback;

import media.FrameSize;

// Tells player listeners the new video size.
public final class SizeChangedEvent {
    /**
     * The size as reported; null is not rejected.
     */
    public final FrameSize size;

    public SizeChangedEvent(FrameSize size) {
        this.size = size;
    }
}
