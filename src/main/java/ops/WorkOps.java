package ops;

import background.WorkManagerCore;

// Operations on the work in a work manager's database.
public final class WorkOps {
    private WorkOps() {
    }

    // Marks the work cancelled (5) unless it has already finished (2, 3 or 5).
    public static void cancelWorkById(WorkManagerCore core, String id) {
        // The id is bound as a parameter, not spliced into the SQL; an unknown id changes no rows.
        core.database.getWritableDatabase().execSQL("UPDATE workspec SET state=5 WHERE id=? AND state NOT IN (2, 3, 5)", new Object[] {id});
    }
}
