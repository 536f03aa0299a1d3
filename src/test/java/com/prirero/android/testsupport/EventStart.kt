/*
 * Points both the app's base URL and the activation answer at the same StandInBackend server. It
 * then launches PrireRoActivity with the activation link and blocks until navigation reaches the
 * home fragment.
 */
package com.prirero.android.testsupport

import android.content.Intent
import android.net.Uri
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.eventlist.EventListSupport
import common.setBaseUrl
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * The app's start with an activation link (prirero://act?CODE) against the stand-in, which answers the activation
 * with an event whose manifest is [manifestJson] (and [moreJson]'s fields); returns once the event's home shows.
 */
object EventStart {
    fun activate(backend: StandInBackend, manifestJson: String, moreJson: String = ""): ActivityController<PrireRoActivity> {
        EventListSupport.clear() // no event stored (Room outlives a test)
        setBaseUrl(backend.url())
        // The manifest and moreJson are inserted as raw text, so moreJson must begin with a comma:
        // ,"x":1 gives "manifest":{...},"x":1}. nodeUrl is the same server, so the event's later
        // requests reach it too.
        backend.seed("/activation/activate", """{"eid":"E1","pid":"P1","appEIDPID":"E1-P1","actCode":"SPRING24",
            "authKey":"token-1","nodeUrl":"${backend.url()}","manifest":$manifestJson$moreJson}""")
        val controller = TestActivities.setup(PrireRoActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            PrireRoActivity::class.java).setData(Uri.parse("prirero://act?spring24")))
        EventListSupport.waitFor { controller.get().navigator.currentDestination?.id == R.id.fragment_home }
        return controller
    }
}
