package o

class DeleteInvitationTask internal constructor(
    private val attribute: EventRepository,
    private val s: String,
) {

    suspend operator fun invoke() {
        // The string is passed to the handler unchanged, with no check for empty input.
        attribute.service.eventHandler().handle(s)
    }
}
