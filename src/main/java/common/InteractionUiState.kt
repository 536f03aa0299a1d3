/*
 * Immutable UI state holding a nullable length, a nullable count and a participant list.
 */
package common

import com.prirero.android.ui.livestream.model.Participant

data class InteractionUiState(val length: Int?, val count: Int?, val participants: List<Participant>)
