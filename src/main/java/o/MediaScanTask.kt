/*
 * Asks the system media scanner, through the deprecated scan-file broadcast, to scan the file at
 * the given URI when run.
 */
package o

import android.content.Context
import android.content.Intent
import android.net.Uri

class MediaScanTask(
    private val uri: Uri,
    private val context: Context
) : Runnable {

    @Suppress("DEPRECATION")
    override fun run() {
        context.sendBroadcast(
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                data = uri
            }
        )
    }
}
