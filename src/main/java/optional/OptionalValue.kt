package optional

// A value that may be absent (null).
class OptionalValue(private val value: Any?) {
    fun isPresent() = value != null

    /**
     * Returns null when absent; check isPresent first where null matters.
     */
    fun get() = value
}
