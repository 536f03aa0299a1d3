/*
 * Deferred work for an executor: call passes the stored context and URI by name to ik.a, then
 * returns m4.a.a's result for them.
 */
package app;

import android.content.Context;
import android.net.Uri;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.m4;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ImageLoadTask implements Callable {
    private Context context;
    private Uri imageUri;

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        Context context = this.context;
        Uri imageUri = this.imageUri;
        ik.a(context, "context");
        ik.a(imageUri, "imageUri");
        // An IOException here leaves call and reaches whoever runs the task.
        return m4.a.a(context, imageUri);
    }

    public ImageLoadTask(Context context, Uri imageUri) {
        this.context = context;
        this.imageUri = imageUri;
    }
}
