/*
 * Shows a dialog with a take-photo button, plus a record-video button only when the
 * supported-types argument has an entry starting with "video". A photo comes back as a preview
 * bitmap, is compressed and written to a temporary file, and that file's path goes to the
 * callbacks; a video comes back as the camera app's result URI. Both launchers are registered as
 * property initializers, so they exist before the fragment is created. Every result dismisses the
 * dialog, whether or not anything was captured. Results are dropped silently while no callbacks
 * are set.
 */
package com.prirero.android.fragments.dialogs.feed

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bayer.ph.bayerspotme.R
import o.BitmapExtractor
import java.io.ByteArrayInputStream

/**
 * Written from its caller (the attachment block): the feed camera. Takes a photo, or records a video when the block's
 * supported types name one (at most the block's longest length), with the device's camera app, and hands it to its
 * [CameraDialogCallbacks].
 */
class CameraDialogFragment : DialogFragment() {

    /**
     * This is a plain field and is not restored, so after recreation the new instance has no
     * callbacks until the caller sets them again.
     */
    private var callbacks: CameraDialogCallbacks? = null

    fun setCameraDialogCallbacks(callbacks: CameraDialogCallbacks) {
        this.callbacks = callbacks
    }

    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { photo ->
        photo?.let {
            // Reached only with a non-null bitmap; a cancelled capture returns null and goes
            // straight to dismiss.
            val jpeg = BitmapExtractor.compressToStream(it).toByteArray()
            callbacks?.onImagePathReady(BitmapExtractor.saveToTempFile(ByteArrayInputStream(jpeg), "camera_photo.jpg"))
        }
        dismiss()
    }

    private val recordVideo = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.data?.let { callbacks?.onVideoReady(it) }
        // When the result has no data URI, for example after a cancel, onVideoReady is not called
        // at all, not even with null.
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the dialog was shown without an arguments bundle.
        val args = requireArguments()
        val choices = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        choices.addView(Button(requireContext()).apply {
            setText(R.string.feed_camera_take_photo)
            // TakePicturePreview takes no input, hence null, and returns a small preview bitmap
            // instead of writing a full-size file.
            setOnClickListener { takePhoto.launch(null) }
        })
        // Matches MIME-style prefixes: [image/jpeg, video/mp4] shows both buttons, while
        // [image/jpeg] or a missing list shows only the photo button.
        if (args.getStringArrayList(MEDIA_SUPPORTED_TYPES_ARG).orEmpty().any { it.startsWith("video") }) {
            choices.addView(Button(requireContext()).apply {
                setText(R.string.feed_camera_record_video)
                setOnClickListener {
                    // EXTRA_DURATION_LIMIT is in seconds, and getInt yields 0 when the argument is
                    // absent.
                    recordVideo.launch(Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                        .putExtra(MediaStore.EXTRA_DURATION_LIMIT, args.getInt(MAX_VIDEO_RECORDING_LENGTH_ARG)))
                }
            })
        }
        return AlertDialog.Builder(requireContext()).setView(choices).create()
    }

    companion object {
        const val MAX_VIDEO_RECORDING_LENGTH_ARG = "FeedCameraDialogFragment#MAX_VIDEO_RECORDING_LENGTH"
        const val MEDIA_SUPPORTED_TYPES_ARG = "FeedCameraDialogFragment#MEDIA_SUPPORTED_TYPES_ARG"
    }
}
