// Stand-in for the work library's database: an SQLite database with plain work spec and tag tables.
package androidx.work.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import model.WorkSpecQueries;
import storage.BoundQuery;

public class WorkDatabase {
    private final WorkSpecQueries queries = new WorkSpecQueries(this);
    private SQLiteDatabase db;

    // The work spec queries.
    public WorkSpecQueries u() {
        return queries;
    }

    // Readies the database for a query, opening it in memory with its tables on first use.
    public synchronized SQLiteDatabase b() {
        if (db == null) {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE workspec (id TEXT PRIMARY KEY, state INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE worktag (tag TEXT NOT NULL, work_spec_id TEXT NOT NULL)");
        }
        return db;
    }

    // Runs the bound query.
    public Cursor m(BoundQuery query, CancellationSignal signal) {
        return b().rawQuery(query.sql, query.args, signal);
    }
}
