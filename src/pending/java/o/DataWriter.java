/*
 * Drives the annotation-editing property inspector from the selection of a bound
 * AnnotationEditingSession. bind attaches a session, builds an x0 helper from it, registers this
 * controller with the session and a mode listener with its annotation manager, then refreshes and
 * shows the inspector. A change of editing mode rebuilds the inspector's views, and leaving
 * editing mode hides it. unbind removes both registrations and hides the inspector, and bind calls
 * it first so the field holds one session at a time.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.x0;
import com.pspdfkit.ui.inspector.PropertyInspector;

import java.util.List;

public final class DataWriter extends InspectorControllerBase implements AnnotationInspectorController
{
    private x0 annotationInspectorController;
    /**
     * Kept in a final field so unbind can remove the same listener object that bind registered.
     */
    private final AnnotationManager.OnAnnotationEditingModeChangeListener editingModeListener;
    private AnnotationEditingSession fragment;
    
    public DataWriter(final Context context, final NoOpNetworkInfoProvider data) {
        super(context, data);
        this.editingModeListener = new AnnotationManager.OnAnnotationEditingModeChangeListener() {
            @Override
            public final void onChangeAnnotationEditingMode(final AnnotationEditingSession session) {
                updateInspector();
            }
            
            @Override
            public final void onExitAnnotationEditingMode(final AnnotationEditingSession session) {
                hideInspector();
            }
            
            @Override
            public final void onEnterAnnotationEditingMode(final AnnotationEditingSession session) {
            }
        };
        ((InspectorControllerBase)this).getInspector().setId(com.bayer.ph.bayerspotme.R.id.pspdf__annotation_editing_inspector);
        ((InspectorControllerBase)this).getInspector().setCancelOnTouchOutside(true);
    }
    
    /**
     * Fills the inspector only when it is active, a session is bound with a selected annotation,
     * and the x0 helper exists. Any other state hides it.
     */
    private void updateInspector() {
        if (this.isInspectorActive()) {
            final AnnotationEditingSession fragment = this.fragment;
            if (fragment != null && fragment.getCurrentlySelectedAnnotation() != null && this.annotationInspectorController != null) {
                ((InspectorControllerBase)this).getInspector().AudioAttributesCompatParcelizer();
                final List views = this.annotationInspectorController.b(this.fragment.getCurrentlySelectedAnnotation());
                // An annotation that yields no views hides the inspector instead of showing it
                // empty.
                if (views.isEmpty()) {
                    this.hideInspector();
                    return;
                }
                ((InspectorControllerBase)this).getInspector().setInspectorViews(views, false);
                ((InspectorControllerBase)this).getInspector().setTitle(kk.a(this.fragment.getCurrentlySelectedAnnotation().AudioAttributesImplBaseParcelizer()));
                return;
            }
        }
        this.hideInspector();
    }
    
    @Override
    public final void bind(final AnnotationEditingSession fragment) {
        // Detaches any earlier session first, so its mode listener stops driving this inspector.
        this.unbind();
        this.fragment = fragment;
        this.annotationInspectorController = new x0(fragment);
        fragment.bindAnnotationInspectorController((AnnotationInspectorController)this);
        fragment.getAnnotationManager().addOnAnnotationEditingModeChangeListener(this.editingModeListener);
        // The views are filled in before showInspectorIfNeeded runs.
        this.updateInspector();
        this.showInspectorIfNeeded();
    }
    
    @Override
    public final boolean isBound() {
        return this.fragment != null;
    }
    
    @Override
    public final boolean canInspectSelectedAnnotation() {
        if (this.annotationInspectorController != null) {
            final AnnotationEditingSession fragment = this.fragment;
            // True only when the helper's c accepts the currently selected annotation. An unbound
            // controller or an empty selection gives false.
            if (fragment != null && fragment.getCurrentlySelectedAnnotation() != null && this.annotationInspectorController.c(this.fragment.getCurrentlySelectedAnnotation())) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void onPreparePropertyInspector(final PropertyInspector propertyInspector) {
        // Runs the base preparation first, then fills the views for the current selection.
        super.onPreparePropertyInspector(propertyInspector);
        this.updateInspector();
    }
    
    @Override
    public final void unbind() {
        final AnnotationEditingSession fragment = this.fragment;
        if (fragment != null) {
            fragment.getAnnotationManager().removeOnAnnotationEditingModeChangeListener(this.editingModeListener);
            this.fragment.unbindAnnotationInspectorController();
            // Clearing the field makes isBound false and makes later updateInspector calls hide
            // the inspector.
            this.fragment = null;
        }
        // Runs even when nothing was bound.
        this.hideInspector();
    }
}
