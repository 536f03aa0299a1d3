/*
 * Maps navigation labels to destination fragments: each constant ties a label to a navigation
 * action id and the fragment class it opens. findByLabel resolves a label by scanning values() in
 * declaration order and falls back to UNKNOWN. The companion object also holds obtain, which
 * builds three module keys through decrypt and can swap a requested type for ComposeBlocksNav.
 * decrypt gets the names of the methods it calls reflectively from methodName. All three helpers
 * update counter fields that live in the companion object.
 */
package com.prirero.android

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import com.bayer.ph.bayerspotme.R
import com.prirero.android.fragments.BlankFragment
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.CarouselNavFragment
import com.prirero.android.fragments.DocumentNavFragment
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.LoadingFragment
import com.prirero.android.fragments.MediaNavFragment
import com.prirero.android.fragments.ScanNavFragment
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.android.fragments.agenda.AgendaNavFragment
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.homefeed.HomeFeedComposeFragment
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import com.prirero.android.notes.NoteNavUi

import shared.CipherState
import shared.ClassResolver
import shared.FeatureToggles

/**
 * fragmentName defaults to the JVM binary name of fragmentClass, so it differs only when a
 * constant passes its own. Labels need not be unique: two constants share "blocks_list_nav" and
 * two share the empty label, so declaration order decides which one a lookup returns.
 */
enum class NavDirectionsType(val navString: String, val fragmentDestination: Int, val fragmentClass: Class<*>, val fragmentName : String = fragmentClass.name) {
        EnumNav("enum_nav", R.id.to_fragment_enum, EnumNavFragment::class.java),
        BlocksNav("blocks_nav", R.id.to_fragment_blocks, BlocksNavFragment::class.java),
        BetterBlocksNav("blocks_list_nav", R.id.to_fragment_blocks_list, BlocksListNavFragment::class.java),
        /**
         * Shares its label with BetterBlocksNav, which is declared first, so findByLabel with
         * "blocks_list_nav" returns BetterBlocksNav; this constant is returned directly by obtain
         * instead.
         */
        ComposeBlocksNav("blocks_list_nav", R.id.to_fragment_compose_blocks, HomeFeedComposeFragment::class.java),
        ConversationNav("conversation_nav", R.id.to_fragment_conversation, ConversationNavFragment::class.java),
        CarouselNav("carousel_nav", R.id.to_fragment_carousel, CarouselNavFragment::class.java),
        ListNav("list_nav", R.id.to_fragment_list_nav, ListNavFragment::class.java),
        NoteNav("note_nav", R.id.to_fragment_note, NoteNavUi::class.java),
        NewMessageNav("newmessage_nav", R.id.to_fragment_new_message, NewMessageNavFragment::class.java),
        NewMeetingNav("newmeeting_nav", R.id.to_fragment_new_meeting, NewMeetingNavUi::class.java),
        ScanNav("scan_nav", R.id.to_fragment_scan, ScanNavFragment::class.java),
        ScannerNav("scanner_nav", R.id.to_fragment_scanner, ScannerNavFragment::class.java),
        SessionsNav("sessionslist_nav", R.id.to_fragment_sessions, SessionsNavFragment::class.java),
        AgendaNav("agenda_nav", R.id.to_fragment_agenda, AgendaNavFragment::class.java),
        /**
         * Has an empty label like UNKNOWN; because this constant comes first, findByLabel with an
         * empty label yields WebViewNav, not UNKNOWN.
         */
        WebViewNav("", R.id.to_fragment_webView, WebViewNavFragment::class.java),
        DocumentNav("document_nav", R.id.to_fragment_document, DocumentNavFragment::class.java),
        MediaNav("media_nav", R.id.to_fragment_media, MediaNavFragment::class.java),
        LoadingNav("downloading_nav", R.id.to_fragment_loading, LoadingFragment::class.java),
        /**
         * Fallback for labels that match no constant; it opens BlankFragment.
         */
        UNKNOWN("", R.id.to_fragment_blank, BlankFragment::class.java);

