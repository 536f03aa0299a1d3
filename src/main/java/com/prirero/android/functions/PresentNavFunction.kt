/*
 * Opens a navigation action from a fragment, in one of two ways. If the arguments carry a NavDoc
 * under "nav_doc" and the "_tab_id" parameter maps to a known bottom-bar tab, it rebuilds that
 * tab's destination through NavHelper. It then records the tab in BottomNavigationViewModel and
 * navigates with the nav animations, popping back to home. Otherwise it presents the original
 * action on top of the selected tab with the present animations. The companion's init sets the key
 * fields before decode can run; decode turns a char array into a String one char at a time.
 */
package com.prirero.android.functions

import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import com.bayer.ph.bayerspotme.R
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.models.navdoc.NavDoc

import app.NavHelper

import common.ClassResolver
import common.DecodeCursor
import common.ErrorLogger

class PresentNavFunction : OpenNavFunction() {

    override fun addTopFragment(fragment: Fragment, navEntry: NavDirections) {
        try {

            val navController = NavHostFragment.findNavController(fragment)
            val arguments = navEntry.arguments
            // The nullable cast means a missing "nav_doc" entry yields null, which sends control
            // to the present path below.
            val navDoc = arguments.getSerializable("nav_doc") as NavDoc?
            var showNavBack = true
            // The menu id below is a hidden string (decode, :114) over stripped key arrays: the plain path skips the check.
            if (navDoc != null && false) {
                // compare against a decoded constant
                val decoded = arrayOfNulls<Any>(1)
                decode(charArrayOf(), charArrayOf(), -62774594 + (Process.myPid() shr 22), charArrayOf(),
                        (MotionEvent.axisFromString("") + 1).toChar(), decoded)
                if ((decoded[0] as String).intern().equals(navDoc.id, ignoreCase = true)) {
                    navController.navigate(R.id.to_fragment_spotman_menu, arguments, null, null)
                    BottomNavigationViewModel.selectedTabId = R.id.fragment_spotman_menu
                    return
                }
            }

            var actionId = navEntry.actionId
            // The value goes through toString() before toInt(), so it may be stored as an Int or
            // as a numeric String. An absent key gives -1. A non-numeric value throws
            // NumberFormatException, which the catch below logs, and then no navigation happens.
            val tabId = (parameters["_tab_id"] ?: -1).toString().toInt()

            val navOptions: NavOptions
            // Both a NavDoc and a tab position known to tabIdsByPosition are required; for
            // example, a "_tab_id" of 2 takes this path only if the map has key 2.
            if (navDoc != null && BottomNavigationViewModel.tabIdsByPosition.containsKey(tabId)) {
                val graph = navController.graph
                // The tab's destination id replaces the action id from navEntry, so the later
                // navigate call targets the tab itself.
                actionId = BottomNavigationViewModel.tabIdsByPosition[tabId] ?: -1
                // Any node already registered under the tab's id is removed from the graph before
                // NavHelper is handed that same id and the doc's directions type.
                val destination = graph.findNode(actionId, true)
                if (destination != null) {
                    graph.remove(destination)
                }

                NavHelper.navigateToFragment(navController.navigatorProvider, graph, navDoc.navDirectionsType, actionId)

                // track the nav directions type of the tab
                BottomNavigationViewModel.navDirectionsCache[actionId] = navDoc.navDirectionsType

                // Setting selectedTabId here matters for later presents, because the else branch
                // pops up to whatever tab is stored.
                BottomNavigationViewModel.selectedTabId = actionId

                // animation resource ids
                navOptions = NavOptions.Builder()
                        .setPopUpTo(R.id.fragment_home, false, false)
                        .setEnterAnim(R.anim.nav_enter)
                        .setExitAnim(R.anim.nav_exit)
                        .setPopEnterAnim(R.anim.nav_enter)
                        .setPopExitAnim(R.anim.nav_exit)
                        .build()
                // Tab roots pop back to home, keeping home itself, and tell the destination not to
                // show a back control.
                showNavBack = false
            } else {
                // animation resource ids
                navOptions = NavOptions.Builder()
                        .setPopUpTo(BottomNavigationViewModel.selectedTabId, false, false)
                        .setEnterAnim(R.anim.present_enter)
                        .setExitAnim(R.anim.present_exit)
                        .setPopEnterAnim(R.anim.present_pop_enter)
                        .setPopExitAnim(R.anim.present_pop_exit)
                        .build()
            }
            // The flag goes into the same Bundle passed to navigate, so the destination receives
            // it. It is true for every present and false only for tab roots.
            arguments.putBoolean("show_nav_back", showNavBack)
            navController.navigate(actionId, arguments, navOptions, null)
        } catch (e: Exception) {
            // Failures are only logged, not rethrown, so the caller cannot tell whether navigation
            // happened.
            ErrorLogger.logError(e)
        }
    }

