/*
 * Copies an InputStream into a file in 64 KiB chunks, using a buffer borrowed from a shared
 * ByteArrayPool. encode returns true only when no IOException occurred.
 */
package o;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class InputStreamFileEncoder implements FileEncoder {
  private final ByteArrayPool pool;

  public InputStreamFileEncoder(ByteArrayPool pool) {
    this.pool = pool;
  }

  @Override
  public final boolean encode(Object data, File file, EncodeOptions options) {
    // The options are ignored, and data must be an InputStream or the cast throws
    // ClassCastException.
    return writeStream((InputStream) data, file);
  }

  private boolean writeStream(InputStream is, File file) {
    byte[] buffer = pool.get(65536, byte[].class);

    boolean success = true;
    OutputStream os = null;
    int bytesRead;
    try {
      os = new FileOutputStream(file);
      while ((bytesRead = is.read(buffer)) != -1) {
        os.write(buffer, 0, bytesRead);
      }
      os.close();
    } catch (IOException e) {
      success = false;
    } finally {
      // This close covers a read or write that failed before the close above, and its own errors
      // are ignored.
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {}
      }
      // The buffer goes back to the pool in finally, whether the copy worked or failed.
      pool.put(buffer);
    }
    return success;
  }
}
