/*
 * Passes the mutable map list unchanged to tagLatestCallStartForUI.
 */
package com.prirero.android.fragments.conversation

internal fun ConversationNavFragment.tagList(list: List<MutableMap<String, Any>>) {
    tagLatestCallStartForUI(list)
}
