/*
 * Holds three image loader flags with value semantics, where equals, hashCode and toString all
 * read the same three fields. Since every field is set to true, any two instances compare equal
 * and hash alike.
 */
package app

// Every option is always on; the constructor arguments are ignored.
class ImageLoaderOptions private constructor(
    addLastModifiedToFileCacheKey: Boolean,
    launchInterceptorChainOnMainThread: Boolean,
    networkObserverEnabled: Boolean
) {
    /**
     * JvmField exposes each flag to Java as a public field rather than a getter.
     */
    @JvmField
    val addLastModifiedToFileCacheKey: Boolean = true

    @JvmField
    val launchInterceptorChainOnMainThread: Boolean = true

    @JvmField
    val networkObserverEnabled: Boolean = true

    /**
     * The mask is never read, so every mask value yields identical options.
     */
    constructor(mask: Byte) : this(true, true, true)

    constructor() : this(0.toByte())

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The type check also rejects null.
        if (other !is ImageLoaderOptions) {
            return false
        }
        val options = other
        return this.addLastModifiedToFileCacheKey == options.addLastModifiedToFileCacheKey && this.launchInterceptorChainOnMainThread == options.launchInterceptorChainOnMainThread && this.networkObserverEnabled == options.networkObserverEnabled
    }

    override fun hashCode(): Int {
        val addLastModified = if (this.addLastModifiedToFileCacheKey) 1 else 0
        val launchOnMain = if (this.launchInterceptorChainOnMainThread) 1 else 0
        val networkObserver = if (this.networkObserverEnabled) 1 else 0
        // Base-31 combination; all true gives (1*31+1)*31+1 = 993.
        return (addLastModified * 31 + launchOnMain) * 31 + networkObserver
    }

    override fun toString(): String {
        return "ImageLoaderOptions(addLastModifiedToFileCacheKey=" + this.addLastModifiedToFileCacheKey + ", launchInterceptorChainOnMainThread=" + this.launchInterceptorChainOnMainThread + ", networkObserverEnabled=" + this.networkObserverEnabled + ')'
    }
}
