/*
 * Immutable record pairing a required pid with three optional display strings.
 */
package com.prirero.android.ui.livestream.model

data class Participant(
    val pid: String,
    val picture: String?,
    val participant: String?,
    val subtitle: String?
)
