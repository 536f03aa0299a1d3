/*
 * Adds a processing step that merges content from a page of another PDF, described by a
 * PdfDataDescriptorSource, onto page pageIndex of the processed document. The step applies the
 * source's z-order, its transformation matrix and the given blend mode. When invoked, it first
 * calls PdfProcessorTask.read with the target page and then converts the source into a native
 * descriptor. It then registers the merge and returns the same configuration it received.
 */
package o

import com.pspdfkit.annotations.BlendMode
import com.pspdfkit.document.processor.PdfProcessorTask
import com.pspdfkit.internal.jni.NativeBlendMode
import com.pspdfkit.internal.jni.NativeItemZPosition
import com.pspdfkit.internal.jni.NativeProcessorConfiguration

class AutoRotateMergeStep(
    private val task: PdfProcessorTask,
    private val pageIndex: Int,
    private val source: PdfDataDescriptorSource,
    private val blendMode: BlendMode
) : PdfProcessorTask.RemoteActionCompatParcelizer {

    public override fun IconCompatParcelizer(configuration: NativeProcessorConfiguration): NativeProcessorConfiguration {
        val copiedPageIndex = pageIndex
        val sourceDescriptor = source
        val mode = blendMode

        PdfProcessorTask.read(configuration, copiedPageIndex)
        val nativeDataDescriptor = sourceDescriptor.toNativeDataDescriptor()

        configuration.mergeAutoRotatedContentFromDataDescriptor(
            copiedPageIndex,
            nativeDataDescriptor,
            sourceDescriptor.pageIndex,
            NativeItemZPosition.values()[sourceDescriptor.zOrder.ordinal],
            sourceDescriptor.matrix,
            NativeBlendMode.values()[mode.ordinal]
        )

        return configuration
    }
}
