package o

import android.graphics.PathMeasure
import coil.size.Size

/**
 * Fetches the data for requests of type [T].
 */
interface Fetcher<T : Any> {

    /**
     * Returns the key for [data].
     */
    fun key(data: T): String? = null

    /**
     * Return true if this [Fetcher] can handle [data].
     */
    fun handles(data: T) = true

    /**
     * Fetches [data] for the given [size] and [options].
     */
    suspend fun fetch(data: T, size: Size, options: Options): FetchResult

    /**
     * first and third get separate PathEffectFactory instances; second wraps a new PathMeasure.
     */
    class Defaults private constructor(
        val first : Canvas2,
        val second : TextLayoutCallback,
        val third: Canvas2
    ) {
        constructor() : this(PathEffectFactory(), PathMeasures.Wrapper(PathMeasure()), PathEffectFactory())
    }
}
