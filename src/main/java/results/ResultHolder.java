package results;

// Holds a result for the callbacks.
public final class ResultHolder {
    /**
     * Any type, null included; set once at construction.
     */
    public final Object value;

    public ResultHolder(Object value) {
        this.value = value;
    }
}
