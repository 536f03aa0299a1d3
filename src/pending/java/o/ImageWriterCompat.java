/*
 * Creates an ImageWriter through ImageWriter.newInstance(Surface, int, int), which is looked up
 * reflectively once when the class loads. createImageWriter invokes it only on API 26 or higher
 * and throws a RuntimeException otherwise.
 */
package o;

import android.media.ImageWriter;
import android.os.Build;
import android.view.Surface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Calls ImageWriter.newInstance(Surface, int, int) through reflection.
final class ImageWriterCompat {
    static {
        try {
            // If the lookup fails, the exception is swallowed and the field stays null.
            newInstanceMethod = ImageWriter.class.getMethod("newInstance", Surface.class, Integer.TYPE, Integer.TYPE);
        } catch (NoSuchMethodException ignored) {
        }
    }

    private static Method newInstanceMethod;

    static ImageWriter createImageWriter(Surface surface, int maxImages, int format) {
        ReflectiveOperationException e = null;
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                return (ImageWriter) newInstanceMethod.invoke(null, new Object[]{surface, Integer.valueOf(maxImages), Integer.valueOf(format)});
            } catch (IllegalAccessException | InvocationTargetException e2) {
                e = e2;
            }
        }
        // Reached below API 26 with a null cause, or after a failed invoke with that exception as
        // the cause.
        throw new RuntimeException("Unable to invoke newInstance(Surface, int, int) via reflection.", e);
    }
}
