package com.prirero.android.models.actions

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo

/** The app script that loads the page of replies before the shown ones, with the label of its button. */
@JsonIgnoreProperties(ignoreUnknown = true)
class LoadPreviousAction(
    @JsonProperty("path") jsPath: String = "",
    @JsonProperty("params") params: Map<String, Any>? = null,
    @JsonProperty("label") val label: String = "",
) : AppScriptInfo(jsPath, params)
