/*
 * Persists legal documents as JSON strings in one SharedPreferences file, with keys built from a
 * prefix plus the country, brand or PDF name, so the three kinds never collide. Readers fall back
 * to an empty value when nothing is stored, so callers need no null checks. Every write goes
 * through apply, which saves asynchronously.
 */
package com.prirero.android.legalrequirements

import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.utils.ObjectMapperFactory
import common.ServiceLocator

/** Keeps the legal documents for offline use: the HTML per country, the PDF links per brand and each PDF's ETag. */
class CachedLegalDocumentsStoreManager {

    /**
     * Looked up on each access rather than held in a field, so the manager keeps no state of its
     * own.
     */
    private val preferences get() = ServiceLocator.sharedPreferences(PREFERENCES)
    private val mapper get() = ObjectMapperFactory.getObjectMapper()

    /**
     * Wipes the HTML documents, PDF links and ETags together, since all of them share one
     * preferences file.
     */
    fun clear() = preferences.edit().clear().apply()

    fun storeHtmlDocument(link: CachedLegalDocumentLink) =
        preferences.edit().putString(HTML_PREFIX + link.country, mapper.writeValueAsString(link)).apply()

    /** The stored HTML document of [country] (an empty one when none is stored). */
    fun getHtmlDocument(country: String): CachedLegalDocumentLink =
        preferences.getString(HTML_PREFIX + country, null)?.let { mapper.readValue(it, CachedLegalDocumentLink::class.java) }
            ?: CachedLegalDocumentLink(country)

    fun storePdfLinks(brand: String, links: Array<CachedLegalPdfLink>) =
        preferences.edit().putString(PDF_PREFIX + brand, mapper.writeValueAsString(links)).apply()

    /**
     * A stored but malformed JSON string makes readValue throw rather than fall back to the empty
     * array.
     */
    fun getPdfLinks(brand: String): Array<CachedLegalPdfLink> =
        preferences.getString(PDF_PREFIX + brand, null)?.let { mapper.readValue(it, Array<CachedLegalPdfLink>::class.java) }
            ?: emptyArray()

    fun storeETag(pdfName: String, eTag: String) = preferences.edit().putString(ETAG_PREFIX + pdfName, eTag).apply()

    /** The ETag stored for the PDF, "" when it was never downloaded. */
    fun getETag(pdfName: String): String = preferences.getString(ETAG_PREFIX + pdfName, "") ?: ""

    companion object {
        private const val PREFERENCES = "cached_legal_documents"
        private const val HTML_PREFIX = "html_"
        private const val PDF_PREFIX = "pdf_"
        private const val ETAG_PREFIX = "etag_"
    }
}
