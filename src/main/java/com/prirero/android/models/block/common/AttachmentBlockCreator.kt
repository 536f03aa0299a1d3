/*
 * Builds a form block that lets the user attach one photo or video, picked from the gallery or
 * shot in a camera dialog, and reports it as the block's input. setupBlockView picks one of two
 * modes: the picker layout when there is no URL, or the image preview otherwise. Chosen media is
 * compressed or copied on the IO dispatcher, then handed to placePreviewImage or
 * placePreviewVideo, which switch to the preview layout. The view holder keeps the current media
 * state. getInputValue turns that state into a map, and bundleToRestore and restoreFromBundle save
 * and replay it. The remove button clears the state and returns to the picker, and block
 * visibility callbacks play or pause the video.
 */
package com.prirero.android.models.block.common

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import com.bayer.ph.bayerspotme.R
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.dialogs.feed.CameraDialogCallbacks
import com.prirero.android.fragments.dialogs.feed.CameraDialogFragment
import com.prirero.android.fragments.dialogs.feed.CompressingVideoDialog
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import core.AppContextHolder as AppContextProvider
import android.widget.ImageView as AppImageView
import common.ServiceLocator as AppServices
import o.BitmapExtractor
import common.AppLogger as CrashLogger
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import util.FileUtils
import util.FragmentUtils
import common.ImageLoader
import util.MediaUtils
import core.TemplateRenderer as TemplateResolver
import util.VideoControllerFactory
import util.VideoPlayerController
import util.VideoPlayerView
import util.setController
import common.activity
import common.onClickDebounced
import java.io.ByteArrayInputStream

class AttachmentBlockCreator : NewBlockCreator<AttachmentContent, AttachmentBlockCreator.AttachmentViewHolder>() {

    /**
     * Set by placePreviewVideo. Play, pause and release go through it with safe calls, so they do
     * nothing until a video has been placed.
     */
    private var videoController: VideoPlayerController? = null

    override fun setupBlockView(): AttachmentBlockCreator {
        super.setupBlockView()
        // A content URL or a picked media URI counts as something to show. Null or empty shows the
        // picker; even a video URI lands in image preview here.
        if (TextUtils.isEmpty(url)) {
            setPickerMode()
        } else {
            setImagePreviewMode()
        }
        return this
    }

    /**
     * Prefers the content's own URL and falls back to the last picked media URI. blockContent must
     * already be set, or the !! throws.
     */
    private val url: String?
        get() = blockContent!!.url ?: mediaUri?.toString()

    private fun setPickerMode() {
        viewHolder.mPickerLayout.visibility = View.VISIBLE
        viewHolder.mPreviewLayout.visibility = View.GONE

        // Load gallery icon
        val templateGalleryIcon = blockContent!!.galleryIconUrl
        // Icon URLs are templates rendered before loading; an empty result leaves the icon
        // untouched.
        val blockGalleryIcon = optionalRender(templateGalleryIcon)
        if (!TextUtils.isEmpty(blockGalleryIcon)) {
            ImageLoader.loadImage(blockGalleryIcon, viewHolder.mGalleryIcon as ImageView)
        }

        // Load camera icon
        val templateCameraIcon = blockContent!!.cameraIconUrl
        val blockCameraIcon = optionalRender(templateCameraIcon)

        if (!TextUtils.isEmpty(blockCameraIcon)) {
            ImageLoader.loadImage(blockCameraIcon, viewHolder.mCameraIcon as ImageView)
        }

        val outValue = TypedValue()
        // Resolves the theme's borderless ripple so both tiles show touch feedback; resourceId is
        // the drawable to use as background.
        viewHolder.blockView.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        viewHolder.rlGallery.setBackgroundResource(outValue.resourceId)
        viewHolder.rlCamera.setBackgroundResource(outValue.resourceId)

        // With no camera reported, the camera tile is hidden and only the gallery remains.
        val hasCamera = Camera.getNumberOfCameras() > 0

        if (hasCamera) {
            viewHolder.rlCamera.visibility = View.VISIBLE
            viewHolder.rlCamera.onClickDebounced(2000L) {
                // The cast throws if the block is not hosted in a BlocksNavFragment; any exception
                // here is logged instead of crashing.
                try {
                    (FragmentUtils.findFragment(viewHolder.itemView) as BlocksNavFragment)
                            .requestCameraPermission {
                                val args = Bundle()
                                val location = IntArray(2)
                                viewHolder.rlCamera.getLocationOnScreen(location)
                                // Turns the tile's top-left screen position into its centre. For
                                // example, a tile at (100, 400) sized 200 by 120 gives (200, 460),
                                // sent as the event X and Y.
                                location[0] += viewHolder.rlCamera.measuredWidth / 2
                                location[1] += viewHolder.rlCamera.measuredHeight / 2
                                args.putInt("FeedCameraDialogFragment#EVENT_X", location[0])
                                args.putInt("FeedCameraDialogFragment#EVENT_Y", location[1])
                                args.putInt("FeedCameraDialogFragment#MAX_VIDEO_RECORDING_LENGTH", blockContent!!.videoMaxLength)
                                args.putStringArrayList("FeedCameraDialogFragment#MEDIA_SUPPORTED_TYPES_ARG", blockContent!!.supportedTypes)
                                val blockActivity = viewHolder.itemView.activity!!
                                // A capture of the whole window is passed to the camera dialog as
                                // its clipping background.
                                args.putParcelable("CameraDialogFragment#ClippingBackground",
                                    BitmapExtractor.captureView(blockActivity.window.decorView.rootView))
                                val fragment = CameraDialogFragment().apply { arguments = args }
                                fragment.setCameraDialogCallbacks(object : CameraDialogCallbacks {
                                    override fun onImagePathReady(imagePath: String) {
                                        // Camera images skip compressPreviewImage and leave
                                        // mediaUri unchanged, so imageUri takes whatever mediaUri
                                        // held before.
                                        placePreviewImage(imagePath)
                                    }

                                    override fun onVideoReady(videoUri: Uri?) {
                                        videoUri?.let { showPreviewVideo(it) }
                                    }
                                })
                                fragment.show(blockActivity.supportFragmentManager, "FeedCameraDialog")
                            }
                } catch (e: Exception) {
                    CrashLogger.logException(e)
                }
            }
        } else {
            viewHolder.rlCamera.visibility = View.GONE
        }
        // The gallery tile uses a plain click listener, unlike the debounced camera tile.
        viewHolder.rlGallery.setOnClickListener { requestMediaFromGallery() }
    }

