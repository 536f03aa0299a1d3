/*
 * Annotation selection listener that ignores selection events and allows every selection,
 * including reselection, by returning true from the prepare callback.
 */
package o;

public class NoOpAnnotationListener implements AnnotationSelection.OnAnnotationSelectedListener {

    @Override
    public void onAnnotationSelected(AnnotationItem annotation, boolean activated) {}

    @Override
    public boolean onPrepareAnnotationSelection(AnnotationSelectionSource source, AnnotationItem annotation, boolean reselection) {
        return true;
    }
}
