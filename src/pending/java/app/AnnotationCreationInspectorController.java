/*
 * Keeps a property inspector in step with the annotation creation controller that is currently
 * bound. Binding stores the controller, builds an inspector-view source from it and registers a
 * mode listener. Every mode change, or a prepare callback, rebuilds the views and title for the
 * active tool and variant. Leaving the mode or unbinding hides the inspector. Binding always
 * unbinds first, so at most one controller and one listener are attached at a time.
 */
package app;

import android.content.Context;

import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.s0;
import com.pspdfkit.internal.t0;
import com.pspdfkit.ui.inspector.PropertyInspector;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.List;

public final class AnnotationCreationInspectorController extends PropertyInspectorController implements AnnotationCreationInspector {
    /**
     * Created once in the constructor and passed to the property inspector's read call each time
     * views are shown.
     */
    private final PropertyInspector.read inspector;
    private AnnotationCreationController controller;
    /**
     * Built from the controller in bindAnnotationCreationController and set to null on unbind;
     * while it is null, updateInspector can only hide the inspector.
     */
    private t0 annotationInspector;
    /**
     * Attached to the bound controller's annotation manager only while bound. A mode change
     * rebuilds the views, leaving the mode hides them, and entering the mode does nothing here.
     */
    private final AnnotationManager.OnAnnotationCreationModeChangeListener creationModeListener = new AnnotationManager.OnAnnotationCreationModeChangeListener() {
        @Override
        public final void onChangeAnnotationCreationMode(AnnotationCreationController controller) {
            updateInspector();
        }

        @Override
        public final void onEnterAnnotationCreationMode(AnnotationCreationController controller) {
        }

        @Override
        public final void onExitAnnotationCreationMode(AnnotationCreationController controller) {
            hideInspector();
        }
    };

    public AnnotationCreationInspectorController(Context context, InspectorCoordinator configuration) {
        super(context, configuration);
        // Gives the property inspector view a fixed resource id.
        getPropertyInspector().setId(com.bayer.ph.bayerspotme.R.id.pspdf__annotation_creation_inspector);
        this.inspector = new s0(context, null);
    }

    /**
     * Views are shown only when the inspector is visible, a controller is bound, it has both an
     * active tool and a variant, and the view source exists. Every other path ends in
     * hideInspector. For example, a tool for which the source returns an empty list hides the
     * inspector instead of showing an empty panel.
     */
    private void updateInspector() {
        if (isInspectorVisible()) {
            AnnotationCreationController current = this.controller;
            if (!(current == null || current.getActiveAnnotationTool() == null || this.controller.getActiveAnnotationToolVariant() == null)) {
                t0 currentInspector = this.annotationInspector;
                if (currentInspector != null) {
                    List<InspectorView> inspectorViews = currentInspector.a(this.controller.getActiveAnnotationTool(), this.controller.getActiveAnnotationToolVariant());
                    if (inspectorViews.isEmpty()) {
                        hideInspector();
                        return;
                    }
                    // The inspector must be read before the new views are installed.
                    getPropertyInspector().read(this.inspector);
                    getPropertyInspector().setInspectorViews(inspectorViews, true);
                    PropertyInspector propertyInspector = getPropertyInspector();
                    AnnotationTool activeAnnotationTool = this.controller.getActiveAnnotationTool();
                    List<Integer> list = kk.a_3;
                    // Eraser and instant comment tools use fixed titles.
                    propertyInspector.setTitle(activeAnnotationTool == AnnotationTool.ERASER ? 2132017455 : activeAnnotationTool == AnnotationTool.INSTANT_COMMENT_MARKER || activeAnnotationTool == AnnotationTool.INSTANT_HIGHLIGHT_COMMENT ? 2132017460 : kk.a(activeAnnotationTool.PlaybackStateCompat));
                    return;
                }
            }
        }
        hideInspector();
    }

    @Override
    public final boolean isControllerBound() {
        return this.controller != null;
    }

    @Override
    public final boolean hasAnnotationInspector() {
        t0 currentInspector = this.annotationInspector;
        if (currentInspector != null) {
            AnnotationCreationController current = this.controller;
            if (!(current == null || current.getActiveAnnotationTool() == null)) {
                return this.annotationInspector.b(this.controller.getActiveAnnotationTool(), this.controller.getActiveAnnotationToolVariant());
            }
        }
        return false;
    }

    @Override
    public final void unbindAnnotationCreationController() {
        AnnotationCreationController current = this.controller;
        if (current != null) {
            current.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(this.creationModeListener);
            this.controller.unbindAnnotationInspectorController();
            this.controller = null;
        }
        this.annotationInspector = null;
        hideInspector();
    }

    @Override
    public final void onPreparePropertyInspector(PropertyInspector propertyInspector) {
        // The base class prepares the inspector first, and then the views for the current tool are
        // rebuilt on top of it.
        super.onPreparePropertyInspector(propertyInspector);
        updateInspector();
    }

    @Override
    public final void bindAnnotationCreationController(AnnotationCreationController annotationInspectorController) {
        unbindAnnotationCreationController();
        this.controller = annotationInspectorController;
        this.annotationInspector = new t0(annotationInspectorController);
        annotationInspectorController.bindAnnotationInspectorController(this);
        annotationInspectorController.getAnnotationManager().addOnAnnotationCreationModeChangeListener(this.creationModeListener);
        updateInspector();
        onBound();
    }
}