    private fun requestMediaFromGallery() {
        try {
            (FragmentUtils.findFragment(viewHolder.itemView) as BlocksNavFragment)
                    .requestMediaFromGallery { uri ->
                        mediaUri = uri
                        // mediaUri was already overwritten, so a null result clears it. A non-null
                        // URI is sorted by its resolved path; one that is neither image nor video
                        // is ignored.
                        uri?.let {
                            val path = FileUtils.getPath(uri)
                            if (FragmentUtils.isImageType(path)) {
                                showPreviewImage(uri)
                            } else if (FragmentUtils.isVideoType(path)) {
                                showPreviewVideo(uri)
                            }
                        }
                    }
        } catch (e: Exception) {
            CrashLogger.logException(e)
        }
    }

    private var mediaUri: Uri? = null

    /**
     * restoreFromBundle reads these three keys from a bundle nested under "blocks_nav_" plus
     * blockInputKey.
     */
    override val bundleToRestore: Bundle get() {
        val bundle = Bundle()
        bundle.putParcelable("imageUri", viewHolder.imageUri)
        bundle.putParcelable("videoUri", viewHolder.videoUri)
        bundle.putParcelable("videoThumbnail", viewHolder.videoThumbnail)
        return bundle
    }

    override fun restoreFromBundle(bundle: Bundle) {
        val blockBundle = bundle.getBundle("blocks_nav_" + blockInputKey)

        blockBundle?.let {
            // A saved image goes through showPreviewImage again, so it is reloaded and
            // recompressed.
            val imageUri = blockBundle.getParcelable<Uri?>("imageUri")
            imageUri?.let {
                mediaUri = it
                showPreviewImage(it)
            }
            val videoUri = blockBundle.getParcelable<Uri?>("videoUri")
            videoUri?.let {
                viewHolder.videoThumbnail = blockBundle.getParcelable("videoThumbnail")
                // A saved video reuses the stored thumbnail and its already-copied file path,
                // skipping the length check and the copy.
                placePreviewVideo(it.encodedPath)
            }
        }
    }

