package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** A button of a feed block: its label and icon (an app script's answer may change both) and the app script it runs. */
@JsonIgnoreProperties(ignoreUnknown = true)
class AppScriptButton(
    @JsonProperty("label") var label: String = "",
    @JsonProperty("icon_url") var iconUrl: String = "",
    @JsonProperty("action") val action: AppScriptInfo? = null,
) : Serializable
