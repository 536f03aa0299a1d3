/*
 * Forwards each ActionMode.Callback event to the wrapped delegate. Click and create return the
 * delegate's answers, while prepare decides its own result. The nested builder links name/value
 * holders through tail in call order, and toString walks that list from the head sentinel.
 */
package o

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.google.common.base.Predicates
import java.util.Arrays

class ActionCallbackWrapper(
    private val delegate: Predicates,
) : ActionMode.Callback {

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return delegate.AudioAttributesCompatParcelizer(mode, item)
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return delegate.read(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        // The safe call means that when write is null, destroying the mode does nothing.
        delegate.write?.invoke()
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return run {
            // If either argument is null, the delegate is not called and false is returned;
            // otherwise the menu is passed on and true is reported.
            if (mode != null && menu != null) {
                delegate.write(menu)
                true
            } else {
                false
            }
        }
    }

    /**
     * Builds strings of the form `ClassName{name=value, ...}` from a linked list of value holders.
     */
    class ToStringBuilder(private val className: String?) {
        /**
         * The head holder is never printed, because toString starts at head.next; a builder with
         * no add calls gives "Name{}".
         */
        private val head = ValueHolder()
        var tail: ValueHolder = head

        fun add(name: String?, value: Int): ToStringBuilder {
            val holder: ValueHolder = PrimitiveValueHolder()
            tail.next = holder
            tail = holder
            // The int is kept as its decimal string, so add("id", 7) prints id=7.
            holder.value = value.toString()
            holder.name = name
            return this
        }

        override fun toString(): String {
            val builder = StringBuilder(32)
            builder.append(className)
            builder.append('{')
            var holder = head.next
            // The separator is empty before the first entry and ", " after it, giving "X{a=1,
            // b=2}".
            var separator = ""
            while (holder != null) {
                val value = holder.value
                builder.append(separator)
                // A null name prints the value alone, with no "=".
                if (holder.name != null) {
                    builder.append(holder.name)
                    builder.append('=')
                }
                if (value != null && value.javaClass.isArray) {
                    // Wrapping in an array lets deepToString handle any array type; the outer brackets are cut off.
                    val arrayString = Arrays.deepToString(arrayOf<Any?>(value))
                    // For an int array {1, 2}, deepToString gives "[[1, 2]]", which is cut to "[1,
                    // 2]".
                    builder.append(arrayString, 1, arrayString.length - 1)
                } else {
                    builder.append(value)
                }
                holder = holder.next
                separator = ", "
            }
            return builder.append('}').toString()
        }

        fun add(name: String?, value: Any?): ToStringBuilder {
            val holder = ValueHolder()
            tail.next = holder
            tail = holder
            holder.value = value
            holder.name = name
            return this
        }

        internal class PrimitiveValueHolder : ValueHolder()

        open class ValueHolder {
            internal var name: String? = null
            var value: Any? = null
            var next: ValueHolder? = null
        }
    }
}
