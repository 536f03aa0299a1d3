/*
 * Shows a labeled row of four buttons, each asking for a different z-order change to an
 * annotation, and reports the chosen move to one listener. The constructor inflates the layout
 * into this frame and styles the label. It also registers this object as the click handler for
 * every button, and onClick then maps the clicked view to a move. The inspector hooks do nothing.
 * All three height queries report the measured height, so the inspector gets one fixed size for
 * this row.
 */
package app;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pspdfkit.annotations.AnnotationZIndexMove;
import com.pspdfkit.internal.pk;

public class AnnotationZIndexView extends FrameLayout implements InspectorView, View.OnClickListener {

    private final OnMoveExecutedListener listener;
    public final ImageButton moveToFrontButton;
    public final ImageButton moveForwardButton;
    public final ImageButton moveBackwardButton;
    public final ImageButton moveToBackButton;

    public interface OnMoveExecutedListener {
        void onMoveExecuted(AnnotationZIndexView annotationZIndexView, AnnotationZIndexMove annotationZIndexMove);
    }

    /**
     * Min, max and suggested heights all equal the measured height, so each returns zero until the
     * view has been measured.
     */
    @Override // app.InspectorView
    public int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    @Override // app.InspectorView
    public int getPropertyInspectorMinHeight() {
        return getMeasuredHeight();
    }

    @Override // app.InspectorView
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    public AnnotationZIndexView(Context context, String str, OnMoveExecutedListener onMoveExecutedListener) {
        super(context);
        this.listener = onMoveExecutedListener;
        pk style = pk.a(getContext());
        // The inflated root's minimum height and the label's size and color come from the style
        // object fetched just above. Text size unit 0 means raw pixels.
        inflate(getContext(), 2131624340, this).setMinimumHeight(style.c());
        TextView textView = (TextView) findViewById(com.bayer.ph.bayerspotme.R.id.pspdf__label);
        textView.setTextSize(0, style.f());
        textView.setTextColor(style.e());
        textView.setText(str);
        ImageButton toFrontButton = (ImageButton) findViewById(com.bayer.ph.bayerspotme.R.id.pspdf__move_to_front);
        this.moveToFrontButton = toFrontButton;
        toFrontButton.setOnClickListener(this);
        ImageButton forwardButton = (ImageButton) findViewById(com.bayer.ph.bayerspotme.R.id.pspdf__move_forward);
        this.moveForwardButton = forwardButton;
        forwardButton.setOnClickListener(this);
        ImageButton backwardButton = (ImageButton) findViewById(com.bayer.ph.bayerspotme.R.id.pspdf__move_backward);
        this.moveBackwardButton = backwardButton;
        backwardButton.setOnClickListener(this);
        ImageButton toBackButton = (ImageButton) findViewById(com.bayer.ph.bayerspotme.R.id.pspdf__move_to_back);
        this.moveToBackButton = toBackButton;
        toBackButton.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AnnotationZIndexMove annotationZIndexMove;
        // Clicks are ignored when there is no listener. A view that is none of the four buttons
        // also gets no callback, so a click reports at most one move.
        if (this.listener == null) {
            return;
        }
        if (this.moveToFrontButton.equals(view)) {
            annotationZIndexMove = AnnotationZIndexMove.MOVE_TO_FRONT;
        } else if (this.moveForwardButton.equals(view)) {
            annotationZIndexMove = AnnotationZIndexMove.MOVE_FORWARD;
        } else if (this.moveBackwardButton.equals(view)) {
            annotationZIndexMove = AnnotationZIndexMove.MOVE_BACKWARD;
        } else if (this.moveToBackButton.equals(view)) {
            annotationZIndexMove = AnnotationZIndexMove.MOVE_TO_BACK;
        } else {
            return;
        }
        this.listener.onMoveExecuted(this, annotationZIndexMove);
    }

    /**
     * Nothing needs binding, because moves go only to the listener passed to the constructor.
     */
    @Override // app.InspectorView
    public void bindController(InspectorController inspectorController) {
    }

    @Override // app.InspectorView
    public View getView() {
        return this;
    }

    @Override // app.InspectorView
    public boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override // app.InspectorView
    public void onHidden() {
    }

    @Override // app.InspectorView
    public void onShown() {
    }

    @Override // app.InspectorView
    public void unbindController() {
    }
}
