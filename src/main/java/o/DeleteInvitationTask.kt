/*
 * Asks the repository to delete the invitation identified by the given string.
 */
package o

import core.EventRepository

class DeleteInvitationTask internal constructor(
    private val attribute: EventRepository,
    private val s: String,
) {

    suspend operator fun invoke() {
        attribute.deleteInvitation(s)
    }
}
