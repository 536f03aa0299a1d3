/*
 * Values are matched by these exact constant names.
 */
package com.prirero.android.ui.livestream.model

/** Kind of a live-stream poll (PollExecution.type). */
enum class Type {
    MULTIPLE_CHOICE, WORD_CLOUD
}
