/*
 * Downloads the resource at a URL into a byte array of at most 1048576 bytes, refusing larger
 * bodies both by the declared Content-Length and by the bytes actually read. create returns an
 * instance only for a non-empty, well-formed URL string. downloadBytes keeps its input stream in a
 * volatile field so that close, possibly on another thread, can close that stream while a download
 * is running.
 */
package o;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.android.gms.internal.firebase_messaging.zzl;
import com.google.android.gms.internal.firebase_messaging.zzm;
import com.google.android.gms.internal.firebase_messaging.zzt;
import com.google.android.gms.tasks.Task;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

final class ImageDownloader implements Closeable {
    Task<Bitmap> bitmapTask;
    final URL url;
    private volatile InputStream activeStream;

    /**
     * Returns null for a null or empty string and for a string the URL constructor rejects, so
     * callers must check the result.
     */
    public static ImageDownloader create(String s) {
        if(TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            return new ImageDownloader(new URL(s));
        }
        catch(MalformedURLException e) {
            return null;
        }
    }

    final byte[] downloadBytes() throws IOException {
        byte[] bytes;
        URLConnection urlConnection = url.openConnection();
        // getContentLength gives -1 when no length is sent, which passes this check; such bodies
        // are limited by the size check after reading.
        if(urlConnection.getContentLength() > 1048576) {
            throw new IOException("Content-Length exceeds max size of 1048576");
        }
        InputStream inputStream = urlConnection.getInputStream();
        try {
            activeStream = inputStream;
            // The bound passed is one byte above the maximum, and the check after closing rejects
            // any result longer than 1048576 bytes.
            bytes = zzl.zza(zzl.zzb(inputStream, 1048577L));
        }
        catch(Throwable e) {
            if(inputStream != null) {
                try {
                    inputStream.close();
                }
                catch(Throwable e2) {
                    zzt.zza(e, e2);
                }
            }
            // The original exception is rethrown even when closing the stream also fails.
            throw e;
        }
        if(inputStream != null) {
            inputStream.close();
        }
        if(bytes.length > 1048576) {
            throw new IOException("Image exceeds max size of 1048576");
        }
        return bytes;
    }

    private ImageDownloader(URL url) {
        this.url = url;
    }

    @Override
    public final void close() {
        try {
            zzm.zza(activeStream);
        }
        catch(NullPointerException ignored) {
        }
    }
}
