package com.prirero.android.attributions.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

// The parts of the licences report (BlackDuckLicenses): components, their licences, and the texts by licence and component.

/** An open-source component (library) of the app. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Component(
    @JsonProperty("name") val name: String = "",
    @JsonProperty("version") val version: String = ""
)

/** A component and the names of the licences it comes under. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ComponentLicense(
    @JsonProperty("component") val component: Component = Component(),
    @JsonProperty("licenses") val licenses: List<String> = emptyList()
)

/** The text of a licence, by its name. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LicenseText(
    @JsonProperty("name") val name: String = "",
    @JsonProperty("text") val text: String = ""
)

/** The copyright lines of a component. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ComponentCopyrightText(
    @JsonProperty("component") val component: Component = Component(),
    @JsonProperty("copyrightTexts") val copyrightTexts: List<String> = emptyList()
)

/** The notice texts of a component. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ComponentNoticeText(
    @JsonProperty("component") val component: Component = Component(),
    @JsonProperty("noticeTexts") val noticeTexts: List<String> = emptyList()
)
