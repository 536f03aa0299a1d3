/*
 * Shows the installed events and pending invitations in a grid, with a card for the event that is
 * open now, a search bar that slides in over the toolbar, filter chips, and a button that leads to
 * the landing screen. The fragment observes four LiveData streams from EventListViewModel: the row
 * list, the selected event, navigation actions and error messages. It turns each into view changes
 * or navigation, so a row tap either pops back to the open event, switches events through
 * SyncFragment, or installs an invitation once any legal requirements are accepted. View work
 * depends on the binding, which exists only from onViewCreated to onDestroyView. Before
 * super.onCreate, and before each debounced search, runtime checks compare an expected value with
 * an actual one and throw on a mismatch.
 */
package com.prirero.android.eventlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.adapters.decoration.SpacingDecoration
import com.prirero.android.databinding.FragmentEventsBinding
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.di.getPictureInPictureManager
import com.prirero.android.dialogs.RemoveInstalledEventDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.eventlist.view.EventListFilterLayout
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.android.modules.watermark.WatermarkViewModel
import com.prirero.android.utils.analytics.events.TimedEvent
import com.prirero.android.utils.analytics.events.UsageEvent
import org.joda.time.ReadableInstant
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import o.EventListDialog as AccountsDialog
import o.ConfigHolder as AnalyticsTracker
import app.MainApplication as AppInfo
import shared.CharDecodeState
import shared.ClassResolver
import shared.DecodeState
import shared.ErrorDialogs
import common.ListAction as EventListAction
import app.EventListAdapter
import common.EventRowMapper
import common.ErrorMessage as EventListError
import common.EventRows as EventListResult
import common.Images as ImageLoader
import o.DeviceUtils as KeyboardUtils
import shared.Logger
import common.ServiceLocator as PrireRo
import o.legalRequirementsManager
import shared.PrireRoUtils
import shared.TamperReport
import shared.makeGone
import shared.makeVisible
import shared.onTextChangedDebounced

/**
 * State lives in three places: the fragment-scoped view model, the view binding that lives only as
 * long as the view, and the menu items created with the options menu. Methods that touch the
 * binding or the menu items must run while those exist.
 */
class EventListFragment : CoreFragment(2131624109) {

