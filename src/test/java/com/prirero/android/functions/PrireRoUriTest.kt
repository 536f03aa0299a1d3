package com.prirero.android.functions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.appreload.intents.InAppNotificationIntent
import common.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import shared.InAppNotificationEvent
import shared.InAppNotifications
import o.PrireRoUri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How a URI or an action map becomes an app function, and how the function reads its parameters. */
@RunWith(RobolectricTestRunner::class)
class PrireRoUriTest {

    @Test
    fun priReRoUriNamesItsFunctionByHostIgnoringCase() {
        // The host is written RunScript and is still matched as runscript. The query after ? is
        // read as JSON, so the nested object comes back as a map and the number as an Int, giving
        // mapOf(n to 2).
        val function = PrireRoUri.parse("prirero://RunScript?{\"path\":\"actions/hello\",\"params\":{\"n\":2}}").toFunction()

        assertTrue(function is RunScriptFunction)
        assertEquals("actions/hello", function.parameters["path"])
        assertEquals(mapOf("n" to 2), function.parameters["params"])
    }

    @Test
    fun unknownFunctionBecomesTheEmptyFunction() {
        // An unrecognised host still yields a function object rather than null or an exception.
        assertTrue(PrireRoUri.parse("prirero://nosuchfunction?{}").toFunction() is EmptyFunction)
    }

    @Test
    fun otherSchemesOpenAsSystemUrls() {
        val function = PrireRoUri.parse("https://example.org/page").toFunction()

        assertTrue(function is SystemFunction)
        assertEquals("example.org", function.uri.rootUri.host)
    }

    @Test
    fun actionMapGivesMethodAndParams() {
        // fromMap takes the function from the method key and uses the params map itself as
        // parameters, not wrapped under a params key.
        val function = PrireRoUri.fromMap(mapOf("method" to "closeLastNav", "params" to mapOf("count" to 1))).toFunction()

        assertTrue(function is CloseLastNavFunction)
        assertEquals(mapOf("count" to 1), function.parameters)
    }

    @Test
    fun strayPercentInTheQueryDoesNotBreakTheParameters() {
        // The url value holds an encoded space (%20) and label ends with a bare %. The expected
        // result decodes %20 to a space yet keeps 100% as written, so a lone percent sign must not
        // make the query unreadable.
        val function = PrireRoUri.parse("prirero://httpreq?{\"url\":\"https://example.org/?q=a%20b\",\"label\":\"100%\"}").toFunction()

        assertEquals("https://example.org/?q=a b", function.parameters["url"])
        assertEquals("100%", function.parameters["label"])
    }

    @Test
    fun unreadableQueryGivesNoParameters() {
        // A query that is not JSON leaves parameters null rather than an empty map.
        assertNull(PrireRoUri.parse("prirero://runscript?not json").toFunction().parameters)
    }

    @Test
    fun beforeStartFlagMarksFunctionsToRunWithoutUi() {
        assertTrue(PrireRoUri.parse("prirero://runscript?{}", true).toFunction().isBeforeStartFunctionWithoutUi)
        assertFalse(PrireRoUri.parse("prirero://runscript?{}").toFunction().isBeforeStartFunctionWithoutUi)
    }

    @Test
    fun runScriptParamsAreAddedOneLevelDeeper() {
        val runScript = hashMapOf<String, Any>("method" to "runscript", "params" to hashMapOf<String, Any>("path" to "a"))
        val other = hashMapOf<String, Any>("method" to "opennav")

        // For runscript the existing params already hold the script's arguments, so _tab_id goes
        // into a nested params map one level down. For opennav, which had no params, a params map
        // is created for it.
        PrireRoFunction.addParam(runScript, Pair("_tab_id", 2))
        PrireRoFunction.addParam(other, Pair("_tab_id", 2))

        assertEquals(mapOf("path" to "a", "params" to mapOf("_tab_id" to 2)), runScript["params"])
        assertEquals(mapOf("_tab_id" to 2), other["params"])
    }

    @Test
    fun postNotificationBroadcastsTheNamedNotificationAndEmitsItOnTheBus() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        val received = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent)
            }
        }, IntentFilter(InAppNotificationIntent.ACTION))
        val emitted = mutableListOf<InAppNotificationEvent>()
        // Dispatchers.Unconfined starts the collector at once on this thread, so it is subscribed
        // before execute emits. The job is cancelled afterwards because collect never returns on
        // its own.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { InAppNotifications.bus().events.collect { emitted.add(it) } }

        PrireRoUri.parse("prirero://postnotification?{\"name\":\"badge\",\"data\":{\"count\":3}}").toFunction().execute(Fragment())
        // LocalBroadcastManager delivers through the main looper, so it is idled before the
        // receiver's list is read.
        ShadowLooper.idleMainLooper()
        job.cancel()

        assertEquals("badge", received.single().getStringExtra(InAppNotificationIntent.EXTRA_NAME))
        assertEquals(listOf(InAppNotificationEvent("badge", mapOf("count" to 3))), emitted)
    }
}