        companion object {
                /**
                 * Byte source read by methodName; every call made here asks for a one-byte name,
                 * so methodName never indexes it.
                 */
                @JvmField val methodNameBytes = byteArrayOf()
                const val NAME_SEED = 72
                /**
                 * Counters written with "% 128", so every stored value stays in 0..127;
                 * lookupCounterB is only read, so lookupCounterA becomes 80 after findByLabel (1 +
                 * 79) and 114 after obtain (1 + 113).
                 */
                private var loopCounterA = 0
                private var loopCounterB = 1
                private var lookupCounterA = 0
                private var lookupCounterB = 1
                /**
                 * Inputs to decrypt's output step: each is XORed with the same 64-bit mask before
                 * being folded into a decoded character.
                 */
                private var cipherChar = '\u3cc3'
                private var cipherLong = 983110141184769513L
                private var cipherInt = 1520975043

                /**
                 * Equality on navString is exact and case-sensitive, and the first matching
                 * constant in declaration order wins.
                 */
                @JvmStatic fun findByLabel(moduleKey: String, navString : String): NavDirectionsType {
                        val lookupHash = lookupCounterB + 79
                        lookupCounterA = lookupHash % 128
                        // obtain() decodes its compose-feed ids from stripped key arrays (decrypt, :101) and can only throw: plain path.
                        values().forEach { if (it.navString == navString) return it }
                        return UNKNOWN
                }

                /**
                 * Returns ComposeBlocksNav instead of type when moduleKey equals one of three keys
                 * built by decrypt and the Compose feature toggle is on; otherwise returns type
                 * unchanged.
                 */
                private fun obtain(type: NavDirectionsType, moduleKey: String): NavDirectionsType {
                        val matchHash = lookupCounterB + 113
                        lookupCounterA = matchHash % 128
                        val firstResult = arrayOfNulls<Any>(1)
                        // Each decrypt call writes its string into a one-element array, which is
                        // then cast to String and interned. Color.argb(0, 0, 0, 0) is 0, so this
                        // offset is 781022777.
                        decrypt(charArrayOf(), charArrayOf(), 781022777 - Color.argb(0, 0, 0, 0),
                                (55662 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(), charArrayOf(), firstResult)
                        val firstKey = (firstResult[0] as String).intern()
                        val secondResult = arrayOfNulls<Any>(1)
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        decrypt(charArrayOf(), charArrayOf(), zoomControlsTimeout.compareTo(0L) - 1,
                                TextUtils.getCapsMode("", 0, 0).toChar(), charArrayOf(), secondResult)
                        val secondKey = (secondResult[0] as String).intern()
                        val thirdResult = arrayOfNulls<Any>(1)
                        decrypt(charArrayOf(), charArrayOf(), ViewConfiguration.getScrollBarFadeDuration() shr 16,
                                (-1 - TextUtils.indexOf("", '0')).toChar(), charArrayOf(), thirdResult)
                        val thirdKey = (thirdResult[0] as String).intern()
                        // Because && short-circuits, the toggle is read only when moduleKey
                        // matches a key.
                        if (listOf(firstKey, secondKey, thirdKey).contains(moduleKey) && FeatureToggles.settings.isComposeEnabled()) {
                                return ComposeBlocksNav
                        }
                        return type
                }

                // Decodes an encoded string and stores it in result[0].
                private fun decrypt(input: CharArray, keySource: CharArray, offset: Int, seed: Char, tableSource: CharArray, result: Array<Any?>) {
                        // CipherState carries the running index and the current character; the
                        // reflective helpers read and update it between steps.
                        val state = CipherState()
                        // key and table are clones, so the caller's arrays stay unchanged; key[0]
                        // is XORed with seed and table[2] is shifted by the low 16 bits of offset
                        // before the loop starts.
                        val key = keySource.clone()
                        val table = tableSource.clone()
                        key[0] = (key[0].code xor seed.code).toChar()
                        table[2] = (table[2].code + offset.toChar().code).toChar()
                        val length = input.size
                        // The output has one decoded char per input char.
                        val output = CharArray(length)
                        state.index = 0
                        while (state.index < length) {
                                val loopHash = loopCounterB + 107
                                loopCounterA = loopHash % 128
                                val lengthSeed: Byte = 0
                                val indexSeed = (lengthSeed - 1).toByte()
                                // Each of the three reflective steps resolves a class through
                                // ClassResolver, looks up a static method by a one-character name
                                // from methodName and invokes it with the state. A failure is
                                // rethrown as its cause, which strips the
                                // InvocationTargetException wrapper that Method.invoke adds.
                                val first = try {
                                        val type = ClassResolver.resolve(597 - Color.red(0),
                                                30 - TextUtils.lastIndexOf("", '0'),
                                                (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()) as Class<*>
                                        // indexSeed is -1, so valueSeed is 1 and methodName
                                        // returns a name whose single byte is 68.
                                        type.getMethod(methodName(lengthSeed, indexSeed, (-indexSeed).toByte().toInt()), Any::class.java)
                                                .invoke(null, state) as Int
                                } catch (e: Throwable) {
                                        throw e.cause ?: e
                                }
                                val second = try {
                                        (ClassResolver.resolve(378 - TextUtils.getOffsetAfter("", 0),
                                                TextUtils.lastIndexOf("", '0', 0) + 34,
                                                (MotionEvent.axisFromString("") + 34996).toChar()) as Class<*>)
                                                .getMethod(methodName(lengthSeed, indexSeed, (indexSeed + 1).toByte().toInt()), Any::class.java)
                                                .invoke(null, state) as Int
                                } catch (e: Throwable) {
                                        throw e.cause ?: e
                                }
                                // The key position cycles through 0..3 via state.index % 4.
                                val mixed = key[state.index % 4].code * 32718
                                val tableChar = table[first]
                                try {
                                        (ClassResolver.resolve(android.os.Process.getGidForName("") + 214,
                                                (ViewConfiguration.getEdgeSlop() shr 16) + 27,
                                                TextUtils.getTrimmedLength("").toChar()) as Class<*>)
                                                .getMethod(methodName(lengthSeed, indexSeed, (indexSeed.toInt() and 0x37).toByte().toInt()),
                                                        Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                                .invoke(null, state, mixed, tableChar.code)
                                } catch (e: Throwable) {
                                        throw e.cause ?: e
                                }
                                val mixedSecond = key[second].code * 32718
                                val tableCharSecond = table[first]
                                val decoded = try {
                                        val gravityOffset = 1108 - Gravity.getAbsoluteGravity(0, 0)
                                        val stateOffset = View.combineMeasuredStates(0, 0) + 32
                                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                        (ClassResolver.resolve(gravityOffset, stateOffset,
                                                (zoomControlsTimeout.compareTo(0L) + 13949).toChar()) as Class<*>)
                                                .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                                .invoke(null, mixedSecond, tableCharSecond.code) as Char
                                } catch (e: Throwable) {
                                        throw e.cause ?: e
                                }
                                // key and table are updated in place for every character, so each
                                // step depends on all earlier ones and characters must be decoded
                                // in order.
                                table[second] = decoded
                                key[second] = state.currentChar
                                // The output char is the input char XORed with the updated key
                                // char and three masked constants; the conversions to Int and then
                                // Char keep only the low 16 bits.
                                output[state.index] = (input[state.index].code.toLong() xor
                                        key[second].code.toLong() xor
                                        (cipherLong xor 0xf7ded17a5aa83cc3uL.toLong()) xor
                                        (cipherInt.toLong() xor 0xf7ded17a5aa83cc3uL.toLong()).toInt().toLong() xor
                                        (cipherChar.code.toLong() xor 0xf7ded17a5aa83cc3uL.toLong()).toInt().toChar().code.toLong()).toInt().toChar()
                                state.index++
                                val nextHash = loopCounterA + 61
                                loopCounterB = nextHash % 128
                        }
                        // result[0] is set only after the whole loop, so a throw partway through
                        // leaves it null.
                        result[0] = String(output)
                }

                // Builds a reflective method name from methodNameBytes.
                private fun methodName(lengthSeed: Byte, indexSeed: Byte, valueSeed: Int): String {
                        // The name's length is 1 - 2 * lengthSeed; decrypt always passes 0, so the
                        // length is 1 and the loop returns right after writing the first byte,
                        // valueSeed + 67, without reading source. The bytes are decoded as
                        // ISO-8859-1, one char per byte.
                        var value = valueSeed + 67
                        var index = indexSeed + 4
                        val length = 1 - lengthSeed * 2
                        val source = methodNameBytes
                        val bytes = ByteArray(length)
                        var position: Int
                        if (source == null) {
                                position = 0
                                value = -index + value
                        } else {
                                position = 0
                        }
                        while (true) {
                                val next = position + 1
                                bytes[position] = value.toByte()
                                index++
                                if (next == length) {
                                        return String(bytes, Charsets.ISO_8859_1)
                                }
                                // For longer names, each further byte subtracts source[index] from
                                // the running value, with index starting at indexSeed + 5.
                                val current = source[index]
                                position = next
                                value = -current + value
                        }
                }

        }
}
