package com.prirero.android.media

import android.hardware.Camera
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.ScanNavFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import common.ServiceLocator
import core.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The scan nav opened as the app opens a nav doc: its camera preview opens the device's camera. */
@RunWith(RobolectricTestRunner::class)
class ScanNavCameraTest {

    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo()) // the device's back camera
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
        ShadowCamera.clearCameraInfo()
        backend.close()
    }

    @Test
    fun scanNavShowsTheCameraPreviewInItsContainer() {
        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        val doc = ApiClient.mapper().readValue("""{"_id":"scan","navtype":"scan_nav","title":"Check-in"}""", NavDoc::class.java)
        activity.navigator.navigate(R.id.to_fragment_scan, Bundle().apply { putSerializable("nav_doc", doc) })
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment is ScanNavFragment)
        val container = { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
            .primaryNavigationFragment!!.requireView().findViewById<ViewGroup>(R.id.camera_container) }
        var i = 0
        while (i++ < 500 && (container().childCount == 0 || container().getChildAt(0).visibility != View.VISIBLE)) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS) // the preview is revealed 100 ms after it is added
            Thread.sleep(10)
        }

        val preview = container().getChildAt(0)
        assertTrue(preview is app.CameraPreviewView)
        assertEquals(View.VISIBLE, preview.visibility)
    }
}
