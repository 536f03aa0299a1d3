/*
 * resolve wraps the given DefaultOptions unchanged in a new ResolvedOptions; DefaultOptions itself
 * holds no settings.
 */
package o

/** The default options Injection.getResolvedOptions resolves. */
class DefaultOptions

/** Options as o.OptionsResolver resolves them. */
class ResolvedOptions(val options: DefaultOptions)

object OptionsResolver {
    @JvmStatic
    fun resolve(options: DefaultOptions): ResolvedOptions = ResolvedOptions(options)
}
