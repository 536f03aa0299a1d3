package o;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(kind = 7, versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442")
public final class DialogDefaults {
    /**
     * Supplies the defaults for showDialog: an empty fourth argument and a null fifth. Any
     * non-null marker throws UnsupportedOperationException.
     */
    public static void showDialogDefaults(DialogContract.DialogView dialogView, String title, String message, String confirmText, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDialog");
        }
        dialogView.showDialog(title, message, confirmText, "", null);
    }
}
