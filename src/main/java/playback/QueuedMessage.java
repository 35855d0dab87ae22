package playback;

// A message for a recipient, marked processed once handled.
public final class QueuedMessage {
    // Handed in: takes the message.
    public interface Recipient {
        void handle(int type, Object payload) throws PlayerFailure;
    }

    public final Recipient recipient;
    public final int type;
    public final Object payload;
    public boolean delivered;
    public boolean processed;

    public QueuedMessage(Recipient recipient, int type, Object payload) {
        this.recipient = recipient;
        this.type = type;
        this.payload = payload;
    }

    public synchronized void markProcessed(boolean delivered) {
        // Or-ed in, so a later false never clears an earlier delivery.
        this.delivered |= delivered;
        processed = true;
        // Wakes any thread blocked in wait on this message.
        notifyAll();
    }
}
