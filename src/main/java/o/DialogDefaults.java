/*
 * Forwards to the view's showDialog with an empty fourth argument and a null fifth, and throws
 * UnsupportedOperationException for any non-null marker.
 */
package o;

public final class DialogDefaults {
    public static void showDialogDefaults(BaseContract.View dialogView, String title, String message, String confirmText, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDialog");
        }
        dialogView.showDialog(title, message, confirmText, "", null);
    }
}
