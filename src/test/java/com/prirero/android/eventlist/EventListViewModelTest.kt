/*
 * Runs EventListViewModel against the repository from ServiceLocator and a local HTTP backend. The
 * activity is set up before any model is built. Each test stores events or an account, builds a
 * model through model() and observes its LiveData with rowsOf or messages. It then polls with
 * waitFor until the expected rows, deletion or message code appear. tearDown cancels every model's
 * scope before the activity and the stored data are cleared.
 */
package com.prirero.android.eventlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import common.EventRows
import common.ServiceLocator
import common.setBaseUrl
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The event list's data from the app's start: stored events, removal, invitations per account. */
@RunWith(RobolectricTestRunner::class)
class EventListViewModelTest {
    /**
     * A new backend per test. Its url becomes the base URL, so the model's account requests reach
     * it.
     */
    private lateinit var backend: StandInBackend
    /**
     * Every model built in a test, so tearDown can cancel all of their scopes.
     */
    private val models = ArrayList<EventListViewModel>()

    @Before
    fun setUp() {
        backend = StandInBackend.start()
        setBaseUrl(backend.url())
        TestActivities.setup(PrireRoActivity::class.java)
    }

    /** Models and the activity end with the test: work they left running would resume in the next one. */
    @After
    fun tearDown() {
        // Cancelling the scopes first stops model work from touching the database after
        // EventListSupport.clear.
        models.forEach { it.viewModelScope.cancel() }
        TestActivities.destroyAll()
        EventListSupport.clear()
        backend.close()
    }

    /**
     * An empty SavedStateHandle, so the model starts with no saved arguments.
     */
    private fun model() = EventListViewModel(SavedStateHandle()).also { models.add(it) }

    private fun event(eid: String) = PrireRoEvent(eid, "p1", "$eid-p1", "code-$eid", "key", nodeUrl = "http://127.0.0.1:1")

    /**
     * Polls up to 2000 times. Each pass idles the main looper so posted LiveData values are
     * delivered, then sleeps 10 ms, about 20 s in all. On timeout it returns quietly and leaves
     * the failure to the assertion that follows.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 2000) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /**
     * observeForever has no lifecycle owner, so values arrive as soon as they are posted. The
     * returned getter reads the latest value, or null before the first one. The observer is never
     * removed; tearDown cancels the model instead.
     */
    private fun rowsOf(model: EventListViewModel): () -> EventRows? {
        var rows: EventRows? = null
        model.eventsRowList.observeForever { rows = it }
        return { rows }
    }

    @Test
    fun twoStoredEventsShowAndRemovingOneDeletesItFromRoom() {
        val repository = ServiceLocator.eventRepository()
        // Both events are saved before the model exists, so they are present on its first read.
        runBlocking { repository.saveEvent(event("e1")); repository.saveEvent(event("e2")) }
        val model = model()
        val rows = rowsOf(model)

        // containsAll rather than equality, so the check does not depend on row order or on any
        // other rows.
        waitFor { rows()?.rows?.map { it.event?.eid }?.containsAll(listOf("e1", "e2")) == true }
        assertTrue(rows()!!.rows.map { it.event?.eid }.containsAll(listOf("e1", "e2")))

        // The event passed in is the one read back from the repository.
        model.removeEventClicked(runBlocking { repository.allEvents() }.first { it.eid == "e1" })
        // Removal runs asynchronously, so the test polls the repository until e1 is gone.
        waitFor { runBlocking { repository.allEvents() }.none { it.eid == "e1" } }
        val stored = runBlocking { repository.allEvents() }.map { it.eid }
        assertTrue(stored.contains("e2") && !stored.contains("e1"))
    }

    @Test
    fun accountInvitationsBecomeRows() {
        // One invitation for the account, in the body that the validate endpoint answers.
        backend.seed("/tokens/invitations/validate",
            """{"account":"ada@example.com","invitations":[{"eid":"e9","pid":"p9","actcode":"CODE9","startDate":4083998400,"endDate":4084344000}]}""")
        // A stored account with a token is what makes the model ask the validate endpoint.
        runBlocking { ServiceLocator.eventRepository().saveAccount(DBAccount("ada@example.com", DBAccount.Type.Email, token = "t1")) }
        val rows = rowsOf(model())

        waitFor { rows()?.rows?.any { it.type == EventRowInfo.Type.INVITATION } == true }
        // single() also proves that the answer produced exactly one invitation row.
        val row = rows()!!.rows.single { it.type == EventRowInfo.Type.INVITATION }
        assertEquals(EventRowInfo.Type.INVITATION, row.type)
        assertEquals("CODE9", row.invitation!!.actcode)
    }

    @Test
    fun rejectedAccountIsDeleted() {
        // The validate endpoint answers 401 for every request.
        backend.seed("/tokens/invitations/validate", 401, """{"error":"invalid_token"}""")
        runBlocking { ServiceLocator.eventRepository().saveAccount(DBAccount("bob@example.com", DBAccount.Type.Email, token = "unknown")) }
        val model = model()
        // The rows are observed but not read, so the rows LiveData has an active observer while
        // the account is checked.
        rowsOf(model)
        // 0 never equals the awaited code, so the wait cannot pass before a message arrives.
        var code = 0
        model.messages.observeForever { code = it.code }

        // The launcher's own event list may delete the account first: wait for this model's answer too
        waitFor { code == 1700 && runBlocking { ServiceLocator.database.eventDao().observeAccounts().first() }.isEmpty() }
        // first() takes the accounts list that the flow currently holds.
        assertTrue(runBlocking { ServiceLocator.database.eventDao().observeAccounts().first() }.isEmpty())
        assertEquals(1700, code)
    }
}
