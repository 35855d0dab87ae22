package audio;

import model.SharedDispatcher;

// Plays audio and reports its events through a dispatcher.
public final class AudioOutputRenderer {
    /**
     * Given at construction and never replaced; events go through this dispatcher.
     */
    public final SharedDispatcher eventDispatcher;

    public AudioOutputRenderer(SharedDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
