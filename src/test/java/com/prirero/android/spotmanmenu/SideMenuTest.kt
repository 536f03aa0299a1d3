/*
 * Opens SpotManMenuComposeFragment with a NavDoc parsed by the app's own ApiClient mapper, then
 * checks the view model's row types, the rendered Compose semantics tree, and the request a tapped
 * row sends. Rows are read twice: once as the view model's state list, where each row's kind shows
 * as its class name, and once as text nodes in the tree. Taps go through the OnClick semantics
 * action, and the script run is awaited by polling the server's request count while the main
 * looper advances.
 */
package com.prirero.android.spotmanmenu

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import common.ServiceLocator
import core.ApiClient
import kotlinx.coroutines.runBlocking
import menu.SpotManRows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The side menu, opened as PresentNavFunction opens it, shows its enum nav's rows (not the bottom-bar ones; a banner layout's profile row as the new-profile row); picking a row runs its app script. */
@RunWith(RobolectricTestRunner::class)
class SideMenuTest {

    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        // The service locator is initialised before its repository is used, ahead of any activity.
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        backend = StandInBackend.start()
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
    }

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        backend.close()
    }

    @Test
    fun menuRowsShowAndPickingAnItemRunsItsScript() {
        // Seeded so that the request made by the tapped row gets an answer.
        backend.seed("/api/v1/eid/E1/app-scripts/actions/agenda", """{"response":{},"events":[]}""")
        // One header and three elements. Home has in_nav_bar set, so it should appear neither
        // among the rows nor among the texts.
        val doc = ApiClient.mapper().readValue("""{"_id":"nav_menu","navtype":"enum_nav","title":"Menu",
            "headers":[{"title":"Welcome","render":{"navtype":"spotmanheaderrow_nav"}}],
            "elements":[
              {"title":"Agenda","render":{"navtype":"spotmanitemrow_nav"},
               "on":[{"type":"tap","target":"prirero://runscript?{\"path\":\"actions/agenda\",\"params\":{\"from\":\"menu\"}}"}]},
              {"title":"Sync","render":{"navtype":"syncrow_nav"}},
              {"title":"Home","in_nav_bar":true}]}""", NavDoc::class.java)
        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // PresentNavFunction's side-menu branch: the presented doc's arguments go to the menu destination.
        host.navController.navigate(R.id.to_fragment_spotman_menu, bundleOf("nav_doc" to doc, "is_home" to false), null, null)
        settle()

        val fragment = host.childFragmentManager.primaryNavigationFragment as SpotManMenuComposeFragment
        val rows = fragment.viewModel.state.value.data!!
        // The header row comes first, then the elements in document order. Agenda becomes an Item
        // through spotmanitemrow_nav, and Sync a Sync row through syncrow_nav.
        assertEquals(listOf("Header", "Item", "Sync"), rows.map { it.javaClass.simpleName })
        val root = rootOf(fragment.requireView())
        // Reads the merged tree, where a row's texts sit on the same node as its click action.
        val texts = allNodes(root.semanticsOwner.rootSemanticsNode).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .map { it.text }
        assertTrue(texts.toString(), texts.containsAll(listOf("Welcome", "Agenda", "Sync")) && "Home" !in texts)

        // Needs both the text and OnClick, so it picks the clickable row node rather than a bare
        // text node.
        val agenda = allNodes(root.semanticsOwner.rootSemanticsNode).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Agenda" } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        agenda.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits up to 10 s of wall time, settling the main looper each round, until the server
        // records the script request.
        val deadline = System.currentTimeMillis() + 10_000
        while (backend.requestCount("/api/v1/eid/E1/app-scripts/actions/agenda") == 0 && System.currentTimeMillis() < deadline) {
            settle()
            Thread.sleep(20)
        }
        // The "params" of the row's runscript link must reach the request body.
        assertTrue(backend.bodies("/api/v1/eid/E1/app-scripts/actions/agenda").single().contains("\"from\":\"menu\""))
        assertTrue((rows[0] as SpotManRows.Header).title == "Welcome")
    }

    @Test
    fun bannerLayoutShowsTheProfileRowAsTheNewProfileRowAndItsTapRunsItsScript() {
        backend.seed("/api/v1/eid/E1/app-scripts/actions/profile", """{"response":{},"events":[]}""")
        val doc = ApiClient.mapper().readValue("""{"_id":"nav_menu","navtype":"enum_nav","banner_layout":true,
            "elements":[{"title":"My profile","render":{"navtype":"profilerow_nav"},
               "on":[{"type":"tap","target":"prirero://runscript?{\"path\":\"actions/profile\"}"}]},
              {"title":"Agenda"}]}""", NavDoc::class.java)
        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.to_fragment_spotman_menu, bundleOf("nav_doc" to doc), null, null)
        settle()

        val fragment = host.childFragmentManager.primaryNavigationFragment as SpotManMenuComposeFragment
        assertEquals(listOf("NewProfile", "Item"), fragment.viewModel.state.value.data!!.map { it.javaClass.simpleName })
        val root = rootOf(fragment.requireView())
        // Laid out by its constraints: the title starts after the avatar (12 + 60dp) and its own 12dp of padding.
        val title = allNodes(root.semanticsOwner.unmergedRootSemanticsNode).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "My profile" } }
        // The unmerged tree gives the text's own bounds, not those of the row it merges into. The
        // left edge is 12 + 60 + 12 = 84 dp, converted by density: at density 2 it is 168 px,
        // within 1 px.
        assertEquals(84 * fragment.resources.displayMetrics.density, title.boundsInRoot.left, 1f)
        allNodes(root.semanticsOwner.rootSemanticsNode).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "My profile" } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        val deadline = System.currentTimeMillis() + 10_000
        while (backend.requestCount("/api/v1/eid/E1/app-scripts/actions/profile") == 0 && System.currentTimeMillis() < deadline) {
            settle()
            Thread.sleep(20)
        }
        // Exactly one request, so the tap ran the script once.
        assertEquals(1, backend.requestCount("/api/v1/eid/E1/app-scripts/actions/profile"))
    }

    /**
     * Five rounds of 50 ms move the main looper's clock 250 ms in all, running every message due
     * within that time.
     */
    private fun settle() {
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    /**
     * Searches depth-first for the first ViewRootForTest, the view that hosts the Compose content.
     * A child subtree without one throws, either on the cast or in firstNotNullOf, and runCatching
     * turns that into null so the next child is tried. At the top level the exception is not
     * caught.
     */
    private fun rootOf(view: View): ViewRootForTest =
        view as? ViewRootForTest ?: (0 until (view as ViewGroup).childCount).firstNotNullOf {
            runCatching { rootOf(view.getChildAt(it)) }.getOrNull()
        }

    /**
     * Pre-order, so each node comes before its children and first() finds the outermost match.
     */
    private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }
}
