/*
 * Clears the owner's unselectable collection when one exists, then reloads the owner with the
 * stored value; the list is ignored.
 */
package o

import com.prirero.android.fragments.conversation.NewMessageNavFragment

internal class ClearAndReloadAdapter(private val owner: NewMessageNavFragment, private val value: String) {
	suspend operator fun invoke(list: List<*>) {
		ConversationScreen.unselectable(owner)?.clear()
		ConversationScreen.reload(owner, value)
	}
}
