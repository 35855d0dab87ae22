package playback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// The player's listeners, and the player they listen to.
public final class PlayerListenerHub {
    // Handed in: hears each player event.
    public interface Listener {
        void onEvent(int eventId, Object event);
    }

    public final PlayerCore player;
    /**
     * Copy-on-write: listeners added or removed during queueEvent do not affect the event being
     * delivered.
     */
    public final List<Listener> list = new CopyOnWriteArrayList<>();

    public PlayerListenerHub(PlayerCore player) {
        this.player = player;
    }

    public void queueEvent(int eventId, Object event) {
        for (Listener listener : list) {
            listener.onEvent(eventId, event);
        }
    }
}
