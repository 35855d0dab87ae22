package observers;

// Receives a result; handed in.
public interface ResultCallback {
    /**
     * value is untyped; receivers must know what the caller sends.
     */
    void onResult(Object value);
}
