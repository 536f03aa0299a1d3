/*
 * Contract for a frame source backed by a Surface, exposing its size, format and frame limit. A
 * Listener is registered together with an Executor.
 */
package app;

import android.view.Surface;

import java.util.concurrent.Executor;

public interface SurfaceReader {
   int getFormat();

   int getHeight();

   int getWidth();

   Frame acquireFrame();

   Surface getSurface();

   int getMaxFrames();

   Frame takeFrame();

   void write();

   void read();

   void write(SurfaceReader.Listener listener, Executor executor);

   public interface Listener {
      void read(SurfaceReader reader);
   }
}
