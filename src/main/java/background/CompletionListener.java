package background;

// Hears when work ends, and whether it must run again; handed in.
public interface CompletionListener {
    /**
     * The id names the ended work by its work spec id.
     */
    void onCompleted(model.WorkId id, boolean needsReschedule);
}
