package model;

// Names a piece of work by its work spec id.
public final class WorkId {
    /**
     * Fixed at construction; two ids are compared by reference only.
     */
    public final String workSpecId;

    public WorkId(String workSpecId) {
        this.workSpecId = workSpecId;
    }
}
