/*
 * Finds the Fragment hosting a view, and classifies a media file by the MIME type guessed from its
 * name alone, never its content.
 */
package util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.net.URLConnection

/** Written from its callers (the attachment block): the fragment a view belongs to, and a media file's kind by its name. */
object FragmentUtils {

    @JvmStatic
    fun findFragment(view: View): Fragment = FragmentManager.findFragment(view)

    @JvmStatic
    fun isImageType(path: String?): Boolean = mimeTypeOf(path)?.startsWith("image/") == true

    @JvmStatic
    fun isVideoType(path: String?): Boolean = mimeTypeOf(path)?.startsWith("video/") == true

    /**
     * A null path or an unknown extension gives null, so both checks answer false; a name ending
     * in .png maps to image/png and passes isImageType.
     */
    private fun mimeTypeOf(path: String?): String? = path?.let { URLConnection.guessContentTypeFromName(it) }
}
