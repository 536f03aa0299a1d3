package o

/**
 * Builds the lazy list from the current items state, one entry per diagnostics item.
 */
internal class LazyListBuilder(private val itemsState: State<out List<DiagnosticsItem>>, private val activity: DiagnosticsActivity, private val viewModelLazy: Lazy<DiagnosticsViewModel>) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        val items = DiagnosticsBody.items(itemsState)
        val size = items.size
        // A provider that yields null for every item gives each entry no specific content type.
        val keyLookup = ListItemKeyLookup(NullItemKeyProvider, items)
        val itemContent = ListItemContent(items, activity, viewModelLazy)
        val composable = ComposableLambdaImpl(-632812321, true)
        composable.update(itemContent)
        listScope.items(size, null, keyLookup, composable)
    }
}
