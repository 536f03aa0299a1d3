/*
 * Extends ModelLoader with a generic load that maps a request to a result.
 */
package o

interface EntityLoader<TModel : Any> : ModelLoader<TModel> {
    fun <V : Entity> load(request: LoadRequest<TModel, V>): LoadResult<V>
}
