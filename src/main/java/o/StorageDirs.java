/*
 * Interface supplying the app's cache, data, external, files, log and temp directories.
 */
package o;

import java.io.File;

public interface StorageDirs {
    File getCacheDir();

    File getDataDir();

    File getExternalDir();

    File getFilesDir();

    File getLogDir();

    File getTempDir();
}
