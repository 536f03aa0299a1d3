/*
 * Opens the scan nav on PrireRoActivity with one back camera registered in ShadowCamera, then
 * checks the camera preview. The tests cover where the preview lands, which preview size it picks,
 * and tap to focus. setUp saves and activates an event whose node URL is the backend. openScanNav
 * navigates with a nav doc parsed by ApiClient's mapper and returns a function that looks the
 * container up again on each call. Private fields of app.CameraPreviewView are read by reflection,
 * so renaming previewWidth, previewHeight or cameraDevice breaks these tests.
 */
package com.prirero.android.media

import android.hardware.Camera
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import o.FocusIndicatorView
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The scan nav opened as the app opens a nav doc: its camera preview opens the device's camera; a tap shows the focus marker. */
@RunWith(RobolectricTestRunner::class)
class ScanNavCameraTest {

    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo()) // the device's back camera
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        backend = StandInBackend.start()
        // nodeUrl sends the app's requests for this event to the backend.
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        // runBlocking makes sure the event is saved and active before any test opens the activity.
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
    }

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        // ShadowCamera keeps camera info statically, so it is cleared here and a later test does
        // not see this camera.
        ShadowCamera.clearCameraInfo()
        backend.close()
    }

    /** Opens the scan nav and waits until its camera preview is revealed; the camera container. */
    private fun openScanNav(): () -> ViewGroup {
        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        val doc = ApiClient.mapper().readValue("""{"_id":"scan","navtype":"scan_nav","title":"Check-in"}""", NavDoc::class.java)
        // Navigates straight to the scan fragment, with the parsed doc under the nav_doc key.
        activity.navigator.navigate(R.id.to_fragment_scan, Bundle().apply { putSerializable("nav_doc", doc) })
        ShadowLooper.idleMainLooper()
        // Fails at once if navigation led elsewhere, rather than waiting on a camera container
        // that will never appear.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment is ScanNavFragment)
        // A lambda rather than a view, so every call finds the container in the fragment shown at
        // that moment.
        val container = { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
            .primaryNavigationFragment!!.requireView().findViewById<ViewGroup>(R.id.camera_container) }
        waitFor { container().childCount > 0 && container().getChildAt(0).visibility == View.VISIBLE } // revealed 100 ms after it is added
        return container
    }

    /**
     * Up to 2000 passes, each advancing the looper 10 ms and sleeping 10 ms. It gives up without
     * failing.
     */
    private fun waitFor(condition: () -> Boolean) {
        var i = 0
        while (i++ < 2000 && !condition()) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    @Test
    fun scanNavShowsTheCameraPreviewInItsContainer() {
        val container = openScanNav()

        val preview = container().getChildAt(0)
        assertTrue(preview is app.CameraPreviewView)
        assertTrue((container().parent as View).findViewById<View>(R.id.camera_crosshairs) is app.DashedBorderView)
        assertEquals(View.VISIBLE, preview.visibility)
    }

    /** The device lists its preview sizes smallest first (320x240, 640x480): the 320x414 container takes 640x480, the one that covers it. */
    @Test
    fun thePreviewTakesTheSizeThatCoversTheContainer() {
        val container = openScanNav()
        val preview = container().getChildAt(0)
        // Reflection reads the chosen size from the view's private fields, in the order width then
        // height.
        val picked = listOf("previewWidth", "previewHeight").map {
            app.CameraPreviewView::class.java.getDeclaredField(it).apply { isAccessible = true }.get(preview) }

        assertEquals(listOf(640, 480), picked)
    }

    /** Tap to focus: the marker shows on the tap point, the camera focuses, and the marker goes once it has the result. */
    @Test
    fun aTapOnThePreviewShowsTheFocusMarkerUntilTheCameraHasFocused() {
        val container = openScanNav()
        val preview = container().getChildAt(0)
        val now = SystemClock.uptimeMillis()
        // A down and an up event at the same point, (200, 300), make a tap.
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200f, 300f, 0))
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200f, 300f, 0))

        // The marker is added to the container next to the preview, and single() requires exactly
        // one.
        val marker = (0 until container().childCount).map { container().getChildAt(it) }.filterIsInstance<FocusIndicatorView>().single()
        // The marker's centre must be within 1 px of the tap's x, 200.
        assertEquals(200f, marker.x + marker.measuredWidth / 2, 1f)
        val camera = app.CameraPreviewView::class.java.getDeclaredField("cameraDevice").apply { isAccessible = true }.get(preview) as Camera
        // The shadow records the autoFocus request. Calling its callback with true delivers the
        // result, after which the marker must leave the container.
        assertTrue(Shadows.shadowOf(camera).hasRequestedAutoFocus())
        Shadows.shadowOf(camera).invokeAutoFocusCallback(true, camera)
        waitFor { marker.parent == null }
        assertNull(marker.parent)
    }
}
