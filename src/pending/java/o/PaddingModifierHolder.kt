/*
 * Holds an optional content callback taking a value, a GroupComposer and an Int; it is null until
 * set.
 */
package o

class PaddingModifierHolder<P>
{
    @JvmField
    var content: ((P, GroupComposer, Int) -> Unit)? = null
}
