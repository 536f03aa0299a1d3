package com.prirero.android.homefeed

import android.graphics.Color

import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo

import o.ColorValue
import shared.ComposeContext
import shared.IconCache
import shared.ScrollableContainer

internal class BlocksListContent internal constructor(
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment,
) : (ComposeContext, Int) -> Unit {
    override fun invoke(composer: ComposeContext, changed: Int) {
        if ((changed and 0xb xor 2) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val info: AppScriptInfo? = holder.appScriptInfo
            if (info == null) {
                // Each branch opens a group with its own key, and the single endGroup below closes
                // whichever was opened.
                composer.startGroup(-1662070915)
            } else {
                composer.startGroup(-1300541180)
                val action = WriteAPostAction(fragment, info)
                val themeHelper: ThemeHelper = fragment.themeHelper
                // Button coloured like the navigation bar background, white when unset
                ScrollableContainer.fab(
                    action,
                    null,
                    null,
                    null,
                    ColorValue(
                        themeHelper.getColor(
                            themeHelper.getThemeJson().default.path("navigation_bar").path("background_color")
                                .asText(),
                            Color.WHITE
                        ).toULong() shl 32
                    ),
                    0L,
                    null,
                    IconCache.composableLambda(composer, -819892081, WriteAPostIcon(fragment)),
                    composer,
                    12582912,
                    110
                )
            }
            composer.endGroup()
        }
    }
}
