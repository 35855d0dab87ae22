package listeners;

// Hears a state; handed in.
public interface StateListener {
    /**
     * Gets only the new state, not the one it replaced.
     */
    void onStateChanged(int state);
}
