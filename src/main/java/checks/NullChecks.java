/*
 * Each check throws NullPointerException when the value is null, with a message built from the
 * given name or expression, and returns normally otherwise.
 */
package checks;

// Null checks that name what was null.
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkParameter(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /**
     * Example: ("view", null) throws "view must not be null".
     */
    public static void checkExpression(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
