package com.prirero.android.testsupport

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Shown texts that read like a resource name (snake_case, camelCase or the view's own id name), as a layout's placeholder does. */
fun idLikeTexts(view: View): List<String> = when {
    view is ViewGroup -> (0 until view.childCount).flatMap { idLikeTexts(view.getChildAt(it)) }
    view is TextView && view.isShown && (Regex("[a-z]+(_[a-z]+)+|[a-z]+([A-Z][a-z]+)+").matches(view.text)
        || runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() == view.text.toString()) -> listOf(view.text.toString())
    else -> emptyList()
}
