/*
 * Helpers shared by the event-list tests and others: they write and read Room rows through
 * ServiceLocator, block on the suspend calls with runBlocking, find the fragment the nav host
 * shows, run the main looper until a condition holds, and search view trees for text. Tests call
 * clear() both before and after running. They call waitFor before reading the screen, because
 * navigation and list updates arrive through the main looper.
 */
package com.prirero.android.eventlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import common.ServiceLocator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The event-list tests' helpers: events and accounts in Room, the shown fragment, waiting for the screen. */
object EventListSupport {

    /** Stores an event titled [title] running from [start] to [end] (ISO dates). */
    @JvmStatic
    fun storeEvent(eid: String, title: String, start: String, end: String): PrireRoEvent {
        // The activation code is CODE- followed by the eid, so e2 gives CODE-e2, which tests read
        // back from the sync screen's arguments; pid is always p1.
        val event = PrireRoEvent(eid, "p1", "$eid-p1", "CODE-$eid", "key", nodeUrl = "http://127.0.0.1:1",
            eventDescription = mapOf("title" to title, "start_date" to start, "end_date" to end), stage = "PRODUCTION")
        runBlocking { ServiceLocator.eventRepository().saveEvent(event) }
        return event
    }

    @JvmStatic
    fun storedEventIds(): List<String> = runBlocking { ServiceLocator.eventRepository().allEvents() }.map { it.eid }

    /**
     * The account flow's first emission, that is, the accounts stored at this moment.
     */
    @JvmStatic
    fun accounts(): List<DBAccount> = runBlocking { ServiceLocator.database.eventDao().observeAccounts().first() }

    /** Removes every stored event and account (Room outlives a test). */
    @JvmStatic
    fun clear() = runBlocking {
        val repository = ServiceLocator.eventRepository()
        // Events are deleted first, then accounts.
        repository.allEvents().forEach { repository.deleteEvent(it) }
        accounts().forEach { repository.deleteAccount(it) }
    }

    @JvmStatic
    fun current(activity: PrireRoActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment

    @JvmStatic
    fun waitFor(condition: () -> Boolean) {
        // Each round advances the main looper by 20 ms, checks the condition, then sleeps 10 ms of
        // real time for background coroutines; 2000 rounds give 40 s of looper time. The check
        // comes after the idle, so even a condition that already holds idles once. If it never
        // holds, the function returns without failing.
        for (i in 0 until 2000) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(10)
        }
        ShadowLooper.idleMainLooper()
    }

    /** The visible text view under [view] that shows [text], or null. */
    @JvmStatic
    fun find(view: View?, text: String): View? {
        // A view that is not visible prunes its whole subtree; a null view yields null.
        if (view == null || view.visibility != View.VISIBLE) return null
        // Only a match of the whole text counts, so "Beta" does not find "Beta Forum".
        if (view is TextView && view.text.toString() == text) return view
        // Depth-first; the first match wins.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The list row (a direct child of the recycler view) that shows [text]. */
    @JvmStatic
    fun row(fragment: EventListFragment, text: String): View? {
        // Only rows currently attached as the recycler's children are searched, so a row that is
        // not laid out is not found.
        val list = fragment.binding.recyclerView
        for (i in 0 until list.childCount) if (find(list.getChildAt(i), text) != null) return list.getChildAt(i)
        return null
    }
}
