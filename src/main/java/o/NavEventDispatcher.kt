/*
 * Turns nav events and action maps into PrireRoUri functions and runs them on the fragment
 * currently shown, found by currentFragment. observe wires one activity to the app-events flow and
 * two local broadcasts and unregisters the receivers on destroy. Every execution is wrapped so a
 * failure is logged and the rest of the work continues.
 */
package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ContextWrapper
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.bayer.ph.bayerspotme.R
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.appscripts.AppEvents
import kotlinx.coroutines.launch
import com.prirero.android.models.NavEvent
import com.prirero.android.utils.RenderValues

/**
 * Runs a nav doc's "on" events: each event of the wanted type has its target rendered against the values, parsed
 * as a [PrireRoUri] and its function executed on a fragment. With a target that is no URI, the "action" map of the
 * values is run instead.
 */
object NavEventDispatcher {

    /** Runs the events on the fragment shown in the activity behind [context] (for callers that hold no fragment). */
    @JvmStatic
    fun dispatch(events: List<NavEvent>?, type: NavEvent.NavEventType?, values: RenderValues, context: Context?) {
        // A null context, or one that wraps no FragmentActivity, makes this a no-op.
        val fragment = currentFragment(context) ?: return
        execute(events, type, values, fragment)
    }

    @JvmStatic
    fun execute(events: List<NavEvent>?, type: NavEvent.NavEventType?, values: RenderValues, fragment: Fragment) {
        // A null list does nothing; a null type runs every event whatever its own type.
        if (events == null) return
        for (event in events) {
            if (type != null && event.type != type) continue
            // The try is per event, so one failure is logged and the loop goes on to the next.
            try {
                val action = TemplateRenderer.render(event.target, values)
                val uri = if (Uri.parse(action).scheme != null) {
                    PrireRoUri.parse(action)
                } else {
                    PrireRoUri.fromMap(values.get("action") as Map<*, *>)
                }
                uri.toFunction().execute(fragment)
            } catch (e: Exception) {
                AppLogger.error(e, "Unable to execute event!")
            }
        }
    }

    /**
     * Runs the app-events bus (app scripts' events, tab and block actions) on [activity]'s screens while it lives, and
     * the function targets broadcast as EXECUTE_PRIRERO_FUNCTION (a push's "events", an image flipper's tap), and the
     * closed event's teardown.
     */
    @JvmStatic
    fun observe(activity: FragmentActivity) {
        // Collection is tied to the activity's lifecycle scope, so it stops when the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            AppEvents.events.collect { event -> runAction(event, activity) }
        }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The fragment is looked up at delivery time, so the function runs on whatever
                // screen is shown then.
                val fragment = currentFragment(activity) ?: return
                try {
                    PrireRoUri.parse(intent.getStringExtra("target")).toFunction().execute(fragment)
                } catch (e: Exception) {
                    AppLogger.error(e, "Unable to execute function!")
                }
            }
        }
        // The closed event's teardown (o.SessionRenewer, EventRemovalTarget): to the landing when no event is left,
        // else to the event list, with the closed event's screens popped.
        val teardown = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) ?: return
                val afterEvent = NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
                // The extra defaults to false, so a broadcast without it goes to the event list.
                if (intent.getBooleanExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", false)) {
                    host.findNavController().navigate(R.id.to_fragment_landing, null, afterEvent)
                } else {
                    host.findNavController().navigate(EventListFragment.navDirection(), afterEvent)
                }
            }
        }
        // Local broadcasts stay inside the app process, so only this app's senders reach these
        // receivers.
        val broadcasts = LocalBroadcastManager.getInstance(activity)
        broadcasts.registerReceiver(receiver, IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"))
        broadcasts.registerReceiver(teardown, IntentFilter("SyncActivationUseCase.INTENT_TEARDOWN_EVENT"))
        // Without this, the manager would keep both receivers, and through them the destroyed
        // activity, alive.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                broadcasts.unregisterReceiver(receiver)
                broadcasts.unregisterReceiver(teardown)
            }
        })
    }

    /** Runs one action map ({method, params}, e.g. an app script's event) on the fragment shown behind [context]. */
    @JvmStatic
    fun runAction(action: Map<*, *>, context: Context?) {
        val fragment = currentFragment(context) ?: return
        // Unlike execute, no template is rendered: the map is turned into a function as given.
        try {
            PrireRoUri.fromMap(action).toFunction().execute(fragment)
        } catch (e: Exception) {
            AppLogger.error(e, "Unable to execute action!")
        }
    }

    /** The fragment on top of the activity's nav host, or the host itself. */
    @JvmStatic
    fun currentFragment(context: Context?): Fragment? {
        var ctx = context
        // Unwraps context wrappers down to a FragmentActivity; an application context ends the
        // loop without one and yields null.
        while (ctx is ContextWrapper && ctx !is FragmentActivity) {
            ctx = ctx.baseContext
        }
        val activity = ctx as? FragmentActivity ?: return null
        // Prefers the primary navigation fragment, else the first added fragment; the host's own
        // primary child is the screen on top, and without one the host is returned.
        val host = activity.supportFragmentManager.primaryNavigationFragment
            ?: activity.supportFragmentManager.fragments.firstOrNull()
            ?: return null
        return host.childFragmentManager.primaryNavigationFragment ?: host
    }
}
