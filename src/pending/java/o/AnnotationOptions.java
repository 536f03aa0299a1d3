/*
 * Builds annotation options from a print flag. True selects PRINT mode, false selects DELETE, and
 * the ignored page ranges pass to the base unchanged.
 */
package o;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.document.processor.PdfProcessorTask;

import java.util.List;

public class AnnotationOptions extends BaseAnnotationOptions {

    public AnnotationOptions(boolean shouldPrintAnnotations, List<Range> ignoredPages) {
        super(shouldPrintAnnotations ? PdfProcessorTask.AnnotationProcessingMode.PRINT : PdfProcessorTask.AnnotationProcessingMode.DELETE, ignoredPages);
    }

    /**
     * Takes all settings from an existing options object through the base class.
     */
    public AnnotationOptions(BaseAnnotationOptions copy) {
        super(copy);
    }
}
