/*
 * Draws the user's own QR code and avatar from scanner states. Each state collected after the view
 * starts goes through ScannerStateCollector to setQrImage and then setQrAvatar. Both ignore null
 * values, so a state without a code or avatar URL leaves the earlier image in place. The view
 * model must be set through withViewModel before the view starts.
 */
package com.prirero.android.modules.qrscanner

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.bayer.ph.bayerspotme.R
import com.prirero.android.databinding.FragmentScannerQrBinding
import o.ErrorLogger
import o.QrBitmapEncoder
import o.ScannerViewModel
import o.ViewNameProvider

class ScannerQrFragment : Fragment(R.layout.fragment_scanner_qr), ViewNameProvider {

    private var _binding: FragmentScannerQrBinding? = null

    private var viewModel: ScannerViewModel? = null

    private val binding get() = _binding!!

    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScannerQrBinding.bind(view)

        // Collection runs while the view lifecycle is at least STARTED and is cancelled along with
        // the view lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel?.uiState?.collect(ScannerStateCollector(this@ScannerQrFragment))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    internal fun setQrImage(qrCode: String?) {
        if (qrCode == null) {
            return
        }

        binding.qrContainer.let { imageView ->
            imageView.post {
                try {
                    val bitmap =
                        QrBitmapEncoder.encode(
                            qrCode,
                            BarcodeFormat.QR_CODE, qrImageSize
                        )

                    imageView.setImageBitmap(bitmap)
                    imageView.setCornerRadius(50f)
                } catch (ex: WriterException) {
                    ErrorLogger.log(ex, "Failed encoding QR")
                }
            }
        }
    }

    internal fun setQrAvatar(qrAvatarUrl: String?) {
        if (qrAvatarUrl == null) {
            return
        }

        // Glide stands for the app's o.ImageLoader (its load/Listener members are not in that file).
        Glide.with(this.requireContext()).load(qrAvatarUrl).into(
            object : CustomTarget<Drawable>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    binding.qrAvatar.visibility = View.GONE
                }

                // Nothing is cleared here, so the avatar view keeps its last bitmap.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                // A loaded avatar is shown as an oval bitmap with a border of width 12. The border
                // colour -0x1 is the ARGB int for opaque white.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    val avatar = binding.qrAvatar
                    avatar.visibility = View.VISIBLE
                    avatar.setImageBitmap(resource.toBitmap())
                    avatar.setBorderColor(-0x1)
                    avatar.setBorderWidth(12f)
                    avatar.setOval(true)
                }
            }
        )
    }

    // Side of the QR image: a share of the smaller dimension of the root view.
    private val qrImageSize: Int
        get() {
            // This takes the smaller of the measured height and width. For a 1080 by 1920 root,
            // 1080 * 0.70 gives a 756-pixel side.
            val diff = if (binding.root.measuredHeight > binding.root.measuredWidth)
                binding.root.measuredWidth else binding.root.measuredHeight

            return (diff * QR_SIZE_PERCENT).toInt()
        }

    override fun getViewName(): String = "scanner/qr"

    companion object {
        private const val QR_SIZE_PERCENT = 0.70f
    }
}
