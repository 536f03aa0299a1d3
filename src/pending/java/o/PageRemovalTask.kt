/*
 * Removes a set of pages from the processed document, but only after every index has been
 * validated.
 */
package o

import com.pspdfkit.document.processor.PdfProcessorTask
import com.pspdfkit.internal.jni.NativeProcessorConfiguration
import com.pspdfkit.internal.jq

class PageRemovalTask(
    private val task: PdfProcessorTask,
    private val pageIndexes: Set<Int?>
) : PdfProcessorTask.RemoteActionCompatParcelizer {

    public override fun IconCompatParcelizer(configuration: NativeProcessorConfiguration): NativeProcessorConfiguration {
        val indexes = pageIndexes

        // All indexes are validated before any removal, so one bad entry throws before anything is
        // removed. With pageCount 5, an index of null, -1 or 5 fails.
        for (index in indexes) {
            if (index == null || index < 0 || index >= configuration.pageCount) {
                throw IllegalArgumentException("Page index $index isn't within existing page ranges!")
            }
        }

        configuration.removePages(jq.a(indexes))

        return configuration
    }
}
