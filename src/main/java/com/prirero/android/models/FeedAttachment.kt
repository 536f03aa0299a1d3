package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** A file or link attached to a feed post: title, subtitle, icon and the app script a tap runs. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FeedAttachment(
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("subtitle") val subtitle: String? = null,
    @JsonProperty("icon_url") val iconUrl: String? = null,
    @JsonProperty("action") val action: AppScriptInfo? = null,
) : Serializable
