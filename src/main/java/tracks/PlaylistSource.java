package tracks;

import java.util.ArrayList;
import playlists.PlaylistTracker;

// The playlists of a stream.
public final class PlaylistSource {
    public final Loaders tracker = new Loaders();

    // One playlist tracker per playlist, by index.
    public static final class Loaders {
        /**
         * Starts empty; the list is final but its contents can change.
         */
        public final ArrayList<PlaylistTracker> loaders = new ArrayList<>();
    }
}
