/*
 * Reveals a holder's itemView. It makes the view visible at half width, zero height and full
 * transparency, offset down by the parent's height, then animates it over 250 ms to full scale and
 * opacity and back to its resting position.
 */
package o;

import android.view.View;

/**
 * Runnable that animates showing the view.
 */
public final class ViewRevealRunnable implements Runnable {
    private ViewHolderItem holder;

    public ViewRevealRunnable(ViewHolderItem viewHolderItem) {
        this.holder = viewHolderItem;
    }

    @Override
    public final void run() {
        ViewHolderItem viewHolderItem = holder;
        viewHolderItem.itemView.setVisibility(View.VISIBLE);
        viewHolderItem.itemView.setScaleY(0.0f);
        viewHolderItem.itemView.setScaleX(0.5f);
        viewHolderItem.itemView.setAlpha(0.0f);
        // The offset equals the parent's current height, so the view slides up from below into
        // place.
        viewHolderItem.itemView.setTranslationY(viewHolderItem.parentView.getHeight());
        View view = viewHolderItem.itemView;
        // The pivot is the bottom-right corner, so the scaling grows from there; before layout,
        // getHeight and getWidth return 0.
        view.setPivotY(view.getHeight());
        View view2 = viewHolderItem.itemView;
        view2.setPivotX(view2.getWidth());
        viewHolderItem.itemView
                .animate()
                .setDuration(250)
                .scaleY(1.0f)
                .scaleX(1.0f)
                .alpha(1.0f)
                .translationY(0.0f)
                .withStartAction(null)
                .withEndAction(null);
    }
}
