package sessions;

// A subscription to a session: its handle once attached, and what runs when it is ready.
public final class Subscription {
    /**
     * Null until attached; mutable so the attach task can store it.
     */
    public SessionHandle handle;
    public final Runnable onReady;

    public Subscription(Runnable onReady) {
        this.onReady = onReady;
    }
}
