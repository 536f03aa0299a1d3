/*
 * Data classes for cached legal documents, serialized with Jackson. Every constructor parameter
 * has a default, so an empty instance stands for a missing entry.
 */
package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.NullNode
import java.io.Serializable

/** The HTML of one legal document for one country, in each of its languages. */
data class CachedLegalDocumentLink(val country: String = "", val documents: List<CachedLegalDocumentData> = emptyList()) : Serializable

/** The PDF of the legal document for one language. */
data class CachedLegalPdfLink(val language: String = "", val pdfUrl: String = "") : Serializable

/** The legal documents service's "cache-all" answer: HTML per country and language, PDF per language. */
@JsonIgnoreProperties(ignoreUnknown = true)
class CachedLegalDocumentsContainer {
    /**
     * Both fields are left as raw JSON trees. links defaults to NullNode, so it is never Kotlin
     * null, while pdf stays null when the answer has no pdf field.
     */
    @JsonProperty("links") var listOfLinks: JsonNode = NullNode.instance
    @JsonProperty("pdf") var listOfPdf: JsonNode? = null
}
