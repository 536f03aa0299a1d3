/*
 * Deletes a checkpoint's file when run as a Callable, for example on an executor.
 */
package internal;

import com.pspdfkit.utils.PdfLog;

import java.util.concurrent.Callable;

public final class DeleteCheckpointTask implements Callable {
    private Checkpoint checkpoint;

    public DeleteCheckpointTask(Checkpoint checkpoint) {
        this.checkpoint = checkpoint;
    }

    @Override
    public final Object call() {
        Checkpoint target = this.checkpoint;
        PdfLog.d("", "Deleting checkpoint file at %s", target.file.getPath());
        return Boolean.valueOf(target.file.delete());
    }
}
