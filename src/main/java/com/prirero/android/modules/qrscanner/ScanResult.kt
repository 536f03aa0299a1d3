package com.prirero.android.modules.qrscanner

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** What the scanner's app script answers for a code: the card shown in the result sheet's header and the nav opened below it. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ScanResult(
    @JsonProperty("header") val header: Map<String, Any?>? = null,
    @JsonProperty("nav") val nav: Map<String, Any?>? = null,
) : Serializable
