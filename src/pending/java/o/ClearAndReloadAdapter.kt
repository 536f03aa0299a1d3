package o

internal class ClearAndReloadAdapter(private val owner: ConversationScreen, private val value: String) {
	suspend operator fun invoke(list: List<*>) {
		// Clearing happens before reload; a null selection skips clearing but still reloads.
		ConversationScreen.unselectable(owner)?.clear()
		ConversationScreen.reload(owner, value)
	}
}
