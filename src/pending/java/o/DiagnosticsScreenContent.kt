package o

import androidx.room.RoomDatabase

/**
 * App bar content: a clickable back arrow with 16dp padding, followed by the "Diagnostics" title.
 */
internal class DiagnosticsScreenContent(private val activity: DiagnosticsActivity) : Function3<RoomDatabase.write, Composer, Int, Unit> {
    override fun invoke(rowScope: RoomDatabase.write, composer: Composer, changed: Int) {
        // Nothing changed since the last composition: reuse the previous output
        if (((changed and 81) == 16) && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val backIcon = UiHelpers.backArrow(IconSet.filled)
        val iconModifier = ModifierFactory.padding(Modifier.Companion, Dp(16.0f))
        composer.startReplaceableGroup(1157296644)
        val activityChanged = composer.changed(activity)
        var onBack = composer.rememberedValue()
        // Rebuild the back callback only when the activity instance changes, so the clickable
        // modifier keeps a stable lambda.
        if (activityChanged || onBack === Composer.Empty) {
            onBack = BackNavigationAction(activity)
            composer.updateRememberedValue(onBack)
        }
        composer.endReplaceableGroup()
        // The "Back" string is the icon's content description for accessibility.
        IconButtonHelper.Icon(backIcon, "Back", ModifierClickable.clickable(iconModifier, false, null, null, onBack as () -> Unit, 7), 0L, composer, 48, 8)
        TextLabel.Text("Diagnostics", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 6, 64, 65534)
    }
}
