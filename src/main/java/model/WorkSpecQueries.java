package model;

import androidx.work.impl.WorkDatabase;

// Queries over the work database's work specs.
public final class WorkSpecQueries {
    /**
     * Given at construction and never replaced.
     */
    public final WorkDatabase database;

    public WorkSpecQueries(WorkDatabase database) {
        this.database = database;
    }
}
