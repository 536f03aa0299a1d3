/*
 * Loads a content Uri through a subclass-supplied fetchData and reports the result to a callback.
 * The loaded object is kept so that write() can release it through the subclass's close. The data
 * source is reported as DataSource.LOCAL, and AudioAttributesCompatParcelizer() does nothing.
 */
package o;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class ContentUriFetcher<T> implements WithLifecycleStateKt$suspendWithStateAtLeastUnchecked$$inlined$suspendCancellableCoroutine$lambda$1<T> {
    private final ContentResolver contentResolver;
    private T data;
    private final Uri uri;

    protected abstract void close(T data) throws IOException;

    protected abstract T fetchData(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

    public ContentUriFetcher(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final void IconCompatParcelizer(Priority priority, WithLifecycleStateKt$suspendWithStateAtLeastUnchecked$$inlined$suspendCancellableCoroutine$lambda$1.read<? super T> callback) {
        try {
            // Only FileNotFoundException is routed to the failure callback. If fetchData throws,
            // data is not assigned and keeps its previous value.
            this.data = fetchData(this.uri, this.contentResolver);
            callback.read(this.data);
        } catch (FileNotFoundException e) {
            callback.RemoteActionCompatParcelizer(e);
        }
    }

    @Override
    public final void write() {
        T current = this.data;
        // Null data means nothing was loaded, so there is nothing to close. An IOException from
        // close is ignored.
        if (current != null) {
            try {
                close(current);
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public final void AudioAttributesCompatParcelizer() {
    }

    @Override
    public final DataSource RemoteActionCompatParcelizer() {
        return DataSource.LOCAL;
    }
}
