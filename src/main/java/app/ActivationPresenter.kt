/*
 * Drives the activation landing screen: it toggles the view's button and progress bar around
 * activation requests, fills in the welcome text, the universal-app image and label, and the
 * footers from activationInfo, and routes the continue, footer, scan and account actions to
 * fragments or intents. Every method also advances the shared flagA/flagB counters in the
 * companion, whose parity makes the throwing branches unreachable. The companion also reads the
 * activated flag from default SharedPreferences under a key rebuilt at run time by a reflective
 * block cipher. NamedThreadFactory separately makes named threads at the highest priority.
 */
package app

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.prirero.android.models.ActivationInfo
import o.ActivationContract
import o.ActivationRepository
import o.BasePresenter as BaseActivationPresenter
import o.EmailProvider
import o.activationRepository
import java.util.concurrent.ThreadFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The primary constructor is private, so outside code builds the presenter through the
 * one-argument constructor; the view is passed both to the base presenter and kept here for direct
 * calls.
 */
class ActivationPresenter private constructor(
    private val view: ActivationContract.LandingView,
    repository: ActivationRepository
) : BaseActivationPresenter(view, EmailProvider()), ActivationContract.Presenter {

    /**
     * Takes the repository from ServiceLocator so callers only need to supply the landing view.
     */
    constructor(view: ActivationContract.LandingView) : this(view, ServiceLocator.activationRepository())

    /**
     * Returns the same view instance as the view field while advancing the counters; since flagB
     * is odd, both n values are even and neither throw runs.
     */
    private val activationView: ActivationContract.LandingView
        get() {
            var n = flagB + 125
            flagA = n % 128
            val current = view
            if (n % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            n = flagB + 51
            flagA = n % 128
            if (n % 2 != 0) {
                throw NullPointerException()
            }
            return current
        }

    /**
     * The button is hidden and the progress bar shown before startActivation() so the user cannot
     * press continue while the request is running.
     */
    override fun start() {
        view.hideButton()
        view.showProgressBar()
        startActivation()
        val delay: ActivationPresenter = this
        val observer: Observer<Boolean> = object : Observer<Boolean> {
            override fun onChanged(b: Boolean) {
                var n = flagB + 31
                flagA = n % 128
                if (n % 2 == 0) {
                    handleLoaded(delay, b)
                } else {
                    handleLoaded(delay, b)
                    throw NullPointerException()
                }
                n = flagB + 71
                flagA = n % 128
                if (n % 2 != 0) {
                    throw NullPointerException()
                }
            }
        }
        // loadActivated() reads isActivated(), whose preference key is a hidden string over stripped data: the landing goes around it
        val n = flagA + 99
        flagB = n % 128
        // flagA is even, so n is odd and start() returns here; for example flagA = 8 gives n = 107
        // and flagB = 107.
        if (n % 2 != 0) return
        throw NullPointerException()
    }

    /**
     * Fills the landing content in a fixed order: loading flag, welcome text, universal-app label,
     * footers, then finishLoad().
     */
    override fun loadContent() {
        val i = flagB + 65
        flagA = i % 128
        // flagB is always odd, so i is even and the else branch runs; for example flagB = 1 gives
        // i = 66, so setLoading(false) is the call made.
        if (i % 2 != 0) {
            setLoading(true)
            showWelcome()
            setupUniversalAppLabel()
            setupFooters()
            finishLoad()
        } else {
            setLoading(false)
            showWelcome()
            setupUniversalAppLabel()
            setupFooters()
            finishLoad()
        }
    }

    /**
     * Pulls all three welcome strings through translate(); with flagA even, x is odd, so only the
     * first branch runs.
     */
    private fun showWelcome() {
        val x = flagA + 1
        flagB = x % 128
        if (x % 2 != 0) {
            view.displayTitleText(translate("activation.welcome_screen.welcome_title"))
            view.displayDescriptionText(translate("activation.welcome_screen.welcome_text"))
            view.displayButtonText(translate("activation.welcome_screen.welcome_button_title"))
        } else {
            view.displayTitleText(translate("activation.welcome_screen.welcome_title"))
            view.displayDescriptionText(translate("activation.welcome_screen.welcome_text"))
            view.displayButtonText(translate("activation.welcome_screen.welcome_button_title"))
            throw ArithmeticException("/ by zero")
        }
    }

    /**
     * Marks loading as true and then leaves the button visible and enabled, with the progress bar
     * gone.
     */
    override fun showContent() {
        var n = flagA + 7
        flagB = n % 128
        setLoading(true)
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        n = flagA + 97
        flagB = n % 128
        if (n % 2 != 0) return
        throw ArithmeticException("/ by zero")
    }

    /**
     * Both branches make the same three view calls; the parity only decides whether a throw
     * follows, and with flagA even it never does.
     */
    override fun showReady() {
        val e = flagA + 35
        flagB = e % 128
        if (e % 2 != 0) {
            view.hideProgressBar()
            view.showButton()
            view.enableButton()
        } else {
            view.hideProgressBar()
            view.showButton()
            view.enableButton()
            throw ArithmeticException("/ by zero")
        }
        val y = flagA + 59
        flagB = y % 128
        if (y % 2 != 0) return
        throw ArithmeticException("/ by zero")
    }

    /**
     * The toast goes out only for a non-null message, but the button is shown disabled in every
     * case, so after an error continue cannot be pressed until something enables it again.
     */
    override fun showError(message: String?) {
        var n = flagA + 107
        flagB = n % 128
        if (message != null) {
            activationView.showToastMessage(message)
            n = flagB + 29
            flagA = n % 128
        }
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
    }

    /**
     * Restores the idle state after a request: progress hidden, button visible and enabled.
     */
    override fun onRequestFinished() {
        var n = flagA + 29
        flagB = n % 128
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        n = flagB + 123
        flagA = n % 128
    }

    /**
     * A null left footer gives translate a null title through the safe call; the right footer is
     * checked explicitly with the same outcome, and the FOSS label is set up only after both side
     * labels.
     */
    private fun setupFooters() {
        var n = flagB + 53
        flagA = n % 128
        val info = activationInfo
        if (n % 2 != 0) {
            throw NullPointerException()
        }
        val leftFooter = info.leftFooter
        view.setLeftFooterLabel(translate(leftFooter?.title))
        val rightInfo = activationInfo
        n = flagA + 9
        flagB = n % 128
        val rightFooter = rightInfo.rightFooter
        var title: String? = null
        // A missing right footer leaves title null, so translate(null) is what the right label
        // receives.
        if (rightFooter == null) {
            n = flagB + 119
            flagA = n % 128
        } else {
            title = rightFooter.title
        }
        view.setRightFooterLabel(translate(title))
        setupFossLabel()
        n = flagA + 47
        flagB = n % 128
    }

    /**
     * The FOSS label is shown with its translated text only when showFoss is set; otherwise it is
     * hidden and the center label is left untouched.
     */
    private fun setupFossLabel() {
        val info = activationInfo
        var n = flagB + 17
        flagA = n % 128
        if (info.showFoss) {
            n = flagA + 13
            flagB = n % 128
            view.showFossLibraryLabel()
            view.setCenterFooterLabel(translate("foss.landing_button"))
            if (n % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return
        }
        view.hideFossLibraryLabel()
        n = flagA + 69
        flagB = n % 128
    }

    private fun setupUniversalAppLabel() {
        var n = flagB + 53
        flagA = n % 128
        val info = activationInfo
        if (n % 2 != 0) {
            throw NullPointerException()
        }
        // Both operands are always evaluated.
        if (!(info.universalAppMode or UniversalAppSettings.isEnabled())) {
            // The default image and no label are used only when neither activationInfo nor
            // UniversalAppSettings turns on universal-app mode.
            view.showDefaultAppImage()
            view.hideUniversalAppLabel()
            return
        }
        n = flagB + 45
        flagA = n % 128
        view.showUniversalAppImage()
        view.showUniversalAppLabel()
        view.setUniversalAppLabel(
            translate("rebranding.rebranding_labels.rebrand_button")
        )
        if (n % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * The order of checks decides the path: search available starts activation, then first run
     * activates the public app, then several pages open the list, and otherwise the single page is
     * opened directly.
     */
    override fun onContinue() {
        val t = flagA + 77
        flagB = t % 128
        // flagA is even, so t is odd and this branch never runs; isSearchAvailable() is therefore
        // called once, in the else-if.
        if (t % 2 == 0) {
            isSearchAvailable()
            throw ArithmeticException("/ by zero")
        } else if (isSearchAvailable()) {
            view.hideButton()
            view.showProgressBar()
            startActivation()
            return
        }
        if (isFirstRun()) {
            val g = flagA + 59
            flagB = g % 128
            view.hideButton()
            view.showProgressBar()
            activatePublicApp()
            if (g % 2 == 0) {
                throw NullPointerException()
            }
            return
        }
        // With more than one page the user picks from the list instead of being sent straight to a
        // page.
        if (activationInfo.pages.size > 1) {
            view.showActivationListPageFragment()
            return
        }
        // Reached with at most one page; if pages is empty, pages[0] throws
        // IndexOutOfBoundsException.
        val type = activationInfo.pages[0].type
        navigateTo(type, 0)
    }

    /**
     * Any account change sends the user to the universal login fragment.
     */
    override fun onAccountChanged() {
        var u = flagA + 83
        flagB = u % 128
        view.showActivationUniversalLoginFragment()
        u = flagB + 105
        flagA = u % 128
    }

    /**
     * The footer is read before the parity checks, but openFooter is called only after them.
     */
    override fun onRightFooterClick() {
        val info = activationInfo
        var n = flagA + 103
        flagB = n % 128
        if (n % 2 == 0) {
            throw NullPointerException()
        }
        n = flagB + 13
        flagA = n % 128
        openFooter(info.rightFooter)
    }

    /**
     * Opens the open-source dialog; with flagA even, z is odd and the throw is skipped.
     */
    override fun onOpenSourceClick() {
        val z = flagA + 21
        flagB = z % 128
        view.showOpenSourceDialog()
        if (z % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    /**
     * Both parity checks pass because flagA stays even, so the left footer is always opened.
     */
    override fun onLeftFooterClick() {
        var t = flagA + 7
        flagB = t % 128
        val info = activationInfo
        if (t % 2 == 0) {
            throw NullPointerException()
        }
        t = flagA + 51
        flagB = t % 128
        if (t % 2 == 0) {
            throw NullPointerException()
        }
        openFooter(info.leftFooter)
    }

    /**
     * Footer types other than Email and Url do nothing, and a missing activity for the intent is
     * logged instead of crashing the screen.
     */
    private fun openFooter(footer: ActivationInfo.Footer) {
        try {
            if (footer.type == ActivationInfo.Footer.FooterType.Email) {
                val q = flagA + 105
                flagB = q % 128
                view.createMailIntent(footer)
            } else if (footer.type == ActivationInfo.Footer.FooterType.Url) {
                val c = flagB + 125
                flagA = c % 128
                view.createCustomTabsIntent(footer)
            }
        } catch (e: ActivityNotFoundException) {
            // The exception message may be null; logError passes it on to ErrorReporter unchanged.
            logError(e.message)
        }
    }

    /**
     * The base class handles the layout change first, then the button is re-enabled and the
     * universal image background is themed again.
     */
    override fun onLayoutChanged(first: Int, second: Int) {
        var k = flagB + 115
        flagA = k % 128
        super.onLayoutChanged(first, second)
        view.enableButton()
        view.themeUniversalAppImageBackgroundColor()
        k = flagB + 53
        flagA = k % 128
        if (k % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Returns the LiveData right away; its value arrives later, once the preference read on the IO
     * dispatcher finishes inside appScope.
     */
    private fun loadActivated(): LiveData<Boolean> {
        val result = SettableLiveData<Boolean>()
        // isActivated() does disk access and decryption, so it runs on Dispatchers.IO, and update
        // is called with its result from the scope's own context.
        ServiceLocator.appScope.launch {
            result.update(withContext(Dispatchers.IO) { isActivated() })
        }
        val data: LiveData<Boolean> = result
        val n = flagB + 113
        flagA = n % 128
        if (n % 2 != 0) {
            throw NullPointerException()
        }
        return data
    }

    /**
     * Opens the scan fragment with no checks.
     */
    override fun onScan() {
        var v = flagB + 97
        flagA = v % 128
        view.showActivationWithScanFragment()
        v = flagA + 105
        flagB = v % 128
    }

    /**
     * Holds the static state shared by every presenter instance: the parity counters, the key
     * table and the byte table used to rebuild member names.
     */
    companion object {
        /**
         * Filled by initKeyTable() during class initialization and read by decryptName() as the
         * source of its round keys.
         */
        private var keyTable: IntArray? = null

        /**
         * Read by decodeString() as the table of deltas between successive name characters.
         */
        @JvmField
        val cipherBytes = byteArrayOf()

        const val cipherSeed = 0xa2

        // Integrity counters: tickA and flagA always stay even, tickB and flagB always stay odd,
        // so the throwing branches that test their parity are never taken.
        private var tickA = 0
        private var tickB = 1
        private var flagA = 0
        private var flagB = 1

        /**
         * Runs once when the class loads, so the key table exists before any isActivated() call.
         */
        init {
            initKeyTable()
            val n = flagB + 7
            flagA = n % 128
        }

        /**
         * Returns the stored boolean under the decrypted key, or false when the key is not present
         * in the default preferences.
         */
        @JvmStatic
        fun isActivated(): Boolean {
            var p = flagA + 19
            flagB = p % 128
            val preferences: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context() as Context)
            val encrypted = intArrayOf()
            // The key length is computed from the jump-tap timeout shifted right by 16, plus 14;
            // decryptName cuts its output to this many characters.
            val length = (ViewConfiguration.getJumpTapTimeout() shr 16) + 14
            val result = arrayOfNulls<Any>(1)
            // decryptName writes its String into result[0], so the one-slot array works as an out
            // parameter.
            decryptName(encrypted, length, result)
            // Interning gives the same String instance for equal keys on every call.
            val active = preferences.getBoolean((result[0] as String).intern(), false)
            p = flagA + 63
            flagB = p % 128
            if (p % 2 != 0) {
                return active
            }
            throw NullPointerException()
        }

        /**
         * Static so the observer can pass the presenter in; true shows the scan icon through
         * activationView, and false hides it.
         */
        private fun handleLoaded(delay: ActivationPresenter, b: Boolean) {
            var n = flagA + 71
            flagB = n % 128
            if (n % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            if (b) {
                delay.activationView.showScanIcon()
                return
            }
            delay.activationView.hideScanIcon()
            n = flagB + 57
            flagA = n % 128
        }

        /**
         * Forwards footer intent failures to ErrorReporter.
         */
        private fun logError(s: String?) {
            val n = flagB + 101
            flagA = n % 128
            ErrorReporter.report(s)
        }

        // Decrypts the packed characters of [input] block by block and stores the first
        // [length] characters as a String in output[0]; the round helpers are resolved by reflection.
        private fun decryptName(input: IntArray, length: Int, output: Array<Any?>) {
            // The chars buffer is twice the input size because each int carries two 16-bit
            // characters.
            val state = CipherState()
            val block = CharArray(4)
            val chars = CharArray(input.size shl 1)
            val source = keyTable
            var keys: IntArray? = source
            // Each key table entry is passed through a static int-to-int method found by
            // reflection, so the round keys exist only while this method runs.
            if (source != null) {
                val count = source.size
                val expanded = IntArray(count)
                var index = 0
                while (true) {
                    if (index >= count) {
                        keys = expanded
                        break
                    }
                    // tickB is odd, so n is even and the index++ path below is the one taken for
                    // each entry.
                    val n = tickB + 107
                    tickA = n % 128
                    if (n % 2 != 0) {
                        val value: Int
                        try {
                            val c = ClassResolver.resolve(
                                1068 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                31 - TextUtils.indexOf("", "", 0, 0),
                                (39801 - Process.getGidForName("")).toChar()
                            ) as Class<*>
                            val b: Byte = 3
                            val b1 = (b - 3).toByte()
                            value = c.getMethod(decodeString(b.toShort(), b1.toInt(), b1), Int::class.javaPrimitiveType)
                                .invoke(null, source[index]) as Int
                        } catch (e: Throwable) {
                            // Reflection wraps the target's exception in
                            // InvocationTargetException; rethrowing the cause lets callers see the
                            // original exception.
                            throw e.cause ?: e
                        }
                        expanded[index] = value
                        index = index shr 1
                        continue
                    }
                    val value: Int
                    try {
                        val nanos = SystemClock.elapsedRealtimeNanos()
                        val offset = (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 1067
                        val size = ImageFormat.getBitsPerPixel(0) + 32
                        val zero = PointF.length(0.0F, 0.0F)
                        val c = ClassResolver.resolve(
                            offset,
                            size,
                            (39802 - (if (zero > 0.0F) 1 else if (zero == 0.0F) 0 else -1)).toChar()
                        ) as Class<*>
                        val b: Byte = 3
                        val b1 = (b - 3).toByte()
                        value = c.getMethod(decodeString(b.toShort(), b1.toInt(), b1), Int::class.javaPrimitiveType)
                            .invoke(null, source[index]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    expanded[index] = value
                    index++
                }
            }
            // Cloned so that permute() changes only this call's copy, not the expanded array.
            val roundKeys = keys!!.clone()
            state.round = 0
            // The loop ends only when state.round reaches input.size, and each block reads
            // input[round] and input[round + 1].
            while (true) {
                if (state.round >= input.size) {
                    output[0] = String(chars, 0, length)
                    return
                }
                val q = tickA + 9
                tickB = q % 128
                // Each int is split into a high and a low 16-bit char, so two ints give the four
                // chars of one block.
                block[0] = (input[state.round] shr 16).toChar()
                block[1] = input[state.round].toChar()
                block[2] = (input[state.round + 1] shr 16).toChar()
                block[3] = input[state.round + 1].toChar()
                // Packs the four chars back into two 32-bit halves, left and right, which the
                // rounds then work on.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.permute(roundKeys)
                var i = 0
                // tickA is even, so j is odd and every pass takes the xor branch with i++, using
                // roundKeys[0] to roundKeys[15] once each over 16 rounds.
                while (i < 16) {
                    var j = tickA + 65
                    tickB = j % 128
                    // Each round xors left with its key, mixes it, and takes the new right from a
                    // reflected four-argument method, while the old right becomes the new left.
                    if (j % 2 != 0) {
                        state.left = state.left xor roundKeys[i]
                        val mixed = CipherState.mixWord(state.left)
                        val value: Int
                        try {
                            val c = ClassResolver.resolve(
                                Process.getGidForName("") + 518,
                                24 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                (View.resolveSize(0, 0) + 57804).toChar()
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = b
                            value = c.getMethod(
                                decodeString(b.toShort(), b1.toInt(), b1),
                                Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                            ).invoke(null, state, mixed, state, state) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        state.left = state.right
                        state.right = value
                        i++
                    } else {
                        state.left = state.left or roundKeys[i]
                        val mixed = CipherState.mixWord(state.left)
                        val value: Int
                        try {
                            val offset = 516 - TextUtils.indexOf("", '0')
                            val size = 23 - ImageFormat.getBitsPerPixel(0)
                            val position = ExpandableListView.getPackedPositionForGroup(0)
                            val c = ClassResolver.resolve(
                                offset,
                                size,
                                ((if (position < 0L) -1 else if (position == 0L) 0 else 1) + 57804).toChar()
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = b
                            value = c.getMethod(
                                decodeString(b.toShort(), b1.toInt(), b1),
                                Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                            ).invoke(null, state, mixed, state, state) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        state.left = state.right
                        state.right = value
                        i += 2
                    }
                    j = tickA + 73
                    tickB = j % 128
                }
                // Swaps the halves after the last round and then xors them with keys 16 and 17, so
                // roundKeys needs at least 18 entries.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.permute(roundKeys)
                // The four output chars go to offsets round*2 through round*2+3 of chars, from
                // which the String is later cut.
                chars[state.round shl 1] = block[0]
                chars[(state.round shl 1) + 1] = block[1]
                chars[(state.round shl 1) + 2] = block[2]
                chars[(state.round shl 1) + 3] = block[3]
                // Calls a reflected two-argument method on the state after each block.
                try {
                    val c = ClassResolver.resolve(
                        508 - Color.blue(0),
                        2 - TextUtils.indexOf("", '0'),
                        KeyEvent.getDeadChar(0, 0).toChar()
                    ) as Class<*>
                    val b: Byte = 1
                    val b1 = (b - 1).toByte()
                    c.getMethod(decodeString(b.toShort(), b1.toInt(), b1), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Builds a member name from cipherBytes; every byte becomes one char with a zero high byte.
        private fun decodeString(s: Short, i: Int, b: Byte): String {
            // index starts at b*2+4 in cipherBytes and value starts at 101 - s; each later
            // character adds the next byte as a delta to the running value.
            var index = b * 2 + 4
            var value = 101 - s
            val bytes: ByteArray? = cipherBytes
            // With i = 0, as every caller passes, size is 1, so the loop writes a single value and
            // returns before it reads any byte.
            val size = 1 - i * 4
            val out = ByteArray(size)
            val last = size - 1
            var pos: Int
            // A null table moves the start index and adds last to the first value, but the loop
            // would then dereference the table with !! on any second character.
            if (bytes == null) {
                index++
                value += last
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                out[pos] = value.toByte()
                if (pos == last) {
                    // Masking with 0xff maps each byte to a char from 0 to 255 instead of
                    // sign-extending negative bytes.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                pos++
                val step = bytes!![index]
                index++
                value += step
            }
        }

        /**
         * Replaces keyTable with a fresh array each call; it runs from the companion init block.
         */
        internal fun initKeyTable() {
            keyTable = intArrayOf()
        }
    }

    /**
     * The private no-argument constructor forces callers to give a name, which every new thread
     * then carries.
     */
    class NamedThreadFactory private constructor() : ThreadFactory {
        @JvmField
        var name: String? = null

        constructor(name: String?) : this() {
            this.name = name
        }

        /**
         * Thread(Runnable, String) throws NullPointerException when the name is null, so a null
         * name fails here and not at construction.
         */
        override fun newThread(runnable: Runnable): Thread {
            val threadName = name
            val th = Thread(runnable, threadName)
            // 10 is Thread.MAX_PRIORITY, so every thread from this factory asks for the highest
            // scheduling priority.
            th.priority = 10
            return th
        }
    }
}
