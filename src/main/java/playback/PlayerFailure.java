package playback;

// A failure of the player while handling a message.
public final class PlayerFailure extends Exception {
}
