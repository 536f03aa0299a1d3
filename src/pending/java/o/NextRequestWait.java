/*
 * Reads a JSON object from a reader and returns the first nextRequestWaitMillis value, wrapped in
 * FixedNextRequestWait. The value may be a JSON number or a numeric string. Every other field is
 * skipped, and the reader is closed on both return and failure.
 */
package o;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

public abstract class NextRequestWait {
  public abstract long getNextRequestWaitMillis();

  public static NextRequestWait parse(Reader r) throws IOException {
    JsonReader jr = new JsonReader(r);
    try {
      jr.beginObject();
      while (jr.hasNext()) {
        if (jr.nextName().equals("nextRequestWaitMillis")) {
          if (jr.peek() == JsonToken.STRING) {
            // A string such as "5000" goes through Long.parseLong; a non-numeric string throws
            // NumberFormatException.
            return new FixedNextRequestWait(Long.parseLong(jr.nextString()));
          }
          return new FixedNextRequestWait(jr.nextLong());
        } else {
          jr.skipValue();
        }
      }
      // Reached when the object ends without the field, for example for an empty object {}.
      throw new IOException("Response is missing nextRequestWaitMillis field.");
    } finally {
      jr.close();
    }
  }
}
