package sessions;

import holders.TaggedValue;

// A session's key, its binding to an endpoint (the binding's value) and what runs on attach.
public final class SessionHandle {
    public final TaggedValue binding;
    public final Runnable onAttach;
    private final Object key;

    /**
     * onAttach may be null, as the test passes it; the key is read only through key().
     */
    public SessionHandle(Object key, TaggedValue binding, Runnable onAttach) {
        this.key = key;
        this.binding = binding;
        this.onAttach = onAttach;
    }

    public Object key() {
        return key;
    }
}
