package util;

// Holds a state that can change; handed in.
public interface StateSource {
    /**
     * Read when a task runs, not when it is made; see the test.
     */
    int currentState();
}
