/*
 * Closeable ModelWrapper whose close and toString delegate to the inherited source; the class
 * registers with LogRegistry when loaded.
 */
package o;

import java.io.Closeable;
import java.io.IOException;

public class ModelHolder extends ModelWrapper implements Closeable {
    static {
        LogRegistry.register(ModelHolder.class);
    }

    /**
     * Keeps the low 8 bits of each of the first four characters. Shorter or null input leaves the
     * remaining bytes zero, so "ab" gives 'a', 'b', 0, 0.
     */
    public static byte[] toBytes(String string) {
        byte[] array = new byte[4];
        if (string != null) {
            for (int i = 0; i < Math.min(4, string.length()); ++i) {
                array[i] = (byte) string.charAt(i);
            }
        }
        return array;
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    @Override
    public String toString() {
        return "model(" + source.toString() + ")";
    }
}
