/*
 * Loading and Error are typed with Nothing, so they fit any NetworkResult<T>. getOrNull gives a
 * value only for Success. onSuccess and onError run their block only for the matching case and
 * return the same result, so the two can be chained.
 */
package com.prirero.android.models.result

/** Outcome of a network call: still loading, a value, or the failure with its HTTP status code when there was one. */
sealed class NetworkResult<out T> {

    object Loading : NetworkResult<Nothing>()

    data class Success<out T>(val data: T) : NetworkResult<T>()

    /**
     * The Throwable constructor keeps an Exception as it is and wraps any other Throwable, such as
     * an Error, in a new Exception.
     */
    data class Error(val exception: Exception, val httpCode: Int? = null) : NetworkResult<Nothing>() {
        /** For the callers that catch a Throwable. */
        constructor(throwable: Throwable, httpCode: Int? = null) : this(throwable as? Exception ?: Exception(throwable), httpCode)
    }

    /**
     * A Success whose data is null also gives null, so a null here does not prove a failure.
     */
    fun getOrNull(): T? = (this as? Success<T>)?.data

    inline fun onSuccess(block: (T) -> Unit): NetworkResult<T> {
        if (this is Success<T>) block(data)
        return this
    }

    inline fun onError(block: (exception: Exception, httpCode: Int?) -> Unit): NetworkResult<T> {
        if (this is Error) block(exception, httpCode)
        return this
    }
}
