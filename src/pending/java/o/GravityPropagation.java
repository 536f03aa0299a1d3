/*
 * Computes a start delay for a view in a scene transition. The delay grows with the distance of
 * the view's center from the scene root's edge opposite the gravity side, plus its offset from the
 * epicenter along the other axis. The view center and visibility are read from captured values
 * under the visibilityPropagation keys. End values are used, with a positive delay, when the view
 * was not visible at the start; start values are used otherwise, with a negative delay. The result
 * is the transition duration (300 ms if negative) divided by speedFactor and scaled by distance
 * over the root's width or height.
 */
package o;

import android.graphics.Rect;
import android.view.ViewGroup;

public final class GravityPropagation extends ViewPropagation {
    private float speedFactor = 3.0f;
    /**
     * Android Gravity constants apply: 80 is BOTTOM, 48 TOP, 3 LEFT, 5 RIGHT, 8388611 START and
     * 8388613 END.
     */
    int gravity = 80;

    @Override
    public final long calculatePropagation(ViewGroup sceneRoot, TransitionSpec transition, CapturedValues startValues, CapturedValues endValues) {
        boolean useEndValues;
        CapturedValues transitionValues;
        int direction;
        int viewCenterX;
        float distance;
        // With neither snapshot there is no view to place, so there is no delay.
        if (startValues == null && endValues == null) {
            return 0;
        }
        TransitionSpec.EpicenterCallback epicenterCallback = transition.epicenterCallback;
        Rect epicenter = null;
        if (epicenterCallback != null) {
            epicenter = epicenterCallback.getEpicenter();
        }
        int viewCenterY = -1;
        if (endValues == null || startValues == null) {
            useEndValues = endValues != null;
        } else {
            Integer visibility = (Integer) startValues.values.get("android:visibilityPropagation:visibility");
            // A missing visibility counts as 8 (GONE), so any value other than 0 (VISIBLE) selects
            // the end snapshot.
            useEndValues = (visibility != null ? visibility.intValue() : 8) != 0;
        }
        if (useEndValues) {
            transitionValues = endValues;
            direction = 1;
        } else {
            transitionValues = startValues;
            direction = -1;
        }
        // A missing center leaves both coordinates at -1.
        int[] center = transitionValues != null ? (int[]) transitionValues.values.get("android:visibilityPropagation:center") : null;
        if (center != null) {
            viewCenterX = center[0];
        } else {
            viewCenterX = -1;
        }
        if (transitionValues != null) {
            int[] centerForY = (int[]) transitionValues.values.get("android:visibilityPropagation:center");
            if (centerForY != null) {
                viewCenterY = centerForY[1];
            }
        }
        int[] location = new int[2];
        sceneRoot.getLocationOnScreen(location);
        // The scene root's bounds are taken in screen coordinates and shifted by its translation,
        // matching how the view centers are compared.
        int left = location[0] + Math.round(sceneRoot.getTranslationX());
        int top = location[1] + Math.round(sceneRoot.getTranslationY());
        int right = left + sceneRoot.getWidth();
        int bottom = top + sceneRoot.getHeight();
        int epicenterX;
        int epicenterY;
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            // Without an epicenter, the middle of the scene root is used.
            epicenterX = (left + right) / 2;
            epicenterY = (top + bottom) / 2;
        }
        // START and END resolve to LEFT or RIGHT depending on the layout direction.
        int side = this.gravity;
        if (side == 8388611) {
            // A layout direction of 1 means right-to-left.
            boolean isRtl = InsetsObserver.getLayoutDirection(sceneRoot) == 1;
            if (isRtl) {
                side = 5;
            } else {
                side = 3;
            }
        } else if (side == 8388613) {
            if (!(InsetsObserver.getLayoutDirection(sceneRoot) == 1)) {
                side = 5;
            } else {
                side = 3;
            }
        }
        // Example for BOTTOM (80) with top 0: a view center (400, 600) and epicenter x 500 give
        // 600 + 100 = 700.
        if (side == 3) {
            distance = (right - viewCenterX) + Math.abs(epicenterY - viewCenterY);
        } else if (side == 5) {
            distance = (viewCenterX - left) + Math.abs(epicenterY - viewCenterY);
        } else if (side == 48) {
            distance = (bottom - viewCenterY) + Math.abs(epicenterX - viewCenterX);
        } else if (side != 80) {
            distance = 0;
        } else {
            distance = (viewCenterY - top) + Math.abs(epicenterX - viewCenterX);
        }
        int maxDistance;
        // Horizontal sides are normalized by width, and all others by height.
        if (side == 3 || side == 5 || side == 8388611 || side == 8388613) {
            maxDistance = sceneRoot.getWidth();
        } else {
            maxDistance = sceneRoot.getHeight();
        }
        long duration = transition.duration;
        if (duration < 0) {
            duration = 300;
        }
        // Continuing the example with duration 300, direction 1, speedFactor 3 and height 1000:
        // 300 / 3 * 0.7 = 70.
        return Math.round((duration * direction) / this.speedFactor * (distance / maxDistance));
    }
}
