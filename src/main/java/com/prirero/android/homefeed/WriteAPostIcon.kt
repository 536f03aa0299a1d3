/*
 * Draws the plus icon inside the write-a-post button. The vector is built from a path on first use
 * and kept in a companion field, so every instance and later recomposition reuses the same
 * ImageVector. The tint is read from the theme on each call.
 */
package com.prirero.android.homefeed

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

internal class WriteAPostIcon internal constructor(private val fragment: HomeFeedComposeFragment) {
    @Composable
    fun Content() {
        var icon: ImageVector? = cachedIcon
        if (icon == null) {
            // The plus icon is built once and cached
            val width = 24f.dp
            val height = 24f.dp
            // The viewport matches the 24dp size, so path coordinates map one to one onto a 24 by
            // 24 grid.
            val builder = ImageVector.Builder("Filled.Add", width, height, 24f, 24f)
            val fillType = DefaultFillType
            val fill = SolidColor(Color.Black)
            val cap = StrokeCap.Butt
            val join = StrokeJoin.Bevel
            val path = PathBuilder()
            // The path traces a plus with arms 2 units thick, running clockwise from (19,13): left
            // to 13, down to 19, left to 11, up to 13, left to 5, up to 11, right to 11, up to 5,
            // right to 13, down to 11, right to 19 and down to 13.
            path.moveTo(19f, 13f)
            path.horizontalLineToRelative(-6f)
            path.verticalLineToRelative(6f)
            path.horizontalLineToRelative(-2f)
            path.verticalLineToRelative(-6f)
            path.horizontalLineTo(5f)
            path.verticalLineToRelative(-2f)
            path.horizontalLineToRelative(6f)
            path.verticalLineTo(5f)
            path.horizontalLineToRelative(2f)
            path.verticalLineToRelative(6f)
            path.horizontalLineToRelative(6f)
            path.verticalLineToRelative(2f)
            path.close()
            // The path is filled only, with no stroke brush and full alpha. Trim runs from 0 to 1
            // with no offset, so the whole path is drawn.
            icon = builder.addPath(
                path.nodes, fillType, "", fill, 1f, null, 1f, 1f, cap, join, 1f, 0f, 1f, 0f
            ).build()
            cachedIcon = icon
        }
        // Tinted like the navigation bar's title, as the button is coloured like its background.
        Icon(
            icon,
            "",
            tint = Color(fragment.themeHelper.titleFontColor),
        )
    }

    private companion object {
        /**
         * This field lives on the class, so the built icon stays for the life of the process.
         */
        var cachedIcon: ImageVector? = null
    }
}
