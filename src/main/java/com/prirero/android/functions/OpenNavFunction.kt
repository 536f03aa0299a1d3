/*
 * Opens a navigation target described by a parameter map. execute takes the nav id from "nav_id",
 * or from the "" key when that is empty, and records the open. It may pop back to home when the id
 * equals one of two strings built by decodeChars. It then overlays the call parameters on the
 * cached nav doc for that id. loadNavDocument turns the merged map into a NavDoc and, by its
 * navDirectionsType, starts a live session activity, the PDF loader, a paginated list or generic
 * directions. All fragment routes go through addTopFragment.
 */
package com.prirero.android.functions

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment

import com.bayer.ph.bayerspotme.R
import com.prirero.android.NavDirectionsType
import com.prirero.android.fragments.paginatedlist.PaginatedListNavFrg
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.pdf.loading.LoadPdfFragment
import com.prirero.android.utils.ObjectMapperFactory

import app.NavHelper
import o.PrireRoUri

import java.util.HashMap

import o.PrireRoKoinHelper

import shared.CharDecodeState
import shared.ClassTable
import common.AppLogger
import shared.LiveSessionIntents

/**
 * Parameters:  - key: nav_id, type: string
 */
open class OpenNavFunction : UIPrireRoFunction() {

    override fun execute(fragment: Fragment) {
        // navs maps a nav id to the stored parameter map for that nav doc.
        val navLoader = PrireRoKoinHelper.config
        val parameters = parameters
        // Both reads cast with as String?, so a non-String value under either key throws
        // ClassCastException instead of falling back.
        var navId = parameters["nav_id"] as String?
        if (TextUtils.isEmpty(navId)) {
            navId = parameters[""] as String?
        }
        val cachedNavDocs = navLoader.navs

        // Tracking only checks for null, so an empty id is still tracked even though the branch
        // below treats it as absent.
        if (navId != null) {
            o.ConfigHolder.getInstance().trackOpen("NavDoc", navId)
        }

        if (!TextUtils.isEmpty(navId)) {
            // Pop back to home when the id matches one of the encoded values
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            // One-slot array used as an out parameter: decodeChars writes its result string into
            // index 0.
            val firstDecoded = arrayOfNulls<Any>(1)
            decodeChars(
                charArrayOf(),
                (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 43591,
                firstDecoded
            )
            // Kotlin == calls equals, so this is a content comparison whatever intern returns.
            var matchesDecoded = (firstDecoded[0] as String).intern() == navId
            // The second candidate is decoded only when the first one does not match.
            if (!matchesDecoded) {
                val secondDecoded = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), 42359 - Color.red(0), secondDecoded)
                matchesDecoded = (secondDecoded[0] as String).intern() == navId
            }
            if (matchesDecoded) {
                val navController = NavHostFragment.findNavController(fragment)
                // popBackStack(home, inclusive = false, saveState = false) returns true only if
                // something was popped, and only then navigateUp goes one level further. Loading
                // below still runs in either case.
                if (navController.popBackStack(
                        R.id.fragment_home,
                        false,
                        false
                    )
                ) {
                    navController.navigateUp()
                }
            }

            val cachedNavDoc = cachedNavDocs[navId]
            // Cached values go in first and call parameters second, so the call wins on shared
            // keys: cached {title=A, type=x} plus call {title=B} gives {title=B, type=x}.
            val extraParams = HashMap<String, Any>()
            if (cachedNavDoc != null) {
                extraParams.putAll(cachedNavDoc)
            }
            extraParams.putAll(parameters)
            // add parameters from call to cached navdoc params

            loadNavDocument(fragment, extraParams)

        } else {
            // With no usable id there is no cache lookup; the raw parameters are converted as they
            // are.
            loadNavDocument(fragment, parameters)
        }

    }

    open fun loadNavDocument(fragment: Fragment, navDocParams: Map<String, Any>) {

        // The casts below rely on the mapper producing WebViewNavDoc or DocumentNavDoc for those
        // types; any other class there throws ClassCastException.
        val navDoc = ObjectMapperFactory.getMapper().convertValue(navDocParams, NavDoc::class.java)

        when (navDoc.navDirectionsType) {

            // Without a liveStreamId a WebViewNav falls through to the remoteDs check, just like
            // ListNav, EnumNav and SessionsNav.
            NavDirectionsType.WebViewNav -> {
                val webViewNavDoc = navDoc as WebViewNavDoc
                if (webViewNavDoc.liveStreamId != null) {
                    openLiveSession(fragment, webViewNavDoc)
                    return
                }
            }

            NavDirectionsType.ListNav,
            NavDirectionsType.EnumNav,
            NavDirectionsType.SessionsNav -> { }

            NavDirectionsType.DocumentNav -> {
                showPdfFragment(fragment, navDoc as DocumentNavDoc)
                return
            }

            else -> {
                // The types handled here skip the remoteDs check and never reach the paginated
                // list.
                addTopFragment(fragment, getNavDirections(navDoc, mUri.beforeStart))
                return
            }
        }

        // Open PaginatedList fragment if remoteDS present.
        if (navDoc.remoteDs != null) {
            openPaginatedListFragment(fragment, navDoc)
            return
        }

        val navDirections = getNavDirections(navDoc, mUri.beforeStart)
        addTopFragment(fragment, navDirections)
    }

    // The wide screen flag is always read from the current uri
    open fun getNavDirections(navDoc: NavDoc, isWideScreen: Boolean): NavDirections {
        val wideScreen = mUri.beforeStart
        return NavHelper.DocDirections(navDoc, wideScreen, true)
    }

    /**
     * The bundle is built once, and the anonymous NavDirections returns that same instance on
     * every read of arguments.
     */
    open fun showPdfFragment(fragment: Fragment, navDoc: DocumentNavDoc) {
        val args = LoadPdfFragment.newBundleWithNavDoc(navDoc)
        addTopFragment(fragment, object : NavDirections {
            override val actionId: Int
                get() = R.id.fragment_pdf_loading

            override val arguments: Bundle
                get() = args
        })
    }

    open fun logError(message: String?, throwable: Throwable) {
        // The throwable goes first and the message second, which is the order AppLogger.error
        // takes them.
        AppLogger.error(throwable, message)
    }

    open fun setPrireRoUri(uri: PrireRoUri) {
        super.setUri(uri)
    }

    open fun openLiveSession(fragment: Fragment, webViewNavDoc: WebViewNavDoc) {
        // requireActivity sits outside the try, so a detached fragment throws instead of being
        // reported.
        val context: Context = fragment.requireActivity()
        try {
            context.startActivity(
                LiveSessionIntents.create(context, webViewNavDoc)
            )
        } catch (e: Exception) {
            // Failures in building or starting the intent are only reported, and navigation
            // silently does nothing.
            AppLogger.report(e)
        }
    }

    open fun openPaginatedListFragment(fragment: Fragment, navDoc: NavDoc) {
        val args = PaginatedListNavFrg.bundleFromNavDoc(navDoc)
        addTopFragment(fragment, object : NavDirections {
            override val actionId: Int
                get() = R.id.to_fragment_paginated_list

            override val arguments: Bundle
                get() = args
        })
    }

    companion object {
        /**
         * At each use it is combined with a second constant into the mask XORed onto every helper
         * result in decodeChars.
         */
        private var xorKey: Long = 8624978396823492827L
        const val decodeSeed: Int = 69
        @JvmField
        val emptyBytes: ByteArray = byteArrayOf()

        private fun decodeText(valueSeed: Short, lengthSeed: Byte, indexSeed: Short): String {
            // Output length is lengthSeed * 4 + 1 bytes, for example 9 for lengthSeed 2. The first
            // byte is the start value, and each later byte subtracts the next source byte from the
            // running value.
            var sourceIndex: Int = indexSeed * 2 + 4
            val limit: Int = lengthSeed * 4 + 1
            var targetValue: Int = valueSeed * 4 + 110
            val source: ByteArray? = emptyBytes
            val target: ByteArray = ByteArray(limit)
            val pos: Int = limit - 1
            var i: Int
            if (source == null) {
                sourceIndex++
                targetValue = -targetValue + pos
                i = 0
            } else {
                i = 0
            }
            while (true) {
                target[i] = targetValue.toByte()
                // Returns as soon as the last slot is written, so a one-byte result never reads
                // source.
                if (i == pos) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(target.size) { (target[it].toInt() and 0xFF).toChar() })
                }
                i++
                val b = source!![sourceIndex]
                sourceIndex++
                targetValue = -b + targetValue
            }
        }

    }

    // Rebuilds a string from an encoded char array through reflectively resolved helpers
    private fun decodeChars(encoded: CharArray, key: Int, result: Array<Any?>) {
        // The state object carries the key and the loop index and is passed to every reflective
        // helper, which reads and updates it.
        val state = CharDecodeState()
        state.key = key
        val length = encoded.size
        val codes = LongArray(length)
        state.index = 0
        // Neither loop increments state.index itself; it ends only because the reflective call at
        // the bottom of each pass advances the index.
        while (state.index < encoded.size) {
            val position = state.index
            val c = encoded[state.index]
            val longValue: Long = try {
                val complexToFloat = TypedValue.complexToFloat(0)
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val helper = ClassTable.lookup(
                    477 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                    30 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                ) as Class<*>
                helper.getMethod(
                    decodeText(0.toShort(), 0.toByte(), 0.toShort()),
                    Int::class.java, Any::class.java, Any::class.java
                ).invoke(null, c.code, state, state) as Long
            } catch (e: Throwable) {
                // Reflection wraps helper failures in InvocationTargetException; rethrowing the
                // cause surfaces the helper's own exception.
                throw e.cause ?: e
            }
            codes[position] = longValue xor (xorKey xor -0x5286d679ccd52f45L)
            try {
                (ClassTable.lookup(
                    TextUtils.indexOf("", '0') + 1263,
                    12 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    (6792 - TextUtils.indexOf("", "", 0)).toChar()
                ) as Class<*>)
                    .getMethod("", Any::class.java, Any::class.java)
                    .invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        val chars = CharArray(length)
        state.index = 0
        while (state.index < encoded.size) {
            // toInt then toChar keeps only the low 16 bits of each long.
            chars[state.index] = codes[state.index].toInt().toChar()
            try {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ClassTable.lookup(
                    TextUtils.lastIndexOf("", '0') + 1263,
                    AndroidCharacter.getMirror('0').code - 36,
                    (6793 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar()
                ) as Class<*>)
                    .getMethod("", Any::class.java, Any::class.java)
                    .invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        result[0] = String(chars)
    }
}
