package background;

import androidx.work.impl.WorkDatabase;

// The work manager's state: its work database.
public final class WorkManagerCore {
    /**
     * The database WorkOps writes to when it cancels work by id.
     */
    public final WorkDatabase database;

    public WorkManagerCore(WorkDatabase database) {
        this.database = database;
    }
}
