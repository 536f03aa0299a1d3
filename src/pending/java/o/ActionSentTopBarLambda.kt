package o

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class ActionSentTopBarLambda(
    private val onRequestActiveChange: Strings,
) : Lambda<Unit>(
        2,
    ),
    Function2<UiComposer, Int, Unit> {
    override fun invoke(
        `$composer`: UiComposer,
        `$changed`: Int,
    ) {
        // This lambda uses the 0xb mask with the value 2, so its skip test differs from the
        // three-argument lambdas.
        if ((`$changed` and 0xb xor 2) == 0 && `$composer`.canSkip()) {
            `$composer`.skipToGroupEnd()
        } else {
            val iconSet = IconSet.SHARED
            val composer4 =
                UiHelpers.resolveIcon(
                    IconSet.backIcon(),
                )
            // The label is looked up under the "general.back" key from the Strings captured at
            // construction, and is shown with the back icon.
            val argResId2 =
                onRequestActiveChange.getString("general.back")
            val argResId =
                ColorValue.DEFAULTS
            // A null third argument and the default tint are passed; 0 and 4 are the change and
            // default flags for this call.
            IconViews.show(
                composer4,
                argResId2,
                null,
                ColorValue.iconTint(),
                `$composer`,
                0,
                4,
            )
        }
    }
}
