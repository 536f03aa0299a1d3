/*
 * Item-scope lambda that, unless the composer lets it skip, renders DetailListView with the
 * captured data, state and items inside a full-width modifier whose size comes from
 * preferFilename.
 */
package o

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class ActionSentContentLambda(
    private val preferFilename: Float,
    private val detailData: DetailModel.Data,
    private val nestedScrollConnection: DetailState,
    private val detailItems: List<DetailItem>?,
    private val onToggle: Int,
) : Lambda<Unit>(3),
    Function3<ItemScope, UiComposer, Int, Unit> {
    override fun invoke(scope: ItemScope, `$composer`: UiComposer, `$changed`: Int) {
        // Skips only when the masked bits equal exactly 0x10: a $changed of 0x12 gives 0x12 and
        // 0x51 = 0x10, then xor 0x10 = 0, so it skips if canSkip() allows it; 0x11 leaves 0x01 and
        // renders.
        if ((`$changed` and 0x51 xor 0x10) == 0 && `$composer`.canSkip()) {
            `$composer`.skipToGroupEnd()
        } else {
            val BasicTextField =
                SizeModifier.sized(
                    SizeModifier.fillMaxWidth(
                        FocusModifier.EMPTY,
                    ),
                    preferFilename,
                )
            // A null item list is passed as an empty list. The flag is (onToggle and 0x380) or
            // 0x1040, so an onToggle of 0x3FF gives 0x13C0.
            DetailListView.render(
                BasicTextField,
                detailData,
                nestedScrollConnection,
                detailItems ?: emptyList(),
                `$composer`,
                onToggle and 0x380 or 0x1040,
            )
        }
    }
}