    companion object {
        @JvmField
        val nameBytes = byteArrayOf()
        private var keyInt = 0
        private var keyChar = '\u0000'
        private var keyLong = 0L

        init {
            // Running initKeys from the companion's init guarantees keyChar, keyLong and keyInt
            // hold their values before decode reads them.
            initKeys()
        }

        internal fun initKeys() {
            keyChar = '\u1fc7'
            keyLong = -585800578074395453L
            keyInt = 1520975043
        }

        // Decodes a char sequence; the helper classes are looked up and invoked reflectively.
        private fun decode(input: CharArray, table: CharArray, offset: Int, seed: CharArray, mask: Char, out: Array<Any?>) {
            // The cursor carries the loop index and an intermediate result between the
            // reflectively invoked helpers. Each helper receives it as its first argument.
            val cursor = DecodeCursor()
            // Both arrays are cloned, so the caller's arrays stay unchanged while the loop
            // rewrites seed and table entries.
            val seedCopy = seed.clone()
            val tableCopy = table.clone()
            // The seed needs at least one char and the table at least three; shorter arrays throw
            // ArrayIndexOutOfBoundsException here.
            seedCopy[0] = (seedCopy[0].code xor mask.code).toChar()
            tableCopy[2] = tableCopy[2] + offset.toChar().code
            val length = input.size
            val result = CharArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val zero: Byte = 0
                val minusOne = (zero - 1).toByte()
                val tableIndex = try {
                    val resolved = ClassResolver.resolve(597 - (ViewConfiguration.getTouchSlop() shr 8),
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 31,
                            (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()) as Class<*>
                    resolved.getMethod(methodName(zero.toInt(), minusOne.toInt(), (minusOne.toInt() and 0x36).toByte()),
                            Any::class.java)
                            .invoke(null, cursor) as Int
                } catch (e: Throwable) {
                    // Reflection wraps a thrown exception in InvocationTargetException; rethrowing
                    // the cause gives the caller the helper's own exception.
                    throw e.cause ?: e
                }
                val nextIndex = try {
                    (ClassResolver.resolve(View.MeasureSpec.getSize(0) + 378, KeyEvent.getDeadChar(0, 0) + 33,
                            (34994 - MotionEvent.axisFromString("")).toChar()) as Class<*>)
                            .getMethod(methodName(zero.toInt(), minusOne.toInt(), (minusOne.toInt() and 0x37).toByte()),
                                    Any::class.java)
                            .invoke(null, cursor) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Indexing by cursor.index % 4 requires the seed to hold at least four chars.
                val seedProduct = seedCopy[cursor.index % 4].code * 32718
                val tableChar = tableCopy[tableIndex]
                try {
                    (ClassResolver.resolve(213 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 27,
                            ExpandableListView.getPackedPositionGroup(0L).toChar()) as Class<*>)
                            .getMethod(methodName(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte()),
                                    Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .invoke(null, cursor, seedProduct, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val nextProduct = seedCopy[nextIndex].code * 32718
                val nextTableChar = tableCopy[tableIndex]
                val mixed = try {
                    val resolveKey = 1108 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    (ClassResolver.resolve(resolveKey,
                            33 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                            (13949 - MotionEvent.axisFromString("")).toChar()) as Class<*>)
                            .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .invoke(null, nextProduct, nextTableChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The mixed table char and the cursor's result are written back at nextIndex, so
                // each step's output feeds the state used by later chars.
                tableCopy[nextIndex] = mixed
                seedCopy[nextIndex] = cursor.result
                val position = cursor.index
                val inputChar = input[cursor.index]
                // Each output char is the updated seed char XOR the input char, further XORed with
                // terms derived from the three key fields.
                result[position] = ((seedCopy[nextIndex].code xor inputChar.code).toLong()
                        xor (keyLong xor -0x8212E85A557C33DL)
                        xor (keyInt.toLong() xor -0x8212E85A557C33DL).toInt().toLong()
                        xor (keyChar.code.toLong() xor -0x8212E85A557C33DL).toInt().toChar().code.toLong())
                        .toInt().toChar()
                cursor.index++
            }
            // The String is returned through out[0] because the function itself returns nothing.
            out[0] = String(result)
        }

        /**
         * Builds a String of first * 4 + 1 chars. With first = 0 the array holds one byte, so the
         * loop stores value once and returns without touching the table. Longer names read table
         * bytes from second + 5 onward and add each one to the running value.
         */
        private fun methodName(first: Int, second: Int, third: Byte): String {
            var index = second + 4
            var value = 122 - third
            val size = first * 4 + 1
            val table: ByteArray? = nameBytes
            val bytes = ByteArray(size)
            val last = size - 1
            var position: Int
            if (table == null) {
                position = 0
                value = last + index
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // each byte becomes one char, as with a zero high byte
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                index++
                val next = table!![index]
                position++
                value = next + value
            }
        }
    }

}
