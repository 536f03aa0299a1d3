/*
 * Lets subclasses implement the async task with no arguments and no result. The final overrides
 * forward to a no-argument doInBackground and an optional no-argument onSuccess.
 */
package o

import com.prirero.android.concurrent.AsyncTask

/**
 * this is a simple wrapper for [com.prirero.android.concurrent.AsyncTask] with [Void] parameter and progress types
 * in addition [onSuccess] doesn't notify you about the result
 */
abstract class SimpleAsyncTask : AsyncTask<Void?, Void?, Void?>() {

    @Throws(Exception::class)
    final override fun doInBackground(vararg params: Void?): Void? {
        doInBackground()
        // null is the only value a Void? can hold, so there is never a result to pass on.
        return null
    }

    final override fun onSuccess(result: Void?) {
        onSuccess()
    }

    @Throws(Exception::class)
    protected abstract fun doInBackground()

    open fun onSuccess() {

    }
}
