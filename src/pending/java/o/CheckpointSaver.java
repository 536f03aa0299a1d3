/*
 * Mapper step that writes a document checkpoint when told there are unsaved changes, creating the
 * checkpoint folder first if it is missing, and returns whether it saved.
 */
package o;

import androidx.annotation.NonNull;

import com.pspdfkit.utils.PdfLog;

public final class CheckpointSaver implements Mapper {

    @NonNull
    private CheckpointParams params;

    @NonNull
    @Override
    public final Object apply(@NonNull Object somethingToSave) {
        final CheckpointParams params = this.params;

        // The input must be a Boolean; another type throws ClassCastException and null throws
        // NullPointerException on unboxing.
        if (!(Boolean) somethingToSave) {
            PdfLog.d("PSPDFKit.Checkpoint", "Latest changes already saved.");
            // Returns a boxed false so the caller can tell nothing was written.
            return false;
        }

        PdfLog.d("PSPDFKit.Checkpoint", "Saving checkpoint to file %s.", params.checkpointFile.getPath());
        // Ensure that file folder exists
        if (!params.checkpointFolder.exists()) {
            PdfLog.d("PSPDFKit.Checkpoint", "Creating %s folder.", params.folderName);
            params.checkpointFolder.mkdir();
        }

        // Save the checkpoint.
        params.document.i().saveCheckpoint(params.checkpointFile.getPath());
        return true;
    }

    public CheckpointSaver(@NonNull CheckpointParams params) {
        this.params = params;
    }
}
