/*
 * Robolectric tests of single blocks in a blocks nav: a switch or checkbox toggle, a select, a
 * meeting and an edit text, all loaded from a StandInBackend. Each test seeds the data source
 * path, opens the nav doc through PrireRoActivity's navigator, and waits until blocks_container
 * holds one view more than the response has blocks, since child 0 comes before the blocks. It then
 * acts on the block views. It checks the app-script bodies the backend recorded, the texts and the
 * dialogs, or the input value that the fragment's block creator reports.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.bayer.ph.bayerspotme.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import common.ServiceLocator
import core.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Form blocks of a blocks nav (toggle, select) served by the stand-in: a switch runs its script, a pick sets the value. */
@RunWith(RobolectricTestRunner::class)
class BlocksNavFormTest {

    private lateinit var backend: StandInBackend
    /**
     * Holds the controller of the activity that a test opens, and stays null until a test sets it.
     */
    private var controller: ActivityController<PrireRoActivity>? = null

    @Before
    fun setUp() {
        // The repository that the next lines use needs ServiceLocator to be initialised first.
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        backend = StandInBackend.start()
        // nodeUrl routes this event's requests to the backend; "E1" is the segment used in the
        // seeded paths.
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
    }

    @After
    fun tearDown() {
        // Tears down the activities before the backend they talk to.
        TestActivities.destroyAll()
        backend.close()
    }

    /**
     * Polls for at most 2000 rounds of about 10 ms each, draining the main looper every round; a
     * timeout falls through to the assertions after it.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 2000) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun toggleRunsItsScriptAndSelectKeepsThePickedItem() {
        // A switch toggle whose "toggle" action posts {"on": true}, and a select keyed "room" with
        // two items.
        backend.seed("/api/v1/eid/E1/form/blocks", """{"response":[
            {"_id":"t1","type":"toggle","data":{"content":{"title":"Newsletter","subtitle":"Weekly","type":"switch","selected":false},
              "actions":{"toggle":{"path":"form/newsletter","params":{"on":true}}}}},
            {"_id":"s1","type":"select","input_key":"room","data":{"content":{"placeholder":"Pick a room","list_title":"Rooms",
              "items":[{"_id":"r1","title":"Hall A"},{"_id":"r2","title":"Hall B"}]}}}]}""")
        backend.seed("/api/v1/eid/E1/app-scripts/form/newsletter", """{"response":{},"events":[]}""")
        val doc = ApiClient.mapper().readValue(
            """{"_id":"form_blocks","navtype":"blocks_nav","title":"Form","ds":{"type":"url","method":"GET","source":"/form/blocks"}}""",
            NavDoc::class.java)

        controller = TestActivities.setup(PrireRoActivity::class.java)
        val activity = controller!!.get()
        activity.navigator.navigate(R.id.to_fragment_blocks, Bundle().apply {
            putSerializable("nav_doc", doc)
            putBoolean("with_toolbar", true)
        })
        val container = { activity.findViewById<RelativeLayout>(R.id.blocks_container) }
        // Three children: the first item, then the toggle, then the select.
        waitFor { (container()?.childCount ?: 0) == 3 }

        val toggleView = container().getChildAt(1)
        assertEquals("Newsletter", toggleView.findViewById<TextView>(R.id.toggleTitle).text.toString())
        // Clicking the switch flips it, which runs the toggle action's script.
        toggleView.findViewById<SwitchCompat>(R.id.toggleSwitch).performClick()
        waitFor { backend.requestCount("/api/v1/eid/E1/app-scripts/form/newsletter") > 0 }
        val body = ApiClient.mapper().readValue(backend.bodies("/api/v1/eid/E1/app-scripts/form/newsletter").single(), Map::class.java)
        // The script body carries the action's params as they were given in the block.
        assertEquals(mapOf("on" to true), body["params"])

        val selectView = container().getChildAt(2)
        val selectText = selectView.findViewById<TextView>(R.id.selectBlockText)
        // Before any pick the select shows its placeholder.
        assertEquals("Pick a room", selectText.text.toString())
        // The select's click is debounced from the boot's clock (DebouncedClickListener): a tap comes after its 500 ms
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        selectView.performClick()
        ShadowLooper.idleMainLooper()
        // The select opens a BottomSheetDialog; the cast fails if the latest dialog is any other
        // type.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        val list = sheet.findViewById<RecyclerView>(R.id.selectableBlockListRecyclerView)!!
        // Lays the sheet's list out at 1000 by 1000 px so its view holders exist before one is
        // looked up by position.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // Position 1 is the second item, "Hall B".
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()

        // The pick replaces the placeholder with the item's title and closes the sheet.
        assertEquals("Hall B", selectText.text.toString())
        assertTrue(!sheet.isShowing)
    }

    @Test
    fun meetingBlockShowsTheInvitationWithItsParticipants() {
        // A meeting whose two participants have lower-case first and last names.
        backend.seed("/api/v1/eid/E1/meetings/blocks", """{"response":[
            {"_id":"m1","type":"meeting","data":{"content":{"title":"Budget review","location":"Room 4","status":"yes",
              "duration":3600,"start_time":1796036400,"end_time":1796040000,"timestamp":0,
              "participants":[{"id":"p1","fname":"ada","lname":"lovelace"},{"id":"p2","fname":"grace","lname":"hopper"}]}}}]}""")
        val doc = ApiClient.mapper().readValue(
            """{"_id":"meetings_blocks","navtype":"blocks_nav","title":"Meetings","ds":{"type":"url","method":"GET","source":"/meetings/blocks"}}""",
            NavDoc::class.java)

        controller = TestActivities.setup(PrireRoActivity::class.java)
        val activity = controller!!.get()
        activity.navigator.navigate(R.id.to_fragment_blocks, Bundle().apply {
            putSerializable("nav_doc", doc)
            putBoolean("with_toolbar", true)
        })
        val container = { activity.findViewById<RelativeLayout>(R.id.blocks_container) }
        // Two children: the first item and the meeting.
        waitFor { (container()?.childCount ?: 0) == 2 }

        val meeting = container().getChildAt(1)
        assertEquals("Budget review", meeting.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals("Room 4", meeting.findViewById<TextView>(R.id.locationTextView).text.toString())
        // The avatars are the children of the first view inside rightLinearLayout.
        val avatars = meeting.findViewById<android.view.ViewGroup>(R.id.rightLinearLayout).getChildAt(0) as android.view.ViewGroup
        // Each avatar shows the upper-cased first letters of fname and lname, so p1 gives "AL" and
        // p2 gives "GH".
        assertEquals(listOf("AL", "GH"), (0 until avatars.childCount).map { (avatars.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun aTickedCheckboxToggleIsTheBlocksInput() {
        // A checkbox toggle keyed "consent", starting unticked and with no actions, so ticking it
        // only changes its value.
        backend.seed("/api/v1/eid/E1/consent/blocks", """{"response":[
            {"_id":"t2","type":"toggle","input_key":"consent","data":{"content":{"title":"I agree","type":"checkbox","selected":false},"actions":{}}}]}""")
        val doc = ApiClient.mapper().readValue(
            """{"_id":"consent_blocks","navtype":"blocks_nav","title":"Consent","ds":{"type":"url","method":"GET","source":"/consent/blocks"}}""",
            NavDoc::class.java)

        controller = TestActivities.setup(PrireRoActivity::class.java)
        val activity = controller!!.get()
        activity.navigator.navigate(R.id.to_fragment_blocks, Bundle().apply {
            putSerializable("nav_doc", doc)
            putBoolean("with_toolbar", true)
        })
        val container = { activity.findViewById<RelativeLayout>(R.id.blocks_container) }
        waitFor { (container()?.childCount ?: 0) == 2 }

        val toggleView = container().getChildAt(1)
        toggleView.findViewById<android.widget.CheckBox>(R.id.toggleCheckbox).performClick()
        // Finds the BlocksNavFragment that owns the view; single() relies on the page having
        // exactly one block creator.
        val creator = androidx.fragment.app.FragmentManager.findFragment<BlocksNavFragment>(toggleView).blockCreators.single()
        // After the tick, the creator reports true as the block's input value.
        assertEquals(true, creator.getBlockInputValue())
    }

    /** Opens a blocks page holding the one edit text block [block] and gives its field. */
    private fun openEditText(block: String): EditText {
        backend.seed("/api/v1/eid/E1/text/blocks", """{"response":[$block]}""")
        val doc = ApiClient.mapper().readValue(
            """{"_id":"text_blocks","navtype":"blocks_nav","title":"Text","ds":{"type":"url","method":"GET","source":"/text/blocks"}}""",
            NavDoc::class.java)
        controller = TestActivities.setup(PrireRoActivity::class.java)
        val activity = controller!!.get()
        // Opened without with_toolbar, unlike the other tests in this file.
        activity.navigator.navigate(R.id.to_fragment_blocks, Bundle().apply { putSerializable("nav_doc", doc) })
        val container = { activity.findViewById<RelativeLayout>(R.id.blocks_container) }
        // Two children: the first item and the edit text block.
        waitFor { (container()?.childCount ?: 0) == 2 }
        // The field inside the block's view, looked up by the editText id.
        return container().getChildAt(1).findViewById(R.id.editText)
    }

