/*
 * Writes a writable file's content to the export file named by that file's own name, then returns
 * the shareable URI of the file in an async result.
 */
package o;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class FileSaveTask implements Callable
{
    private Context context;
    private WritableFile frequency;
    
    public FileSaveTask(final Context context, final WritableFile frequency) {
        this.context = context;
        this.frequency = frequency;
    }
    
    @Override
    public final Object call() throws IOException {
        final Context context = this.context;
        final WritableFile frequency = this.frequency;
        // The target location is decided by ExportFiles from the name that the WritableFile
        // reports.
        final File file = ExportFiles.getFile(context, frequency.getFileName());
        // writeToStream receives a buffered stream over the target file.
        frequency.writeToStream(new BufferedOutputStream(new FileOutputStream(file)));
        return AsyncResult.of(ShareFiles.getUri(context, file));
    }
}
