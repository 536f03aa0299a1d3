/*
 * Hands out layout references, reusing ones from earlier passes by position, and builds modifier
 * elements that attach a reference and constrain block as parent data. Calling reset rewinds the
 * position, so the next pass gets the same references in the same order.
 */
package o

class PainterModifierScope : LayoutScopeBase()
{
    @JvmField
    var scope: Scope? = null
    private var baseIndex: Int = 0
    private var nextIndex: Int = baseIndex
    private val slots = arrayListOf<LayoutRefs.Reference>()

    // Reuses references created in earlier passes before making new ones.
    fun createRef(): LayoutRefs.Reference
    {
        // Post-increment means the first call after reset reads slot 0 and, if it is absent,
        // creates Reference(1), so ids run one ahead of their slot index.
        val slot = slots.getOrNull(nextIndex++)
        return slot ?: LayoutRefs.Reference(nextIndex).also { slots.add(it) }
    }

    override fun reset()
    {
        super.reset()
        // Without this rewind, references would not be reused and the slots list would keep
        // growing.
        nextIndex = baseIndex
    }

    inner class Scope

    companion object
    {
        @JvmStatic
        fun constrain(modifier: ModifierChain, ref: LayoutRefs.Reference, function: ConstrainScope.() -> Unit):
            ModifierChain = modifier.then(PainterWrapper(ref, function))
    }

    class PainterWrapper(private val ref: LayoutRefs.Reference, private val function: ConstrainScope.() -> Unit) : DebugInfoHolder(
        if (InspectorSettings.isEnabled())
        {
            info: Inspection.Info ->
            info.properties.items.add(NamedValue("ref", ref))
            info.properties.items.add(NamedValue("constrainBlock", function))
        }
        else
            InspectorSettings.noInfo()
    ), ParentDataProvider
    {

        // Ignores the incoming parentData and replaces it with this ref and block.
        override fun modifyParentData(context: MeasureContext, parentData: Any?): Any? =
            ConstraintParentData(ref, function)

        override fun then(other: ModifierChain): ModifierChain = super.then(other)

        override fun <R> foldIn(initial: R, operation: (R, ModifierChain.Element) -> R): R = operation(initial, this)

        override fun <R> foldOut(initial: R, operation: (ModifierChain.Element, R) -> R): R = operation(this, initial)

        override fun all(predicate: (ModifierChain.Element) -> Boolean): Boolean = predicate(this)

        override fun hashCode(): Int = function.hashCode()

        override fun equals(other: Any?): Boolean
        {
            val parcelizer = other as? PainterWrapper
            return function == parcelizer?.function
        }
    }
}
