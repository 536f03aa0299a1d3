package com.prirero.android.models.actions

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo

/** A button a nav doc puts in its navigation bar: a title or an icon that runs the app script at [path]. */
open class NavigationBarAction(
    @param:JsonProperty("title") val title: String? = null,
    @param:JsonProperty("icon_url") val iconUrl: String? = null,
    @param:JsonProperty("path") jsPath: String = "",
    @param:JsonProperty("params") params: Map<String, Any>? = null,
) : AppScriptInfo(jsPath, params)
