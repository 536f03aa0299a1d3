/*
 * Immutable question record with a status, optional asker details, and sent defaulting to 0.
 */
package com.prirero.android.ui.livestream.model

data class Question(
    val id: String,
    val status: Status,
    val question: String,
    val participant: String? = null,
    val pid: String? = null,
    val picture: String? = null,
    val sent: Long = 0
) {
    /**
     * Constant names are lowercase, so name-based text for them is lowercase.
     */
    enum class Status {
        approved, highlighted
    }
}
