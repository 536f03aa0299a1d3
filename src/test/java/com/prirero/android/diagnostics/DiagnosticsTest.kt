/*
 * Checks the hidden diagnostics screen under Robolectric: the gesture layout's sign-in step, the
 * Compose rows, and the effects and dialogs those rows produce. Compose content is read and
 * clicked through its semantics tree, which is reached by searching the decor view for the first
 * ViewRootForTest. Each test points the base URL at a fresh StandInBackend, clears stored events
 * and accounts, and starts the main activity first. Teardown also resets
 * DiagnosticsState.isSignedIn, so a sign-in cannot carry into the next test.
 */
package com.prirero.android.diagnostics

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.eventlist.EventListSupport
import com.prirero.android.testsupport.TestActivities
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import com.prirero.android.ui.elements.DiagnosticSignInDialogFragment
import common.setBaseUrl
import common.ServiceLocator
import o.DefaultDiagnosticsRepository
import o.DiagnosticGestureLayout
import o.DiagnosticsActivity
import o.DiagnosticsEffect
import o.MessageEvent
import o.DiagnosticsRow
import o.DiagnosticsState
import o.DiagnosticsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowDialog
import android.widget.EditText
import android.widget.TextView
import app.CodeEditText
import app.MainApplication
import o.RebrandingDialog
import java.util.concurrent.TimeUnit

