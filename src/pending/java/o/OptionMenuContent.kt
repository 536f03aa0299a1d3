package o

import kotlin.jvm.internal.Lambda

/**
 * Menu body: one item per option in choice.options; an empty list renders no items.
 */
internal class OptionMenuContent(
    private val choice: SectionEntry.Choice,
    private val content: SectionContent,
    private val expanded: NavDocQueue<Boolean>,
    private val onSelect: (String) -> Unit,
    private val flags: Int
) : Lambda<Unit>(3), Function3<ContentScope, Composer, Int, Unit> {

    override fun invoke(scope: ContentScope, composer: Composer, changed: Int) {
        if (((changed and 0x51) xor 0x10) == 0 && composer.shouldSkip()) {
            composer.skipToGroupEnd()
        } else {
            val options = choice.options
            // Each item stores its own remembered callback inside its own replaceable group.
            options.map { option ->
                composer.startReplaceableGroup(511388516)
                val stateChanged = composer.changed(expanded)
                val callbackChanged = composer.changed(onSelect)
                var callback = composer.rememberedValue()
                // reuse the remembered callback unless its inputs changed
                if ((stateChanged or callbackChanged) || callback === Composer.Markers.empty()) {
                    callback = OptionSelectedCallback(onSelect, expanded)
                    composer.updateRememberedValue(callback)
                }
                composer.endReplaceableGroup()
                // Only bits 0x380 of the flags are forwarded to each option.
                content.renderOption(option, callback as (String) -> Unit, composer, flags and 0x380)
            }
        }
    }
}
