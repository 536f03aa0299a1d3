/*
 * Puts the question into the live stream state, where null clears it, and only then emits whether
 * the current user is typing.
 */
package o

import com.prirero.android.ui.livestream.model.Question

import kotlinx.coroutines.flow.update

public suspend fun LiveStreamController.setQuestionAndEmit(isCurrentUserTyping: Boolean, question: Question?) {
    liveStreamFlow.update {
        it.copy(question = question)
    }
    flagFlow.emit(isCurrentUserTyping)
}
