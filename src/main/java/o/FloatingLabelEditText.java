/*
 * Editable text field that paints its own underline and a small floating label above the text,
 * reserving room for both by adding topExtra and bottomExtra to whatever padding is set. Each
 * constructor runs init once, which loads defaults and padding, applies the enlarged padding,
 * seeds the label state from existing text, then attaches FloatingLabelTextWatcher,
 * HintTextWatcher and an internal focus listener. The watchers and the focus listener drive two
 * lazily built 0-to-1 animators, and onDraw reads hintProgress and focusProgress to place and fade
 * the label. The package-visible fields hasError, hintShown and editTextListener are shared with
 * the two watchers.
 */
package o;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.pspdfkit.internal.qq;

public class FloatingLabelEditText extends AppCompatEditText
{
    private final ArgbEvaluator argbEvaluator;
    private final Paint underlinePaint;
    private final TextPaint hintPaint;
    /**
     * When true, onDraw uses errorColor and the thicker line for the underline and errorColor for
     * the label; FloatingLabelTextWatcher sets it back to false after the next edit.
     */
    public boolean hasError;
    /**
     * At 0 onDraw hides the label and draws it one spacing lower; at 1 it is fully shown in its
     * raised position.
     */
    float hintProgress;
    /**
     * Scales the label's alpha in onDraw, from the unfocused level at 0 to full at 1.
     */
    float focusProgress;
    private String floatingHint;
    private int hintTextSize;
    private int underlineSpacing;
    private int errorColor;
    /**
     * Both extras stay zero until init computes them, and stay zero in edit mode, so earlier
     * padding calls add nothing.
     */
    private int topExtra;
    private int bottomExtra;
    private int paddingTop;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;
    private ColorStateList textColorList;
    private ColorStateList hintColorList;
    private int textColor;
    private int floatingHintColor;
    private ValueAnimator labelAnimator;
    /**
     * Lets HintTextWatcher start or reverse the label animator only once per change between empty
     * and non-empty text.
     */
    boolean hintShown;
    EditTextListener editTextListener;
    private View.OnFocusChangeListener focusChangeListener;
    private View.OnFocusChangeListener userFocusListener;
    private ValueAnimator focusAnimator;
    
    public FloatingLabelEditText(final Context context) {
        super(context);
        this.argbEvaluator = new ArgbEvaluator();
        this.underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.hintPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.init(context, null, null);
    }
    
    /**
     * With text already present, the label is marked shown at progress 1 so it appears without
     * animating, and the cursor moves to the end.
     */
    private void updateTextState() {
        if (TextUtils.isEmpty(this.getText())) {
            this.setHintTextColor(this.hintColorList);
        }
        else {
            this.setHintTextColor(this.hintColorList);
            this.setText(this.getText());
            this.setSelection(this.getText().length());
            this.hintProgress = 1.0f;
            this.hintShown = true;
        }
        this.setTextColor(this.textColorList);
    }
    
    /**
     * The background is cleared so only the underline from onDraw shows; a null hint becomes an
     * empty string, which onDraw treats as no label.
     */
    private void initDefaults(final String floatingHint) {
        ViewCompat.setBackground((View)this, (Drawable)null);
        this.underlineSpacing = this.getResources().getDimensionPixelSize(2131165790);
        this.errorColor = ContextCompat.getColor(this.getContext(), 2131099938);
        this.floatingHintColor = ContextCompat.getColor(this.getContext(), 2131099943);
        this.floatingHint = ((floatingHint == null) ? "" : floatingHint);
        this.hintTextSize = this.getResources().getDimensionPixelSize(2131165791);
        this.setTextColorState(ContextCompat.getColor(this.getContext(), 2131099923));
        this.setHintColorState(ContextCompat.getColor(this.getContext(), 2131099939));
        if (!this.isInEditMode()) {
            this.hintPaint.setTypeface(Typeface.DEFAULT);
            this.setTypeface(Typeface.DEFAULT);
        }
    }
    
    /**
     * textColor is the underline color in onDraw; both entries of the state list map to it, so the
     * text color does not vary with state.
     */
    private void setTextColorState(final int textColor) {
        this.textColor = textColor;
        this.textColorList = new ColorStateList(new int[][] { { 16842910 }, View.EMPTY_STATE_SET }, new int[] { textColor, textColor });
    }
    
