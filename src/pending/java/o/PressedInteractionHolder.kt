/*
 * Provides itself as the FocusState under focusableKey and reads the parent FocusState under that
 * same key in onScope. When content.items is non-empty, handle() adds a Key built from content's
 * two indices and chains to the parent's handle. Releasing removes that key, releases the parent
 * and notifies the owner's state listener.
 */
package o

import android.util.Range

public class PressedInteractionHolder(
    private val owner: PressOwner,
    private val content: BorderContent
) : ModifierLocalProvider<FocusState>, ModifierLocalConsumer, FocusState {

    /**
     * Stays null until onScope runs, so earlier handles have no parent.
     */
    var focusState: FocusState? = null

    override val key: ModifierLocalKey<FocusState>
        get() = focusableKey

    override fun onScope(scope: ModifierLocalReadScope) {
        focusState = scope.read(focusableKey)
    }

    override fun getCurrent(): FocusState = this

    override fun handle(): FocusState.Handle {
        // Without tracked items, the parent's handle (or a no-op one) is used
        if (content.items.size == 0) {
            return focusState?.handle() ?: noOp
        }

        return object : FocusState.Handle {
            private val parent = focusState?.handle()
            /**
             * The Key is added as soon as the handle object is built, so each handle() call on
             * non-empty items adds one entry.
             */
            private val itemKey = BorderContent.Key(content.firstIndex(), content.secondIndex()).also {
                content.items.add(it)
            }

            override fun release() {
                val items = content.items
                val index = items.indexOf(itemKey)
                // A second release finds index -1 and skips removal, but it still releases the
                // parent and notifies the listener.
                if (index >= 0) {
                    items.removeAt(index)
                }
                parent?.release()
                (owner.state.rawState as ReleaseListener?)?.onReleased()
            }
        }
    }

    companion object {
        private val noOp = object : FocusState.Handle {
            override fun release() {}
        }
    }

    public class ModeRange {
        var range: Range<Int>? = null

        private constructor()

        public constructor(reader: ScaffoldLayoutReader) {
            val read = reader.read(RangeProvider::class.java)
            // range stays null when the reader returns null.
            range = read?.range
        }
    }
}
