/*
 * Tracks consumers of one value source on a layout node and schedules them when a value reaches
 * them. Notifications travel along upstream scope links and then into child nodes, while
 * findProvider looks downstream and then at the parent node.
 */
package o

import androidx.compose.ui.node.LayoutNode

class StateObserverScope(val node: LayoutNode, val source: ValueSource<*>) : () -> Unit {

    var upstream: StateObserverScope? = null

    var downstream: StateObserverScope? = null

    /**
     * Registered consumer entries; only the first read entries of items are visited, and the
     * backing array starts with room for 16.
     */
    val observers = ObserverList<ConsumerEntry>(arrayOfNulls<ConsumerEntry>(16))

    override fun invoke() {
        if (this.isInvalidated) {
            this.notifyObservers(this.source.read() as ProgressIndicatorState<*>, false)
        }
    }

    var isInvalidated = false

    fun markInvalid() {
        this.isInvalidated = true
        this.notifyObservers(this.source.read() as ProgressIndicatorState<*>, false)
        val observers = this.observers
        var i = 0
        val size = observers.read
        if (size > 0) {
            val array = observers.items
            do {
                (array[i] as ConsumerEntry).write = true
                (array[i] as ConsumerEntry).read()
                i++
            } while (i < size)
        }
    }

    /**
     * Entries are reset to EMPTY before the final notification, so they are already cleared when
     * it runs.
     */
    fun markValid() {
        this.isInvalidated = false
        val observers = this.observers
        val size = observers.read
        if (size > 0) {
            val array = observers.items
            var i = 0
            do {
                (array[i] as ConsumerEntry).consumer.write(ConsumerEntry.EMPTY)
                (array[i] as ConsumerEntry).write = false
                i++
            } while (i < size)
        }
        this.notifyObservers(this.source.read() as ProgressIndicatorState<*>, false)
    }

    private fun notifyObservers(value: ProgressIndicatorState<*>, notifyParent: Boolean) {
        // A call arriving from another scope stops here when this scope's own source yields the
        // same value, so this nearer provider hides it from the scopes beyond.
        if (notifyParent
            && this.source.read() == value
        ) {
            return
        }

        val observers = this.observers
        val size = observers.read
        if (size > 0) {
            val array = observers.items
            var j = 0
            do {
                with(array[j] as ConsumerEntry) {
                    // Entries whose read accepts the value are scheduled through their owner's
                    // updateScheduler; with no scheduler nothing is scheduled.
                    if (this.read.read(value)) {
                        this.owner.write.updateScheduler?.schedule(this as () -> Unit)
                    }
                }
                ++j
            } while (j < size)
        }

        if (this.upstream != null) {
            this.upstream!!.notifyObservers(value, true)
        } else {
            // At the end of the chain the value goes to every child node's scope; children come
            // from read when getLifecycle is 0, otherwise from AudioAttributesCompatParcelizer
            // after RatingCompat() runs.
            val owner: ObserverList<*> = if (this.node.getLifecycle == 0) {
                this.node.read
            } else {
                this.node.RatingCompat()
                this.node.AudioAttributesCompatParcelizer!!
            }
            var i2 = 0
            val childCount = owner.read
            if (childCount > 0) {
                val array = owner.items
                do {
                    (array[i2] as LayoutNode).initViewTreeOwners.notifyObservers(value, true)
                    ++i2
                } while (i2 < childCount)
            }
        }
    }

    /**
     * Returns the source whose value equals provider, checking this scope, then the downstream
     * scopes, then the parent node's scope; it returns null when none match or there is no parent.
     */
    fun findProvider(provider: ProgressIndicatorState<*>): ValueSource<*>? {
        if (this.source.read() == provider) {
            return this.source
        }
        if (this.downstream != null) {
            val downstream = this.downstream!!.findProvider(provider)
            if (downstream != null) {
                return downstream
            }
        }
        val parent = this.node.ParcelableVolumeInfo()
        parent?.let {
            return parent.ResultReceiver?.findProvider(provider)
        }
        return null
    }
}
