/*
 * Mutable record of a file, its registered timers and upload status, starting IDLE.
 */
package o;

import java.io.File;
import java.util.ArrayList;

public final class FileState {
    File file;
    ArrayList<ViewLoadingTimer> listeners = new ArrayList<>();
    UploadStatus status = UploadStatus.IDLE;
}
