package sessions;

// The far end of a session; handed in.
public interface Endpoint {
    /**
     * A single method, so a lambda serves, as the test shows.
     */
    boolean isActive();
}