    private fun showPreviewImage(imageUri: Uri) {
        // The bitmap is decoded on the calling thread, before the coroutine starts.
        val bitmap = BitmapExtractor.loadBitmap(AppContextProvider.context.contentResolver, imageUri, true)
        // The handler logs the error and shows a translated dialog whose positive button reopens
        // the gallery picker.
        val exHandler = CoroutineExceptionHandler { _, exception ->
            CrashLogger.logException(exception)
            val format = AppServices.translator()
            DialogBuilder(viewHolder.blockView.context)
                .setMessage(format.translate("camera_nav.image_format_not_supported"))
                .setPositiveButton(format.translate("general.try_again"),
                    DialogInterface.OnClickListener { _, _ -> requestMediaFromGallery() })
                .setNegativeButton(format.translate("general.dismiss"),
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .show()
        }
        AppServices.scope.launch {
            val compressedImagePath = withContext(Dispatchers.IO + exHandler) {
                compressPreviewImage(imageUri, bitmap)
            }
            // Only reached when compression returned; the result may be null, which
            // placePreviewImage passes on to decodeFile.
            placePreviewImage(compressedImagePath)
        }
    }

    private fun placePreviewImage(compressedImagePath: String?) {
        // decodeFile yields null for a null path or an undecodable file. The tag keeps the path
        // that imageInput later reports as data.
        val selectedImage = BitmapFactory.decodeFile(compressedImagePath)
        setImagePreviewMode()
        viewHolder.mImage.setImageBitmap(selectedImage)
        viewHolder.mImage.tag = compressedImagePath
        // imageUri is what bundleToRestore saves, so only gallery picks survive a restore with
        // their source URI.
        viewHolder.imageUri = mediaUri
    }

    private fun showPreviewVideo(videoUri: Uri) {
        // The limit comes from videoMaxLengthInMillis; too long a video only shows a toast and
        // stays in picker mode.
        if (MediaUtils.isVideoTooLong(videoUri, videoMaxLengthInMillis)) {
            Toast.makeText(AppContextProvider.context, "Video cannot last more than ${blockContent!!.videoMaxLength} sec", Toast.LENGTH_SHORT).show()
        } else {
            showCompressingVideoDialog()
            val exHandler = CoroutineExceptionHandler { _, exception ->
                CrashLogger.logException(exception)
                Toast.makeText(AppContextProvider.context, "Video file is corrupted or empty", Toast.LENGTH_SHORT).show()
            }
            AppServices.scope.launch {
                val videoUrl = try {
                    withContext(Dispatchers.IO + exHandler) {
                        prepareVideo(videoUri)
                    }
                } finally {
                    // The progress dialog is dismissed once prepareVideo returns or throws.
                    dismissCompressingVideoDialog()
                }
                // Runs only if prepareVideo returned. A failure skips placement, and the dialog is
                // still dismissed by the finally block.
                placePreviewVideo(videoUrl)
            }
        }
    }

    /**
     * videoMaxLength is in seconds; 30 becomes 30000 ms.
     */
    private val videoMaxLengthInMillis: Long
        get() = blockContent!!.videoMaxLength * 1000L

    private fun showCompressingVideoDialog() {
        val activity = viewHolder.itemView.activity

        // Without an activity no dialog is shown, and the previous reference stays in
        // compressingVideoDialog.
        activity?.let {
            val fragment = CompressingVideoDialog.newInstance()
            fragment?.apply { show(activity.supportFragmentManager, "FeedCompressVideoDialog") }

            // Kept so dismissCompressingVideoDialog can close it after preparation.
            compressingVideoDialog = fragment
        }
    }

    private var compressingVideoDialog: CompressingVideoDialog? = null

    private fun dismissCompressingVideoDialog() {
        compressingVideoDialog?.dismiss()
    }

    private fun prepareVideo(videoUri: Uri): String {
        viewHolder.videoThumbnail = MediaUtils.extractThumbnail(videoUri)
        // Stores the thumbnail as a side effect, while running on the IO dispatcher. The video is
        // copied to a file named like the picked one; its path is played, saved and uploaded.
        val name = FileUtils.getPath(videoUri)?.let { Uri.parse(it).lastPathSegment } ?: "video.mp4"
        // The name falls back to "video.mp4" when no path resolves. A null input stream makes the
        // !! throw out of prepareVideo.
        return BitmapExtractor.saveToTempFile(AppContextProvider.context.contentResolver.openInputStream(videoUri)!!, name)
    }

    private fun placePreviewVideo(videoUrl: String?) {
        // This flag makes getInputValue report the video map instead of the image map.
        viewHolder.isVideoPost = true
        viewHolder.videoUri = Uri.parse(videoUrl)

        val createdVideoController = VideoControllerFactory.create()
        videoController = createdVideoController
        // The controller is prepared with the copied file's path and set to play at once. The !!
        // throws if the factory returns null or the path is null.
        createdVideoController!!.prepare(videoUrl!!)

        videoController!!.setPlayWhenReady(true)
        viewHolder.playerView.setController(videoController)
        setVideoPreviewMode()
    }

    /**
     * Also runs right before placePreviewImage sets its bitmap; the URL load only happens when url
     * is non-null and renders non-empty.
     */
    private fun setImagePreviewMode() {
        viewHolder.mPickerLayout.visibility = View.GONE
        viewHolder.mPreviewLayout.visibility = View.VISIBLE
        url?.let {
            val blockUrl = optionalRender(it)
            if (!TextUtils.isEmpty(blockUrl)) {
                ImageLoader.loadImage(blockUrl, viewHolder.mImage as ImageView)
            }
        }
        viewHolder.mRemoveBtn.text = optionalRender(getRemoveImageLabel(blockContent!!))
        viewHolder.mRemoveBtn.setOnClickListener {
            // State is cleared before the picker is shown, so url is null and the picker's
            // listeners are rebound.
            clearPreviewStatus()
            setPickerMode()
        }
    }

    private fun setVideoPreviewMode() {
        viewHolder.mPickerLayout.visibility = View.GONE
        viewHolder.mPreviewLayout.visibility = View.VISIBLE
        viewHolder.mRemoveBtn.text = optionalRender(getRemoveVideoLabel(blockContent!!))
        viewHolder.mRemoveBtn.setOnClickListener {
            // The player is released before clearing so the previous video stops.
            releaseExoVideoPlayer()
            clearPreviewStatus()
            setPickerMode()
        }
    }

    private fun releaseExoVideoPlayer() {
        videoController?.release()
    }

    private fun clearPreviewStatus() {
        viewHolder.mImage.setImageDrawable(null)
        // Clearing the content URL too keeps setupBlockView from returning to preview for this
        // block.
        blockContent!!.url = null
        mediaUri = null
        viewHolder.isVideoPost = false
        viewHolder.videoThumbnail = null
        viewHolder.imageUri = null
        viewHolder.videoUri = null
    }

    fun getRemoveImageLabel(attachmentContent: AttachmentContent): String {
        // An empty photo-specific label falls back to the generic removeLabel; getRemoveVideoLabel
        // does the same for videos.
        return if (attachmentContent.removePhotoLabel.isEmpty()) {
            attachmentContent.removeLabel
        } else {
            attachmentContent.removePhotoLabel
        }
    }

    fun getRemoveVideoLabel(attachmentContent: AttachmentContent): String {
        return if (attachmentContent.removeVideoLabel.isEmpty()) {
            attachmentContent.removeLabel
        } else {
            attachmentContent.removeVideoLabel
        }
    }

    override fun themeBlockView(): AttachmentBlockCreator {
        val directives = blockDirectives
        // The colour directive is a template rendered with renderValues. The !! throws if the
        // result is not a colour ThemeHelper can parse.
        if (directives.has(THEME_LABEL_COLOR)) {
            viewHolder.mRemoveBtn.setTextColor(ThemeHelper.getInstance().parseColorOrNull(
                    TemplateResolver.execute(directives.path(THEME_LABEL_COLOR).asText(), renderValues))!!)
        }
        if (directives.has(THEME_BUTTON_GRAVITY)) {
            // The cast assumes the remove button sits in a LinearLayout.
            val mRemoveBtnParams = viewHolder.mRemoveBtn.layoutParams
                    as LinearLayout.LayoutParams
            viewHolder.mRemoveBtn.layoutParams = mRemoveBtnParams.apply {
                // "center" and "right" map to their gravities; any other text means left.
                gravity = when (directives.path(THEME_BUTTON_GRAVITY).asText()) {
                    "center" -> Gravity.CENTER_HORIZONTAL
                    "right" -> Gravity.RIGHT
                    else -> Gravity.LEFT
                }
            }
        }
        return this
    }

    override fun onBlockVisible() {
        super.onBlockVisible()
        // Resumes playback only if a video was placed.
        resumeVideoEventually()
    }

    private fun resumeVideoEventually() {
        videoController?.play()
    }

    override fun onBlockHidden() {
        super.onBlockHidden()
        // Pauses playback while the block is hidden.
        pauseVideoEventually()
    }


    private fun pauseVideoEventually() {
        videoController?.pause()
    }

    /**
     * Holds the block's views, looked up by id, and the media state that getInputValue reports.
     */
    class AttachmentViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {

        val mPickerLayout: RelativeLayout = blockView.findViewById(R.id.rlPicker)
        val mPreviewLayout: LinearLayout = blockView.findViewById(R.id.llPreview)
        val rlGallery: RelativeLayout = blockView.findViewById(R.id.rlGallery)
        val rlCamera: RelativeLayout = blockView.findViewById(R.id.rlCamera)
        val mGalleryIcon: AppImageView = blockView.findViewById(R.id.ivGallery)
        val mCameraIcon: AppImageView = blockView.findViewById(R.id.ivCamera)
        val mImage: AppImageView = blockView.findViewById(R.id.ivImage)
        val mRemoveBtn: Button = blockView.findViewById(R.id.btnRemove)

        val playerView: VideoPlayerView = blockView.findViewById(R.id.pvVideo)

        var isVideoPost: Boolean = false
        var videoThumbnail: Bitmap? = null
        var videoUri: Uri? = null
        var imageUri: Uri? = null

        override fun getInputValue(): Any {
            // Chooses between the video and image maps by isVideoPost; both return an empty map
            // when nothing is attached.
            return if (isVideoPost) videoInput else imageInput
        }

        /**
         * Returns 0 as this block's title id.
         */
        override fun getBlockTitleId() = 0

        private val videoInput: HashMap<String, Any?>
            get() {
                // Without a thumbnail the video input is an empty map, even if videoUri is set.
                videoThumbnail?.let {
                    val videoInputParams = hashMapOf<String, Any?>()
                    val thumbnailWidth = it.width
                    val thumbnailHeight = it.height
                    val scale: Double = thumbnailWidth.toDouble() / thumbnailHeight
                    var newThumbnailHeight: Int
                    var newThumbnailWidth: Int
                    // Scales the reported size so the longer side is 1200. For 1080x1920, scale is
                    // 0.5625, giving 675x1200. For 1920x1080, scale is about 1.778, giving
                    // 1200x675. A square falls into the else branch, giving 1200x1200.
                    if (thumbnailHeight > thumbnailWidth) {
                        // vertical image
                        newThumbnailHeight = 1200
                        newThumbnailWidth = (newThumbnailHeight * scale).toInt()
                    } else {
                        // horizontal image
                        newThumbnailWidth = 1200
                        newThumbnailHeight = (newThumbnailWidth / scale).toInt()
                    }
                    // The thumbnail is compressed and saved as a temporary JPEG. On failure the
                    // error is logged and the path is an empty string.
                    val savedThumbnailPath = try {
                        val thumbnailBitmap = BitmapExtractor.compressToStream(it)
                        val thumbnailInputStream = ByteArrayInputStream(thumbnailBitmap.toByteArray())
                        BitmapExtractor.saveToTempFile(thumbnailInputStream, "video_thumbnail.jpg")
                    } catch (e: Exception) {
                        CrashLogger.logException(e)
                        ""
                    }

                    val thumbnailMap = hashMapOf(
                            "contentType" to "image/jpeg",
                            "data" to savedThumbnailPath,
                            "size" to hashMapOf(
                                    "height" to newThumbnailHeight,
                                    "width" to newThumbnailWidth))

                    videoInputParams["thumbnail"] = thumbnailMap

                    try {
                        // The video entry reports the same computed size as its thumbnail, not
                        // dimensions read from the video.
                        videoInputParams.put("data", videoUri.toString())
                        videoInputParams.put("contentType", "video/mp4")
                        videoInputParams.put("size", hashMapOf(
                                "height" to newThumbnailHeight,
                                "width" to newThumbnailWidth))
                    } catch (e: Exception) {
                        CrashLogger.logException(e)
                    }
                    return videoInputParams
                }
                return hashMapOf()
            }

        private val imageInput: HashMap<String, Any>
            get() {
                // The path comes from the ImageView tag set by placePreviewImage. A drawable and a
                // non-empty tag are both required, and the drawable is cast to BitmapDrawable.
                val savedImagePath = mImage.tag
                val imageInputParams = if (mImage.drawable != null && savedImagePath != null && savedImagePath.toString().isNotEmpty()) {
                    val bitmap = (mImage.drawable as BitmapDrawable).bitmap
                    generateImageInputParams(bitmap, mImage.tag.toString())
                } else {
                    null
                }

                return when (imageInputParams) {
                    null -> hashMapOf()
                    else -> imageInputParams
                }
            }


        /**
         * Image size uses the keys image_height and image_width, unlike the video maps, which use
         * height and width.
         */
        fun generateImageInputParams(bitmap: Bitmap, savedImagePath: String): HashMap<String, Any> = hashMapOf(
                "contentType" to "image/jpeg",
                "data" to savedImagePath,
                "size" to hashMapOf(
                        "image_height" to bitmap.height,
                        "image_width" to bitmap.width
                )
        )
    }

    companion object {
        /**
         * Keys looked up in blockDirectives by themeBlockView.
         */
        private const val THEME_LABEL_COLOR = "color_label"
        private const val THEME_BUTTON_GRAVITY = "button_gravity"
    }

}
