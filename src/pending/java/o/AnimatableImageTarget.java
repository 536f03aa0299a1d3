/*
 * Shows a loaded resource in an ImageView and, when the resource is Animatable, starts it and
 * follows the start and stop lifecycle callbacks. Every load event passes through
 * setResourceInternal, which hands the value to the subclass's setResource and tracks the current
 * animation.
 */
package o;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class AnimatableImageTarget<Z> extends ViewBoundTarget<ImageView, Z> {
  private Animatable animatable;

  public AnimatableImageTarget(ImageView view) {
    super(view);
  }

  @Override
  public final void onLoadStarted(Drawable placeholder) {
    super.onLoadStarted(placeholder);
    // The placeholder is set after the subclass sees null, so it is what the view ends up showing.
    setResourceInternal(null);
    ((ImageView) view).setImageDrawable(placeholder);
  }

  @Override
  public final void onLoadFailed(Drawable errorDrawable) {
    super.onLoadFailed(errorDrawable);
    setResourceInternal(null);
    ((ImageView) view).setImageDrawable(errorDrawable);
  }

  @Override
  public final void onLoadCleared(Drawable placeholder) {
    super.onLoadCleared(placeholder);
    if (animatable != null) {
      animatable.stop();
    }

    setResourceInternal(null);
    ((ImageView) view).setImageDrawable(placeholder);
  }

  @Override
  public final void onResourceReady(Z resource) {
    setResourceInternal(resource);
  }

  protected abstract void setResource(Z resource);

  @Override
  public final void onStart() {
    if (animatable != null) {
      animatable.start();
    }

  }

  @Override
  public final void onStop() {
    if (animatable != null) {
      animatable.stop();
    }

  }

  /**
   * A null or non-animatable resource drops the previous reference, so onStart and onStop then do
   * nothing.
   */
  private void setResourceInternal(Z resource) {
    setResource(resource);
    if (resource instanceof Animatable) {
      animatable = (Animatable) resource;
      animatable.start();
    } else {
      animatable = null;
    }
  }
}
