/*
 * Turns a share payload map into an Android share chooser: each entry of "data" becomes a
 * SharedItem, whose text is joined into one text extra and whose images are downloaded and written
 * to a cache subdirectory. Each cached file is then exposed as a FileProvider content Uri. All of
 * this runs in a coroutine on the given scope, with only the network read moved to the injected
 * dispatcher. The finished chooser intent gets URI grants for the packages that resolve it, and it
 * is started only when SharePolicy allows.
 */
package com.prirero.android.helpers

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import androidx.core.content.FileProvider
import core.AppContextHolder as AppContextProvider
import common.PLogger
import common.ServiceLocator
import common.SharePolicy
import common.StreamFiles
import common.toHighResolutionImage

/**
 * Gives the value's string form, or an empty string when the key is absent or maps to null; for
 * example, {"filename": null} yields "".
 */
private fun Map<String, Any?>.mapString(key: String) = get(key)?.toString() ?: ""

/**
 * The scope is where shareExternal launches its work, and the dispatcher is where the blocking
 * download runs; the no-argument constructor supplies the application scope and Dispatchers.IO.
 */
class ShareHelper private constructor(
    val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) {

    companion object {

        /**
         * For every activity that resolves the intent with MATCH_DEFAULT_ONLY, grants that package
         * read and write access to each Uri; it does nothing if the fragment has no context.
         */
        @JvmStatic
        fun grantUriPermissions(
            fragment: Fragment,
            activity: Intent,
            uris: List<Uri>
        ) {
            val context = fragment.context ?: return
            context.packageManager?.queryIntentActivities(activity, PackageManager.MATCH_DEFAULT_ONLY)
                ?.forEach { resolveInfo ->
                    val packageName = resolveInfo.activityInfo.packageName
                    uris.forEach {
                        context.grantUriPermission(
                            packageName,
                            it,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        )
                    }
                }
        }
    }

    private val cacheDirName = "cache_files"

    constructor() : this(ServiceLocator.applicationScope, Dispatchers.IO)

    fun shareExternal(fragment: Fragment, payload: Map<String, Any?>) {
        scope.launch {
            val title = payload["title"]?.toString() ?: ""
            val sharedItems = payload["data"]?.let {
                when (it) {
                    is List<*> -> it
                    else -> listOf(it)
                }
            } ?: emptyList<Map<String, Any?>>()

            // The choice counts items, not attachments, so two text items also select
            // ACTION_SEND_MULTIPLE.
            val shareIntentAction = if(sharedItems.size > 1) {
                Intent.ACTION_SEND_MULTIPLE
            } else {
                Intent.ACTION_SEND
            }

            val shareIntent = Intent(shareIntentAction)
            val sharedItemsText = StringBuilder()
            val sharedItemsUris = arrayListOf<Uri>()
            val sharedItemsMimeTypes = hashSetOf<String>()

            sharedItems.forEach {
                // Each element is cast to a map, and any missing field reads as an empty string.
                val sharedItem = SharedItem(it as Map<String, Any>)
                when (sharedItem.type) {
                    SharedItem.Type.TEXT -> {
                        sharedItemsText.append(sharedItem.content)
                        sharedItemsText.appendLine()
                    }
                    SharedItem.Type.URL -> {
                        val url = sharedItem.content
                        // The suffix check is case-sensitive: "a.jpg" is downloaded and attached,
                        // while "a.PNG" is added as plain text.
                        if(url.isNotEmpty() && (
                            url.endsWith(".jpg")
                                || url.endsWith(".png")
                                || url.endsWith(".jpeg"))) {
                            cacheFileAndGetUri(url, sharedItem.filename)?.let { sharedItemsUris.add(it) }
                        } else {
                            sharedItemsText.append(sharedItem.content)
                            sharedItemsText.appendLine()
                        }
                    }
                    SharedItem.Type.IMAGE -> {
                        // IMAGE content is treated as a download URL; a failed download returns
                        // null, and the item then adds nothing.
                        cacheFileAndGetUri(sharedItem.content, sharedItem.filename)?.let { sharedItemsUris.add(it) }
                    }
                    else -> { /* empty */ }
                }

                // The item's mime type is recorded even when its download failed or its type is
                // UNKNOWN.
                if(sharedItem.mimeType.isNotEmpty())
                    sharedItemsMimeTypes.add(sharedItem.mimeType)
            }

            if(sharedItemsText.toString().isNotEmpty())
                shareIntent.putExtra(Intent.EXTRA_TEXT, sharedItemsText.toString())
            if(sharedItemsUris.isNotEmpty()) {
                // ACTION_SEND takes one Uri extra, while ACTION_SEND_MULTIPLE takes the whole
                // ArrayList.
                if(shareIntentAction == Intent.ACTION_SEND)
                    shareIntent.putExtra(Intent.EXTRA_STREAM, sharedItemsUris[0])
                else
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, sharedItemsUris)
                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            if(sharedItemsMimeTypes.size > 1) {
                shareIntent.type = "*/*"
                shareIntent.putExtra(Intent.EXTRA_MIME_TYPES, sharedItemsMimeTypes.toTypedArray())
            }else
                shareIntent.type = sharedItemsMimeTypes.toTypedArray().getOrNull(0) ?: "*/*"

            val chooser = Intent.createChooser(shareIntent, title)
            // The grants are issued before the chooser starts, so the receiving apps can read the
            // content URIs.
            grantUriPermissions(fragment, chooser, sharedItemsUris)

            // This request code is the same one ShareHelperShareImage uses.
            if(SharePolicy.shouldStartChooser()) {
                fragment.activity?.startActivityForResult(chooser, 27083)
            }
        }
    }

    /**
     * Downloads the high-resolution form of the URL, writes it into the cache subdirectory and
     * returns a FileProvider Uri for the file; it returns null on a non-success response, a
     * download error or any later exception, and each exception is logged.
     */
    suspend fun cacheFileAndGetUri(url: String, filename: String?) =
        try {
            val imageUrl = url.toHighResolutionImage()
            
            val imageStream = withContext(dispatcher) {
                try {
                    val request = Request.Builder().url(imageUrl).build()
                    // Only a successful response yields a body stream; anything else gives null,
                    // and no file is written.
                    ServiceLocator.okhttpClient().newCall(request).execute().takeIf { it.isSuccessful }?.body?.byteStream()
                } catch (error: Exception) {
                    PLogger.log(error)
                    null
                }
            }

            imageStream?.let {
                val mFilename = if(filename.isNullOrEmpty())
                    url.replace("/", "_")
                else
                    filename

                val context = AppContextProvider.context
                // Prefer external cache storage when it is mounted
                val baseCacheDir = if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                    context.externalCacheDir
                else
                    context.cacheDir
                val cacheDir = File(baseCacheDir, cacheDirName)
                // A failed mkdirs throws an IOException, which the outer catch turns into a null
                // result.
                if (!cacheDir.exists() && !cacheDir.mkdirs())
                    throw IOException("Unable to create dir: $cacheDirName")
                val cachedFile = StreamFiles.writeToFile(it, mFilename, cacheDir)

                // The authority must match a FileProvider declared for the app, and that
                // provider's paths must cover the chosen cache directory.
                FileProvider.getUriForFile(
                            context,
                            "com.example.eventapp.fileprovider",
                            cachedFile)
            }
        } catch (ex: Exception) {
            PLogger.log(ex)
            null
        }

    /**
     * The public constructor fills every field from a payload map.
     */
    class SharedItem private constructor(
        params: Map<String, Any?>,
        typeValue: String,
        internal val mimeType: String,
        internal val content: String,
        internal val filename: String,
        internal val type: Type
    ) {

        enum class Type(private val value: String) {
            TEXT("text"),
            URL("url"),
            IMAGE("image"),
            UNKNOWN("");

            companion object {
                /**
                 * The match ignores case, so "Image" gives IMAGE, and any value that matches
                 * nothing gives UNKNOWN.
                 */
                fun fromValue(value: String): Type {
                    values().forEach {
                        if(it.value.equals(value, ignoreCase = true))
                            return it
                    }
                    return UNKNOWN
                }
            }
        }

        constructor(params: Map<String, Any?>) : this(
                params,
                params.mapString("type"),
                params.mapString("mime_type"),
                params.mapString("content"),
                params.mapString("filename"),
                Type.fromValue(params.mapString("type")))
    }
}
