package o;

import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

/**
 * Pre-draw listener that slides a holder's text view up from below. It removes itself on its first
 * pre-draw pass, so the slide runs only once.
 */
public final class TranslateOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    private TextViewHolder provider;

    @Override
    public final boolean onPreDraw() {
        TextViewHolder textViewHolder = this.provider;
        TextView textView = textViewHolder.textView;
        // Runs after measuring, so the measured height is known; starting one full height down
        // hides the text below its own slot.
        textView.getViewTreeObserver().removeOnPreDrawListener(this);
        textView.setTranslationY(textView.getMeasuredHeight());
        ViewIdGenerator.animate(textViewHolder.textView).translationY(0.0f).setDuration(250L).setInterpolator(new DecelerateInterpolator());
        return true;
    }

    public TranslateOnPreDraw(TextViewHolder textViewHolder) {
        this.provider = textViewHolder;
    }
}
