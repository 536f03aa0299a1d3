package o

import androidx.room.RoomDatabase

/**
 * Row content for one diagnostics entry: title on the left, value on the right, and a dropdown
 * menu whose visibility comes from menuExpanded.
 */
class ErrorScreenContent(private val entry: DiagnosticsEntries.Entry, private val menuExpanded: BooleanStateBox<Boolean>, private val activity: DiagnosticsActivity, private val onItemAction: (String) -> Unit, private val parentChanged: Int) : Function3<RoomDatabase.write, Composer, Int, Unit> {
    override fun invoke(rowScope: RoomDatabase.write, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller has not settled the row scope's change bit, ask the composer: 4 means
        // changed, 2 means unchanged.
        if ((changed and 14) == 0) {
            dirty = changed or (if (composer.changed(rowScope)) 4 else 2)
        }
        // Nothing changed since the last composition: reuse the previous output
        if (((dirty and 91) == 18) && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        TextLabel.Text(entry.title, null, 0L, 0L, null, null, null, 0L, null, TextAlignment.Start, 0L, 0, false, 0, null, null, composer, 1073741824, 64, 65022)
        // Weight 1.0 with fill lets the value take the remaining row width so the end alignment
        // pushes it to the right edge.
        TextLabel.Text(entry.value, rowScope.RemoteActionCompatParcelizer(Modifier.Companion, 1.0f, true), 0L, 0L, null, null, null, 0L, null, TextAlignment.End, 0L, 0, false, 0, null, null, composer, 1073741824, 64, 65020)
        val expanded = DiagnosticsActivity.isMenuExpanded(menuExpanded)
        val state = menuExpanded
        // The group key must stay fixed so the remembered callback is found in the same slot on
        // every recomposition.
        composer.startReplaceableGroup(1157296644)
        val stateChanged = composer.changed(state)
        var onDismiss = composer.rememberedValue()
        // Remember the dismiss callback for as long as the menu state stays the same
        if (stateChanged || onDismiss === Composer.Empty) {
            onDismiss = MenuDismissAction(state)
            composer.updateRememberedValue(onDismiss)
        }
        composer.endReplaceableGroup()
        // The menu items are built lazily by DiagnosticsContent and receive the same menu state to
        // close it after an action.
        ButtonHelper.DropdownMenu(expanded, onDismiss as () -> Unit, null, 0L, null, UiHelpers.composableLambda(composer, -819888754, DiagnosticsContent(entry, activity, menuExpanded, onItemAction, parentChanged)), composer, 196608, 28)
    }
}
