/*
 * Runs nativecall directly through PrireRoUri.parse(...).toFunction().execute(page), with no
 * activity. Page records every URL the function asks it to load, and each answer is read as
 * javascript:callback('value') in call order.
 */
package com.prirero.android.functions

import android.provider.Settings
import androidx.fragment.app.Fragment
import com.prirero.android.people.PeopleTestSupport
import common.ServiceLocator
import core.WebEngineHost
import o.PrireRoUri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The "nativecall" bridge answers a web page's question by loading its JavaScript callback in the page's web engine. */
@RunWith(RobolectricTestRunner::class)
class NativeCallFunctionTest {

    /**
     * A bare fragment implementing WebEngineHost whose loadUrlOnTarget only appends each URL in
     * order.
     */
    private class Page : Fragment(), WebEngineHost {
        val loaded = ArrayList<String>()
        override fun loadUrlOnTarget(url: String) {
            loaded.add(url)
        }
    }

    @Test
    fun answersTheUdidAndAnUnknownNameWithError() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        // Fixing ANDROID_ID makes the udid answer predictable as dev-42.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "dev-42")
        val page = Page()

        PrireRoUri.parse("prirero://nativecall?{\"name\":\"udid\",\"callback\":\"gotId\"}").toFunction().execute(page)
        PrireRoUri.parse("prirero://nativecall?{\"name\":\"nosuch\",\"callback\":\"cb\"}").toFunction().execute(page)

        // An unknown name still calls back, with 'error', and the two answers appear in the order
        // the calls were executed.
        assertEquals(listOf("javascript:gotId('dev-42')", "javascript:cb('error')"), page.loaded)
    }

    @Test
    fun answersDeviceTimesOfATimestampAndOfAListOfNumericTimestamps() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        // An event is activated before todevicets runs.
        PeopleTestSupport.activateEvent("http://localhost")
        val page = Page()

        PrireRoUri.parse("prirero://nativecall?{\"name\":\"todevicets\",\"\":\"1700000000\",\"callback\":\"gotTs\"}").toFunction().execute(page)
        PrireRoUri.parse("prirero://nativecall?{\"name\":\"todevicets\",\"\":[1700000000,1700003600],\"callback\":\"gotTs\"}").toFunction().execute(page)

        assertEquals(listOf("javascript:gotTs('1700000000')", "javascript:gotTs('[\\u00221700000000\\u0022,\\u00221700003600\\u0022]')"), page.loaded)
    }
}
