package com.prirero.android.appscripts

import android.net.Uri
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.io.File
import java.net.URLConnection
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.NodeUrls
import core.AppContextHolder
import core.AppEvents
import core.AppProvider
import core.AppRepository
import core.ClassNameResolver
import core.EspressoIdlingHandler
import core.Logger
import core.UriFileResolver
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * This class handles the execution of an appscript.
 */
class AppScriptsExecutor(
        val repository: AppRepository = AppProvider.current(),
        val espressoIdlingResource: EspressoIdlingHandler = AppProvider.idlingResource(),
        val scope: CoroutineScope = AppProvider.scope,
        val dispatcher: CoroutineDispatcher = Dispatchers.IO,
        val localAppScriptsExecutor: LocalAppScriptsExecutor
) {

    /**
     * This method executes an appscript specified by the path. It invokes success or error callback when completed.
     * *
     * @param jsSourceName The path to the appscript
     * *
     * @param params Arguments to pass to the appscript
     * *
     * @param successCallback Callback to invoke if app script executes successfully
     * *
     * @param errorCallback Callback to invoke if app script encounters an error
     */
    @JvmOverloads
    fun executeAppScript(jsSourceName: String, params: Map<String, Any?> = emptyMap(), successCallback: (() -> Unit)? = null, errorCallback: ((Throwable) -> Unit)? = null) {
        scope.launch {
            @Suppress("UNCHECKED_CAST") executeAppScriptFlow<Any>(AppScriptInfo(jsSourceName, params = params as Map<String, Any>), successCallback, errorCallback).collect()
        }
    }

    /**
     * This method executes the appscript described by the given info.
     * It invokes success or error callback when completed.
     * *
     * @param appScriptInfo The info of the appscript to execute
     * *
     * @param successCallback Callback to invoke if app script executes successfully
     * *
     * @param errorCallback Callback to invoke if app script encounters an error
     */
    @JvmOverloads
    fun executeAppScript(appScriptInfo: AppScriptInfo, successCallback: (() -> Unit)? = null, errorCallback: ((Throwable) -> Unit)? = null) {
        scope.launch {
            executeAppScriptFlow<Any>(appScriptInfo, successCallback, errorCallback).collect()
        }
    }

    /**
     * This method executes the appscript described by the given info.
     * It invokes success or error callback when completed.
     * *
     * @param appScriptInfo The info of the appscript to execute
     * *
     * @param successCallback Callback to invoke if app script executes successfully
     * *
     * @param errorCallback Callback to invoke if app script encounters an error
     * *
     * @return A flow which emits the "response" part of the server result converted to T
     */
    inline fun <reified T> executeAppScriptFlow(appScriptInfo: AppScriptInfo, noinline successCallback: (() -> Unit)? = null, noinline errorCallback: ((Throwable) -> Unit)? = null): Flow<T> {
        val mapResult = localAppScriptsExecutor.executeAppScriptFlowLocally(appScriptInfo)
        // When the local executor produces a result, its events are dispatched straight away and
        // an empty flow is returned. No request is made, callbacks are not invoked and the idling
        // counter is left untouched.
        return if (mapResult != null) {
            handleEvents(mapResult)
            return emptyFlow()
        } else {
            // This increment is paired with a decrement either in the catch step or after the
            // result's events and callback have been handled. Both paths must stay in place, or
            // the idling resource never goes idle again.
            espressoIdlingResource.increment()

            val typeRef = object : TypeReference<T>() {}
            val result = flow<Map<String, Any?>> {
                val path = with(AppProvider.current().event) {
                    val scriptPath = appScriptInfo.path.fixOpenDocumentPath()
                    // The stripped class table can't resolve the endpoint builder: NodeUrls builds it.
                    NodeUrls.script(nodeUrl, eid, scriptPath)
                }
                // Null params are sent as an empty map. For plain posts, listParams takes
                // precedence over params when it is present.
                val params = appScriptInfo.params ?: emptyMap()
                val result = when (appScriptInfo.postType) {
                    AppScriptInfo.AppScriptInfoPostType.MULTIPART_FEED_POST -> {
                        val (params, imageObjectParts) = postFeedImageOrVideoMultipart(params)
                        repository.uploadParts(path, params, imageObjectParts)
                    }
                    AppScriptInfo.AppScriptInfoPostType.MULTIPART_NOTES_POST -> {
                        val (params, imageObjectParts) = postNoteImagesMultipart(params)
                        repository.uploadParts(path, params, imageObjectParts)
                    }
                    else -> repository.post(path, appScriptInfo.listParams ?: params)
                }
                when (result) {
                    is NetworkResult.Success -> {
                        emit(result.data)
                    }
                    is NetworkResult.Error -> {
                        // A network error is thrown rather than emitted so that it reaches the
                        // catch step, which logs it and calls errorCallback.
                        throw result.exception
                    }
                    else -> {}
                }
            }
            // Everything upstream of flowOn, including the request and these steps, runs on the
            // dispatcher. Collectors receive only the "response" value converted to T. A result
            // with no "response" key emits nothing.
            result
                    .catch {
                        Logger.report(it)
                        errorCallback?.invoke(it)
                        espressoIdlingResource.decrement()
                    }
                    .onEach {
                        // Events are dispatched before successCallback runs. The callback is
                        // wrapped in runCatching so that an exception it throws cannot fail the
                        // flow or trigger errorCallback.
                        handleEvents(it)
                        runCatching {
                            successCallback?.invoke()
                        }
                        espressoIdlingResource.decrement()
                    }
                    .mapNotNull { it["response"] }
                    .map { AppRepository.mapper().convertValue(it, typeRef) }
                    .flowOn(dispatcher)
        }
    }

    suspend fun postFeedImageOrVideoMultipart(appScriptParams: Map<String, Any?>): Pair<MultipartBody.Part, List<MultipartBody.Part>> {
        val params = appScriptParams.toMutableMap()
        // "_media_meta" is required and must be a mutable map, because the thumbnail entry is
        // removed from it in place. A missing key fails the cast.
        val mediaMeta = appScriptParams["_media_meta"] as MutableMap<String, Any>
        val imageObjectParts = mutableListOf<MultipartBody.Part>()
        if (mediaMeta.containsKey("data")) {
            val contentFilePath = mediaMeta["data"] as String
            val mediaFile = File(contentFilePath)
            // The content type is guessed from the file name's extension only, so the file is
            // never read for this.
            val contentType: String = URLConnection.getFileNameMap().getContentTypeFor(contentFilePath)
            if (contentType.startsWith("video")) {
                // For videos, the thumbnail metadata is moved out of "_media_meta" into
                // "_thumbnail_meta" before the params are serialized. The serialized params
                // therefore describe the thumbnail separately.
                params["_thumbnail_meta"] = mediaMeta["thumbnail"] as Map<String, Any>
                mediaMeta.remove("thumbnail")
                imageObjectParts.add(MultipartBody.Part.createFormData("media", mediaFile.name, mediaFile.asRequestBody(contentType.toMediaType())))
                val thumbnailMeta = params["_thumbnail_meta"] as Map<String, Any>
                val thumbnailFile = File(thumbnailMeta["data"] as String)
                // The thumbnail part is always labelled image/jpeg, whatever its actual file type.
                imageObjectParts.add(MultipartBody.Part.createFormData("thumbnail", thumbnailFile.name, thumbnailFile.asRequestBody("image/jpeg".toMediaType())))
            } else {
                imageObjectParts.add(MultipartBody.Part.createFormData("media", mediaFile.name, mediaFile.asRequestBody(contentType.toMediaType())))
            }
        }
        val objectParams = params.convertParamsToPart()
        return objectParams to imageObjectParts
    }

    suspend fun postNoteImagesMultipart(appScriptParams: Map<String, Any?>): Pair<MultipartBody.Part, List<MultipartBody.Part>> {
        val params = appScriptParams.toMutableMap()
        // toMutableMap copies only the top level, so the rich-text items changed below are the
        // same maps the caller passed in. The serialized params include those changes.
        val noteObject = appScriptParams["note"] as MutableMap<String, Any?>?
        val richTextModifiedContent = noteObject?.get("rich_text_body") as List<MutableMap<String, Any?>>?
        val imageNoteRichTexts = richTextModifiedContent?.filter { it["type"] == "image" }
        val imageObjectParts = mutableListOf<MultipartBody.Part>()
        // This fails when "note" or its "rich_text_body" is absent, since the filtered list is
        // then null.
        imageNoteRichTexts!!.forEach {
            val imageObject = it["image_data"] as Map<String, Any?>?
            if (imageObject != null) {
                // Each uploaded image becomes a part named "media-<timestamp>", and the item
                // records that name as "media_key" so the part can be matched to it. For example,
                // timestamp 17 gives "media-17".
                val partKey = "media-${it["timestamp"]}"
                it["media_key"] = partKey
                it["content_type"] = imageObject["content_type"] as String

                val context = AppContextHolder.provider.context()
                val imageFilePath = UriFileResolver.instance.resolveFile(context, Uri.parse(imageObject["data"] as String?))
                val imageFile = File(imageFilePath)
                val imageFileRequestBody = imageFile.asRequestBody((imageObject["content_type"] as String?)?.toMediaType())
                // The local file reference is dropped so that it is not sent inside the serialized
                // params.
                it.remove("image_data")
                imageObjectParts.add(MultipartBody.Part.createFormData(partKey, imageFile.name, imageFileRequestBody))
            } else {
                // An image that is already remote is identified by the first non-empty segment of
                // its URL. For example, "/abc/def.png" gives id "abc".
                it["id"] = (it["url"] as String).split("/").filter { it.isNotEmpty() }[0]
            }
        }
        val objectParams = params.convertParamsToPart()
        return objectParams to imageObjectParts
    }

    suspend fun Map<String, Any?>.convertParamsToPart(): MultipartBody.Part {
        // JSON serialization runs on the executor's dispatcher rather than the caller's context.
        return withContext(this@AppScriptsExecutor.dispatcher) {
            val paramsStr = ObjectMapperFactory.mapper().writeValueAsString(this@convertParamsToPart)
            MultipartBody.Part.createFormData("params", paramsStr)
        }
    }

    /**
     * Handles emitting received app events to the AppEvents class
     * *
     * @param responseJSON The response JSON data containing the app events.
     */
    fun handleEvents(responseJSON: Map<String, Any?>) {
        try {
            val events = responseJSON["events"] as List<HashMap<String, Any?>>?
            if (events != null) {
                // Steps events are merged only when there are at least two of them and at least
                // two carry non-empty params. The merged form is a single "steps" event with
                // params {"list": [...]}.
                val stepsList = events
                    .filter { ((it["method"] as? String) ?: "") == "steps" }
                    .takeIf { it.size > 1 }
                var hasMultipleStepsEvent = false
                stepsList?.let {
                    val stepsParamsList = it.map { (it["params"] as? Map<String, Any?>) ?: emptyMap() }.filter{ it.isNotEmpty() }
                    if (stepsParamsList.size > 1) {
                        hasMultipleStepsEvent = true
                        Logger.debug("$stepsParamsList")
                        AppEvents.send(mapOf("method" to "steps", "params" to mapOf("list" to stepsParamsList)))
                    }
                }

                // Events are forwarded in their original order. Individual "steps" events are
                // skipped only when a merged one was already sent.
                events.forEach {
                    val method = (it["method"] as? String) ?: ""
                    // openDocument is not forwarded as an event. It is re-run as an appscript
                    // named "openDocument", which fixOpenDocumentPath maps to
                    // "actions/open-document", using the event's params.
                    if (method == "openDocument") {
                        val path = method
                        val params = it["params"] as? Map<String, Any?> ?: emptyMap()
                        this@AppScriptsExecutor.executeAppScript(path, params)
                    } else if (method != "steps") {
                        AppEvents.send(it)
                    } else if (!hasMultipleStepsEvent) {
                        AppEvents.send(it)
                    }
                }
            }
        } catch (e: Exception) {
            // A malformed events payload is logged and ignored, so a bad event never fails the
            // calling flow.
            Logger.logError(e, "AppscriptsExecutor - handleDataEvents")
        }
    }

    /**
     * This method executes all app scripts that worked on load.
     */
    fun executeOnLoadAppScripts() {
        // Before the event is initialized, nothing is requested.
        if (repository.isEventInitialized) {
            val url = with(repository.event) {
                // The stripped class table can't resolve the endpoint builder: NodeUrls builds it.
                NodeUrls.onLoadScripts(nodeUrl, eid)
            }

            //Fire and forget
            executeAppEventAppScripts(url)
        }
    }

    /**
     * This method executes all app scripts that worked when the app was displayed.
     */
    fun executeOnShowAppScripts() {
        if (repository.isEventInitialized) {
            val url = with(repository.event) {
                // The stripped class table can't resolve the endpoint builder: NodeUrls builds it.
                NodeUrls.onShowScripts(nodeUrl, eid)
            }
            //Fire and forget
            executeAppEventAppScripts(url)
        }
    }

    /**
     * This method executes all app scripts that worked based on specified url.
     *
     * @param url The path to the appscript
     */
    private fun executeAppEventAppScripts(url: String) {
        // Fire and forget
        scope.launch {
            // The query adds client context. For example,
            // "...?platform=android&env=native&timezone=Europe/Paris&lang=en-US".
            val path = with(Uri.parse(url).buildUpon()) {
                appendQueryParameter("platform", "android")
                appendQueryParameter("env", "native")
                appendQueryParameter("timezone", TimeZone.getDefault().id)
                appendQueryParameter("lang", Locale.getDefault().toLanguageTag())
            }.toString()
            val result = repository.read(path)
            when (result) {
                is NetworkResult.Success -> {
                    // Each map-valued entry of the response is handled as its own result carrying
                    // "events". Non-map entries are ignored.
                    result.data.entries.mapNotNull { it.value as? Map<String, Any?> }.map { handleEvents(it) }
                }
                is NetworkResult.Error -> {
                    // Failures here are only reported, and no callback exists for these scripts.
                    Logger.report(result.exception)
                }
                else -> {}
            }
        }
    }

    fun String.fixOpenDocumentPath(): String {
        // Only the exact name "openDocument" is rewritten, and every other path passes through
        // unchanged.
        return if (this == "openDocument") {
            "actions/open-document"
        } else {
            this
        }
    }
}
