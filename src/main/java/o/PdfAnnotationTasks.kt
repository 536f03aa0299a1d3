/*
 * Bridges callbacks: the click listeners forward taps to the holder's listener, and the task
 * listeners resume a suspended coroutine with the token string or with a failure.
 */
package o

import android.view.View
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation

class ShareClickListener(private val holder: app.SearchBar) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.listener.onShareClicked()
    }
}

class EditClickListener(private val holder: app.SearchBar) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.listener.onEditClicked()
    }
}

internal class TokenFailureListener(private val read: Continuation<String>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        val read = this.read
        // Whatever exception the task reports is replaced by this fixed message, so the coroutine
        // never sees the original cause.
        val failure = IllegalArgumentException("Impossible to retrieve fcm token")
        val createFailure = Result.failure<String>(failure)
        read.resumeWith(createFailure)
    }
}

internal class TokenSuccessListener<TResult>(private val continuation: Continuation<String>) : OnSuccessListener<String> {
    override fun onSuccess(t: String) {
        val continuation: Continuation<String> = continuation
        val ftoken: String = t
        // A continuation accepts only one resume, so just one of these two listeners should fire
        // for a given task.
        val success: Result<String> = Result.success(ftoken)
        continuation.resumeWith(success)
    }
}
