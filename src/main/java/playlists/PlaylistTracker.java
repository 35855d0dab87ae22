/*
 * Reads a playlist through a ContentResolver and keeps its media lines. refresh posts a load to
 * the handler only while pendingLoad is false, then sets the flag. A successful load replaces
 * mediaLines and clears loadError; a failed load records the error and keeps the previous lines.
 */
package playlists;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Handler;
import app.media.MultiTaskRunnable;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

// Keeps one playlist's media lines, reloading it on request.
public final class PlaylistTracker {
    final ContentResolver resolver;
    final Handler handler;
    final Uri uri;
    final long delayMs;
    public boolean pendingLoad;
    public List<String> mediaLines = new ArrayList<>();
    public IOException loadError;

    public PlaylistTracker(ContentResolver resolver, Handler handler, Uri uri, long delayMs) {
        this.resolver = resolver;
        this.handler = handler;
        this.uri = uri;
        this.delayMs = delayMs;
    }

    public void refresh(boolean allowDelay) {
        // While pendingLoad is true, calls post nothing, so repeated refreshes do not stack up
        // loads.
        if (!pendingLoad) {
            pendingLoad = true;
            // With allowDelay false the load is posted with zero delay; with it true the load
            // waits delayMs.
            handler.postDelayed(new MultiTaskRunnable(this, 25, uri), allowDelay ? delayMs : 0);
        }
    }

    // Media lines are those neither blank nor starting with # (RFC 8216).
    public void loadPlaylist(Uri uri) {
        // Lines go into a new list that replaces mediaLines only after the whole stream has been
        // read, so an error partway through leaves the old list in place.
        List<String> lines = new ArrayList<>();
        // try-with-resources closes the reader whether the read succeeds or throws.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(resolver.openInputStream(uri)))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    lines.add(line);
                }
            }
            mediaLines = lines;
            loadError = null;
        } catch (IOException e) {
            loadError = e;
        }
    }
}
