/*
 * Previews the overlay text of annotation creation in a multi-line TextView inside a padded frame.
 * The text takes its color, alpha, text size, fill color and font from the controller.
 * bindController runs qk.a on the controller's fragment and the shared matrix, renders once and
 * then registers for settings changes; unbindController removes that registration. Each settings
 * change re-renders through updateText. As an inspector view it reports zero minimum and maximum
 * inspector heights, and its measured height as the suggested height.
 */
package o;

import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.qk;
import com.pspdfkit.internal.qq;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.wp;

public final class AnnotationCreationTextView extends FrameLayout implements InspectorView, AnnotationCreationModeListeners.OnSettingsChangeListener {
    /**
     * Supplies every value that updateText shows, plus the fragment and the annotation manager
     * used when binding.
     */
    private final AnnotationCreationController controller;
    private final TextView textView;
    /**
     * Created once and reused: it is passed to qk.a in bindController and to wp.a each time the
     * text size is computed.
     */
    private final Matrix matrix;

    public AnnotationCreationTextView(final Context context, final AnnotationCreationController annotationCreationController) {
        super(context);

        this.matrix = new Matrix();

        ik.a(annotationCreationController, "annotationCreationController");

        this.controller = annotationCreationController;

        final pk spacing = pk.a(context);
        final int leftRightPadding = spacing.b();
        final int topBottomPadding = spacing.g();
        // Left and right padding share one spacing value, and top and bottom share another.
        setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);

        this.textView = new TextView(context);
        this.textView.setIncludeFontPadding(false);
        this.textView.setSingleLine(false);
        this.textView.setTypeface(((FontEntry) uf.t().a().getDefaultFont()).typeface);
        // setHeight fixes the TextView's height even though it is added below with WRAP_CONTENT
        // height (-2); its width is MATCH_PARENT (-1).
        this.textView.setHeight(spacing.d());
        addView(this.textView, -1, -2);

        final AnnotationCreationTextView self = this;
        // The callback given to qq.a re-renders the text.
        qq.a(this, () -> {
            self.updateText();
        });
    }

    private void updateText() {
        // Repeat mode requires non-empty text, because appending an empty string would never let
        // the loop below end.
        if (this.controller.getRepeatOverlayText() && !TextUtils.isEmpty(this.controller.getOverlayText())) {
            // Repeat the overlay text until it fills the visible area.
            final StringBuilder stringBuilder = new StringBuilder();
            // numRows is compared with a character count, not a row count. It is width over text
            // size, times height over text size, times 5. With width 200, height 100 and text size
            // 20 it is 10 × 5 × 5 = 250, so a 5-character text is appended 51 times, to 255
            // characters. With zero width or height the target is 0 and the text appears once.
            final float aspectRatio = this.textView.getWidth() / this.textView.getTextSize();
            final int numRows = (int) (aspectRatio * (this.textView.getHeight() / this.textView.getTextSize()) * 5.0f);
            while (stringBuilder.length() <= numRows) {
                stringBuilder.append(this.controller.getOverlayText());
            }
            this.textView.setText(stringBuilder.toString());
        } else {
            this.textView.setText(this.controller.getOverlayText());
        }
        this.textView.setTextColor(this.controller.getColor());
        this.textView.setAlpha(this.controller.getAlpha());

        // The controller's text size goes through wp.a with the matrix, and the result is applied
        // in pixels.
        final float zoomedTextSize = wp.a(this.controller.getTextSize(), this.matrix);

        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoomedTextSize);
        this.textView.setBackgroundColor(this.controller.getFillColor());
        this.textView.setTypeface(this.controller.getFont().typeface);
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return 0;
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return 0;
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onHidden() {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override
    public void bindController(final InspectorController fragment) {
        // Order matters: qk.a runs first, then an initial render, then listener registration, so
        // later setting changes re-render.
        qk.a(this.controller.getFragment(), this.matrix);
        updateText();

        this.controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(final AnnotationCreationController annotationCreationController) {
        updateText();
    }

    @Override
    public void unbindController() {
        this.controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
    }
}
