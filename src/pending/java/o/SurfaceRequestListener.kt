/*
 * onRequest hands each SurfaceRequest to CameraUseCaseAdapter.RemoteActionCompatParcelizer.
 * withDirection builds a new TextStyleParams from target by resolving its style and, using the
 * layout direction, its text. The ripple is passed through unchanged.
 */
package o

import androidx.camera.core.SurfaceRequest
import androidx.camera.core.internal.CameraUseCaseAdapter
import androidx.compose.ui.unit.LayoutDirection

public class SurfaceRequestListener : SurfaceRequestHost.SurfaceRequestCallback {
    override fun onRequest(request: SurfaceRequest) {
        CameraUseCaseAdapter.RemoteActionCompatParcelizer(request)
    }

    companion object {
        @JvmStatic
        fun withDirection(target: TextStyleParams, direction: LayoutDirection): TextStyleParams {
            val textStyle = TextStyleResolver.resolve(target.textStyle)
            val text = TextResolver.resolve(target.text, direction)
            val ripple = target.ripple
            return TextStyleParams(textStyle, text, ripple)
        }
    }
}
