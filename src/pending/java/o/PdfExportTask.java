/*
 * Runs a PDF processor task into an export file and returns a deferred value that resolves to the
 * file's shareable URI. The output name is the given file name, or the kk.a result for the
 * document when the name is empty, and ".pdf" is appended in both cases. Progress events reach the
 * optional callback through ItemConsumer. Events arriving faster than they are handled are dropped
 * by backpressure.
 */
package o;

import android.content.Context;
import android.text.TextUtils;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.kk;

import java.io.File;
import java.util.concurrent.Callable;

public final class PdfExportTask implements Callable
{
    private String fileName;
    private Context context;
    private DocumentSource document;
    private PdfProcessorTask task;
    private ExportFiles.ProgressListener callback;
    
    public PdfExportTask(final Context context, final String fileName, final DocumentSource document, final PdfProcessorTask task, final ExportFiles.ProgressListener callback) {
        this.context = context;
        this.fileName = fileName;
        this.document = document;
        this.task = task;
        this.callback = callback;
    }
    
    @Override
    public final Object call() {
        final Context context = this.context;
        String string = this.fileName;
        final DocumentSource document = this.document;
        final PdfProcessorTask task = this.task;
        final ExportFiles.ProgressListener callback = this.callback;
        // Example: "report" becomes "report.pdf", while a null or empty name becomes the kk.a
        // result plus ".pdf".
        if (TextUtils.isEmpty((CharSequence)string)) {
            string = kk.a(context, document) + ".pdf";
        }
        else {
            string += ".pdf";
        }
        final File file = ExportFiles.getFile(context, string);
        // ignoreElements turns the progress stream into a completion, so after this only finishing
        // or failing matters.
        final CompletionSource completion = PdfProcessing.process(task, file).onBackpressureDrop().doOnNext(new ItemConsumer(callback)).ignoreElements();
        // The lambda defers the URI lookup until the supplier is invoked, not when call runs.
        final Callable callable = () -> ShareFiles.getUri(context, file);
        Checks.requireNonNull(callable, "completionValueSupplier is null");
        return AssemblyHooks.onAssembly(new CompletionToValue(completion, callable, null));
    }
}
