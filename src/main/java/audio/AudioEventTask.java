package audio;

import model.SharedDispatcher;

// Hands an audio config to the audio listener that owns the dispatcher.
public final class AudioEventTask implements Runnable {
    // Handed in: hears audio events of the given kind.
    public interface Listener {
        void onAudioEvent(int kind, AudioConfig config);
    }

    final SharedDispatcher dispatcher;
    final AudioConfig config;
    final int kind;

    public AudioEventTask(SharedDispatcher dispatcher, AudioConfig config, int kind) {
        this.dispatcher = dispatcher;
        this.config = config;
        this.kind = kind;
    }

    /**
     * The dispatcher's owner must implement Listener or the cast throws ClassCastException; the
     * call runs on whichever thread runs this task.
     */
    public void run() {
        ((Listener) dispatcher.owner).onAudioEvent(kind, config);
    }
}
