/*
 * Holds a named, typed byte payload and gives it out in two forms: openStream returns the raw
 * bytes, and toBody gzips them into an upload part body tagged with the stored type. Both return
 * null when the data is null or empty.
 */
package o;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

final class GzipCompressedSource implements BodySource {
    private final String type;
    private final String name;
    private final byte[] data;

    GzipCompressedSource(String type, String name, byte[] bs) {
        this.type = type;
        this.name = name;
        this.data = bs;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final InputStream openStream() {
        byte[] bs = this.data;
        // Unlike toBody, this gives out the uncompressed bytes.
        return (bs == null || bs.length == 0) ? null : new ByteArrayInputStream(this.data);
    }

    @Override
    public final UploadRequest.Part.Body toBody() {
        byte[] bs = this.compressData();
        // compressData returns null for empty data or an IOException, and in that case no body is
        // built.
        return bs == null
                ? null
                : UploadRequest.Part.Body.builder()
                        .data(bs)
                        .type(this.type)
                        .build();
    }

    // Gzips the data; null when there is nothing to compress or compression fails.
    private byte[] compressData() {
        byte[] bs = this.data;
        if (bs == null || bs.length == 0) {
            return null;
        }
        try (ByteArrayOutputStream stream = new ByteArrayOutputStream();
             GZIPOutputStream gzip = new GZIPOutputStream(stream)) {
            gzip.write(this.data);
            // finish writes the gzip trailer before toByteArray reads the buffer. The
            // try-with-resources close runs only after the return value is taken, so without
            // finish the returned bytes would be cut short.
            gzip.finish();
            return stream.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
