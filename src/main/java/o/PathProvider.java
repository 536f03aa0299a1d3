/*
 * Contract for an object that exposes one location both as a File and as a path string.
 */
package o;

import java.io.File;

public interface PathProvider {
    File getFile();

    String getPath();
}
