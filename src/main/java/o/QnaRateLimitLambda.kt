/*
 * Questions go straight to submitQuestion when liveStreamFlag is set. Otherwise retryCount and
 * lastUpdateNs on the view model throttle them. A blocked question is not sent and instead adds a
 * PendingTask whose text gives the remaining wait in seconds.
 */
package o

import app.LiveStreamViewModel
import app.PendingTask

internal suspend fun QnaRateLimitLambda(action: LiveStreamViewModel, question: String, anonymous: Boolean) {
    if (action.liveStreamFlag) {
        action.submitQuestion(question, anonymous)
    } else {
        // At most two questions per minute; the counter resets once a minute has passed
        if (System.currentTimeMillis() - action.lastUpdateNs >= 60 * 1000) {
            action.retryCount = 0
        }

        if (action.retryCount >= 2 && System.currentTimeMillis() - action.lastUpdateNs < 60 * 1000) {
            var format = action.resourceProvider.text("qna.input.qna_limit")
            // Example: the last accepted question was 20000 ms ago, so waitTime is 40000 and "{0}"
            // becomes "40".
            val waitTime = 60 * 1_000 - (System.currentTimeMillis() - action.lastUpdateNs)
            format = format.replace("{0}", (waitTime / 1_000).toString())

            action.pendingActions.value = action.pendingActions.value + PendingTask(format)
        } else {
            // The timestamp moves with each accepted question, so the minute counts from the
            // latest one, not the first.
            action.retryCount++
            action.lastUpdateNs = System.currentTimeMillis()
            action.submitQuestion(question, anonymous, false)
        }
    }
}
