/*
 * Receives native searcher callbacks and turns each native hit into a SearchResult, which is sent
 * to the listener inside a RoundRectModel. Plain text hits are built from the document page and
 * text range. Annotation hits are resolved to a PdfAnnotation, validated against the document, and
 * matched against its contents or its form element's text. When the search completes, the listener
 * is told, and cancellation is checked once per non-empty page batch.
 */
package o

import android.graphics.RectF
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.forms.FormType
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.jni.NativeDocumentSearcher
import com.pspdfkit.internal.jni.NativeDocumentSearcherQuery
import com.pspdfkit.internal.jni.NativeDocumentSearcherQueryResultHandler
import com.pspdfkit.internal.jni.NativeDocumentSearcherResult
import com.pspdfkit.internal.p5
import com.pspdfkit.internal.s1
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

internal class SearchResultHandler(private val searchContext: SearchContext, private val listener: SearchListener, private val searcher: NativeDocumentSearcher, private val includePreview: Boolean) : NativeDocumentSearcherQueryResultHandler() {
    /**
     * This runs once per searched page. An empty batch returns at once, without checking for
     * cancellation.
     */
    override fun pageResultHandler(q: NativeDocumentSearcherQuery, queryText: String, searchedPageIndex: Long, results: ArrayList<NativeDocumentSearcherResult?>) {
        var previewText: RoundRectModel.Preview?
        var result: SearchResult
        if (!results.isEmpty()) {
            // Cancellation is checked before any result in the batch is delivered. All of the
            // searcher's searches are stopped, and this batch is dropped.
            if (listener.isCancelled()) {
                searcher.cancelSearches()
                return
            }
            for (res in results) {
                val pageIndex = res!!.pageIndex.toInt()
                var annotation: PdfAnnotation? = null
                // A preview is attached only when the handler was created with includePreview.
                previewText = if (includePreview) RoundRectModel.Preview(res.previewText, res.rangeInPreviewText) else null
                val rangeInText = res.rangeInText
                if (res.isAnnotation) {
                    // When the annotation types that p5.a returns for the configuration contain
                    // NOTE, every annotation hit is skipped without calling the listener.
                    if (p5.a(searchContext.configuration).contains(AnnotationType.NOTE)) {
                        continue
                    }
                    val nativeAnnotation = res.annotation
                    // The lookup runs only when the native annotation and both its page index and
                    // id are present. Otherwise annotation stays null and the hit falls back to a
                    // page text result.
                    if (!(nativeAnnotation == null || nativeAnnotation.absolutePageIndex == null || nativeAnnotation.annotationId == null)) {
                        annotation = (searchContext.document.c() as s1).getAnnotation(nativeAnnotation.absolutePageIndex.toInt(), nativeAnnotation.annotationId.toInt())
                    }
                    if (annotation != null) {
                        val document = searchContext.document
                        ik.a(rangeInText, "range")
                        ik.a(annotation, "annotation")
                        ik.a(rangeInText, "range")
                        // The page index comes from pageIndexHolder.a(1, Int.MIN_VALUE). A
                        // detached annotation, a negative index, or an index at or above pageCount
                        // throws out of the handler, so later results in the batch are not
                        // delivered.
                        if (!annotation.isAttached() || annotation.pageIndexHolder.a(1, Int.MIN_VALUE).toInt() < 0) {
                            throw IllegalArgumentException(String.format(Locale.getDefault(), "annotation is not attached to the document: %s", *arrayOf<Any?>(annotation)))
                        } else if (annotation.pageIndexHolder.a(1, Int.MIN_VALUE).toInt() >= document.pageCount) {
                            throw IllegalArgumentException(String.format(Locale.getDefault(), "annotation pageIndex %d exceeds document page count of %d.", *arrayOf<Any?>(annotation.pageIndexHolder.a(1, Int.MIN_VALUE).toInt(), document.pageCount)))
                        } else {
                            // For widgets without contents, text comes from the field's control
                            // text or from the option labels, each followed by a newline. For
                            // example, labels A and B give "A\nB\n", and rangeInText indexes into
                            // that string.
                            var text = annotation.contents()
                            if (text == null && annotation.annotationType() == AnnotationType.WIDGET) {
                                val widget = annotation as FormWidget
                                // The widget may not be bound to a document, in which case it has no form element.
                                val element = widget.field?.let { it.e().formElementFor(widget) }
                                if (element != null && element.type() == FormType.TEXT) {
                                    text = (element as TextElement).element.formField.nativeFormControl.text
                                } else if (element != null && element.type() == FormType.COMBOBOX) {
                                    val sb = StringBuilder()
                                    for (option in (element as ComboBoxElement).options().values()) {
                                        sb.append(option.label)
                                        sb.append('\n')
                                    }
                                    text = sb.toString()
                                } else if (element != null && element.type() == FormType.LISTBOX) {
                                    val sb2 = StringBuilder()
                                    for (option2 in (element as ListBoxElement).options().values()) {
                                        sb2.append(option2.label)
                                        sb2.append('\n')
                                    }
                                    text = sb2.toString()
                                }
                            }
                            // Any other widget type, or an unbound widget with no contents,
                            // arrives here with null text and throws.
                            if (text == null) {
                                throw IllegalArgumentException(String.format(Locale.getDefault(), "annotation has empty contents: %s", *arrayOf<Any?>(annotation)))
                            } else {
                                // The list holds exactly one entry, which is whatever
                                // boundingRects returns for the annotation.
                                val rects = Collections.singletonList(annotation.boundingRects(null as RectF?))
                                // The end position is exclusive. A range outside the text throws
                                // StringIndexOutOfBoundsException.
                                val matchedText = text.substring(rangeInText.startPosition, rangeInText.endPosition)
                                // An annotation result uses the annotation's own page index rather
                                // than the native result's pageIndex.
                                result = SearchResult(matchedText, annotation.pageIndexHolder.a(1, Int.MIN_VALUE).toInt(), rangeInText, rects, annotation)
                            }
                        }
                    } else {
                        result = SearchResult.create(searchContext.document, pageIndex, rangeInText)
                    }
                } else {
                    result = SearchResult.create(searchContext.document, pageIndex, rangeInText)
                }
                // The model always carries the native result's page index. The annotation is
                // non-null only for resolved annotation hits.
                listener.onResult(RoundRectModel(pageIndex, result, previewText, annotation))
            }
        }
    }

    /**
     * This is forwarded whether or not the search was cancelled earlier.
     */
    override fun searchCompleteHandler(nativeDocumentSearcherQuery: NativeDocumentSearcherQuery, queryText: String) {
        listener.onComplete()
    }
}
