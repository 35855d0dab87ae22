package holders;

// A value with the tag of the callback that carries it.
public final class TaggedValue {
    public final Object value;
    /**
     * For event 11, value is the position and tag its reason.
     */
    public final int tag;

    public TaggedValue(Object value, int tag) {
        this.value = value;
        this.tag = tag;
    }
}
