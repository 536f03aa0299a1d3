/*
 * Compresses a bitmap into a file when called, then returns the file's shareable URI wrapped in an
 * async result. With a file name, the target comes from ExportFiles.getFile. Without one, a
 * uniquely named file with an extension matching the format is made in the share output directory.
 * Implementing Callable lets an executor perform the disk write away from the caller.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class BitmapSaveTask implements Callable
{
    private Bitmap bitmap;
    private Context context;
    private Bitmap.CompressFormat format;
    private String fileName;
    private int quality;
    
    public BitmapSaveTask(final String fileName, final Context context, final Bitmap.CompressFormat format, final Bitmap bitmap, final int quality) {
        this.fileName = fileName;
        this.context = context;
        this.format = format;
        this.bitmap = bitmap;
        // The passed quality is not used; compression always uses 99
        this.quality = 99;
    }
    
    @Override
    public final Object call() throws IOException {
        final String fileName = this.fileName;
        final Context context = this.context;
        final Bitmap.CompressFormat format = this.format;
        final Bitmap bitmap = this.bitmap;
        final int quality = this.quality;
        File file;
        if (fileName != null) {
            file = ExportFiles.getFile(context, fileName);
        }
        else {
            String s;
            // The extension follows the format: PNG gives .png, WEBP gives .webp, and any other
            // format gives .jpg.
            if (format == Bitmap.CompressFormat.PNG) {
                s = ".png";
            }
            else if (format == Bitmap.CompressFormat.WEBP) {
                s = ".webp";
            }
            else {
                s = ".jpg";
            }
            final File dir = ShareFiles.getOutputDir(context);
            // The directory must exist before createTempFile runs, which otherwise throws
            // IOException.
            dir.mkdirs();
            file = File.createTempFile("bitmap_", s, dir);
            // Only the unique name is kept. The FileOutputStream below creates the file again.
            file.delete();
        }
        final BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
        try {
            bitmap.compress(format, quality, out);
        }
        finally {
            out.close();
        }
        return AsyncResult.of(ShareFiles.getUri(context, file));
    }
}