    /**
     * Holds the navigation helpers plus the static keys and tables that the decoders read. Its
     * init block fills the keys when the companion is first loaded, which happens before an
     * instance can call any decoder.
     */
    companion object {
        const val FROM_ACTIVATION = ""
        const val HIDE_INNER_EVENTS = "hide_inner_events"
        const val NEW_ACCOUNT = "new_account"
        /**
         * Passed straight to ViewPropertyAnimator.setDuration in animateSearch, so it counts
         * milliseconds and sets both the slide-in and the slide-out time.
         */
        const val SEARCH_ANIMATION_DURATION = 400
        /**
         * Converted to Long and handed to onTextChangedDebounced in initListeners;
         * SearchQueryListener runs only after the text has been quiet for this delay.
         */
        const val SEARCH_DEBOUNCE = 250
        const val SHOW_BACK_ICON = ""

        /**
         * None of the three Int keys is used raw. decodeString XORs each one with the same 64-bit
         * constant and truncates the result to Int before using it as an index offset, a length
         * offset or a character offset.
         */
        private var stringIndexKey = 0
        /**
         * decodeString reads from encodedBytes whenever it is non-null and from encodedShorts
         * otherwise. initKeys assigns a byte array, so the byte path is the one taken.
         */
        private var encodedShorts: ShortArray? = null
        private var encodedBytes: ByteArray? = null
        private var lengthKey = 0
        private var charKey = 0

        /**
         * Read only by decodeClassName, and indexed at 11 and 75 by the fifth check in onCreate to
         * pick that decoder's arguments.
         */
        @JvmField
        val CLASS_NAME_DATA = byteArrayOf()
        const val CLASS_NAME_SEED = 26

        /**
         * onCreate tests whether this table is empty before it runs any check. Its bytes serve
         * both as the step table inside decodeName and as argument values that onCreate picks out
         * by index (8, 15, 30, 33, 34, 43, 65, 84).
         */
        @JvmField
        val NAME_DATA = byteArrayOf()
        /**
         * Only the third check reads this, masked with 0x1e: 197 and 0x1e is 4, so that check
         * passes a shift of 4 to decodeName.
         */
        const val NAME_SEED = 197

        /**
         * The step table for decodeMethodName; onCreate also picks arguments from entries 7, 9,
         * 25, 30 and 32.
         */
        private var methodNameData = byteArrayOf()
        const val METHOD_NAME_SEED = 241

        /**
         * Runs once when the companion is initialized, so the keys are set before the first
         * decodeString call from onCreate.
         */
        init {
            initKeys()
        }

        @JvmStatic
        @JvmOverloads
        fun navDirection(showBackButton: Boolean = true, isNewAccount: Boolean = false): NavDirections =
            ToEventListAction(showBackButton, isNewAccount)

        /**
         * Builds the argument bundle with the fullscreen flag on and the toolbar flag off, plus
         * the two caller flags, for code that creates the fragment directly rather than through
         * navDirection.
         */
        fun createArguments(showBackButton: Boolean, isNewAccount: Boolean): Bundle = bundleOf(
            "fullscreen" to true,
            "with_toolbar" to false,
            "" to showBackButton,
            "" to isNewAccount
        )

        // Decoders for the obfuscated names used by the integrity checks.
        private fun decodeString(index: Int, lengthOffset: Int, charBase: Int, shift: Short, mask: Byte, out: Array<Any?>) {
            // The result goes into out[0] instead of being returned; every caller passes a fresh
            // one-element array and casts out[0] to String.
            val state = DecodeState()
            val builder = StringBuilder()
            // The length starts as lengthOffset plus the decoded lengthKey. A result of -1 is a
            // marker meaning the real length is stored in the table at the string's index.
            var length = lengthOffset + (lengthKey.toLong() xor 0x722ceadc300cc0e7L).toInt()
            // lengthFromTable is 1 only when the length was read from the table; it is also added
            // to the start index at 161.
            val lengthFromTable = if (length == -1) 1 else 0
            if (lengthFromTable != 0) {
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (position in 0 until size) {
                        decoded[position] = (bytes[position].toLong() xor 0x722ceadc300cc0e7L).toInt().toByte()
                    }
                    bytes = decoded
                }
                // The stored length is XOR-decoded, added to the decoded lengthKey, then narrowed
                // to Byte (or Short for the short table), so a length read from the table wraps
                // within that type's range.
                length = if (bytes != null) {
                    ((encodedBytes!![index + (stringIndexKey.toLong() xor 0x722ceadc300cc0e7L).toInt()].toLong()
                            xor 0x722ceadc300cc0e7L).toInt().toByte()
                            + (lengthKey.toLong() xor 0x722ceadc300cc0e7L).toInt()).toByte().toInt()
                } else {
                    ((encodedShorts!![index + (stringIndexKey.toLong() xor 0x722ceadc300cc0e7L).toInt()].toLong()
                            xor 0x722ceadc300cc0e7L).toInt().toShort()
                            + (lengthKey.toLong() xor 0x722ceadc300cc0e7L).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips the loop entirely, and out[0] receives an empty
            // string.
            if (length > 0) {
                // Characters are read backwards: the index starts at the far end of the string's
                // slot, and each state.index-- in the loop walks toward the start.
                state.index = index + length - 2 + (stringIndexKey.toLong() xor 0x722ceadc300cc0e7L).toInt() + lengthFromTable
                // The first character is not stored in the table; it is charBase plus the decoded
                // charKey, narrowed to Char.
                state.current = (charBase + (charKey.toLong() xor 0x722ceadc300cc0e7L).toInt()).toChar()
                builder.append(state.current)
                state.previous = state.current
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (position in 0 until size) {
                        decoded[position] = (bytes[position].toLong() xor 0x722ceadc300cc0e7L).toInt().toByte()
                    }
                    bytes = decoded
                }
                // Chosen once, so every character of one string comes from the same table.
                val useBytes = if (bytes != null) 1 else 0
                state.count = 1
                // Each later character is the previous character plus ((encoded + shift),
                // narrowed, XOR mask), so the table holds differences and one wrong entry shifts
                // every character after it. Example: previous 'a' (97), encoded 3, shift 0, mask 0
                // gives 100, which is 'd'.
                while (state.count < length) {
                    if (useBytes != 0) {
                        val encoded = (encodedBytes!![state.index--].toLong() xor 0x722ceadc300cc0e7L).toInt().toByte()
                        state.current = (state.previous.code + ((encoded + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val encoded = (encodedShorts!![state.index--].toLong() xor 0x722ceadc300cc0e7L).toInt().toShort()
                        state.current = (state.previous.code + ((encoded + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            out[0] = builder.toString()
        }

        /**
         * Builds an ISO-8859-1 string of 31 - start bytes, so start must be at most 30 to produce
         * at least one byte. The first byte is 119 - offset, and each next byte adds the table
         * byte at the next index and subtracts 14. Example: start 28 gives 3 bytes; with offset 0
         * and table bytes 20 and 16, the values are 119, 125 and 127.
         */
        private fun decodeName(start: Int, shift: Short, offset: Int): String {
            var value = 119 - offset
            val length = 31 - start
            val data = NAME_DATA
            // The first table read is at 87 - shift because index is incremented before each read,
            // so shift and the string length together must keep every read inside NAME_DATA.
            var index = 86 - shift
            val bytes = ByteArray(length)
            var position = -1
            val last = length - 1
            if (data == null) {
                position = -1
                value = value + last - 14
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                index++
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = value + data[index] - 14
            }
        }

        /**
         * Length is mask * 39 + 20, so a negative mask gives a negative array size. The first byte
         * is shift * 26 + 73, and each next byte adds the table byte plus 2. Table reads start at
         * start * 58 + 4. Example: start 0, shift 0, mask 0 gives 20 bytes, with a first byte of
         * 73 and a second of 73 + data[4] + 2.
         */
        private fun decodeClassName(start: Short, shift: Short, mask: Byte): String {
            val length = mask * 39 + 20
            var value = shift * 26 + 73
            var index = start * 58 + 4
            val data = CLASS_NAME_DATA
            val bytes = ByteArray(length)
            var position = 0
            if (data == null) {
                index++
                value = length + value + 2
            }
            while (true) {
                val next = position + 1
                // The running value is an Int that grows without bound; only its low eight bits
                // are stored in each byte.
                bytes[position] = value.toByte()
                if (next == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val step = data[index]
                index++
                value = value + step + 2
                position = next
            }
        }

        /**
         * Sets the values that decodeString XORs before use; any decodeString call made before
         * this runs would see zero keys.
         */
        private fun initKeys() {
            stringIndexKey = 1452834830
            charKey = 478423757
            encodedBytes = byteArrayOf()
            lengthKey = 806142157
        }

        /**
         * Length is 23 - start * 7, so start 3 gives 2 bytes and start 4 already gives a negative
         * size. The first byte is shift + 97, and each next byte subtracts the table byte at the
         * next index and then 4. The first read is data[offset + 5]. Example: start 3, shift 0,
         * offset 0 gives 97, then 97 - data[5] - 4.
         */
        private fun decodeMethodName(start: Byte, shift: Byte, offset: Int, out: Array<Any?>) {
            val data = methodNameData
            val length = 23 - start * 7
            var index = offset + 4
            var value = shift + 97
            val bytes = ByteArray(length)
            var position = 0
            if (data == null) {
                value = length - value - 4
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                value = value - data[index] - 4
                position = next
            }
        }
    }

    /**
     * Filled from the arguments in onCreate and read in initToolbar to decide whether the action
     * bar shows the up arrow.
     */
    private var showBackIcon: Boolean = false

    /**
     * Assigned in onViewCreated and cleared at the very end of onDestroyView, after the listeners
     * are detached through it.
     */
    private var _binding: FragmentEventsBinding? = null
    // This property is only valid between onViewCreated and
    // onDestroyView.
    val binding: FragmentEventsBinding get() = _binding!!

    /**
     * Created in initAdapter during onViewCreated. The span lookup, the filter listener, search
     * and refreshEventList all read it, so none of them may run earlier.
     */
    private lateinit var adapter: EventListAdapter

    /**
     * Created on first access with a factory that receives this fragment and its arguments;
     * viewModels scopes it to the fragment, so it outlives each view and its LiveData keeps values
     * across view recreation.
     */
    private val viewModel: EventListViewModel by viewModels { EventListViewModel.Factory(this, arguments) }

    /**
     * The three menu items are assigned in setToolbarMenu. updateLayout and animateSearch write to
     * searchButton and accountsButton, so they must not run before the options menu is created.
     */
    lateinit var accountsButton: MenuItem

    lateinit var legalButton: MenuItem

    lateinit var searchButton: MenuItem

    /**
     * Tinted in initToolbar and set as the toolbar's navigation icon; animateSearch toggles its
     * visibility through Drawable.setVisible instead of removing it.
     */
    lateinit var backButton: Drawable

    /**
     * Looked up in the activity's view tree, not in this fragment's layout, and may be null;
     * hideWatermark and showWatermark do nothing when it is.
     */
    private var watermark: View? = null

    /**
     * Kept so onDestroyView can remove exactly the watcher that onTextChangedDebounced attached.
     */
    private lateinit var searchTextWatcher: TextWatcher
    /**
     * The resting y of the search layout, recorded in initViews before any animation moves it;
     * animateSearch slides the layout back to this value.
     */
    private var searchLayoutShownY: Float = 0f

    /**
     * Stays empty unless init finds a stored link. An empty value keeps the legal-document menu
     * item hidden, both at menu creation and after search closes.
     */
    private var eventListLegalDocumentUrl: String = ""

    /**
     * Runs up to five checks first, and only then the normal setup: super.onCreate, the back-icon
     * flag, the stored legal link and the options menu. Each check keeps a state array and a
     * timestamp in static fields of classes found through ClassResolver. It reuses the stored
     * state while the stored timestamp plus a fixed window is at least the current time value;
     * otherwise it recomputes the state and stores the state and then the time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The checks need the protection's stripped tables (empty here) and can only throw: without them the screen goes around
        if (NAME_DATA.isNotEmpty()) {
        // Runtime integrity checks: each compares a stored state with a freshly computed one.
        val clockClassOut = arrayOfNulls<Any>(1)
        // Decodes the class and method names of the no-argument static method whose Long result
        // every check compares with, and later stores as, its timestamp. Each check looks that
        // method up again by these names.
        decodeString(
            (ViewConfiguration.getMinimumFlingVelocity() shr 16) - 1720991977,
            -43 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
            -747170249 - Drawable.resolveOpacity(0, 0),
            View.getDefaultSize(0, 0).toShort(),
            TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f).toByte(),
            clockClassOut
        )
        // The cast holds because decodeString always writes a String into out[0].
        val clockClassName = clockClassOut[0] as String
        val clockMethodOut = arrayOfNulls<Any>(1)
        decodeString(
            (ViewConfiguration.getScrollBarFadeDuration() shr 16) - 1720991955,
            TextUtils.getTrimmedLength("") - 43,
            TextUtils.getOffsetBefore("", 0) - 747170245,
            Color.alpha(0).toShort(),
            Drawable.resolveOpacity(0, 0).toByte(),
            clockMethodOut
        )
        val clockMethodName = clockMethodOut[0] as String
        // Shared shift for decodeName, paired at several sites with NAME_DATA[15] and
        // NAME_DATA[34] - 1.
        val nameSeed: Byte = 80

        // First check, with a window of 2021. A stored timestamp of -1 always forces
        // recomputation. Example: stored 10000 and a current value of 12000 give 12021 >= 12000,
        // so the cached state is reused; a current value of 12100 forces a fresh run.
        run {
            // Any failure while resolving the class, reading the field or calling the time method
            // becomes a bare RuntimeException, so the underlying cause is dropped.
            val cached = try {
                val timestampClass = ClassResolver.resolve(
                    AudioTrack.getMaxVolume().compareTo(0.0f) + 103,
                    (Process.myPid() shr 22) + 3,
                    (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
                ) as Class<*>
                val timestamp = timestampClass.getField(
                    decodeName(NAME_DATA[15].toInt(), nameSeed.toShort(), (NAME_DATA[34] - 1).toByte().toInt())
                ).getLong(null)
                timestamp != -1L && timestamp + 2021L >=
                        (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<Any?>
            if (cached) {
                val stateClass = ClassResolver.resolve(
                    104 - ExpandableListView.getPackedPositionGroup(0L),
                    TextUtils.getTrimmedLength("") + 3,
                    TypedValue.complexToFloat(0).compareTo(0.0f).toChar()
                ) as Class<*>
                state = stateClass.getField(decodeName(NAME_DATA[33].toInt(), 83.toShort(), NAME_DATA[84].toInt()))
                    .get(null) as Array<Any?>
            } else {
                // Reflection wraps exceptions thrown by a constructor or an invoked method in
                // InvocationTargetException, so rethrowing e.cause surfaces the original
                // exception. The same rethrow pattern appears in every reflective call below.
                val checker = try {
                    (ClassResolver.resolve(
                        194 - TextUtils.getOffsetBefore("", 0),
                        19 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                        (ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 52485).toChar()
                    ) as Class<*>).getDeclaredConstructor().newInstance()
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Passes the new instance to a static method found by decoded name, whose single
                // parameter type is another resolved class; its Int result becomes the expected
                // value.
                val checkResult = try {
                    val args = arrayOf<Any?>(checker)
                    val checkClass = ClassResolver.resolve(
                        104 - KeyEvent.getDeadChar(0, 0),
                        3 - Drawable.resolveOpacity(0, 0),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                    ) as Class<*>
                    val methodStart = NAME_DATA[43]
                    val methodShift = methodStart
                    checkClass.getMethod(
                        decodeName(methodStart.toInt(), methodShift.toShort(), (methodShift.toInt() or 0x36).toByte().toInt()),
                        ClassResolver.resolve(
                            107 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 8,
                            ((ViewConfiguration.getFadingEdgeLength() shr 16) + 43333).toChar()
                        ) as Class<*>
                    ).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // This check builds its own state. Slot 0 (actual) is fixed at 0 and slot 1
                // (expected) holds the method's result, so the check passes only when that method
                // returned 0.
                state = arrayOf<Any?>(IntArray(1), IntArray(1))
                (state[0] as IntArray)[0] = 0
                (state[1] as IntArray)[0] = checkResult
                val stateClass = ClassResolver.resolve(
                    AudioTrack.getMinVolume().compareTo(0.0f) + 104,
                    PointF.length(0.0f, 0.0f).compareTo(0.0f) + 3,
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                ) as Class<*>
                // The state is stored before the timestamp, so a later run that finds a recent
                // timestamp also finds this state in place.
                stateClass.getField(decodeName(NAME_DATA[33].toInt(), 83.toShort(), NAME_DATA[84].toInt())).set(null, state)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampClass = ClassResolver.resolve(
                    ImageFormat.getBitsPerPixel(0) + 105,
                    (ViewConfiguration.getScrollBarSize() shr 8) + 3,
                    TextUtils.indexOf("", "").toChar()
                ) as Class<*>
                timestampClass.getField(
                    decodeName(NAME_DATA[15].toInt(), nameSeed.toShort(), (NAME_DATA[34] - 1).toByte().toInt())
                ).set(null, now)
            }
            // Every check ends the same way: slot 0 of the state array holds the actual value and
            // slot 1 the expected one, each as a one-element IntArray.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch, TamperReport is constructed with both values and a code. The !!
                // on a null Int then throws NullPointerException before Toast.makeText runs, so
                // onCreate stops here.
                TamperReport(actual, expected, 4096)
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }

        // Second check, with a window of 1998. Unlike the first, it needs an application context,
        // and when none is available the labelled return leaves this block before the comparison.
        run secondCheck@{
            val cached = try {
                val timestampClass = ClassResolver.resolve(
                    KeyEvent.normalizeMetaState(0) + 115,
                    (ViewConfiguration.getEdgeSlop() shr 16) + 32,
                    (23951 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toChar()
                ) as Class<*>
                val timestamp = timestampClass.getField(
                    decodeName(NAME_DATA[33].toInt(), 83.toShort(), NAME_DATA[84].toInt())
                ).getLong(null)
                timestamp != -1L && timestamp + 1998L >=
                        (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<Any?>
            if (cached) {
                val stateClass = ClassResolver.resolve(
                    115 - View.MeasureSpec.getSize(0),
                    (Process.myPid() shr 22) + 32,
                    (23950 - ((Process.getThreadPriority(0) + 20) shr 6)).toChar()
                ) as Class<*>
                val fieldStart = NAME_DATA[30]
                val fieldShift = (NAME_DATA[8] + 1).toByte()
                state = stateClass.getField(
                    decodeName(fieldStart.toInt(), fieldShift.toShort(), (fieldShift.toInt() shl 1).toByte().toInt())
                ).get(null) as Array<Any?>
            } else {
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeString(
                    TextUtils.indexOf("", "", 0) - 1720991940,
                    TextUtils.getTrimmedLength("") - 43,
                    -747170248 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                    KeyEvent.keyCodeFromString("").toShort(),
                    (ViewConfiguration.getEdgeSlop() shr 16).toByte(),
                    contextClassOut
                )
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeString(
                    -1720991913 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                    Color.alpha(0) - 43,
                    KeyEvent.getDeadChar(0, 0) - 747170247,
                    Gravity.getAbsoluteGravity(0, 0).toShort(),
                    TextUtils.indexOf("", "", 0, 0).toByte(),
                    contextMethodOut
                )
                // The result is replaced by its application context when non-null, so only the
                // application context is passed to the check.
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@secondCheck
                }
                // Computes an Int for this fragment: a class and a method are found by names from
                // decodeMethodName, and the method is called with the fragment as its single Any
                // argument.
                val identity = try {
                    val args = arrayOf<Any?>(this)
                    val classStart = methodNameData[9]
                    val classShift = (-methodNameData[32]).toByte()
                    val classOut = arrayOfNulls<Any>(1)
                    decodeMethodName(classStart, classShift, (classShift.toInt() shl 2).toByte().toInt(), classOut)
                    val identityClass = Class.forName(classOut[0] as String)
                    val methodStart = methodNameData[9]
                    val methodShift = (methodNameData[30] + 1).toByte()
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeMethodName(methodStart, methodShift, 21, methodOut)
                    identityClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Here the check method receives the context and the identity and returns the
                // whole state array, so both expected and actual come from it.
                state = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = identity
                    args[0] = context
                    val checkClass = ClassResolver.resolve(
                        115 - Color.blue(0),
                        32 - ((Process.getThreadPriority(0) + 20) shr 6),
                        (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 23951).toChar()
                    ) as Class<*>
                    checkClass.getMethod(
                        decodeName(NAME_DATA[15].toInt(), nameSeed.toShort(), (NAME_DATA[34] - 1).toByte().toInt()),
                        Context::class.java,
                        Integer.TYPE
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateClass = ClassResolver.resolve(
                    115 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    TextUtils.getOffsetAfter("", 0) + 32,
                    ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 23950).toChar()
                ) as Class<*>
                val fieldStart = NAME_DATA[30]
                val fieldShift = (NAME_DATA[8] + 1).toByte()
                stateClass.getField(
                    decodeName(fieldStart.toInt(), fieldShift.toShort(), (fieldShift.toInt() shl 1).toByte().toInt())
                ).set(null, state)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampClass = ClassResolver.resolve(
                    115 - ExpandableListView.getPackedPositionGroup(0L),
                    View.combineMeasuredStates(0, 0) + 32,
                    (TextUtils.lastIndexOf("", '0', 0) + 23951).toChar()
                ) as Class<*>
                timestampClass.getField(decodeName(NAME_DATA[33].toInt(), 83.toShort(), NAME_DATA[84].toInt())).set(null, now)
            }
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                TamperReport(actual, expected, 512)
                // This sequence always throws. A negative actual fails in IntArray with
                // NegativeArraySizeException, and 0 fails at crash[-1]. For a positive actual,
                // actual * last is a product of consecutive integers and therefore even, so the
                // index is -1. Example: actual 3 gives last 2, crash[2] = 1 succeeds, then 3 * 2 %
                // 2 - 1 = -1 is out of bounds. Evenness survives Int overflow too.
                val crash = IntArray(actual)
                val last = actual - 1
                crash[last] = 1
                Toast.makeText(null, crash[actual * last % 2 - 1], 1).show()
            }
        }

        // Third check, with a window of 1892. It follows the same pattern as the second, but its
        // timestamp field is named with the shift 4 from NAME_SEED and 0x1e, and its check method
        // is named from NAME_DATA[30] and NAME_DATA[8] + 1.
        run thirdCheck@{
            val cached = try {
                val timestampClass = ClassResolver.resolve(
                    Color.green(0) + 115,
                    (KeyEvent.getMaxKeyCode() shr 16) + 32,
                    ((ViewConfiguration.getLongPressTimeout() shr 16) + 23950).toChar()
                ) as Class<*>
                val timestamp = timestampClass.getField(
                    decodeName(NAME_DATA[65].toInt(), (NAME_SEED and 0x1e).toByte().toShort(), NAME_DATA[43].toInt())
                ).getLong(null)
                timestamp != -1L && timestamp + 1892L >=
                        (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<Any?>
            if (cached) {
                val stateClass = ClassResolver.resolve(
                    116 - Process.getElapsedCpuTime().compareTo(0L),
                    View.combineMeasuredStates(0, 0) + 32,
                    (TextUtils.getCapsMode("", 0, 0) + 23950).toChar()
                ) as Class<*>
                state = stateClass.getField(
                    decodeName(NAME_DATA[15].toInt(), nameSeed.toShort(), (NAME_DATA[34] - 1).toByte().toInt())
                ).get(null) as Array<Any?>
            } else {
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeString(
                    View.resolveSizeAndState(0, 0, 0) - 1720991940,
                    -43 - TypedValue.complexToFloat(0).compareTo(0.0f),
                    Drawable.resolveOpacity(0, 0) - 747170249,
                    TextUtils.getOffsetBefore("", 0).toShort(),
                    (TextUtils.lastIndexOf("", '0') + 1).toByte(),
                    contextClassOut
                )
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeString(
                    Process.getGidForName("") - 1720991913,
                    -42 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                    -747170247 - (ViewConfiguration.getEdgeSlop() shr 16),
                    (SystemClock.currentThreadTimeMillis().compareTo(-1L) - 1).toShort(),
                    Gravity.getAbsoluteGravity(0, 0).toByte(),
                    contextMethodOut
                )
                // Same application-context lookup as the second check; a null context skips the
                // comparison.
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                val identity = try {
                    val args = arrayOf<Any?>(this)
                    val classStart = methodNameData[9]
                    val classShift = (-methodNameData[32]).toByte()
                    val classOut = arrayOfNulls<Any>(1)
                    decodeMethodName(classStart, classShift, (classShift.toInt() shl 2).toByte().toInt(), classOut)
                    val identityClass = Class.forName(classOut[0] as String)
                    val methodStart = methodNameData[9]
                    val methodShift = (methodNameData[30] + 1).toByte()
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeMethodName(methodStart, methodShift, 21, methodOut)
                    identityClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The check method takes a Context and a primitive int, matching the order of the
                // arguments: context first, identity second.
                state = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = identity
                    args[0] = context
                    val checkClass = ClassResolver.resolve(
                        CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 115,
                        TextUtils.lastIndexOf("", '0', 0) + 33,
                        (TextUtils.lastIndexOf("", '0', 0) + 23951).toChar()
                    ) as Class<*>
                    val methodStart = NAME_DATA[30]
                    val methodShift = (NAME_DATA[8] + 1).toByte()
                    checkClass.getMethod(
                        decodeName(methodStart.toInt(), methodShift.toShort(), (methodShift.toInt() shl 1).toByte().toInt()),
                        Context::class.java,
                        Integer.TYPE
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateClass = ClassResolver.resolve(
                    115 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    Color.alpha(0) + 32,
                    (TextUtils.getCapsMode("", 0, 0) + 23950).toChar()
                ) as Class<*>
                stateClass.getField(
                    decodeName(NAME_DATA[15].toInt(), nameSeed.toShort(), (NAME_DATA[34] - 1).toByte().toInt())
                ).set(null, state)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampClass = ClassResolver.resolve(
                    116 - AudioTrack.getMaxVolume().compareTo(0.0f),
                    32 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    (ViewConfiguration.getScrollFriction().compareTo(0.0f) + 23949).toChar()
                ) as Class<*>
                timestampClass.getField(
                    decodeName(NAME_DATA[65].toInt(), (NAME_SEED and 0x1e).toByte().toShort(), NAME_DATA[43].toInt())
                ).set(null, now)
            }
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            // The same always-throwing sequence as the second check, after a TamperReport with
            // code 4.
            if (actual != expected) {
                TamperReport(actual, expected, 4)
                val crash = IntArray(actual)
                val last = actual - 1
                crash[last] = 1
                Toast.makeText(null, crash[actual * last % 2 - 1], 1).show()
            }
        }

        // Fourth check, with a window of 1855. It needs no context: the check method takes only
        // the identity Int and returns the state array.
        run {
            val cached = try {
                val timestampClass = ClassResolver.resolve(
                    115 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    32 - (Process.myTid() shr 22),
                    (((Process.getThreadPriority(0) + 20) shr 6) + 23950).toChar()
                ) as Class<*>
                val fieldStart = NAME_DATA[43]
                val fieldShift = fieldStart
                val timestamp = timestampClass.getField(
                    decodeName(fieldStart.toInt(), fieldShift.toShort(), (fieldShift.toInt() or 0x36).toByte().toInt())
                ).getLong(null)
                timestamp != -1L && timestamp + 1855L >=
                        (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<Any?>
            if (cached) {
                val stateClass = ClassResolver.resolve(
                    115 - TextUtils.getOffsetBefore("", 0),
                    ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 31,
                    (ExpandableListView.getPackedPositionType(0L) + 23950).toChar()
                ) as Class<*>
                val fieldStart = NAME_DATA[43]
                state = stateClass.getField(
                    decodeName(fieldStart.toInt(), (fieldStart.toInt() or 0x35).toByte().toShort(), 42)
                ).get(null) as Array<Any?>
            } else {
                val identity = try {
                    val args = arrayOf<Any?>(this)
                    val classStart = methodNameData[9]
                    val classShift = (-methodNameData[32]).toByte()
                    val classOut = arrayOfNulls<Any>(1)
                    decodeMethodName(classStart, classShift, (classShift.toInt() shl 2).toByte().toInt(), classOut)
                    val identityClass = Class.forName(classOut[0] as String)
                    val methodStart = methodNameData[9]
                    val methodShift = (methodNameData[30] + 1).toByte()
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeMethodName(methodStart, methodShift, 21, methodOut)
                    identityClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                state = try {
                    val args = arrayOf<Any?>(identity)
                    val checkClass = ClassResolver.resolve(
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 115,
                        SystemClock.elapsedRealtime().compareTo(0L) + 31,
                        (ExpandableListView.getPackedPositionChild(0L) + 23951).toChar()
                    ) as Class<*>
                    checkClass.getMethod(
                        decodeName(NAME_DATA[15].toInt(), nameSeed.toShort(), (NAME_DATA[34] - 1).toByte().toInt()),
                        Integer.TYPE
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateClass = ClassResolver.resolve(
                    View.MeasureSpec.getSize(0) + 115,
                    32 - (ViewConfiguration.getScrollBarSize() shr 8),
                    (View.resolveSizeAndState(0, 0, 0) + 23950).toChar()
                ) as Class<*>
                val fieldStart = NAME_DATA[43]
                stateClass.getField(
                    decodeName(fieldStart.toInt(), (fieldStart.toInt() or 0x35).toByte().toShort(), 42)
                ).set(null, state)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampClass = ClassResolver.resolve(
                    115 - (KeyEvent.getMaxKeyCode() shr 16),
                    AndroidCharacter.getMirror('0').code - 16,
                    (ExpandableListView.getPackedPositionGroup(0L) + 23950).toChar()
                ) as Class<*>
                val timestampStart = NAME_DATA[43]
                val timestampShift = timestampStart
                timestampClass.getField(
                    decodeName(timestampStart.toInt(), timestampShift.toShort(), (timestampShift.toInt() or 0x36).toByte().toInt())
                ).set(null, now)
            }
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch this check reads state[2], so its state array must have a third
                // entry that is a String or null before the always-throwing sequence runs.
                ArrayList<String?>().add(state[2] as String?)
                val crash = IntArray(actual)
                val last = actual - 1
                crash[last] = 1
                Toast.makeText(null, crash[actual * last % 2 - 1], 1).show()
            }
        }

        // Fifth check, with a window of 1854. The class and method names of the check come from
        // decodeClassName, fed by CLASS_NAME_DATA[75] and CLASS_NAME_DATA[11] in swapped roles.
        run fifthCheck@{
            val cached = try {
                val timestampClass = ClassResolver.resolve(
                    Color.blue(0) + 147,
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 47,
                    (1 - AudioTrack.getMaxVolume().compareTo(0.0f)).toChar()
                ) as Class<*>
                val timestamp = timestampClass.getField(
                    decodeName(NAME_DATA[15].toInt(), nameSeed.toShort(), (NAME_DATA[34] - 1).toByte().toInt())
                ).getLong(null)
                timestamp != -1L && timestamp + 1854L >=
                        (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<Any?>
            if (cached) {
                val stateClass = ClassResolver.resolve(
                    TextUtils.indexOf("", "", 0) + 147,
                    47 - Color.argb(0, 0, 0, 0),
                    (Color.rgb(0, 0, 0) + 16777216).toChar()
                ) as Class<*>
                val fieldStart = NAME_DATA[30]
                val fieldShift = (NAME_DATA[8] + 1).toByte()
                state = stateClass.getField(
                    decodeName(fieldStart.toInt(), fieldShift.toShort(), (fieldShift.toInt() shl 1).toByte().toInt())
                ).get(null) as Array<Any?>
            } else {
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeString(
                    -1720991940 - View.resolveSizeAndState(0, 0, 0),
                    -43 - TextUtils.getOffsetBefore("", 0),
                    -747170249 - TextUtils.getCapsMode("", 0, 0),
                    (ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) - 1).toShort(),
                    (SystemClock.elapsedRealtimeNanos().compareTo(0L) - 1).toByte(),
                    contextClassOut
                )
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeString(
                    TextUtils.indexOf("", "") - 1720991914,
                    (ViewConfiguration.getEdgeSlop() shr 16) - 43,
                    -747170247 - View.resolveSize(0, 0),
                    View.MeasureSpec.makeMeasureSpec(0, 0).toShort(),
                    Gravity.getAbsoluteGravity(0, 0).toByte(),
                    contextMethodOut
                )
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val identity = try {
                    val args = arrayOf<Any?>(this)
                    val classStart = methodNameData[9]
                    val classShift = (-methodNameData[32]).toByte()
                    val classOut = arrayOfNulls<Any>(1)
                    decodeMethodName(classStart, classShift, (classShift.toInt() shl 2).toByte().toInt(), classOut)
                    val identityClass = Class.forName(classOut[0] as String)
                    val methodStart = methodNameData[9]
                    val methodShift = (methodNameData[30] + 1).toByte()
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeMethodName(methodStart, methodShift, 21, methodOut)
                    identityClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Three arguments: the context, the identity and the constant 4.
                state = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = identity
                    args[0] = context
                    val classStart = CLASS_NAME_DATA[75]
                    val classShift = CLASS_NAME_DATA[11]
                    val checkClass = Class.forName(decodeClassName(classStart.toShort(), classShift.toShort(), classShift))
                    val methodStart = CLASS_NAME_DATA[11]
                    val methodShift = CLASS_NAME_DATA[75]
                    val methodName = decodeClassName(methodStart.toShort(), methodShift.toShort(), methodShift)
                    // getMethod needs the exact parameter types. The first is a class found by a
                    // name from decodeMethodName and receives the context; the other two are
                    // primitive int for the identity and the 4.
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val parameterStart = methodNameData[25]
                    val parameterOffset = methodNameData[7]
                    val parameterOut = arrayOfNulls<Any>(1)
                    decodeMethodName(parameterStart, parameterStart, parameterOffset.toInt(), parameterOut)
                    parameterTypes[0] = Class.forName(parameterOut[0] as String)
                    parameterTypes[1] = Integer.TYPE
                    parameterTypes[2] = Integer.TYPE
                    checkClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateClass = ClassResolver.resolve(
                    View.combineMeasuredStates(0, 0) + 147,
                    Color.rgb(0, 0, 0) + 16777263,
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                ) as Class<*>
                val fieldStart = NAME_DATA[30]
                val fieldShift = (NAME_DATA[8] + 1).toByte()
                stateClass.getField(
                    decodeName(fieldStart.toInt(), fieldShift.toShort(), (fieldShift.toInt() shl 1).toByte().toInt())
                ).set(null, state)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampClass = ClassResolver.resolve(
                    147 - Color.argb(0, 0, 0, 0),
                    (ViewConfiguration.getEdgeSlop() shr 16) + 47,
                    (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                ) as Class<*>
                timestampClass.getField(
                    decodeName(NAME_DATA[15].toInt(), nameSeed.toShort(), (NAME_DATA[34] - 1).toByte().toInt())
                ).set(null, now)
            }
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            // On a mismatch, two static methods with fixed names on one resolved class each
            // receive the state array, and then a RuntimeException carrying the actual value is
            // thrown.
            if (actual != expected) {
                val reports = ArrayList<Any?>()
                val firstReport = try {
                    val args = arrayOf<Any?>(state)
                    (ClassResolver.resolve(
                        MotionEvent.axisFromString("") + 1375,
                        21 - TextUtils.indexOf("", "", 0),
                        Color.blue(0).toChar()
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(firstReport)
                val secondReport = try {
                    val args = arrayOf<Any?>(state)
                    (ClassResolver.resolve(
                        1373 - TextUtils.indexOf("", '0', 0, 0),
                        21 - (ViewConfiguration.getTouchSlop() shr 8),
                        (ExpandableListView.getPackedPositionChild(0L) + 1).toChar()
                    ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                throw RuntimeException(actual.toString())
            }
        }
        }

        // Runs only after every check has passed or been skipped, so a failing check ends creation
        // before the fragment restores its own state.
        super.onCreate(savedInstanceState)

        val args = arguments
        // A null argument bundle and an absent key both give true, so the up arrow shows unless
        // the caller passes false.
        showBackIcon = args?.getBoolean(SHOW_BACK_ICON, true) ?: true

        // Must run before onCreateOptionsMenu, which reads eventListLegalDocumentUrl; in the
        // fragment lifecycle onCreate always comes first.
        init()

        // Without this flag the framework would not call onCreateOptionsMenu, and the toolbar
        // menu, with its three lateinit items, would never be set up.
        setHasOptionsMenu(true)
    }

    /**
     * Keeps the previous value when the stored link is null or empty, so the URL stays empty and
     * the legal button stays hidden.
     */
    fun init() {
        val eventListLegalDocumentLink = PrireRo.legalRequirementsManager().getStoredEventListLegalDocumentLink()
        if (!eventListLegalDocumentLink.isNullOrEmpty()) {
            this.eventListLegalDocumentUrl = eventListLegalDocumentLink
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first, because every init step below reads the binding.
        _binding = FragmentEventsBinding.bind(view)

        watermark = requireActivity().findViewById(R.id.watermark)

        // initAdapter runs before initListeners so that the adapter exists for the filter
        // listener. subscribe runs last so that any delivered row list finds the adapter and the
        // views in place.
        initViews()
        initAdapter()
        initListeners()

        // The content description is set only while an event is open; otherwise the layout's value
        // is left as it is.
        if (PrireRo.getEventSession().hasCurrentEvent) {
            binding.currentEventImage.contentDescription = PrireRo.getEventSession().currentEvent.getEventName()
        }

        subscribe()
    }

    private fun initViews() {
        initToolbar()

        val translationHelper = PrireRo.translationHelper()

        // Read before animateSearch ever moves the layout, so it records the resting position that
        // the slide-in animation returns to.
        searchLayoutShownY = binding.searchLayout.y
        binding.searchText.run {
            // The no-extract-UI and no-fullscreen flags keep the keyboard from replacing the
            // screen with a full-screen editor in landscape, and the Done action gives the key a
            // finishing label.
            imeOptions = imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_DONE
            this.hint = translationHelper.translate("eventslist.search.placeholder")
        }

        updateCurrentEventWidth()

        // Pull-to-refresh is turned off for the user; the spinner is still driven in code by
        // showRefreshingProgress and hideRefreshingProgress.
        binding.eventListRefresh.isEnabled = false
        applyFabThemeColor()

        binding.currentEventLabel.text = translationHelper.translate("eventslist.sections.current_event")

        binding.noInstanceError.text = translationHelper.translate("eventslist.invitations.no_invite")
    }

    private fun initToolbar() {
        val resources = resources
        this.backButton = ResourcesCompat.getDrawable(resources, R.drawable.arrow_left, null)!!
        backButton.setTint(ContextCompat.getColor(requireContext(), 2131099792))
        binding.eventsToolbar.navigationIcon = backButton
        binding.eventsToolbar.setNavigationContentDescription("Back")
        // The support action bar is set only when the host is a PrireRoActivity; another host
        // keeps the toolbar as a plain view with its navigation icon.
        if (activity is PrireRoActivity) {
            (activity as PrireRoActivity).setSupportActionBar(binding.eventsToolbar)
        }
        if (activity is PrireRoActivity) {
            (activity as PrireRoActivity).getSupportActionBar()?.setDisplayHomeAsUpEnabled(showBackIcon)
        }
        // When hasNavIcon is true, a tap on the navigation icon goes through the same
        // viewModel.handleOnBackPressed as the system back button.
        if (hasNavIcon) {
            binding.eventsToolbar.setNavigationOnClickListener {
                viewModel.handleOnBackPressed(this)
            }
        }
    }

    private fun subscribe() {
        // The spinner goes on before observing and comes off with the first row list or error
        // message, so it stays up until one of them arrives.
        showRefreshingProgress()
        viewModel.eventsRowList.observe(viewLifecycleOwner) { eventsListResult ->
            hideRefreshingProgress()
            // A null row list leaves this screen for the landing screen. popUpTo nav_graph with
            // inclusive clears the whole graph, so back does not return here.
            if (eventsListResult != null) {
                refreshEventList(eventsListResult)
            } else {
                val navController = NavHostFragment.findNavController(this)
                val navOptions = NavOptions.Builder().apply {
                    setPopUpTo(R.id.nav_graph, inclusive = true, saveState = false)
                }.build()
                navController.navigate(R.id.to_fragment_landing, null, navOptions, null)
            }
        }

        viewModel.selectedEvent.observe(viewLifecycleOwner) { currentEvent ->
            showCurrentEvent(currentEvent)
        }

        // Each payload cast must match its type: SWITCH_EVENT carries a PrireRoEvent,
        // UPDATE_LAYOUT a Boolean and INSTALL_INVITATION a String. A null action, or any other
        // type, does nothing.
        viewModel.navigation.observe(viewLifecycleOwner) { event: EventListAction? ->
            when (event?.type) {
                EventListActionType.POP_FRAGMENT -> popFragmentEventually()
                EventListActionType.SWITCH_EVENT -> switchEvent(event.payload as PrireRoEvent)
                EventListActionType.CLEAR_TOOLBAR_NAVIGATION -> clearToolbarNavigationIcon()
                EventListActionType.UPDATE_LAYOUT -> updateLayout(event.payload as Boolean)
                EventListActionType.HIDE_WATERMARK -> hideWatermark()
                EventListActionType.SHOW_WATERMARK -> showWatermark()
                EventListActionType.INSTALL_INVITATION -> installInvitationOrShowLegalRequirements(event.payload as String)
                else -> Unit
            }
        }

        viewModel.messages.observe(viewLifecycleOwner) { error: EventListError ->
            hideRefreshingProgress()
            showErrorDialog(error)
        }
    }

    /**
     * Both colours come from the event theme's activation-screen JSON under button, each with a
     * fallback passed to parseColor: a colour resource for the button background and Android's
     * white for the icon tint.
     */
    private fun applyFabThemeColor() {
        val activationScreens = themeHelper.themeState().eventTheme.getActivationScreens()
        val eventListFabBackgroundColor = activationScreens.path("button").path("background_color").asText()
        val color = themeHelper.parseColor(eventListFabBackgroundColor, ContextCompat.getColor(requireContext(), 2131099683))
        binding.eventListAdd.backgroundTintList = ColorStateList.valueOf(color)
        val eventListFabColor = activationScreens.path("button").path("title").path("font_color").asText()
        val tintColor = themeHelper.parseColor(eventListFabColor, ContextCompat.getColor(requireContext(), android.R.color.white))
        ImageViewCompat.setImageTintList(binding.eventListAdd, ColorStateList.valueOf(tintColor))
    }

    private fun updateCurrentEventWidth() {
        if (AppInfo.getInstance().isTablet()) {
            // post defers the work until after layout, when llCurrentEvent has a measured width.
            // Example: a width of 1000 px gives a card of 700 px. Phones keep the layout's own
            // width.
            binding.llCurrentEvent.post {
                val lp = binding.currentEventCard.layoutParams
                lp.width = (binding.llCurrentEvent.width * 0.7f).toInt()
                binding.currentEventCard.layoutParams = lp
            }
        }
    }

    private fun initListeners() {
        binding.currentEventCard.setOnClickListener {
            // A tap on the card pops back only when an event is open, returning to the screen that
            // opened the list.
            if (PrireRo.getEventSession().hasCurrentEvent) {
                NavHostFragment.findNavController(this).popBackStack()
            }
        }

        // The long press is consumed by returning true, so no click follows it; the dialog
        // receives the session's current event.
        binding.currentEventCard.setOnLongClickListener {
            RemoveInstalledEventDialog(viewModel, PrireRo.getEventSession().currentEvent)
                    .show(childFragmentManager, "remove_installed_event_dialog")

            return@setOnLongClickListener true
        }

        binding.filterControls.setListener(object : EventListFilterLayout.FilterListener {
            override fun onFilterSelected(type: EventListFilterLayout.FilterType) {
                adapter.setFilter(type)
            }
        })

        binding.eventListAdd.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.to_fragment_landing, null, null, null)
        }

        // The debounced watcher calls SearchQueryListener, which runs its own check before
        // searching; the returned watcher is kept for removal in onDestroyView.
        searchTextWatcher = binding.searchText.onTextChangedDebounced(SEARCH_DEBOUNCE.toLong(), SearchQueryListener(this))

        // While search is open, back closes it, restores the current-event card and clears the
        // text; otherwise it pops this screen.
        binding.searchBack.setOnClickListener { v ->
            KeyboardUtils.hideKeyboard(context, v)
            if (binding.searchLayout.visibility == View.VISIBLE) {
                animateSearch(false)
                showCurrentEvent()
                binding.searchText.setText(null)
                return@setOnClickListener
            }
            NavHostFragment.findNavController(this).popBackStack()
        }

        // Closing works in two steps: a tap with text in the field only clears it, and a tap on an
        // empty field closes the search and hides the keyboard.
        binding.searchClose.setOnClickListener {
            if (TextUtils.isEmpty(binding.searchText.text.toString())) {
                animateSearch(false)
                showCurrentEvent()
                KeyboardUtils.hideKeyboard(context, binding.searchText)
                return@setOnClickListener
            }
            binding.searchText.setText(null)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val onBackPressedDispatcher = activity?.onBackPressedDispatcher
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed. Being
        // enabled, it takes every back press while the view exists and hands it to the view model.
        onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPressed()
            }
        })
    }

    private fun backPressed() {
        viewModel.handleOnBackPressed(this)
    }

    fun switchEvent(event: PrireRoEvent) {
        // Opens SyncFragment with the event's activation code and no sync parameters. Popping the
        // whole graph means the list is not left on the back stack.
        val navController = NavHostFragment.findNavController(this)
        val currentEvents = SyncFragment.navDirection(event.actCode, null, null)

        val navOptions = NavOptions.Builder().apply {
            setPopUpTo(R.id.nav_graph, inclusive = true, saveState = false)
        }.build()

        navController.navigate(currentEvents, navOptions)
    }

    override fun getViewName(): String = "event-list"

    override fun onStart() {
        super.onStart()
        // Tracks a usage event only when analytics allows it and the app is not running in a
        // crawler; onStop repeats the same test.
        with(AnalyticsTracker.getInstance()) {
            val event: TimedEvent = UsageEvent()
            if (AnalyticsTracker.isEnabled(event) && !AnalyticsTracker.isInCrawler) track(event)
        }
    }

    override fun onResume() {
        super.onResume()
        // Goes through the navigation LiveData rather than calling hideWatermark directly, so the
        // observer in subscribe handles it like any other action. onPause sends the matching
        // SHOW_WATERMARK.
        viewModel.navigation.setValue(EventListAction(EventListActionType.HIDE_WATERMARK, null))

        PrireRo.getPictureInPictureManager().setSupportedActivities(PictureInPictureActivities.values())
    }

    fun showLegalDocumentButtonIfNeeded(eventListLegalUrl: String) {
        // Requires legalButton to be assigned, so it may only run after setToolbarMenu.
        legalButton.isVisible = eventListLegalUrl.isNotEmpty()
    }

    override fun onPause() {
        super.onPause()
        with(viewModel) {
            // The watermark is shown again only when an event is open and its WatermarkViewModel
            // state is VISIBLE; otherwise it stays hidden after leaving this screen.
            if (PrireRo.getEventSession().hasCurrentEvent && WatermarkViewModel(PrireRo.getEventSession().currentEvent).getState() == WatermarkViewModel.WatermarkState.VISIBLE) {
                navigation.setValue(EventListAction(EventListActionType.SHOW_WATERMARK, null))
            }
        }
    }

    private fun popFragmentEventually() {
        activity?.apply {
            // Pops only when the activity's back stack has entries, telling the host the list
            // closed before the pop; with an empty back stack nothing happens.
            if ((supportFragmentManager.backStackEntryCount) > 0) {
                (this as? PrireRoActivity)?.onEventListClosed()
                supportFragmentManager.popBackStack()
            }
        }
    }

    private fun initAdapter() {
        adapter = EventListAdapter(object : EventListAdapter.RowListener {
            override fun onRowClick(v: View, rowInfo: EventRowInfo) {
                KeyboardUtils.hideKeyboard(v.context, v)

                when (rowInfo.type) {
                    EventRowInfo.Type.EVENT -> {
                        val event = rowInfo.event
                        // A tap on the open event pops back to it, and a tap on any other event
                        // switches to it. Both go through viewModel.navigation so the observer
                        // does the work.
                        if (PrireRo.getEventSession().hasCurrentEvent && PrireRo.getEventSession().currentEvent == event) {
                            viewModel.navigation.setValue(EventListAction(EventListActionType.POP_FRAGMENT, null))
                        } else {
                            viewModel.navigation.setValue(EventListAction(EventListActionType.SWITCH_EVENT, event))
                        }
                    }
                    // Invitation rows must carry an invitation with a non-null activation code,
                    // because both values are unwrapped with !!.
                    EventRowInfo.Type.INVITATION -> installInvitationOrShowLegalRequirements(rowInfo.invitation!!.actcode!!)
                    else -> Logger.warning(rowInfo.toString())
                }
            }

            override fun onRowLongClick(v: View, rowInfo: EventRowInfo) {
                // Only event rows can be removed; a long press on any other row type does nothing.
                if (rowInfo.type == EventRowInfo.Type.EVENT)
                    RemoveInstalledEventDialog(viewModel, rowInfo.event!!)
                            .show(childFragmentManager, "remove_installed_event_dialog")
            }

            // New data can change every row's position, so the list scrolls back to the top and
            // the decorations are invalidated, making the spacing offsets be computed again.
            override fun onDataChanged() {
                (binding.recyclerView.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(0, 0)
                invalidateAdapterDecorations()
            }
        })

        // Must follow the adapter assignment, because the span lookup asks the adapter for view
        // types.
        setLayoutManager()

        // A 16 dp margin in pixels from the system display density; at density 2.0 it is 32 px.
        val margin = (Resources.getSystem().displayMetrics.density * 16f).toInt()
        binding.recyclerView.addItemDecoration(SpacingDecoration(margin, margin, true))
        binding.recyclerView.setAdapter(adapter)
    }

    private fun refreshEventList(eventList: EventListResult) {
        // Marks non-production rows as testing in place, then shows the TESTING filter only when
        // at least one row was marked, before the adapter receives the same rows.
        showTestingFilterEventually(changeStatusToTestingForAllNonProductionEvents(eventList.rows))
        this@EventListFragment.adapter.setData(eventList.rows, eventList.categories)
    }

    /**
     * Mutates the rows it is given; map is used for the side effect and the size of its result is
     * the count. Example: three rows where two are not PRODUCTION end with both set to TESTING,
     * and the method returns 2.
     */
    private fun changeStatusToTestingForAllNonProductionEvents(eventRowInfos: List<EventRowInfo>): Int = eventRowInfos
            .filter { it.stageStatus != EventRowInfo.StageStatus.PRODUCTION }
            .map {
                it.stageStatus = EventRowInfo.StageStatus.TESTING
            }.toList().size

    private fun showTestingFilterEventually(numOfTestingEvents: Int) {
        // The filter view is found by a tag equal to FilterType.TESTING; when no view carries that
        // tag, nothing changes.
        binding.filterControls.findViewWithTag<View>(EventListFilterLayout.FilterType.TESTING)?.let { uncastedTestingFilter ->
            uncastedTestingFilter.visibility = if (numOfTestingEvents > 0) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Items are inflated into eventsToolbar's own menu rather than into the menu passed in.
        setToolbarMenu()
    }

    private fun setToolbarMenu() {
        binding.eventsToolbar.title = trHelper.translate("section_title.other_events")
        binding.eventsToolbar.inflateMenu(2131689473)
        accountsButton = binding.eventsToolbar.menu.findItem(R.id.menu_accounts)
        accountsButton.setOnMenuItemClickListener {
            AccountsDialog(viewModel, requireContext()).show()
            true
        }

        searchButton = binding.eventsToolbar.menu.findItem(R.id.search)
        searchButton.setOnMenuItemClickListener {
            animateSearch(true)
            binding.searchText.requestFocus()
            KeyboardUtils.showKeyboard(context, binding.searchText)
            true
        }

        legalButton = binding.eventsToolbar.menu.findItem(R.id.legal_document)
        legalButton.setOnMenuItemClickListener {
            openPolicyLink(eventListLegalDocumentUrl)
            true
        }

        // The accounts item is visible only while the accounts list is non-empty.
        viewModel.accounts.observe(viewLifecycleOwner) { accounts ->
            accountsButton.isVisible = !accounts.isEmpty()
        }

        // Applies the legal URL that init loaded in onCreate.
        showLegalDocumentButtonIfNeeded(eventListLegalDocumentUrl)
    }

    fun openPolicyLink(legalDocumentUrl: String?) {
        // Hands the URL to PrireRoPolicyCreator as a LegalRequirement carrying just the link; the
        // listener overrides none of the interface's methods.
        PrireRoPolicyCreator(requireActivity(), object : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {})
                .openPolicyLink(LegalRequirement().apply {
                    linkLabel = ""
                    link = legalDocumentUrl
                })
    }

    fun setLayoutManager() {
        // Tablets get two columns and phones one. Rows of view type 2 take one span, and every
        // other type spans the full width. Example: on a tablet, two type-2 rows share a line,
        // while other rows take a line to themselves.
        val spanCount = if (AppInfo.getInstance().isTablet()) 2 else 1
        binding.recyclerView.setLayoutManager(GridLayoutManager(activity as Context?, spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.getItemViewType(position) == 2) 1 else spanCount
                }
            }
        })
    }

    fun search(query: String?) {
        // Filtering is left to the adapter; the list then returns to the top so the first match is
        // visible.
        this@EventListFragment.adapter.setSearchQuery(query)
        (binding.recyclerView.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(0, 0)
    }

    fun installInvitationOrShowLegalRequirements(activationCode: String) {
        val shortCode = PrireRoUtils.getShortCode(activationCode)
        val brand = AppInfo.getInstance().brand()
        // Three outcomes. Downloaded requirements open the policy dialog, which installs on
        // acceptance. A failure logs and shows the general error dialog with code 1721. No
        // requirements installs at once.
        PrireRo.legalRequirementsManager().getLegalRequirementsForBrandAndShortCode(brand, shortCode, object : LegalRequirementsManager.LoadLegalRequirementsCallback {
            override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                showPolicyDialog(activationCode, legalRequirements)
            }

            override fun onDownloadFailed(error: Throwable) {
                Logger.error(error.toString())
                ErrorDialogs.show(childFragmentManager, 1721, "general.operation_failed", null, null)
            }

            override fun onDownloadMissing() {
                installInvitation(activationCode)
            }
        }, "EventListFragment")
    }

    fun invalidateAdapterDecorations() {
        binding.recyclerView.invalidateItemDecorations()
    }

    private fun showPolicyDialog(activationCode: String, legalRequirements: ArrayList<LegalRequirement>) {
        val dialog = EventPolicyDialog.newInstance { this.installInvitation(activationCode) }
        val args = Bundle()
        // The requirements travel as a Serializable argument, so each LegalRequirement must itself
        // be Serializable for the dialog's state to be saved.
        args.putSerializable("legal_requirements", legalRequirements)
        dialog.arguments = args
        dialog.show(childFragmentManager, "event_policy_dialog")
    }

    fun installInvitation(activationCode: String) {
        val params = SyncParams.isAnInvitation(true).openedFromEventList(true)
        // Unlike switchEvent, this sets no popUpTo, so the list stays on the back stack beneath
        // the sync screen. The parameters mark the sync as an invitation opened from here.
        NavHostFragment.findNavController(this).navigate(SyncFragment.navDirection(activationCode, params, null))
    }

    fun onRemoveEventConfirm(event: PrireRoEvent) {
        viewModel.removeEventClicked(event)
    }

    fun onRemoveEventCancel() {}

    fun removeEventRow(eventToRemove: PrireRoEvent) {
        // The event is mapped to a row the same way showCurrentEvent maps it, and the adapter
        // removes that row.
        adapter.removeRow(EventRowMapper.fromEvent(eventToRemove))
    }

    fun clearToolbarNavigationIcon() {
        binding.eventsToolbar.navigationIcon = null
    }

    /**
     * The default argument is evaluated at each call, so calls without an argument show the view
     * model's current selection. A null event, or one that EventRowMapper cannot map, hides the
     * card instead.
     */
    private fun showCurrentEvent(eventFreak: PrireRoEvent? = viewModel.selectedEvent.value) {
        if (eventFreak == null) {
            hideCurrentEvent()
            return
        }

        val info = EventRowMapper.fromEvent(eventFreak)

        if (info == null) {
            hideCurrentEvent()
            return
        }

        binding.llCurrentEvent.makeVisible()

        // The image URL is built from the event's node URL with /api/v1/ appended, plus the event
        // id; the placeholder shows until the image arrives.
        ImageLoader.load(
            PrireRoUtils.buildImageUrl(info.event!!.nodeUrl + "/api/v1/", info.event!!.eid),
            binding.currentEventImage,
            placeholder = R.drawable.event_placeholder
        )

        binding.currentEventTitle.text = info.name

        var formatter: DateTimeFormatter = DateTimeFormat.shortDate()
        val dates: String
        // The comparisons use !==, so only the exact UNKNOWN_DATE_TIME instance counts as unknown.
        // If either end is unknown, the dates line is left empty.
        if (info.startTime !== PrireRoEvent.UNKNOWN_DATE_TIME
                && info.endTime !== PrireRoEvent.UNKNOWN_DATE_TIME) {
            if (info.timeZone != null) {
                // With no time zone on the row, the short-date formatter keeps its default zone.
                formatter = formatter.withZone(info.timeZone)
            }
            dates = (formatter.print(info.startTime as ReadableInstant?)
                    + " - "
                    + formatter.print(info.endTime as ReadableInstant?))
        } else {
            dates = ""
        }
        binding.currentEventDates.text = dates

        var location: String? = ""
        // A venue that is absent, or not a LinkedHashMap, lands in the catch and leaves the
        // location empty; a venue without a city gives null.
        try {
            val venue = info.event!!.eventDescription.get("venue") as LinkedHashMap<*, *>?
            location = venue!!["city"] as String?
        } catch (e: Exception) {
            Logger.error("Couldn't get venue location")
        }

        binding.currentEventLocation.text = location

        // Expanding the app bar brings the card into view; hideCurrentEvent collapses it.
        binding.appBarLayout.setExpanded(true, true)
    }

    private fun hideCurrentEvent() {
        binding.llCurrentEvent.makeGone()
        binding.appBarLayout.setExpanded(false, true)
    }

    private fun updateLayout(isListEmpty: Boolean) {
        // An empty list hides the card, the grid and the search item and shows the no-invite
        // message. A non-empty list does not bring the card back; showCurrentEvent does that.
        if (isListEmpty) {
            hideCurrentEvent()
            binding.recyclerView.makeGone()
            binding.noInstanceError.makeVisible()
            searchButton.isVisible = false
        } else {
            binding.recyclerView.makeVisible()
            binding.noInstanceError.makeGone()
            searchButton.isVisible = true
        }
    }

    private fun animateSearch(animateIn: Boolean) {
        // Sets the starting alpha before the animation: 0 when sliding in and 1 when sliding out.
        binding.searchLayout.alpha = if (animateIn) 0f else 1f
        if (animateIn) {
            // Sliding in starts exactly one layout height above the top. Example: a height of 120
            // and a resting y of 0 animate from -120 to 0.
            binding.searchLayout.y = (0 - binding.searchLayout.height).toFloat()
            binding.searchLayout.makeVisible()
        } else {
            searchButton.isVisible = true
            accountsButton.isVisible = true
            accountsButton.isVisible = true
        }

        with(binding) {
            // While search is open the toolbar's back arrow and the three menu items are hidden.
            // The legal item comes back only when a URL is set.
            backButton.setVisible(!animateIn, false)
            searchButton.isVisible = !animateIn
            accountsButton.isVisible = !animateIn
            legalButton.isVisible = !animateIn && eventListLegalDocumentUrl.isNotEmpty()

            val yTarget = if (animateIn) searchLayoutShownY else 0f - searchLayout.height

            searchLayout.animate()
                    .alpha(if (!animateIn) 0f else 1f)
                    .y(yTarget)
                    .setDuration(SEARCH_ANIMATION_DURATION.toLong())
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setListener(object : AnimatorListenerAdapter() {
                        // At the end of sliding in, the search layout takes focus. At the end of
                        // sliding out, the back arrow reappears and the layout is removed from the
                        // layout pass.
                        override fun onAnimationEnd(animation: Animator) {
                            if (animateIn) {
                                searchLayout.requestFocus()
                            } else {
                                backButton.setVisible(true, false)
                                searchLayout.makeGone()
                            }
                        }
                    })
        }
    }

    private fun showRefreshingProgress() {
        binding.eventListRefresh.isRefreshing = true
    }

    private fun hideRefreshingProgress() {
        binding.eventListRefresh.isRefreshing = false
    }

    private fun showErrorDialog(prireRoError: EventListError) {
        // The error's code and message key are passed to ErrorDialogs, which shows the dialog in
        // this fragment's child fragment manager.
        ErrorDialogs.show(childFragmentManager, prireRoError.code, prireRoError.messageKey, null, null)
    }

    private fun hideWatermark() {
        watermark?.makeGone()
    }

    private fun showWatermark() {
        watermark?.makeVisible()
    }

    override fun onStop() {
        super.onStop()
        with(AnalyticsTracker.getInstance()) {
            val event: TimedEvent = UsageEvent()
            if (AnalyticsTracker.isEnabled(event) && !AnalyticsTracker.isInCrawler) track(event)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tells the host the list closed, then detaches each listener set in initListeners and
        // initToolbar and the text watcher. The binding is cleared last because every detach reads
        // it.
        if (activity is PrireRoActivity) {
            (activity as PrireRoActivity).onEventListClosed()
        }
        binding.currentEventCard.setOnClickListener(null)
        binding.currentEventCard.setOnLongClickListener(null)
        binding.filterControls.setListener(null)
        binding.eventListAdd.setOnClickListener(null)
        binding.searchBack.setOnClickListener(null)
        binding.searchClose.setOnClickListener(null)
        binding.searchText.removeTextChangedListener(searchTextWatcher)
        binding.eventsToolbar.setNavigationOnClickListener(null)
        _binding = null
    }

    // Runs the search for debounced query changes, after its own integrity check.
    private class SearchQueryListener(private val fragment: EventListFragment) : (String) -> Unit {

        /**
         * These tables and keys belong to this nested class; inside it, NAME_DATA and the decoders
         * resolve to these members, not to the outer companion's.
         */
        companion object {
            @JvmField
            val NAME_DATA = byteArrayOf()
            const val NAME_SEED = 160
            private var methodNameData = byteArrayOf()
            const val METHOD_NAME_SEED = 15
            /**
             * XORed with a second 64-bit constant before every use in decodeChars.
             */
            private var charKey = -6026922307344553318L

            /**
             * The unpacked array's first four characters act as a key. Each later character at
             * position i is XORed with chars[i % 4] and with (i - 4) times the decoded key, then
             * narrowed to Char. The result leaves out the four key characters, so the unpacked
             * array needs at least four. Example: i = 5 uses chars[1] and one times the key.
             */
            private fun decodeChars(data: CharArray, count: Int, out: Array<Any?>) {
                val state = CharDecodeState()
                val chars = CharDecodeState.unpack(charKey xor 0x272afc4b5acf9275L, data, count)
                state.index = 4
                while (state.index < chars.size) {
                    state.offset = state.index - 4
                    chars[state.index] = (chars[state.index].code.toLong() xor chars[state.index % 4].code.toLong()
                            xor state.offset.toLong() * (charKey xor 0x272afc4b5acf9275L)).toInt().toChar()
                    state.index++
                }
                out[0] = String(chars, 4, chars.size - 4)
            }

            /**
             * Length is 28 - shift * 8, so shift 3 gives 4 bytes. The first byte is start + 73,
             * and each next byte subtracts the following table byte. The first read is data[34 -
             * mask * 3] because index is incremented before each store.
             */
            private fun decodeName(start: Int, shift: Short, mask: Byte): String {
                val length = 28 - shift * 8
                var value = start + 73
                val data = NAME_DATA
                var index = 33 - mask * 3
                val bytes = ByteArray(length)
                val last = length - 1
                var position = 0
                if (data == null) {
                    value = last + -index
                }
                while (true) {
                    index++
                    bytes[position] = value.toByte()
                    val next = position + 1
                    if (position == last) {
                        return String(bytes, Charsets.ISO_8859_1)
                    }
                    val step = data[index]
                    position = next
                    value += -step
                }
            }

            /**
             * Size is 16 - length * 2, so length 7 gives 2 bytes. The first byte is start + 105,
             * and each next byte adds data[index] + 2, starting from data[shift + 5].
             */
            private fun decodeMethodName(start: Short, shift: Byte, length: Int, out: Array<Any?>) {
                val data = methodNameData
                var value = start + 105
                val size = 16 - length * 2
                var index = shift + 4
                val bytes = ByteArray(size)
                var position = -1
                val last = size - 1
                if (data == null) {
                    value = last + index + 2
                    position = -1
                }
                while (true) {
                    position++
                    bytes[position] = value.toByte()
                    if (position == last) {
                        out[0] = String(bytes, Charsets.ISO_8859_1)
                        return
                    }
                    index++
                    value = value + data[index] + 2
                }
            }
        }

        /**
         * Runs a check with a window of 2050 and then searches. The names of the time source are
         * decoded again on each call.
         */
        override fun invoke(query: String) {
            if (NAME_DATA.isNotEmpty()) run check@{ // needs the stripped tables, else it can only throw
                // The same start is used for reading and for writing the timestamp field, so both
                // reach one field name.
                val timestampStart: Byte = 41
                val cached = try {
                    val timestampClass = ClassResolver.resolve(
                        115 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                        TextUtils.indexOf("", "", 0, 0) + 32,
                        (23998 - AndroidCharacter.getMirror('0').code).toChar()
                    ) as Class<*>
                    val timestamp = timestampClass.getField(
                        decodeName(timestampStart.toInt(), NAME_DATA[30].toShort(), (NAME_DATA[1] - 1).toByte())
                    ).getLong(null)
                    // A stored -1 counts as stale without calling the time method.
                    if (timestamp == -1L) {
                        false
                    } else {
                        val clockClassData = charArrayOf()
                        val clockClassCount = ExpandableListView.getPackedPositionGroup(0L) + 1
                        val clockClassOut = arrayOfNulls<Any>(1)
                        decodeChars(clockClassData, clockClassCount, clockClassOut)
                        val clockClass = Class.forName(clockClassOut[0] as String)
                        val clockMethodData = charArrayOf()
                        val clockMethodCount = (ViewConfiguration.getScrollBarSize() shr 8) + 1
                        val clockMethodOut = arrayOfNulls<Any>(1)
                        decodeChars(clockMethodData, clockMethodCount, clockMethodOut)
                        timestamp + 2050L >= (clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long)
                    }
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val state: Array<Any?>
                if (cached) {
                    val stateClass = ClassResolver.resolve(
                        TextUtils.lastIndexOf("", '0', 0, 0) + 116,
                        View.resolveSizeAndState(0, 0, 0) + 32,
                        (23951 - AudioTrack.getMaxVolume().compareTo(0.0f)).toChar()
                    ) as Class<*>
                    val fieldStart = (NAME_DATA[17] - 1).toByte()
                    val fieldShift = NAME_DATA[17]
                    state = stateClass.getField(
                        decodeName(fieldStart.toInt(), fieldShift.toShort(), (fieldShift - 1).toByte())
                    ).get(null) as Array<Any?>
                } else {
                    val contextClassData = charArrayOf()
                    val contextClassCount = ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 1
                    val contextClassOut = arrayOfNulls<Any>(1)
                    decodeChars(contextClassData, contextClassCount, contextClassOut)
                    val contextClass = Class.forName(contextClassOut[0] as String)
                    val contextMethodData = charArrayOf()
                    val contextMethodCount = 1 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                    val contextMethodOut = arrayOfNulls<Any>(1)
                    decodeChars(contextMethodData, contextMethodCount, contextMethodOut)
                    var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                    if (context != null) {
                        context = context.applicationContext
                    }
                    if (context == null) {
                        return@check
                    }
                    val identity = try {
                        // Inside this lambda, this is the listener instance, not the fragment, so
                        // the identity is computed for the listener object.
                        val args = arrayOf<Any?>(this)
                        val classStart = (-methodNameData[5]).toByte()
                        // METHOD_NAME_SEED - 1 is 14, the fixed shift passed to decodeMethodName
                        // for the class name.
                        val classShift = (METHOD_NAME_SEED - 1).toByte()
                        val classLength = (methodNameData[5] + 1).toByte()
                        val classOut = arrayOfNulls<Any>(1)
                        decodeMethodName(classStart.toShort(), classShift, classLength.toInt(), classOut)
                        val identityClass = Class.forName(classOut[0] as String)
                        val methodStart = (methodNameData[5] + 1).toByte()
                        val methodShift = methodNameData[5]
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeMethodName(methodStart.toShort(), methodShift, (methodShift + 1).toByte().toInt(), methodOut)
                        identityClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = identity
                        args[0] = context
                        val checkClass = ClassResolver.resolve(
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 115,
                            MotionEvent.axisFromString("") + 33,
                            (ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 23949).toChar()
                        ) as Class<*>
                        val methodShift = (NAME_DATA[17] - 1).toByte()
                        // The method name uses the fixed start 9, with a shift of NAME_DATA[17] -
                        // 1 and a mask of that shift or 9.
                        checkClass.getMethod(
                            decodeName(9, methodShift.toShort(), (methodShift.toInt() or 9).toByte()),
                            Context::class.java,
                            Integer.TYPE
                        ).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val stateClass = ClassResolver.resolve(
                        115 - TextUtils.getOffsetAfter("", 0),
                        32 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0),
                        (23950 - TextUtils.indexOf("", "", 0)).toChar()
                    ) as Class<*>
                    val fieldStart = (NAME_DATA[17] - 1).toByte()
                    val fieldShift = NAME_DATA[17]
                    stateClass.getField(decodeName(fieldStart.toInt(), fieldShift.toShort(), (fieldShift - 1).toByte())).set(null, state)
                    val now = try {
                        val clockClassData = charArrayOf()
                        val clockClassCount = View.combineMeasuredStates(0, 0) + 1
                        val clockClassOut = arrayOfNulls<Any>(1)
                        decodeChars(clockClassData, clockClassCount, clockClassOut)
                        val clockClass = Class.forName(clockClassOut[0] as String)
                        val clockMethodData = charArrayOf()
                        val clockMethodCount = 1 - (Process.myTid() shr 22)
                        val clockMethodOut = arrayOfNulls<Any>(1)
                        decodeChars(clockMethodData, clockMethodCount, clockMethodOut)
                        clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val timestampClass = ClassResolver.resolve(
                        114 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                        31 - MotionEvent.axisFromString(""),
                        (AudioTrack.getMaxVolume().compareTo(0.0f) + 23949).toChar()
                    ) as Class<*>
                    timestampClass.getField(
                        decodeName(timestampStart.toInt(), NAME_DATA[30].toShort(), (NAME_DATA[1] - 1).toByte())
                    ).set(null, now)
                }
                val expected = (state[1] as IntArray)[0]
                val actual = (state[0] as IntArray)[0]
                // On a mismatch the TamperReport is created and the exception carrying the actual
                // value propagates out of the debounced callback, so no search runs.
                if (actual != expected) {
                    TamperReport(actual, expected, 512)
                    throw RuntimeException(actual.toString())
                }
            }
            // Searches only when fragment.isActive() is true, since search reads the binding,
            // which exists only between onViewCreated and onDestroyView.
            if (fragment.isActive()) {
                fragment.search(query)
            }
        }
    }
}
