package o

class FontLoadCache {
    val lock = ImageViewTarget.Lock()
    val cache = ValueCache<State, CachedValue>()

    fun load(state: State, doWork: ((CachedValue) -> Unit) -> CachedValue): BooleanFlagHolder<Any> {
        // Return a valid cached value; an invalid one is dropped and loaded again
        synchronized(lock) {
            val cachedDeferredValue = cache[state]
            if (cachedDeferredValue != null) {
                if (cachedDeferredValue.isValid()) {
                    return cachedDeferredValue
                }
                cache.remove(state)
            }
        }

        // The lock is released while doWork runs, so concurrent callers for the same state may
        // each load it.
        val result = try {
            doWork {
                // Stores a later result if it is valid, otherwise evicts the entry
                synchronized(lock) {
                    if (it.isValid()) {
                        cache[state] = it
                    } else {
                        cache.remove(state)
                    }
                }
            }
        } catch (cause: Exception) {
            throw IllegalStateException("Could not load font", cause)
        }

        // A value stored by the callback takes precedence; the returned result is cached only if
        // the slot is still empty and valid.
        synchronized(lock) {
            if (cache[state] == null && result.isValid()) {
                cache[state] = result
            }
        }

        return result
    }
}
