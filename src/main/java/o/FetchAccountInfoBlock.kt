/*
 * Sends an invitation token to the API and maps the HTTP response to a NetworkResult; thrown
 * exceptions become an Error instead of propagating.
 */
package o

import android.os.SystemClock
import android.text.TextUtils
import android.widget.ExpandableListView
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun ApiRepository.sendInvitation(
    invitationToken: String
): NetworkResult<*> {
    return try {
        // The first request argument is read reflectively; a wrapped failure is rethrown as its cause.
        val value = try {
            (ClassResolver.resolve(
                TextUtils.lastIndexOf("", '0', 0, 0) + 1,
                33 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                (ExpandableListView.getPackedPositionGroup(0L) + 6565).toChar()
            ) as Class<*>).getMethod("IconCompatParcelizer").invoke(null) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val response =
            api.sendBody(
                value,
                mapOf("invitationToken" to invitationToken)
            )
        // A successful status yields Success; body()!! throws on a null body, which the outer
        // catch turns into an Error.
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // The error body text becomes the IOException message, kept with the HTTP status code.
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                response.raw().code
            )
        }
    } catch (e: Exception) {
        // No status code here, unlike the HTTP error branch.
        NetworkResult.Error(e)
    }
}
