package background;

// Marks one start of a piece of work.
public final class StartToken {
    /**
     * The work this start belongs to; fixed for the token's life.
     */
    public final model.WorkId id;

    public StartToken(model.WorkId id) {
        this.id = id;
    }
}