/** The hidden diagnostics screen: three two-finger taps on the main activity ask for sign-in, then open it with its sections; its rows send their intents. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h2000dp")
class DiagnosticsTest {

    private lateinit var server: StandInBackend
    private lateinit var controller: ActivityController<PrireRoActivity>
    /**
     * Null until a test opens the diagnostics activity; root(), texts() and click() dereference
     * it, so they may only run after it is set.
     */
    private var diagnostics: ActivityController<DiagnosticsActivity>? = null

    @Before
    fun setUp() {
        server = StandInBackend.start()
        // The DS URL row shows this address, which the first test expects with its trailing slash
        // trimmed.
        setBaseUrl(server.url())
        EventListSupport.clear()
        controller = TestActivities.setup(PrireRoActivity::class.java)
    }

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        // isSignedIn is static and outlives the activity, so it has to be reset here.
        DiagnosticsState.isSignedIn = false
        server.close()
    }

    @Test
    fun threeTwoFingerTapsAskForSignInThenOpenTheScreenWithItsSections() {
        val activity = controller.get()
        val layout = activity.findViewById<DiagnosticGestureLayout>(R.id.activity_container)
        // Each of the three two-finger releases must be intercepted; after the third, the sign-in
        // dialog fragment is expected under its tag.
        repeat(3) { assertTrue(layout.onInterceptTouchEvent(twoFingerRelease())) }
        waitFor { activity.supportFragmentManager.findFragmentByTag("diagnostic_sign_in_dialog") != null }
        val signIn = activity.supportFragmentManager.findFragmentByTag("diagnostic_sign_in_dialog") as DiagnosticSignInDialogFragment
        // The dialog opens with its prompt, not an error.
        assertEquals("Enter the diagnostics password", signIn.requireDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Nothing has started yet, because the screen waits for the password.
        assertNull(shadowOf(activity).nextStartedActivity)

        // The dialog's password check compares with hidden strings; the screen starts where it hands over.
        layout.onPasswordMatched(activity)
        // nextStartedActivity takes the recorded intent off the queue; the same intent is then
        // passed to setup, so the diagnostics activity sees its extras.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DiagnosticsActivity::class.java.name, started.component!!.className)
        diagnostics = TestActivities.setup(DiagnosticsActivity::class.java, started)
        // Settings is the last section asserted below, so its appearance means the sections above
        // it have been composed.
        waitFor { "Settings" in texts() }
        // On failure the message lists every text found, showing what was composed instead.
        assertTrue(texts().toString(), texts().containsAll(listOf("Diagnostics", "App params", "Override DS URL", "DS URL",
            server.url().trimEnd('/'), "App info", "Version", "2.14.1", "Settings", "App settings", "Disable app lock")))
    }

    @Test
    fun theOverrideSwitchSetsTheOverride() {
        // Opened directly with no intent, which skips the gesture and the password.
        diagnostics = TestActivities.setup(DiagnosticsActivity::class.java)
        waitFor { "Override DS URL" in texts() }
        click("Override DS URL")
        // The switch's state is saved under the enum constant's name with false as the default, so
        // the wait ends only once the click has been persisted.
        val preferences = ServiceLocator.sharedPreferences(DefaultDiagnosticsRepository.PREFERENCES)
        waitFor { preferences.getBoolean(DiagnosticsKey.OverrideDsUrlEnabled.name, false) }
        // ViewModelProvider on the activity returns the instance the screen uses, so its sections
        // reflect the click.
        val viewModel = ViewModelProvider(diagnostics!!.get())[DiagnosticsViewModel::class.java]
        // first() throws if no row carries this key; the cast below throws if the row is not
        // checkable.
        val row = viewModel.sections.value.flatMap { it.rows }.first { it.key == DiagnosticsKey.OverrideDsUrlEnabled }
        assertTrue((row as DiagnosticsRow.CheckableRow).isChecked)
    }

    @Test
    fun anActionWithNoHandlerSaysSo() {
        diagnostics = TestActivities.setup(DiagnosticsActivity::class.java)
        val viewModel = ViewModelProvider(diagnostics!!.get())[DiagnosticsViewModel::class.java]
        val effects = mutableListOf<DiagnosticsEffect>()
        // The Unconfined dispatcher appends each effect on the emitting thread at once, without
        // waiting on a looper. The job is cancelled after the wait so the collector does not
        // outlive the test.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.stopEvents.collect { effects += it } }
        waitFor { "Version" in texts() }
        click("Version")
        waitFor { effects.isNotEmpty() }
        collecting.cancel()
        // single() also fails if the click emitted more than one effect.
        assertEquals("Operation not supported", (effects.single() as MessageEvent).message)
    }

    @Test
    fun appLogsShowTheDebugLogInTheLogViewer() {
        diagnostics = TestActivities.setup(DiagnosticsActivity::class.java)
        waitFor { "App logs" in texts() }
        click("App logs")
        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        // The log viewer is the first child of the dialog's custom-view container; the casts throw
        // if that layout changes.
        val viewer = dialog.findViewById<View>(android.R.id.custom).let { (it as ViewGroup).getChildAt(0) as CodeEditText }
        assertTrue(dialog.isShowing)
        // The device's log (stubs/bin/logcat) holds what the app wrote at its start: MainApplication's encrypted preferences warn.
        val shown = viewer.text.toString()
        // On failure, only the first 200 characters of the log are shown.
        assertTrue(shown.take(200), "W/PrireRo: No key store for encrypted preferences" in shown)
    }

    @Test
    fun theBrandingRowOpensTheRebrandingDialogWhichAppliesACode() {
        // Seeded so the backend answers a check of the code acme; the test later expects exactly
        // one request to this path.
        server.seed("/tr-tree/brandings/acme", "{\"name\": \"Acme\"}")
        diagnostics = TestActivities.setup(DiagnosticsActivity::class.java)
        waitFor { "Branding" in texts() }
        click("Branding")
        val fragments = diagnostics!!.get().supportFragmentManager
        // Waits for the fragment's view and not just the fragment, because the asserts below read
        // widgets from it.
        waitFor { fragments.findFragmentByTag(RebrandingDialog.TAG)?.view != null }
        val dialog = fragments.findFragmentByTag(RebrandingDialog.TAG)!!
        assertEquals("Enter the code of your brand", dialog.requireView().findViewById<TextView>(R.id.subtitleTextView).text.toString())
        assertEquals("Brand", shadowOf((dialog as RebrandingDialog).requireDialog()).title.toString())
        dialog.requireView().findViewById<EditText>(R.id.brandingTextInputEditText).setText("acme")
        dialog.requireView().findViewById<View>(R.id.ok).performClick()
        // The dialog removes itself once the code has been applied.
        waitFor { fragments.findFragmentByTag(RebrandingDialog.TAG) == null }
        assertEquals(1, server.requestCount("/tr-tree/brandings/acme"))
        // The application keeps the code as typed, not the name from the response.
        assertEquals("acme", MainApplication.getInstance().branding)
    }

    /**
     * Builds a single ACTION_POINTER_UP event with two finger pointers at the same height, 100 px
     * apart: pointer 0 at (100, 300) and pointer 1 at (200, 300). Down time and event time are
     * both now, precision is 1, and every other field is 0.
     */
    private fun twoFingerRelease(): MotionEvent {
        val properties = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(2) { MotionEvent.PointerCoords().apply { x = 100f + it * 100; y = 300f } }
        val now = SystemClock.uptimeMillis()
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_UP, 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    /**
     * Picks the first node in pre-order that both shows exactly this text and has an OnClick
     * action, then invokes that action directly, bypassing touch dispatch. It throws if no node
     * matches.
     */
    private fun click(text: String) {
        allNodes(root().semanticsOwner.rootSemanticsNode).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Every Text entry of every node in pre-order; a node holding several entries contributes each
     * of them.
     */
    private fun texts(): List<String> = allNodes(root().semanticsOwner.rootSemanticsNode)
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    private fun root(): ViewRootForTest = rootOf(diagnostics!!.get().window.decorView)

    /**
     * Runs up to 250 rounds; each round advances the main looper by 16 ms and sleeps 5 ms of real
     * time for background work, about 4 s of looper time in all. If the condition never holds it
     * returns without failing, and the following assertion reports the failure. The final idle
     * runs whatever is already due.
     */
    private fun waitFor(condition: () -> Boolean) {
        var i = 0
        // Compose recomposes on frames, so the main looper's clock moves on a frame at a time.
        while (i++ < 250 && !condition()) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        ShadowLooper.idleMainLooper()
    }

    /**
     * Depth-first search for the first view that implements ViewRootForTest. A leaf that is not
     * one makes the ViewGroup cast throw, and runCatching turns that into null so the search moves
     * to the next child; firstNotNullOf throws if no child yields a root.
     */
    private fun rootOf(view: View): ViewRootForTest =
        view as? ViewRootForTest ?: (0 until (view as ViewGroup).childCount).firstNotNullOf {
            runCatching { rootOf(view.getChildAt(it)) }.getOrNull()
        }

    /**
     * Pre-order: the node itself first, then each child's subtree in order.
     */
    private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }
}
