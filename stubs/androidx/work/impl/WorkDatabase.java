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

    public WorkSpecQueries workSpecDao() {
        return queries;
    }

    // The database, opened in memory with its tables on first use.
    public synchronized SQLiteDatabase getWritableDatabase() {
        if (db == null) {
            // Kept in memory, lost with the process, unlike Room's database file.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE workspec (id TEXT PRIMARY KEY, state INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE worktag (tag TEXT NOT NULL, work_spec_id TEXT NOT NULL)");
        }
        return db;
    }

    // Readies the database for a query; no transaction here suspends.
    public void assertNotSuspendingTransaction() {
        getWritableDatabase();
    }

    public Cursor query(BoundQuery query, CancellationSignal signal) {
        return getWritableDatabase().rawQuery(query.sql, query.args, signal);
    }
}
