package storage;

// An SQL query with its parameter values.
public final class BoundQuery {
    public final String sql;
    public final String[] args;

    private BoundQuery(String sql, int count) {
        this.sql = sql;
        this.args = new String[count];
    }

    public static BoundQuery acquire(int count, String sql) {
        return new BoundQuery(sql, count);
    }

    // Binds the value of the 1-based parameter index.
    public void bindString(int index, String value) {
        // Index 1 fills args[0]; an index past count throws ArrayIndexOutOfBoundsException.
        args[index - 1] = value;
    }

    // Drops the bound values once the query has run.
    public void release() {
        // The array keeps its length, so the query can be bound again.
        java.util.Arrays.fill(args, null);
    }
}
