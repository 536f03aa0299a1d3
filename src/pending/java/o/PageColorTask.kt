/*
 * Adds a processing step that adjusts page colors from firstPage to lastPage on the given native
 * configuration and returns that same configuration.
 */
package o

import com.pspdfkit.document.processor.PdfProcessorTask
import com.pspdfkit.internal.jni.NativePageColorOptions
import com.pspdfkit.internal.jni.NativeProcessorConfiguration

import java.util.EnumSet

class PageColorTask(
    private val task: PdfProcessorTask,
    private val firstPage: Int,
    private val lastPage: Int
) : PdfProcessorTask.RemoteActionCompatParcelizer {

    public override fun IconCompatParcelizer(configuration: NativeProcessorConfiguration): NativeProcessorConfiguration {
        val localFirstPage = firstPage
        val localLastPage = lastPage

        // Only firstPage is handed to PdfProcessorTask.read before the adjustment.
        PdfProcessorTask.read(configuration, localFirstPage)

        // This is a single-option set, so every other NativePageColorOptions constant stays off.
        val options = EnumSet.of(NativePageColorOptions.STROKING)

        configuration.adjustPageColors(localFirstPage, localLastPage, options)

        return configuration
    }
}