    /**
     * In edit mode this returns at once, leaving extras, colors and listeners unset. topExtra
     * needs values from initDefaults, so that must run first. Example: label size 36, spacing 8
     * and padding 10 give topExtra 44 and bottomExtra 16, so the real padding is 54 on top and 26
     * at the bottom.
     */
    private void init(final Context context, final AttributeSet attrs, final String floatingHint) {
        if (this.isInEditMode()) {
            return;
        }
        this.initDefaults(floatingHint);
        this.readAttributes(context, attrs);
        // Extra space above the text for the floating hint and below it for the underline.
        this.topExtra = this.hintTextSize + this.underlineSpacing;
        this.bottomExtra = this.underlineSpacing << 1;
        super.setPadding(this.paddingLeft, this.paddingTop + this.topExtra, this.paddingRight, this.paddingBottom + this.bottomExtra);
        this.updateTextState();
        // Added only after updateTextState, so its setText call does not reach HintTextWatcher and
        // start the label animator.
        this.addTextChangedListener(new FloatingLabelTextWatcher(this));
        this.addTextChangedListener(new HintTextWatcher(this));
        // Once focusChangeListener is set, setOnFocusChangeListener keeps caller listeners and has
        // this one call them, instead of replacing it.
        super.setOnFocusChangeListener(this.focusChangeListener = (view, hasFocus) -> {
            if (hasFocus) {
                this.getFocusAnimator().start();
            }
            else {
                this.getFocusAnimator().reverse();
            }
            final View.OnFocusChangeListener listener = this.userFocusListener;
            if (listener != null) {
                listener.onFocusChange(view, hasFocus);
            }
        });
    }
    
