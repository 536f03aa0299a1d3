/*
 * Styles a footer button in one call: a subclass fixes the text appearance, callers may set a
 * colour and the two padding flags, and style writes them onto a label and its row.
 */
package com.prirero.android.modules.feed.toolbar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** How the buttons of a feed footer row are drawn: their label's text appearance and colour, and the row's padding. */
abstract class FooterToolbarText(val context: Context, private val textAppearance: Int) {
    private var textColor: Int? = null
    var removeLeftParentPadding = false
    var removeRightParentPadding = false

    fun setTextColor(color: Int) {
        textColor = color
    }

    /** Styles [label] of [actionView] and drops the padding of [row] this style asks to remove. */
    fun style(row: ViewGroup, actionView: View, label: TextView) {
        // The appearance goes first because it sets its own colour; the optional textColor is
        // applied after it and wins, while null keeps the appearance's colour.
        label.setTextAppearance(textAppearance)
        textColor?.let { label.setTextColor(it) }
        // A flagged side becomes 0 and an unflagged side keeps the row's current padding, so a
        // side that was already zeroed is not brought back.
        row.setPadding(
            if (removeLeftParentPadding) 0 else row.paddingLeft,
            row.paddingTop,
            if (removeRightParentPadding) 0 else row.paddingRight,
            row.paddingBottom
        )
    }
}
