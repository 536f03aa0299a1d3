/*
 * Jackson-mapped serializable menu data: actions, an icon URL and a dismiss label, each empty by
 * default when the JSON omits it.
 */
package com.prirero.android.modules.feed.data

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class FeedContextualMenu(
    @JsonProperty("actions") val actions: List<FeedContextualMenuAction> = listOf(),
    @JsonProperty("icon_url") val iconUrl: String = "",
    @JsonProperty("dismiss_label") val dismissLabel: String = "") : Serializable
