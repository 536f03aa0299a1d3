package o

internal suspend fun QnaRateLimitLambda(action: LiveStreamViewModel, question: String, anonymous: Boolean) {
    // Direct submit bypasses the limit and the counter entirely.
    if (action.directSubmit) {
        LiveStreamViewModel.submitQna(action, question, anonymous)
    } else {
        // At most two questions per minute; the counter resets once a minute has passed
        if (System.currentTimeMillis() - action.lastRequestTime >= 60 * 1000) {
            action.rateLimitCount = 0
        }

        // After the reset above this elapsed check is always true; only the count decides.
        if (action.rateLimitCount >= 2 && System.currentTimeMillis() - action.lastRequestTime < 60 * 1000) {
            var format = action.resources.getString("qna.input.qna_limit")
            // Remaining wait, e.g. last request 45,000 ms ago gives 15,000 ms, shown as 15
            // seconds.
            val waitTime = 60 * 1_000 - (System.currentTimeMillis() - action.lastRequestTime)
            format = format.replace("{0}", (waitTime / 1_000).toString())

            action.questions.value = action.questions.value + QnaNotice(format)
        } else {
            action.rateLimitCount++
            action.lastRequestTime = System.currentTimeMillis()
            action.postQuestion(question, anonymous, false)
        }
    }
}