    @Test
    fun anEditTextWithoutAModeTakesText() {
        val editText = openEditText("""{"_id":"e1","type":"edit_text","data":{"content":{"hint":"Your name"}}}""")

        // Only the class bits of inputType are compared, so variation and flag bits do not matter.
        assertEquals(InputType.TYPE_CLASS_TEXT, editText.inputType and InputType.TYPE_MASK_CLASS)
    }

    @Test
    fun anErrorColorThatIsNoColorLeavesTheEditTextShown() {
        // "red-ish" is not a colour, and the test expects the field to stay on screen anyway.
        val editText = openEditText("""{"_id":"e1","type":"edit_text","data":{"content":{"hint":"Your name"},"theme":{"color_error":"red-ish"}}}""")

        assertTrue(editText.isShown)
    }

    @Test
    fun aFailedAutocompleteClosesTheSuggestions() {
        val mentions = "/api/v1/eid/E1/app-scripts/form/mentions"
        // One suggestion is answered for the autocomplete script.
        backend.seed(mentions, """{"response":[{"text":"ana","metadata":null,"index":0,"icon_url":""}],"events":[]}""")
        val editText = openEditText("""{"_id":"e1","type":"edit_text","data":{"content":{"hint":"Message"},
            "actions":{"autocomplete":{"path":"form/mentions"}}}}""")
        // Looked up each time, because the shadow application gives the latest list popup, which
        // may change between calls.
        val popup = { shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow }
        // Typing "@" and then "a" starts an autocomplete request, whose answer opens the
        // suggestions popup.
        editText.append("@")
        editText.append("a")
        waitFor { popup()?.isShowing == true }
        assertTrue(popup()!!.isShowing)

        // Seeds the same path again with status 500, so the next autocomplete request fails.
        backend.seed(mentions, 500, """{"error":"down"}""")
        editText.append("n")
        // Waits for the second request and for the popup to close.
        waitFor { backend.requestCount(mentions) == 2 && !popup()!!.isShowing }
        assertFalse(popup()!!.isShowing)
    }
}
