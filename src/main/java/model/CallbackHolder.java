package model;

// A listener, or a first value, with a tag and a second value for a callback.
public final class CallbackHolder {
    /**
     * Held as Object; stop works only when it is a WorkProcessor, otherwise the cast throws.
     */
    public final Object listener;
    public final int tag;
    public final Object value;

    public CallbackHolder(Object listener, int tag, Object value) {
        this.listener = listener;
        this.tag = tag;
        this.value = value;
    }

    /**
     * Same as the three-argument form with tag 0.
     */
    public CallbackHolder(Object listener, Object value) {
        this(listener, 0, value);
    }

    // Asks the work processor held as listener to stop the token's work.
    public void stop(background.StartToken token, int reason) {
        ((background.WorkProcessor) listener).stop(token, reason);
    }
}
