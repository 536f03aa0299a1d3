/*
 * Writes the processed document to an output stream when subscribed. It builds the native
 * configuration from the task and derives save options from the task and the save settings. It
 * then wraps the subscriber as a dispatcher and starts native generation into a sink built over
 * the stream.
 */
package o

import com.pspdfkit.document.processor.PdfProcessorTask
import com.pspdfkit.internal.fi
import com.pspdfkit.internal.jni.NativeDocumentSaveFlags
import com.pspdfkit.internal.jni.NativeDocumentSaveOptions
import com.pspdfkit.internal.jni.NativeProcessor
import com.pspdfkit.internal.kg

import java.io.OutputStream
import java.util.EnumSet

class SecureSaveTask(
    private val task: PdfProcessorTask,
    private val mapper: DocumentSaveSettings,
    private val outputStream: OutputStream
) : ProcessorOnSubscribe {
    public override fun subscribe(subscriber: ProcessorEmitter) {
        val taskInstance = task
        val mapperInstance = mapper
        val outputStreamInstance = outputStream

        val configuration = taskInstance.RemoteActionCompatParcelizer()
        val processorInstance = kg.a(taskInstance.write, mapperInstance)
        // The empty flag set means no NativeDocumentSaveFlags apply.
        val saveOptions = NativeDocumentSaveOptions(processorInstance, EnumSet.noneOf(NativeDocumentSaveFlags::class.java))
        val dispatcher = kg.a(subscriber)

        // Generation runs asynchronously, and the subscriber is reached only through the
        // dispatcher built above.
        NativeProcessor.asyncGenerateToDataSink(configuration, dispatcher, saveOptions, fi(outputStreamInstance))
    }
}
