/*
 * Shows a page of blocks whose list comes from the nav doc's data source. The view is built in
 * onCreateView, and the first load starts in onViewCreated from the cache; a reload trigger loads
 * again past the cache. Each answer replaces the view's block infos and redraws them. The view
 * fills blockCreators, and the fragment reads that list to add input values to navigation bar
 * actions and empties it when the view goes. Gallery and camera requests keep one pending callback
 * each, and every new request replaces it.
 */
package com.prirero.android.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.bayer.ph.bayerspotme.R
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.views.BlocksFragmentView
import common.AppLogger
import common.Cloner
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * A page of blocks ("blocks_nav"): the doc's data source answers the blocks, which [BlocksFragmentView] lays out in
 * one scrolling container (reusing the creators of blocks it already shows); a reload trigger loads them again.
 */
class BlocksNavFragment : NavFragment<NavDoc, BlocksFragmentView>() {

    /** The creators of the blocks shown now; the view reuses, replaces and unregisters them. */
    @JvmField
    val blockCreators: MutableList<BlockCreator<*, *, *>> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_blocks_nav)
        // The view must exist before onViewCreated, because loadBlocks writes the answered blocks
        // into it.
        navView = BlocksFragmentView(this, navDoc, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadBlocks(cache = true)
    }

    /** Loads the blocks from the doc's data source and shows them; [cache] false skips the cached answer. */
    private fun loadBlocks(cache: Boolean) {
        val loader = navDoc?.sourceLoader ?: return
        // Cancels a load that is still running, so an older answer cannot redraw over a newer one.
        sourceLoaderJob?.cancel()
        // The load is tied to the view's lifecycle, so it stops when the view is destroyed. A
        // failure is reported and ends the flow, and the blocks already shown stay. Every answer
        // the flow emits redraws the page; a null answer shows no blocks.
        sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
            loader.load<List<BlockInfo<*, *>>>(isHome, cache)
                .catch { AppLogger.report(it, "Blocks of ${navDoc?.id} failed to load") }
                .collect { blocks ->
                    navView?.blockInfos = blocks.orEmpty()
                    navView?.reloadBlocks()
                }
        }
    }

    /** Runs a navigation bar action (the post action) with each input block's value added to its params under the block's input key (its id without one). */
    override fun handleNavigationAction(action: NavigationBarAction, onSuccess: Runnable?, onError: Runnable?) {
        // The action is deep copied so the values put in its params never reach the doc's own
        // action. Creators with a null input value add nothing, and when two creators share a key
        // the later one's value stays. Example: a creator with id "note", no input key and the
        // value "hi" adds params["note"] = "hi".
        super.handleNavigationAction(Cloner.deepCopy(action).apply {
            params = cloneParams().apply { for (creator in blockCreators) creator.getBlockInputValue()?.let { this[creator.blockInputKey ?: creator.id] = it } }
        }, onSuccess, onError)
    }

    override fun onDestroyView() {
        // Creators stop listening and the list is emptied, so nothing outlives the view that made
        // them.
        for (blockCreator in blockCreators) blockCreator.unregisterFromChanges()
        blockCreators.clear()
        super.onDestroyView()
    }

    /** Gets the photo or video picked in the gallery (null when none was); set by [requestMediaFromGallery]. */
    private var galleryResult: ((Uri?) -> Unit)? = null

    /**
     * Registered while the fragment is constructed, as the activity result API requires before the
     * fragment is created. A pick that does not return RESULT_OK passes null.
     */
    private val galleryPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        galleryResult?.invoke(if (result.resultCode == Activity.RESULT_OK) result.data?.data else null)
    }

    /** Opens the gallery for a photo or video (an attachment block's picker); [onPicked] gets the picked one's URI. */
    fun requestMediaFromGallery(onPicked: (Uri?) -> Unit) {
        galleryResult = onPicked
        galleryPicker.launch(Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*")))
    }

    /** Runs once the camera permission is granted; set by [requestCameraPermission]. */
    private var cameraGranted: (() -> Unit)? = null

    /**
     * A denied permission runs nothing, and the stored callback stays until the next request
     * replaces it.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) cameraGranted?.invoke()
    }

    /** Asks for the camera permission (an attachment block's camera); [onGranted] runs when it is granted. */
    fun requestCameraPermission(onGranted: () -> Unit) {
        cameraGranted = onGranted
        cameraPermission.launch(Manifest.permission.CAMERA)
    }

    override fun onReloadTriggered() {
        // Skips the cache, unlike the first load in onViewCreated.
        loadBlocks(cache = false)
    }
}
