/*
 * Shared set-up for the people tests. activateEvent saves event "E1" for person "P1" with the
 * given node url and makes it active, so the app's requests go to that server. open navigates the
 * launcher activity's nav host along an action, passing the doc under "nav_doc" with is_home false
 * and with_toolbar true.
 */
package com.prirero.android.people

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.NavDoc
import common.ServiceLocator
import kotlinx.coroutines.runBlocking

/** The people tests' set-up: the active event on the stand-in node, and a nav doc's screen opened in the launcher activity. */
object PeopleTestSupport {
    /** Stores and activates the test event "E1" (user "P1", token "token-1") on the given event node (the stand-in's url). */
    @JvmStatic
    fun activateEvent(nodeUrl: String) {
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = nodeUrl)
        val repository = ServiceLocator.eventRepository()
        // runBlocking waits for both suspending calls, so the event is saved and then active
        // before the caller goes on.
        runBlocking {
            repository.saveEvent(event)
            repository.setActiveEvent(event)
        }
    }

    /** Opens [doc]'s screen through the activity's nav graph action [actionId], with the arguments SyncFragment gives a nav doc. */
    @JvmStatic
    fun open(activity: PrireRoActivity, actionId: Int, doc: NavDoc) {
        // The cast requires nav_host_fragment to hold a NavHostFragment; navigate runs the action
        // from the current destination, so actionId must be reachable from it.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(actionId, bundleOf("nav_doc" to doc, "is_home" to false, "with_toolbar" to true))
    }
}
