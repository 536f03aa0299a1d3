/*
 * Sets a view's bounds directly. After the first NoSuchMethodError, a static flag turns every
 * later call, in all instances, into a no-op.
 */
package app;

import android.view.View;

class LayoutPositionSetter extends ViewBoundsSetter {
    private static boolean nativeAvailable = true;

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (nativeAvailable) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                nativeAvailable = false;
            }
        }
    }
}
