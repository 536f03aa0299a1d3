/*
 * Robolectric tests for the attachment block. Each test seeds the backend with a one-block post
 * form and opens it in a blocks nav through PrireRoActivity's navigator. It then drives the
 * block's gallery or camera picker by answering the activity's started-for-result intent. The
 * tests check the block's views (preview shown, picker hidden) and the map that the fragment's
 * single block creator returns as the block's input: contentType, size, and a path to a file
 * holding the data. setUp stores and activates an event whose node URL is the backend's. openBlock
 * must run before a test touches activity.
 */
package com.prirero.android.models.block.common

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.BlocksNavFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

/** A post's attachment block ("attachment") in a blocks nav: a photo picked in the gallery (shrunk) or taken with the camera is shown and kept as the block's input. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AttachmentBlockTest {

    /**
     * Started fresh in setUp and closed in tearDown; its URL becomes the event's node URL, so
     * every node call the block makes lands here.
     */
    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        // The locator is set up before anything asks it for the event repository.
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        backend = StandInBackend.start()
        // The node URL is the backend's, so data-source paths are fetched from it; "token-1" is
        // the event's auth token.
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        // Saving and then activating run to completion inside runBlocking before any screen is
        // opened, so the nav resolves its paths under eid E1.
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
    }

    @After
    fun tearDown() {
        // Screens are destroyed before the backend closes, so no screen outlives the server it
        // talks to.
        TestActivities.destroyAll()
        backend.close()
    }

    /**
     * Polls up to 2000 times, each time running the main looper's pending work and then sleeping
     * 10 ms, about 20 s at most. It returns quietly on timeout, so the assertions that follow are
     * what report a condition that never came true.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 2000) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /**
     * Set by openBlock; reading it before openBlock throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: PrireRoActivity

    /** Opens a blocks nav holding one attachment block and returns the block's view, showing its pickers. */
    private fun openBlock(): View {
        // The doc's source "/post/blocks" is fetched under the active event's prefix, which gives
        // the seed path /api/v1/eid/E1/post/blocks; the one block has type attachment and
        // input_key photo.
        backend.seed("/api/v1/eid/E1/post/blocks", """{"response":[
            {"_id":"a1","type":"attachment","input_key":"photo","data":{"content":{"remove_label":"Remove"}}}]}""")
        val doc = ApiClient.mapper().readValue(
            """{"_id":"new_post","navtype":"blocks_nav","title":"New post","ds":{"type":"url","method":"GET","source":"/post/blocks"}}""",
            NavDoc::class.java)
        activity = TestActivities.setup(PrireRoActivity::class.java).get()
        // The doc travels in the Bundle as a Serializable, so NavDoc must survive Java
        // serialization.
        activity.navigator.navigate(R.id.to_fragment_blocks, Bundle().apply {
            putSerializable("nav_doc", doc)
            putBoolean("with_toolbar", true)
        })
        val container = { activity.findViewById<RelativeLayout>(R.id.blocks_container) }
        // The block sits at index 1, so the test waits until both children exist before reading
        // it; the count reads 0 while the container is not yet there.
        waitFor { (container()?.childCount ?: 0) == 2 }
        val block = container().getChildAt(1)
        assertEquals(View.VISIBLE, block.findViewById<View>(R.id.rlPicker).visibility)
        return block
    }

    @Test
    fun galleryPhotoIsShownAndBecomesTheBlocksInput() {
        val block = openBlock()

        block.findViewById<View>(R.id.rlGallery).performClick()
        // The test reads back the intent the tap started for a result; no picker really runs.
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        answerGalleryPick(activity, pick, 1600, 900)

        val image = block.findViewById<ImageView>(R.id.ivImage)
        // The image appears some time after the result, so the test polls for a drawable.
        waitFor { image.drawable != null }
        assertEquals(View.VISIBLE, block.findViewById<View>(R.id.llPreview).visibility)
        assertEquals(View.GONE, block.findViewById<View>(R.id.rlPicker).visibility)
        // findFragment walks up from the block's view to its BlocksNavFragment, and single() also
        // checks that the nav made exactly one block creator.
        val creator = FragmentManager.findFragment<BlocksNavFragment>(block).blockCreators.single()
        val input = creator.getBlockInputValue() as Map<*, *>
        // A PNG was picked, yet the input says image/jpeg, so the block stores a re-encoded photo
        // rather than the picked bytes.
        assertEquals("image/jpeg", input["contentType"])
        // The gallery photo is shrunk: 1600x900 becomes 1200x675, both sides times 3/4, so its
        // 16:9 shape is kept.
        assertEquals(mapOf("image_width" to 1200, "image_height" to 675), input["size"])
        assertTrue(File(input["data"] as String).length() > 0)

        // Removing brings back the pickers and resets the input to an empty map, not null.
        block.findViewById<View>(R.id.btnRemove).performClick()
        assertEquals(View.VISIBLE, block.findViewById<View>(R.id.rlPicker).visibility)
        assertEquals(emptyMap<String, Any>(), creator.getBlockInputValue())
    }

    @Test
    fun cameraPhotoIsShownAsTheBlocksInput() {
        // Gives the emulated device a camera 0 and the CAMERA permission before the block opens.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val block = openBlock()

        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS) // a device's clock is past the tap's 2 s debounce (DebouncedClickListener)
        block.findViewById<View>(R.id.rlCamera).performClick()
        // The camera tap opens a dialog of choices rather than starting the camera at once; the
        // test waits until it is showing.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val choices = ArrayList<View>()
        // Choices are found by their visible text; single() fails if none or several match.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(choices, "Take a photo", View.FIND_VIEWS_WITH_TEXT)
        choices.single().performClick()
        val capture = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // A capture started without an output URI returns its bitmap in the "data" extra, which is
        // how the 640x480 photo is handed back.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK,
            Intent().putExtra("data", Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)))

        waitFor { block.findViewById<ImageView>(R.id.ivImage).drawable != null }
        assertEquals(View.VISIBLE, block.findViewById<View>(R.id.llPreview).visibility)
        val input = FragmentManager.findFragment<BlocksNavFragment>(block).blockCreators.single().getBlockInputValue() as Map<*, *>
        // The camera's 640x480 photo keeps its size, unlike the gallery photo above.
        assertEquals(mapOf("image_width" to 640, "image_height" to 480), input["size"])
    }

    @Test
    fun galleryVideoBecomesTheBlocksInputAsAFile() {
        val block = openBlock()

        block.findViewById<View>(R.id.rlGallery).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        val uri = Uri.parse("content://media/external/video/media/clip.mp4")
        val video = "the picked clip".toByteArray()
        // A supplier opens a new stream on each read, so the clip can be read more than once.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(video) }
        // Registers a 640x360 frame at time 1 for the clip, so frame lookups on it return a
        // bitmap.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(activity, uri, 1L, Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888))
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))

        val creator = FragmentManager.findFragment<BlocksNavFragment>(block).blockCreators.single()
        // The data key shows up some time after the result, so the test polls for it.
        waitFor { (creator.getBlockInputValue() as Map<*, *>).containsKey("data") }
        val input = creator.getBlockInputValue() as Map<*, *>
        assertEquals("video/mp4", input["contentType"])
        // The file holds the picked bytes unchanged, unlike the re-encoded gallery photo.
        assertEquals("the picked clip", File(input["data"] as String).readText())
    }
}

/** Answers the app's gallery pick [pick] with a [width]x[height] PNG at a content URI, as the device's picker does. */
fun answerGalleryPick(activity: Activity, pick: Intent, width: Int, height: Int) {
    // PNG is lossless, so quality 100 has no effect; the bytes are built once and served on every
    // open of the URI.
    val photo = ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    val uri = Uri.parse("content://media/external/images/media/photo.png")
    shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(photo) }
    // pick must be the intent the activity started, so the result reaches the request that started
    // it.
    shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
}
