package ump

// A provider that wraps a factory.
class CachedProvider private constructor(val factory: Any?) {
    companion object {
        /**
         * The only way to build one; the factory may be null.
         */
        fun of(factory: Any?) = CachedProvider(factory)
    }
}
