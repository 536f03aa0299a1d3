/*
 * Tests the video player screen opened through FeedHelper.openPlayer: its Compose captions menu,
 * muting, the volume after the screen is recreated, and reloading when the app comes back. setUp
 * activates an event against the backend, starts PrireRoActivity and waits until the nav host's
 * primary fragment is a PlayerFragment. current() looks the fragment up again on each call,
 * because recreation replaces it. The captions menu is read through its semantics tree: rootOf
 * finds the ViewRootForTest inside captions_menu, all flattens that tree's nodes, and texts and
 * clickable search them.
 */
package com.prirero.android.media

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.people.PeopleTestSupport
import com.prirero.android.testsupport.TestActivities
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.android.testsupport.StandInBackend
import common.ServiceLocator
import o.PlayerControlView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The player screen opened as the feed opens it: its controls (o.PlayerControlView) and its captions sheet (o/CaptionsMenu.kt). */
@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest {
    private lateinit var server: StandInBackend
    private lateinit var controller: ActivityController<PrireRoActivity>
    private lateinit var activity: PrireRoActivity

    @Before
    fun setUp() {
        // Initialised before the event, the backend and the activity that use it below.
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        server = StandInBackend.start()
        PeopleTestSupport.activateEvent(server.url())
        controller = TestActivities.setup(PrireRoActivity::class.java)
        activity = controller.get()
        // The video URL points at the backend, so the player's requests for video.mp4 can be
        // counted there.
        FeedHelper.openPlayer(activity, "V1", server.url() + "/video.mp4")
        waitFor { current() is PlayerFragment }
    }

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        server.close()
    }

    @Test
    fun theSubtitlesButtonOpensTheCaptionsMenuAndItsCloseButtonHidesIt() {
        val playerView = current()!!.requireView().findViewById<PlayerControlView>(R.id.player_view)
        playerView.subtitlesButton!!.performClick()
        // Turn off is shown only while the sheet is open, so it serves as the wait condition.
        // Captions is checked alongside it.
        waitFor { texts().contains("Turn off") }
        assertTrue(texts().contains("Captions"))

        // The node described as close may not carry the click action itself, so clickable climbs
        // to the nearest ancestor that does.
        clickable(nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("close") == true })
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { !texts().contains("Turn off") }
        // Once the sheet is closed no text nodes remain. texts() also returns an empty list if the
        // tree can't be read.
        assertTrue(texts().isEmpty())
    }

    @Test
    fun theMuteButtonMutesThePlayer() {
        val playerView = current()!!.requireView().findViewById<PlayerControlView>(R.id.player_view)
        playerView.muteButton!!.performClick()
        waitFor { playerView.muteButton!!.isSelected }
        // Muting sets the player's volume to 0.
        assertEquals(0f, o.VideoPlayerRepository.instance!!.ndkGrantedDir.player.volume)
    }

    @Test
    fun leavingAfterTheScreensRecreationLeavesTheSoundOn() {
        // recreate() replaces the activity and its fragments. activity is therefore read again,
        // and the wait covers the new PlayerFragment having a view.
        controller.recreate()
        activity = controller.get()
        waitFor { current() is PlayerFragment && current()!!.view != null }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { current() !is PlayerFragment }
        // Leaving the player after the recreation leaves the volume at 1.
        assertEquals(1f, o.VideoPlayerRepository.instance!!.ndkGrantedDir.player.volume)
    }

    @Test
    fun theVideoLoadsAgainWhenTheAppComesBack() {
        // The response is not a playable video; the test only counts the requests for it.
        server.seed("/video.mp4", "not a video")
        waitFor { server.requestCount("/video.mp4") > 0 }
        controller.pause().stop()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the process stops 700 ms after its last activity
        // Requests made before the app comes back. start() and resume() must add at least one
        // more.
        val before = server.requestCount("/video.mp4")
        controller.start().resume()
        waitFor { server.requestCount("/video.mp4") > before }
        assertTrue(server.requestCount("/video.mp4") > before)
    }

    private fun current(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        ?.childFragmentManager?.primaryNavigationFragment

    /**
     * Walks up through parents until a node has OnClick. parent!! throws if the root is reached
     * without one.
     */
    private fun clickable(node: SemanticsNode): SemanticsNode =
        if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable(node.parent!!)

    /**
     * Any failure while reading the tree, such as the captions view being gone, gives an empty
     * list.
     */
    private fun texts(): List<String> = runCatching {
        nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
    }.getOrDefault(emptyList())

    private fun nodes(): List<SemanticsNode> = all(rootOf(current()!!.requireView().findViewById(R.id.captions_menu)).semanticsOwner.unmergedRootSemanticsNode)

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * Depth-first search: returns the view itself if it is a ViewRootForTest, otherwise the first
     * child subtree that yields one. firstNotNullOf throws when no child yields one, and the
     * runCatching one level up turns that into null.
     */
    private fun rootOf(view: View): ViewRootForTest =
        view as? ViewRootForTest ?: (0 until (view as ViewGroup).childCount).firstNotNullOf {
            runCatching { rootOf(view.getChildAt(it)) }.getOrNull()
        }

    /**
     * Polls for up to 20 s, advancing the main looper 16 ms per pass so delayed posts run. A final
     * idle runs whatever the last step posted. It does not fail on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && !condition()) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        ShadowLooper.idleMainLooper()
    }
}
