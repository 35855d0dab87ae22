package playback;

// The player's playback loop; tasks only name it as where a message comes from.
public final class PlaybackLoop {
}
