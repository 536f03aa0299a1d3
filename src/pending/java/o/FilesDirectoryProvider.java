/*
 * Resolves a fixed subdirectory of the app's internal files directory. getDirectory creates it on
 * demand and calls StorageEvents when creation fails.
 */
package o;

import android.content.Context;

import java.io.File;

public final class FilesDirectoryProvider implements DirectoryProvider {

    private final Context context;

    @Override
    public final String getDirectoryPath() {
        // Returns the path without creating anything, so the directory may not exist yet.
        return new File(this.context.getFilesDir(), ".com.google.firebase.crashlytics").getPath();
    }

    @Override
    public final File getDirectory() {
        File file = new File(this.context.getFilesDir(), ".com.google.firebase.crashlytics");
        // exists() is checked first because mkdirs() returns false for a directory that already
        // exists.
        if (file.exists() || file.mkdirs()) {
            return file;
        }
        StorageEvents.onDirectoryCreationFailed();
        return null;
    }

    public FilesDirectoryProvider(Context context) {
        this.context = context;
    }
}
