/*
 * Models the live stream screen as one of four states in a sealed interface, so a `when` over it
 * can be exhaustive. Studio carries the most data (URL, stream state, start time, cookies, Q&A,
 * interactions and polls), StreamLess keeps the interactive parts without a URL, and ThirdParty
 * only has a URL and nav doc.
 */
package app

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.navdoc.WebViewNavDoc
import common.InteractionUiState
import o.QnaUiState

internal sealed interface LiveStreamState {
    object Unavailable : LiveStreamState
    data class StreamLess(
        val id: String,
        val claps: Boolean,
        val navDoc: WebViewNavDoc?,
        val qnaUiState: QnaUiState?,
        val interactionsUiState: InteractionUiState?,
        val pollUiState: PollUiState?,
    ) : LiveStreamState
    /**
     * The id is private, so callers cannot read it, yet it still counts in equals and hashCode.
     */
    data class ThirdParty(
        private val id: String,
        val url: String,
        val navDoc: WebViewNavDoc?,
    ) : LiveStreamState

    data class Studio(
        val id: String,
        val url: String,
        val claps: Boolean,
        val navDoc: WebViewNavDoc?,
        val streamState: LiveStream.State,
        val preOrPostLive: Boolean,
        val startTime: Long,
        val qnaUiState: QnaUiState?,
        val interactionsUiState: InteractionUiState?,
        val pollUiState: PollUiState?,
        val cookies: Map<String, String>?,
    ) : LiveStreamState
}
