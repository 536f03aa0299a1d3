package o

/**
 * Draws the diagnostics item at a list index using the shared view model.
 */
class ListItemContent(private val items: List<DiagnosticsItem>, private val activity: DiagnosticsActivity, private val viewModelLazy: Lazy<DiagnosticsViewModel>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 14) == 0) {
            dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
        }
        // Same change check for the index: 32 means changed, 16 means unchanged.
        if ((changed and 112) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Nothing changed since the last composition: reuse the previous output
        if (((dirty and 731) == 146) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val item = items[index]
            activity.ItemContent(item, DiagnosticsScreen.viewModel(viewModelLazy), composer, 72)
        }
    }
}
