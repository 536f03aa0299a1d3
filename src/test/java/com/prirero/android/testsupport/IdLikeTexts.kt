/*
 * Collects, from a view and all of its shown descendants, the texts and hints that match the
 * patterns below.
 */
package com.prirero.android.testsupport

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout

/**
 * Shown texts and hints that read like a resource name (snake_case, camelCase or the view's own id name), as a layout's
 * placeholder does, or like a translation key ("activation.x.title"), as an untranslated text does.
 */
fun idLikeTexts(view: View): List<String> {
    // isShown is false when the view or any ancestor is hidden, so a hidden group's whole subtree
    // is skipped.
    if (!view.isShown) return emptyList()
    val texts = when (view) {
        is TextView -> listOfNotNull(view.text, view.hint)
        is TextInputLayout -> listOfNotNull(view.hint)
        else -> emptyList()
    }.map { it.toString() }.filter {
        // "first_name", "firstName" and "activation.x.title" each match one alternative. "Hello",
        // or a lone word like "title", matches none.
        Regex("[a-z]+(_[a-z]+)+|[a-z]+([A-Z][a-z]+)+|[a-z_]+(\\.[a-z_]+)+").matches(it)
            || (view is TextView && it == view.text.toString() && runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() == it)
    }
    return if (view is ViewGroup) texts + (0 until view.childCount).flatMap { idLikeTexts(view.getChildAt(it)) } else texts
}
