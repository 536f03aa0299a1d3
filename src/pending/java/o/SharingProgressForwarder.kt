package o

import com.pspdfkit.internal.t
import com.pspdfkit.internal.uf

/**
 * Forwards sharing progress updates to the listener on the thread used by [uf.u].
 */
class SharingProgressForwarder(private val listener: SharingController) : SharingProcess.ProgressListener {
    /**
     * The listener is never called directly from the sharing process; each update is posted
     * through uf.u.
     */
    override fun onProgress(progress: SharingProgress.Update) {
        (uf.u() as t).b(Runnable { listener.onSharingProgress(progress) })
    }
}