    /**
     * Built on first use and then reused, so HintTextWatcher's start and reverse act on one 300 ms
     * animation; reverse runs back from its current point.
     */
    final ValueAnimator getLabelAnimator() {
        if (this.labelAnimator == null) {
            (this.labelAnimator = ValueAnimator.ofFloat(new float[] { 0.0f, 1.0f })).setDuration(300L);
            this.labelAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener)new LabelAnimatorListener(this));
        }
        return this.labelAnimator;
    }
    
    private ValueAnimator getFocusAnimator() {
        if (this.focusAnimator == null) {
            (this.focusAnimator = ValueAnimator.ofFloat(new float[] { 0.0f, 1.0f })).setDuration(300L);
            this.focusAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener)new FocusAnimatorListener(this));
        }
        return this.focusAnimator;
    }
    
    private void setHintColorState(final int color) {
        this.hintColorList = new ColorStateList(new int[][] { { 16842910 }, View.EMPTY_STATE_SET }, new int[] { color, color });
    }
    
    @Override
    public boolean onKeyPreIme(final int keyCode, final KeyEvent keyEvent) {
        final boolean onKeyPreIme = super.onKeyPreIme(keyCode, keyEvent);
        if (this.editTextListener != null) {
            this.editTextListener.onKeyPreIme(keyEvent);
        }
        return onKeyPreIme;
    }
    
    public void setErrorColor(final int errorColor) {
        this.errorColor = errorColor;
        this.postInvalidate();
    }
    
    public void setFloatingHintColor(final int floatingHintColor) {
        this.floatingHintColor = floatingHintColor;
        this.postInvalidate();
    }
    
    /**
     * Colors the platform hint inside an empty field, not the painted floating label, which uses
     * floatingHintColor.
     */
    public void setHintColor(final int color) {
        this.setHintColorState(color);
        this.setHintTextColor(this.hintColorList);
        this.postInvalidate();
    }
    
    /**
     * Before init installs the internal listener, and always in edit mode, the listener goes
     * straight to the superclass.
     */
    @Override
    public void setOnFocusChangeListener(final View.OnFocusChangeListener userFocusListener) {
        if (this.focusChangeListener == null) {
            super.setOnFocusChangeListener(userFocusListener);
            return;
        }
        this.userFocusListener = userFocusListener;
    }
    
    /**
     * The requested values are kept and the extras added on top, so getPaddingTop and
     * getPaddingBottom report the enlarged values.
     */
    @Override
    public final void setPadding(final int paddingLeft, final int paddingTop, final int paddingRight, final int paddingBottom) {
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        super.setPadding(paddingLeft, paddingTop + this.topExtra, paddingRight, paddingBottom + this.bottomExtra);
    }
    
    public void setPdfEditTextListener(final EditTextListener editTextListener) {
        this.editTextListener = editTextListener;
    }
    
    /**
     * Changes the underline color that onDraw reads from textColor.
     */
    public void setPrimaryColor(final int color) {
        this.setTextColorState(color);
        this.postInvalidate();
    }
    
    @Override
    protected void onDraw(final Canvas canvas) {
        // getPaddingBottom includes bottomExtra, so the line sits one spacing below the text area.
        // Example: height 200, padding bottom 26 with spacing 8 and no scroll gives 182.
        final int underlineY = this.getScrollY() + this.getHeight() - this.getPaddingBottom() + this.underlineSpacing;
        int lineY;
        int lineHeight;
        // Error takes precedence over focus; the error and focused-enabled cases pass 2 to qq.a
        // for the thickness, the rest pass 1.
        if (this.hasError) {
            this.underlinePaint.setColor(this.errorColor);
            lineY = underlineY;
            lineHeight = qq.a(this.getContext(), 2);
        }
        else if (this.isEnabled() && this.hasFocus()) {
            this.underlinePaint.setColor(this.textColor);
            lineY = underlineY;
            lineHeight = qq.a(this.getContext(), 2);
        }
        else {
            this.underlinePaint.setColor(this.textColor);
            lineY = underlineY;
            lineHeight = qq.a(this.getContext(), 1);
        }
        final int lineTop = lineY;
        final int lineBottom = lineY + lineHeight;
        canvas.drawRect((float)this.getScrollX(), (float)lineTop, (float)(this.getScrollX() + this.getWidth()), (float)lineBottom, this.underlinePaint);
        if (!TextUtils.isEmpty(this.floatingHint)) {
            this.hintPaint.setTextSize((float)this.hintTextSize);
            // Both ends of the evaluation are the same color, so the result is errorColor here and
            // floatingHintColor below, whatever the progress.
            if (this.hasError) {
                this.hintPaint.setColor((int)this.argbEvaluator.evaluate(this.focusProgress * (this.isEnabled() ? 1 : 0), this.errorColor, this.errorColor));
            }
            else {
                this.hintPaint.setColor((int)this.argbEvaluator.evaluate(this.focusProgress * (this.isEnabled() ? 1 : 0), this.floatingHintColor, this.floatingHintColor));
            }
            final int scrollY = this.getScrollY();
            // Uses the requested paddingTop, not the enlarged one. With padding 10, label size 36
            // and spacing 8, the baseline rises from 54 at progress 0 to 46 at progress 1.
            final int hintY = (int)(this.paddingTop + this.hintTextSize + this.underlineSpacing - this.underlineSpacing * this.hintProgress + scrollY);
            final float hintVisibility = this.hintProgress;
            final float focus = this.focusProgress;
            final float focusAlphaFactor = 0.74f;
            int enabled;
            if (this.isEnabled()) {
                enabled = 1;
            }
            else {
                enabled = 0;
            }
            // At progress 1 the alpha is 66 when unfocused or disabled and 255 when fully focused;
            // progress 0 gives 0, hiding the label.
            this.hintPaint.setAlpha((int)((focusAlphaFactor * focus * enabled + 0.26f) * (hintVisibility * 255.0f)));
            canvas.drawText(this.floatingHint, (float)this.getScrollX(), (float)hintY, this.hintPaint);
        }
        // Called last, so the text is drawn over the underline and label.
        super.onDraw(canvas);
    }
    
    /**
     * The first attribute is the shared default for the other four, stored in order as left, top,
     * right and bottom padding, with 0 when none is set.
     */
    private void readAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, new int[] { 16842965, 16842966, 16842967, 16842968, 16842969 });
        final int padding = obtainStyledAttributes.getDimensionPixelSize(0, 0);
        this.paddingLeft = obtainStyledAttributes.getDimensionPixelSize(1, padding);
        this.paddingTop = obtainStyledAttributes.getDimensionPixelSize(2, padding);
        this.paddingRight = obtainStyledAttributes.getDimensionPixelSize(3, padding);
        this.paddingBottom = obtainStyledAttributes.getDimensionPixelSize(4, padding);
        obtainStyledAttributes.recycle();
    }
    
    public FloatingLabelEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.argbEvaluator = new ArgbEvaluator();
        this.underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.hintPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.init(context, attrs, null);
    }
    
    public FloatingLabelEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.argbEvaluator = new ArgbEvaluator();
        this.underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.hintPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.init(context, attrs, null);
    }
    
    /**
     * Only the constructors taking a String set a label; the others pass null, which leaves the
     * label empty and undrawn.
     */
    public FloatingLabelEditText(final Context context, final String floatingHint) {
        super(context);
        this.argbEvaluator = new ArgbEvaluator();
        this.underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.hintPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.init(context, null, floatingHint);
    }
    
    public FloatingLabelEditText(final Context context, final AttributeSet attrs, final String floatingHint) {
        super(context, attrs);
        this.argbEvaluator = new ArgbEvaluator();
        this.underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.hintPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.init(context, attrs, floatingHint);
    }
    
    public FloatingLabelEditText(final Context context, final AttributeSet attrs, final int defStyleAttr, final String floatingHint) {
        super(context, attrs, defStyleAttr);
        this.argbEvaluator = new ArgbEvaluator();
        this.underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.hintPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.init(context, attrs, floatingHint);
    }
    
    public interface EditTextListener
    {
        void onKeyPreIme(final KeyEvent p0);
        
        void onTextChanged();
    }
}
