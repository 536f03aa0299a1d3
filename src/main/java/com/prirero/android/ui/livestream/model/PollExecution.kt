/*
 * Models one run of a poll: its question, answers, limits, recipient count, release flag, type and
 * word cloud results.
 */
package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonProperty

data class PollExecution(
    @JsonProperty("_id")
    val id: String,
    @JsonProperty("poll_id")
    val pollId: String,
    @JsonProperty("allow_multi_words")
    val allowMultiWords: Boolean,
    @JsonProperty("character_limit")
    val characterLimit: Int,
    @JsonProperty("parent_doc_id")
    val parentDocId: String,
    @JsonProperty("question")
    val question: String,
    @JsonProperty("answers")
    val answers: List<PollAnswer>,
    @JsonProperty("answer_limit")
    val answerLimit: Int = 1,
    @JsonProperty("recipients_count")
    val recipientsCount: Int,
    @JsonProperty("results_released")
    val resultsReleased: Boolean = false,
    @JsonProperty("poll_type")
    val type: Type = Type.MULTIPLE_CHOICE,
    @JsonProperty("word_cloud_results")
    val wordCloudResults: List<WordCloudEntry> = emptyList()
)
