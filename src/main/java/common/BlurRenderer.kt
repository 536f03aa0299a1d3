package common

import android.renderscript.RenderScript

/** Holds the RenderScript context with which the lock screens blur their background picture (one per process). */
class BlurRenderer {

    var renderScript: RenderScript? = null

    companion object {
        @JvmStatic
        var instance: BlurRenderer? = null
    }
}
