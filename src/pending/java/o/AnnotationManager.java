/*
 * Declares operations on a document's page annotations: adding, removing, querying by page, id or
 * type, reading and changing z-order, and checking for unsaved changes. Most operations come in
 * two forms, one returning directly and one returning an Observable or an async result type for
 * callers that must not block. Changes are reported to registered OnAnnotationUpdatedListener
 * instances.
 */
package o;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.AnnotationZIndexMove;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

public interface AnnotationManager {
    // Loads the annotation type constants when this interface is initialized.
    boolean annotationTypesLoaded = loadAnnotationTypes();

    /**
     * EnumSet.allOf touches every AnnotationType constant, which forces that enum class to
     * initialize. The set is discarded and the method always returns true, so the field only marks
     * that this ran.
     */
    static boolean loadAnnotationTypes() {
        EnumSet.allOf(AnnotationType.class);
        return true;
    }

    void addAnnotationToPage(PageAnnotation annotation);

    AnnotationCompletable addAnnotationToPageAsync(PageAnnotation annotation);

    void addOnAnnotationUpdatedListener(OnAnnotationUpdatedListener listener);

    List<PageAnnotation> getAllAnnotationsOfType(EnumSet<AnnotationType> types);

    Observable<PageAnnotation> getAllAnnotationsOfTypeAsync(EnumSet<AnnotationType> types);

    /**
     * Same type filter as the overload above, limited to the pages between the two indexes.
     */
    Observable<PageAnnotation> getAllAnnotationsOfTypeAsync(EnumSet<AnnotationType> types, int firstPageIndex, int lastPageIndex);

    AsyncMaybe<PageAnnotation> getAnnotationAsync(int pageIndex, int annotationId);

    List<PageAnnotation> getAnnotations(int pageIndex);

    List<PageAnnotation> getAnnotations(Collection<Integer> annotationIds);

    Observable<List<PageAnnotation>> getAnnotationsAsync(int pageIndex);

    Observable<List<PageAnnotation>> getAnnotationsAsync(Collection<Integer> annotationIds);

    int getZIndex(PageAnnotation annotation);

    AsyncSingle<Integer> getZIndexAsync(PageAnnotation annotation);

    boolean hasUnsavedChanges();

    AnnotationCompletable moveAnnotationAsync(PageAnnotation annotation, int newZIndex);

    /**
     * Moves by a relative step described by AnnotationZIndexMove instead of an absolute index as
     * in the overload above.
     */
    AnnotationCompletable moveAnnotationAsync(PageAnnotation annotation, AnnotationZIndexMove direction);

    void removeAnnotationFromPage(PageAnnotation annotation);

    AnnotationCompletable removeAnnotationFromPageAsync(PageAnnotation annotation);

    void removeOnAnnotationUpdatedListener(OnAnnotationUpdatedListener listener);

    /**
     * Callbacks for annotation changes; the z-order callback passes the page's order both before
     * and after the move.
     */
    public interface OnAnnotationUpdatedListener {
        void onAnnotationCreated(PageAnnotation annotation);

        void onAnnotationRemoved(PageAnnotation annotation);

        void onAnnotationUpdated(PageAnnotation annotation);

        void onAnnotationZOrderChanged(int pageIndex, List<PageAnnotation> oldOrder, List<PageAnnotation> newOrder);
    }
}
