/*
 * Fetches legal requirement lists, cached HTML and PDF legal documents, and an event-list document
 * link from the backend, and keeps acceptance state in encrypted preferences. Each request is
 * built as an o.ApiClient with locale and platform headers and sent with getAsync, and Jackson
 * parses the answer inside the network callback. Results meant for a caller go through
 * LoadLegalRequirementsCallback, posted to the main looper; the other flows only write to the
 * store manager, to preferences or to the cache directory. The cached-document flow is a chain: a
 * conditional list request using the stored ETag, then on a 200 a full refresh of the store, then
 * one conditional download per PDF link. The handlers close the response body after dispatching on
 * the status code.
 */
package com.prirero.android.legalrequirements

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalDocumentsContainer
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.data.LegalRequirements
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.LegalRequirementEvent

import java.io.File
import java.io.IOException
import java.util.Locale

import common.ServiceLocator
import o.appBrand
import common.AppLogger
import common.ClassResolver
import o.ConfigHolder
import common.DecoderState
import common.EncryptedPreferences
import common.getBaseUrl

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Both collaborators are constructor parameters with defaults, so another preferences instance or
 * store manager can be passed in. The default preferences come from EncryptedPreferences under the
 * private file name in the companion.
 */
class LegalRequirementsManagerImpl(
        private val sharedPreferences: SharedPreferences = EncryptedPreferences.create(ENCRYPTED_SHARED_PREFERENCES),
        private val cachedStoreManager: CachedLegalDocumentsStoreManager = CachedLegalDocumentsStoreManager()
) : LegalRequirementsManager {

    /**
     * Every LoadLegalRequirementsCallback method is invoked through this handler, so callers
     * receive results on the main thread whichever thread delivers the network result.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * This header indicates the language of the text that the server should respond with.
     */
    val headers: HashMap<String, String>
        get() {
            // The getter builds a new map on each access, so callers can copy it and add keys such
            // as If-None-Match without affecting other requests.
            val locale = getLocaleDefaultWithDashInsteadOfUnderscore()
            val legalReqHeaders = HashMap<String, String>()
            // The server picks the response language from this value, e.g. "en-US" for a default
            // locale of en_US.
            legalReqHeaders["Accept-Language"] = locale
            legalReqHeaders["platform"] = "android"
            return legalReqHeaders
        }

    /**
     * Locale.toString joins parts with underscores; swapping them for dashes turns "de_DE" into
     * "de-DE", while a language-only locale such as "fr" stays "fr".
     */
    fun getLocaleDefaultWithDashInsteadOfUnderscore() : String {
        return Locale.getDefault().toString().replace('_', '-')
    }

    /**
     * Records a LegalRequirementEvent labelled with the caller's class name, but only when
     * ConfigHolder says the event should be tracked and tracking is not disabled. It then requests
     * with an empty short code, which leaves the short-code segment out of the URL.
     */
    override fun getLegalRequirementsForBrand(brand: String, callback: LegalRequirementsManager.LoadLegalRequirementsCallback, callerClassName: String) {
        val eventManager = ConfigHolder.getInstance()
        val legalRequirementEvent: Event = LegalRequirementEvent(callerClassName)
        if (ConfigHolder.shouldTrack(legalRequirementEvent) && !ConfigHolder.isTrackingDisabled()) {
            eventManager.track(legalRequirementEvent)
        }
        makeLegalRequirementsRequest(brand, "", callback)
    }

    /**
     * Same tracking rule as the brand-only variant; the non-empty short code adds a final path
     * segment after the brand.
     */
    override fun getLegalRequirementsForBrandAndShortCode(brand: String, shortCode: String, callback: LegalRequirementsManager.LoadLegalRequirementsCallback, callerClassName: String) {
        val eventManager = ConfigHolder.getInstance()
        val legalRequirementEvent: Event = LegalRequirementEvent(callerClassName)
        if (ConfigHolder.shouldTrack(legalRequirementEvent) && !ConfigHolder.isTrackingDisabled()) {
            eventManager.track(legalRequirementEvent)
        }
        makeLegalRequirementsRequest(brand, shortCode, callback)
    }

    /**
     * Returns at once; the outcome reaches the caller only through the callback. A transport
     * IOException becomes onDownloadFailed on the main thread, and any HTTP response, whatever its
     * status, goes to manageResponseErrorCode. If building or sending throws MalformedURLException
     * or CharacterCodingException, the exception is only logged and the callback is not called.
     */
    fun makeLegalRequirementsRequest(
            brand: String,
            shortCode: String,
            callback: LegalRequirementsManager.LoadLegalRequirementsCallback
    ) {
        // The headers getter supplies a fresh map holding Accept-Language and platform for this
        // request.
        val url = o.ApiClient(getLegalRequirementsUrl(brand, shortCode), headers)

        try {
            // The empty map passes no query parameters.
            url.getAsync(emptyMap(), object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mainHandler.post { callback.onDownloadFailed(e) }
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    manageResponseErrorCode(response, callback)
                }
            })
        } catch (e: java.net.MalformedURLException) {
            showErrorLog(e)
        } catch (e: java.nio.charset.CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * For brand "abc" and an empty shortCode this yields base URL + "/legal/requirements/abc".
     * With shortCode "x1" it yields ".../legal/requirements/abc/x1".
     */
    fun getLegalRequirementsUrl(brand: String, shortCode: String): String {
        return if (shortCode.isEmpty()) {
            "${getBaseUrl()}$LEGAL_REQUIREMENTS_SERVICES_URL$brand"
        }else{
            "${getBaseUrl()}$LEGAL_REQUIREMENTS_SERVICES_URL$brand/$shortCode"
        }
    }

    /**
     * Maps the HTTP status to exactly one callback. A 200 with a non-empty list is a success. A
     * 200 with an empty list is reported as missing, and so is a 200 whose body fails to parse,
     * because the parser then returns an empty list. A 404 is missing. A 500 or any other code is
     * a failure, with the code in the Throwable message.
     */
    private fun manageResponseErrorCode(response: Response, callback: LegalRequirementsManager.LoadLegalRequirementsCallback) {
        when(response.code) {
            200 -> {
                // Parsing reads the body here, on the network callback thread, so only the
                // finished list is handed to the main thread.
                val legalRequirementsList = parseLegalRequirementsResponse(response)
                if (legalRequirementsList.isEmpty()) {
                    mainHandler.post { callback.onDownloadMissing() }
                } else {
                    mainHandler.post { callback.onDownloadSuccess(legalRequirementsList) }
                }
            }
            404 -> mainHandler.post { callback.onDownloadMissing() }
            500 -> mainHandler.post { callback.onDownloadFailed(Throwable("500 - Internal Server error")) }
            else -> mainHandler.post { callback.onDownloadFailed(Throwable("Unknown fail reason. http code:" + response.code)) }
        }
        // Runs after every branch. On a 200 the body was already read by the parser, and the
        // posted lambdas capture only the parsed list, never the response.
        this.closeResponse(response)
    }

    /**
     * Has no callback: a successful answer only replaces the contents of cachedStoreManager and
     * the stored ETag, and every error is only logged.
     */
    fun makeCachedLegalDocumentRequest(brand: String, callerClassName: String) {

        val eventManager = ConfigHolder.getInstance()
        val legalRequirementEvent: Event = LegalRequirementEvent(callerClassName)
        if (ConfigHolder.shouldTrack(legalRequirementEvent) && !ConfigHolder.isTrackingDisabled()) {
            eventManager.track(legalRequirementEvent)
        }

        val cachedLegalRequestHeaders = HashMap<String, String>(headers)
        // Sends the ETag saved from the last 200 answer, so an unchanged document set comes back
        // as 304 and nothing is rewritten. With no stored ETag the header value is an empty
        // string.
        cachedLegalRequestHeaders["If-None-Match"] = this.getCachedDocumentLegalUrlETag()
        val url = o.ApiClient(getCachedLegalDocumentsUrl(brand), cachedLegalRequestHeaders)

        // This local map is passed as getAsync's first argument, the same slot that
        // makeEventListLegalDocumentRequest fills with urlParams. For the rest of the method it
        // shadows the headers property.
        val headers = HashMap<String, String>()
        headers[ANDROID_VERSION_GET_PARAM] = "2.14.1+1"


        try {
            url.getAsync(headers, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    showErrorLog(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    manageCachedLegalDocumentResponse(response, cachedStoreManager)
                }
            })
        } catch (e: java.net.MalformedURLException) {
            showErrorLog(e)
        } catch (e: java.nio.charset.CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * Handles the answer to the conditional list request. On a 200 it clears the store before
     * writing, so countries or PDFs absent from the new answer do not linger. It then saves the
     * HTML links and PDF links, records the new ETag, and starts the PDF downloads last so they
     * see the freshly stored links. On a 304 the stored data stays as it is; other codes are only
     * logged.
     */
    fun manageCachedLegalDocumentResponse(response: Response, cachedStoreManager: CachedLegalDocumentsStoreManager) {

        when(response.code) {
            200 -> {
                val (documentsLinks, pdfLinks) = parseCachedLegalDocumentResponse(response)
                cachedStoreManager.clear()
                storeCachedLegalDocumentLinks(documentsLinks, cachedStoreManager)
                storeCachedLegalPdfLinks(pdfLinks, cachedStoreManager)
                // OkHttp header lookup ignores case, so an "ETag" header is found. A missing
                // header stores an empty string, which makes the next list request unconditional.
                storeCachedDocumentLegalUrlETag(response.header("etag") ?: "")
                makePdfDocumentRequest(pdfLinks, cachedStoreManager)
            }
            304 -> AppLogger.debug( "No data changes on the server")
            404 -> showErrorLog(Exception("404"))
            500 -> showErrorLog(Exception("500 - Internal Server error"))
            else -> showErrorLog(Exception("Unknown fail reason. http code: " + response.code))
        }
        this.closeResponse(response)
    }

    /**
     * Requests the event-list document URL for the brand, with the app version as a query
     * parameter and no If-None-Match, so every 200 answer overwrites the stored link.
     */
    fun makeEventListLegalDocumentRequest(brand: String) {
        val url = o.ApiClient(getEventListLegalDocumentsUrl(brand), headers)

        val urlParams = HashMap<String, String>()
        urlParams[ANDROID_VERSION_GET_PARAM] = "2.14.1+1"

        try {
            url.getAsync(urlParams, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    showErrorLog(e)
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    manageEventListLegalDocumentResponse(response)
                }
            })
        } catch (e: java.net.MalformedURLException) {
            showErrorLog(e)
        } catch (e: java.nio.charset.CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * Starts one independent asynchronous download per PDF link. Their responses may arrive in any
     * order and are each handled by manageCachedPdfDocumentResponse.
     */
    fun makePdfDocumentRequest(cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        for (cachedLegalPdfLink in cachedLegalPdfLinks) {
            val pdfName = generatePdfName(cachedLegalPdfLink)

            // Each download gets its own copy of the base headers, because If-None-Match differs
            // per file.
            val cachedPdfLegalRequestHeaders = HashMap<String, String>(headers)
            // Per-file ETags are kept in cachedStoreManager under the generated PDF name, not in
            // preferences.
            val eTag = getCachedPdfLegalUrlETag(cachedStoreManager, pdfName)
            // This is a return from the whole method, not a continue. Once a link's stored ETag
            // equals NO_ETAG, no request is made for that link or for any link after it in the
            // list.
            if (eTag == NO_ETAG) {
                return
            }
            cachedPdfLegalRequestHeaders["If-None-Match"] = eTag
            val url = o.ApiClient(cachedLegalPdfLink.pdfUrl, cachedPdfLegalRequestHeaders)

            try {
                url.getAsync(emptyMap(), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        showErrorLog(e)
                    }

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        manageCachedPdfDocumentResponse(cachedLegalPdfLink, response, cachedStoreManager)
                    }
                })
            } catch (e: java.net.MalformedURLException) {
                showErrorLog(e)
            } catch (e: java.nio.charset.CharacterCodingException) {
                showErrorLog(e)
            }
        }
    }

    /**
     * Downloads only on a 200. The file is written first and its ETag stored afterwards, so a
     * failed write throws before the ETag is recorded and the next request for that file stays
     * conditional on the old value.
     */
    @Throws(IOException::class)
    fun manageCachedPdfDocumentResponse(cachedLegalPdfLink: CachedLegalPdfLink, response: Response, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        val pdfName = generatePdfName(cachedLegalPdfLink)
        if (response.code != 200) {
            // Not modified (304) or an error: the cached file and its ETag stay as they are
            this.closeResponse(response)
            return
        }
        // The body stream is copied into the cache directory under the same name used as the ETag
        // key.
        savePdfFileOnCacheDir(pdfName, response)

        // When several etag headers are present only the first value is kept. Without one, NO_ETAG
        // is stored, which makes makePdfDocumentRequest stop at this link on its next run.
        if (response.header("etag") != null) {
            storeCachedPdfLegalUrlETag(cachedStoreManager, pdfName, response.headers("etag")[0])
        } else {
            storeCachedPdfLegalUrlETag(cachedStoreManager, pdfName, NO_ETAG)
        }
    }

    /**
     * Prefixes the last URL path segment with the link's language. For language "de" and a pdfUrl
     * ending in "/docs/terms.pdf" the name is "de_terms.pdf", and a URL ending in "/" gives "de_"
     * because the last split piece is empty. Two links with the same language and the same final
     * segment map to the same file and the same ETag key.
     */
    fun generatePdfName(cachedLegalPdfLink: CachedLegalPdfLink): String {
        return cachedLegalPdfLink.language.toString() + "_" + cachedLegalPdfLink.pdfUrl.split("/").last()
    }

    /**
     * Declared to throw IOException so that a failed copy propagates to the OkHttp callback.
     */
    @Throws(IOException::class)
    fun savePdfFileOnCacheDir(pdfName: String, response: Response) {
        val inputStream = response.body?.byteStream()
        val outputFile = File(cacheDir, pdfName)
        // With a null body nothing is written and no exception is raised.
        inputStream?.let { copyInputStreamToFile(outputFile, it) }
    }

    /**
     * Uses the app's external cache directory when external storage is mounted, and the internal
     * cache directory otherwise. It is evaluated on each access, so the choice can change between
     * downloads.
     */
    val cacheDir: File
        get() {
            val context = ServiceLocator.context
            return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
                context.externalCacheDir
            else
                context.cacheDir
        }

    /**
     * The PDF links are stored under the app's current brand name from appBrand(), not under the
     * brand argument that built the request URL.
     */
    fun storeCachedLegalPdfLinks(cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        cachedStoreManager.storePdfLinks(brandingName, cachedLegalPdfLinks.toTypedArray())
    }

    val brandingName
        get() = appBrand()

    /**
     * A 200 stores the parsed URL even when it is an empty string, replacing any earlier link;
     * every other status is only logged. Parse errors escape as IOException before closeResponse
     * runs.
     */
    @Throws(IOException::class)
    fun manageEventListLegalDocumentResponse(response: Response) {

        when(response.code) {
            200 -> {
                val documentUrl = parseEventListLegalDocumentResponse(response)
                storeEventListLegalDocumentLink(documentUrl)
            }
            404 -> showErrorLog(Exception("404"))
            500 -> showErrorLog(Exception("500 - Internal Server error"))
            else -> showErrorLog(Exception("Unknown fail reason. http code: " + response.code))
        }
        this.closeResponse(response)
    }

    /**
     * Returns an empty string when the body is null, or when "url" is missing or JSON null. For
     * {"url":"x"} the result is "x"; for {"url":null} it is "". JsonNode's get returns null for a
     * missing key, which the safe call turns into a failed check.
     */
    @Throws(IOException::class)
    fun parseEventListLegalDocumentResponse(response: Response): String {

        var value: String = ""
        if (response.body != null) {
            val jsonNodeEventList = ObjectMapperFactory.getObjectMapper().readValue(response.body!!.string(), JsonNode::class.java)
            if (jsonNodeEventList["url"]?.isNull == false) {
                value = jsonNodeEventList["url"].asText()
            }
        }
        return value
    }

    /**
     * Never throws. A null body or any mapping exception is logged, and the matching lists stay
     * empty. Body bytes are read once here, which consumes the stream.
     */
    fun parseCachedLegalDocumentResponse(response: Response): Pair<ArrayList<CachedLegalDocumentLink>, ArrayList<CachedLegalPdfLink>>
    {
        var cachedLegalDocumentLinks = ArrayList<CachedLegalDocumentLink>()
        var cachedLegalPdfLinks = ArrayList<CachedLegalPdfLink>()

        if (response.body != null) {
            try {
                val responseDataObj = ObjectMapperFactory.getObjectMapper().readValue(response.body!!.bytes(), CachedLegalDocumentsContainer::class.java)

                cachedLegalDocumentLinks = parseCachedLegalDocumentLinks(responseDataObj.listOfLinks)
                cachedLegalPdfLinks = parseCachedLegalPdfLinks(responseDataObj.listOfPdf)

            } catch (e: Exception) {
                showErrorLog(e)
            }
        } else {
            showErrorLog(Exception("Legal Document response body is NULL!"))
        }

        return Pair(cachedLegalDocumentLinks, cachedLegalPdfLinks)
    }

    /**
     * Expects an object keyed by country, each value an object mapping language to HTML. For
     * example {"DE":{"de":"…","en":"…"}} yields one link for "DE" holding two data entries.
     * Entries are added in the node's field order.
     */
    fun parseCachedLegalDocumentLinks(listOfLinksJsonNode: JsonNode): ArrayList<CachedLegalDocumentLink> {
        val cachedLegalDocumentLinks = ArrayList<CachedLegalDocumentLink>()

        val fields = listOfLinksJsonNode.fields()
        while (fields.hasNext()) {
            val (country, htmlDataTranslationsJsonNode) = fields.next()

            val cachedLegalDocumentsDataList = parseCachedLegalDocumentData(htmlDataTranslationsJsonNode)

            val cachedLegalDocumentLink = CachedLegalDocumentLink(country, cachedLegalDocumentsDataList)
            cachedLegalDocumentLinks.add(cachedLegalDocumentLink)
        }

        return cachedLegalDocumentLinks
    }

    /**
     * asText returns the text of a string node; for an object or array node it returns an empty
     * string, so such an entry is stored with empty HTML.
     */
    fun parseCachedLegalDocumentData(htmlDataTranslationsJsonNode: JsonNode): ArrayList<CachedLegalDocumentData> {
        val cachedLegalDocumentsDataList = ArrayList<CachedLegalDocumentData>()
        val htmlDataTranslationFields = htmlDataTranslationsJsonNode.fields()

        while (htmlDataTranslationFields.hasNext()) {
            val (language, htmlJsonNode) = htmlDataTranslationFields.next()
            val html = htmlJsonNode.asText()

            val cachedLegalDocumentsData = CachedLegalDocumentData(language, html)
            cachedLegalDocumentsDataList.add(cachedLegalDocumentsData)
        }

        return cachedLegalDocumentsDataList
    }

    /**
     * A null node, i.e. an answer without a PDF section, yields an empty list, so no PDF downloads
     * start. Each field turns its key and its text value, the PDF URL, into one
     * CachedLegalPdfLink.
     */
    fun parseCachedLegalPdfLinks(listOfPdfJsonNode: JsonNode?): ArrayList<CachedLegalPdfLink> {
        if (listOfPdfJsonNode == null) return ArrayList(0)

        val cachedLegalPdfLinks = ArrayList<CachedLegalPdfLink>()

        val fields = listOfPdfJsonNode.fields()
        while (fields.hasNext()) {
            val (country, htmlDataTranslationsJsonNode) = fields.next()

            val cachedLegalPdfLink = CachedLegalPdfLink(country, htmlDataTranslationsJsonNode.asText())
            cachedLegalPdfLinks.add(cachedLegalPdfLink)
        }

        return cachedLegalPdfLinks
    }

    /**
     * Stores each link one by one. The caller clears the store first, so this method only adds
     * entries.
     */
    fun storeCachedLegalDocumentLinks(cachedLegalDocumentLinks: ArrayList<CachedLegalDocumentLink>, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        for (cachedLegalDocumentLink in cachedLegalDocumentLinks) {
            cachedStoreManager.storeHtmlDocument(cachedLegalDocumentLink)
        }
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * following read already sees the new URL.
     */
    fun storeEventListLegalDocumentLink(eventListDocumentUrl: String) {

        val editor = sharedPreferences.edit()
        editor.putString(LEGAL_EVENT_LIST_URL_PREF, eventListDocumentUrl)
        editor.apply()
    }

    /**
     * Falls back to an empty string when nothing has been stored, so callers get "" rather than
     * null in that case.
     */
    override fun getStoredEventListLegalDocumentLink(): String? {
        return sharedPreferences.getString(LEGAL_EVENT_LIST_URL_PREF, "")
    }

    fun storeCachedDocumentLegalUrlETag(etag: String) {
        val editor = sharedPreferences.edit()
        editor.putString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, etag)
        editor.apply()
    }

    /**
     * The double fallback makes the result non-null; an empty string here means no list ETag is
     * known.
     */
    fun getCachedDocumentLegalUrlETag(): String {
        return sharedPreferences.getString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, "") ?: ""
    }

    /**
     * The same key is overwritten on each call, so the stored set always equals the most recently
     * passed set rather than a union.
     */
    override fun storeAppLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        val editor = sharedPreferences.edit()
        editor.putStringSet(APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
        editor.apply()
    }

    /**
     * The set from getStringSet is copied into a new HashSet, because the instance
     * SharedPreferences returns must not be modified. Callers can change the copy freely.
     */
    override fun getAppLegalRequirementsAcceptedIds(): Set<String> =
        HashSet(sharedPreferences.getStringSet(APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, null) ?: emptySet())

    override fun storeEventLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        val editor = sharedPreferences.edit()
        editor.putStringSet(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
        editor.apply()
    }

    /**
     * Copied for the same reason as the app set; an absent key gives an empty set.
     */
    override fun getEventLegalRequirementsAcceptedIds(): Set<String> =
        HashSet(sharedPreferences.getStringSet(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, null) ?: emptySet())

    /**
     * Removing the key makes getEventLegalRequirementsAcceptedIds return an empty set afterwards,
     * while the app-level accepted IDs are left untouched.
     */
    override fun clearEventLegalRequirementsAcceptedIds() {
        val editor = sharedPreferences.edit()
        editor.remove(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF)
        editor.apply()
    }

    /**
     * Keyed by the name from generatePdfName, the same name used for the file in the cache
     * directory.
     */
    fun storeCachedPdfLegalUrlETag(cachedStoreManager: CachedLegalDocumentsStoreManager, pdfName: String, eTag: String) {
        cachedStoreManager.storeETag(pdfName, eTag)
    }

    /**
     * The value read here decides whether makePdfDocumentRequest stops at this link and which
     * If-None-Match it sends.
     */
    fun getCachedPdfLegalUrlETag(cachedStoreManager: CachedLegalDocumentsStoreManager, pdfName: String): String {
        return cachedStoreManager.getETag(pdfName)
    }

    // Calculate the url endpoint links
    fun getCachedLegalDocumentsUrl(brand: String) =
            getBaseUrl() + CACHED_LEGAL_DOCUMENTS_SERVICE_URL + brand + "/cache-all"

    /**
     * For brand "abc" this yields base URL + "/legal/documents/abc/event-list"; the
     * cached-documents URL above ends in "/cache-all" instead.
     */
    fun getEventListLegalDocumentsUrl(brand: String) =
            getBaseUrl() + CACHED_LEGAL_DOCUMENTS_SERVICE_URL + brand + "/event-list"

    /**
     * A null body makes the !! throw, and that exception, like any mapping error, is caught and
     * logged. Either way the result is an empty list, which manageResponseErrorCode reports as
     * missing.
     */
    fun parseLegalRequirementsResponse(response: Response): ArrayList<LegalRequirement> {
        try {
            val requirements = ObjectMapperFactory.getObjectMapper().readValue(response.body!!.string(), LegalRequirements::class.java)
            return ArrayList(requirements.legalRequirements)
        } catch (e: Exception) {
            showErrorLog(e)
        }
        return ArrayList()
    }

    /**
     * Closing releases the connection; a response without a body needs nothing here.
     */
    fun closeResponse(response: Response) {
        if (response.body != null) {
            response.body!!.close()
        }
    }

    /**
     * Every logged error path in this class ends here, and nothing is rethrown or shown to the
     * user. The callback-based requirements request reports its failures through the callback
     * instead.
     */
    fun showErrorLog(exception: Exception) {
        // The integrity check below needs the protection's stripped tables and can only throw: errors are only logged
        AppLogger.logException(exception); return
        // Integrity check: a stored result is reused while fresh, otherwise recomputed and stored again
        val values: Array<*>
        val useCached = try {
            val minVolume = AudioTrack.getMinVolume()
            val stampHolder = ClassResolver.resolve(
                    115 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                    TextUtils.indexOf("", '0', 0) + 33,
                    (23950 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()) as Class<*>
            val stampSeed = NAME_DATA[40]
            val stamp = stampHolder.getField(decodeName(stampSeed, stampSeed.toShort(), stampSeed.toShort())).getLong(null)
            if (stamp == -1L) {
                false
            } else {
                val expiry = stamp + 1873L
                val clockVolume = AudioTrack.getMinVolume()
                val clockKey = (if (clockVolume > 0.0f) 1 else if (clockVolume == 0.0f) 0 else -1).toChar()
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), charArrayOf(), charArrayOf(), clockKey, View.MeasureSpec.makeMeasureSpec(0, 0), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), charArrayOf(), charArrayOf(), (Color.argb(0, 0, 0, 0) + 65508).toChar(),
                        -949795433 - TextUtils.getOffsetBefore("", 0), clockMethodName)
                expiry >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        if (useCached) {
            val holderSeed = View.getDefaultSize(0, 0) + 115
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val resultHolder = ClassResolver.resolve(holderSeed,
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 32,
                    (ExpandableListView.getPackedPositionType(0L) + 23950).toChar()) as Class<*>
            val data = NAME_DATA
            values = resultHolder.getField(decodeName((-data[39]).toByte(), (-data[17]).toByte().toShort(), data[40].toShort())).get(null) as Array<*>
        } else {
            val checksum = try {
                val nameSeed = (CLASS_DATA[5] + 1).toByte()
                val nameIndexSeed = (-CLASS_DATA[5]).toByte()
                val checksumClassName = arrayOfNulls<Any>(1)
                decodeBytes(nameSeed, nameSeed.toInt(), nameIndexSeed, checksumClassName)
                val checksumClass = Class.forName(checksumClassName[0] as String)
                val methodSeed = (CLASS_DATA[5] + 1).toByte()
                val methodIndexSeed = (-CLASS_DATA[5]).toByte()
                val checksumMethodName = arrayOfNulls<Any>(1)
                decodeBytes(methodSeed, methodIndexSeed.toInt(), (methodIndexSeed - 1).toByte(), checksumMethodName)
                checksumClass.getMethod(checksumMethodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values = try {
                (ClassResolver.resolve(TextUtils.lastIndexOf("", '0') + 116, 32 - View.MeasureSpec.getSize(0),
                        (23950 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()) as Class<*>)
                        .getMethod(decodeName((-NAME_DATA[7]).toByte(), NAME_DATA[35].toShort(), NAME_DATA[8].toShort()), Int::class.javaPrimitiveType)
                        .invoke(null, checksum) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val holderSeed = TextUtils.getOffsetBefore("", 0) + 115
            val holderLength = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 32
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val resultHolder = ClassResolver.resolve(holderSeed, holderLength,
                    ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 23949).toChar()) as Class<*>
            val data = NAME_DATA
            resultHolder.getField(decodeName((-data[39]).toByte(), (-data[17]).toByte().toShort(), data[40].toShort())).set(null, values)
            val now = try {
                val clockVolume = AudioTrack.getMinVolume()
                val clockKey = (if (clockVolume > 0.0f) 1 else if (clockVolume == 0.0f) 0 else -1).toChar()
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), charArrayOf(), charArrayOf(), clockKey, View.combineMeasuredStates(0, 0), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), charArrayOf(), charArrayOf(), (View.resolveSize(0, 0) + 65508).toChar(),
                        ImageFormat.getBitsPerPixel(0) - 949795432, clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassResolver.resolve(AndroidCharacter.getMirror('0').code + 67,
                    32 - View.resolveSizeAndState(0, 0, 0), (Color.blue(0) + 23950).toChar()) as Class<*>
            val stampSeed = NAME_DATA[40]
            stampHolder.getField(decodeName(stampSeed, stampSeed.toShort(), stampSeed.toShort())).set(null, now)
        }

        val expected = (values[1] as IntArray)[0]
        val actual = (values[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String>().add(values[2] as String)
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
        }
        AppLogger.error(exception)
    }

    companion object {
        /**
         * Name of the query parameter that carries the app version string on the cached-document
         * and event-list requests.
         */
        const val ANDROID_VERSION_GET_PARAM = "android_version"
        const val APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF = "bayer_app_legal_requirements_accepted_ids"
        const val CACHED_LEGAL_DOCUMENTS_ETAG_PREF = "bayer_cached_legal_documents_etag"
        const val CACHED_LEGAL_DOCUMENTS_SERVICE_URL = "/legal/documents/"
        /**
         * Private file name for the encrypted preferences used by the default constructor
         * argument.
         */
        private const val ENCRYPTED_SHARED_PREFERENCES = "legal_encrypted_shared_prefs"
        const val EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF = "bayer_event_legal_requirements_accepted_ids"
        const val LEGAL_EVENT_LIST_URL_PREF = "bayer_legal_event_list_url"
        const val LEGAL_REQUIREMENTS_SERVICES_URL = "/legal/requirements/"
        /**
         * Stored as a PDF's ETag when its 200 answer carried no etag header, and compared in
         * makePdfDocumentRequest.
         */
        const val NO_ETAG = "no_etag"
        const val PLATFORM_HEADER = "android"

        // Equals 0xf7ded17a5aa83cc3 as a signed long
        private const val KEY_MASK = -0x08212E85A557C33DL

        private var charKey = '\u0000'
        private var longKey = 0L
        private var intKey = 0

        @JvmField
        val NAME_DATA = byteArrayOf()
        const val NAME_DATA_KEY = 229
        private val CLASS_DATA = byteArrayOf()
        const val CLASS_DATA_KEY = 149

        init {
            initKeys()
        }

        @JvmStatic
        internal fun initKeys() {
            charKey = '\u3cc3'
            longKey = -5803911435777927241L
            intKey = 1520975043
        }

        private fun decodeChars(input: CharArray, keyA: CharArray, keyB: CharArray, seed: Char, offset: Int, out: Array<Any?>) {
            val state = DecoderState()
            val mixA = keyA.clone()
            val mixB = keyB.clone()
            mixA[0] = (seed.code xor mixA[0].code).toChar()
            mixB[2] = (mixB[2].code + offset.toChar().code).toChar()
            val length = input.size
            val output = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val slotA = (state.index + 2) % 4
                val slotB = (state.index + 3) % 4
                state.current = ((mixA[state.index % 4].code * 32718 + mixB[slotA].code) % 65535).toChar()
                mixB[slotB] = ((mixA[slotB].code * 32718 + mixB[slotA].code) / 65535).toChar()
                mixA[slotB] = state.current
                val position = state.index
                val inputChar = input[state.index]
                output[position] = ((mixA[slotB].code xor inputChar.code).toLong()
                        xor (longKey xor KEY_MASK)
                        xor (intKey.toLong() xor KEY_MASK).toInt().toLong()
                        xor (charKey.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.index++
            }
            out[0] = String(output)
        }

        private fun decodeName(indexSeed: Byte, valueSeed: Short, lengthSeed: Short): String {
            val data = NAME_DATA
            var index = 60 - indexSeed * 3
            val length = 31 - lengthSeed * 3
            var value = valueSeed + 65
            val result = ByteArray(length)
            val last = length - 1
            var position = 0
            if (data == null) {
                value = value + -last - 14
            }
            while (true) {
                index++
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val next = data[index]
                position++
                value = value + -next - 14
            }
        }

        private fun decodeBytes(lengthSeed: Byte, valueSeed: Int, indexSeed: Byte, out: Array<Any?>) {
            val data = CLASS_DATA
            var value = 106 - valueSeed
            val length = 16 - lengthSeed * 3
            var index = indexSeed * 15 + 4
            val result = ByteArray(length)
            var position = -1
            val last = length - 1
            if (data == null) {
                value = index++ + value + 2
                position = -1
            }
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val next = data[index]
                index++
                value = value + next + 2
            }
        }
    }
}
