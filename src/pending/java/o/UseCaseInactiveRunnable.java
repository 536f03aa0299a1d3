/*
 * Combines three helpers. A Runnable, given a camera and a use-case id, passes the id to
 * RemoteActionCompatParcelizer on the camera's MediaBrowserCompat$SearchResultReceiver field and
 * then calls AudioAttributesImplApi21Parcelizer. getDescendantRect maps a descendant view's bounds
 * into an ancestor's coordinates, reusing a Matrix and a RectF kept per thread. getApplication
 * walks context wrappers to the Application and keeps attribution tags on API 30 and up.
 */
package o;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.camera.camera2.internal.Camera2CameraImpl;

public final class UseCaseInactiveRunnable implements Runnable {
    /**
     * Per-thread instances avoid allocating on each call and are never shared between threads.
     */
    private static final ThreadLocal<Matrix> MATRIX_CACHE = new ThreadLocal<>();
    private static final ThreadLocal<RectF> RECT_F_CACHE = new ThreadLocal<>();
    public Camera2CameraImpl camera;
    public String useCaseId;

    public UseCaseInactiveRunnable(Camera2CameraImpl camera2CameraImpl, String str) {
        this.camera = camera2CameraImpl;
        this.useCaseId = str;
    }

    /**
     * Leaves camera and useCaseId null, so both public fields must be set before run.
     */
    public UseCaseInactiveRunnable() {
    }

    @Override
    public final void run() {
        Camera2CameraImpl camera2CameraImpl = this.camera;
        String str = this.useCaseId;
        new StringBuilder().append("Use case ").append(str).append(" INACTIVE").toString();
        camera2CameraImpl.toString();
        camera2CameraImpl.MediaBrowserCompat$SearchResultReceiver.RemoteActionCompatParcelizer(str);
        camera2CameraImpl.AudioAttributesImplApi21Parcelizer();
    }

    /**
     * Starts from the view's own rect at 0,0, maps it through the accumulated matrix, and rounds
     * each edge by adding 0.5 and truncating. For example, a mapped left of 10.4 becomes 10 and
     * 10.6 becomes 11.
     */
    public static void getDescendantRect(ViewGroup viewGroup, View view, Rect rect) {
        rect.set(0, 0, view.getWidth(), view.getHeight());
        ThreadLocal<Matrix> threadLocal = MATRIX_CACHE;
        Matrix matrix = threadLocal.get();
        if (matrix == null) {
            matrix = new Matrix();
            threadLocal.set(matrix);
        } else {
            // A reused matrix still holds the last call's transform and must be reset. The RectF
            // needs no reset because set overwrites it.
            matrix.reset();
        }
        transformMatrixToAncestor(viewGroup, view, matrix);
        ThreadLocal<RectF> threadLocal2 = RECT_F_CACHE;
        RectF rectF = threadLocal2.get();
        if (rectF == null) {
            rectF = new RectF();
            threadLocal2.set(rectF);
        }
        rectF.set(rect);
        matrix.mapRect(rectF);
        rect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }

    /**
     * Recurses up to the ancestor before applying this view's own steps, so pre-multiplication
     * turns child coordinates outward one level at a time. The walk stops at the ancestor or at
     * the first parent that is not a View. An ancestor that is not found means mapping up to the
     * root.
     */
    private static void transformMatrixToAncestor(ViewParent viewParent, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (!(parent instanceof View) || parent == viewParent) {
            matrix.preTranslate(view.getLeft(), view.getTop());
        } else {
            View view2 = (View) parent;
            transformMatrixToAncestor(viewParent, view2, matrix);
            // The parent's scroll offset is subtracted before the child's position is added.
            matrix.preTranslate(-view2.getScrollX(), -view2.getScrollY());
            matrix.preTranslate(view.getLeft(), view.getTop());
        }
        // A non-identity view matrix, such as one set by scaling or rotation, is applied after the
        // view's own translation.
        if (view.getMatrix().isIdentity()) {
            return;
        }
        matrix.preConcat(view.getMatrix());
    }

    /**
     * Walks from the application context through base contexts until an Application is found. It
     * returns null if the chain ends at a context that is not a ContextWrapper. On API 30 and up,
     * each step is rewrapped with its wrapper's attribution tag when one exists.
     */
    public static Application getApplication(Context context) {
        String attributionTag;
        Context applicationContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 30 && (attributionTag = Api30Impl.getAttributionTag(context)) != null) {
            applicationContext = Api30Impl.createAttributionContext(applicationContext, attributionTag);
        }
        while (applicationContext instanceof ContextWrapper) {
            if (applicationContext instanceof Application) {
                return (Application) applicationContext;
            }
            ContextWrapper contextWrapper = (ContextWrapper) applicationContext;
            applicationContext = contextWrapper.getBaseContext();
            if (Build.VERSION.SDK_INT >= 30) {
                String attributionTag2 = Api30Impl.getAttributionTag(contextWrapper);
                if (attributionTag2 != null) {
                    applicationContext = Api30Impl.createAttributionContext(applicationContext, attributionTag2);
                }
            }
        }
        return null;
    }

    /**
     * Wrappers for API 30 Context methods, called only behind the SDK_INT checks above.
     */
    public static class Api30Impl {
        public static Context createAttributionContext(Context context, String str) {
            return context.createAttributionContext(str);
        }

        public static String getAttributionTag(Context context) {
            return context.getAttributionTag();
        }
    }
}
