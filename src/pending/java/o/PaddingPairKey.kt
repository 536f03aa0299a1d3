/*
 * Two-part key that is equal to another when both left parts and both right parts are equal.
 */
package o

class PaddingPairKey(private val left: Any?, private val right: Any?)
{
    /**
     * Combines as hash(left)*31 + hash(right), so parts hashing 2 and 5 give 67; a null part
     * counts as 0, and an enum part counts as its ordinal.
     */
    override fun hashCode(): Int = hashOf(left) * 31 + hashOf(right)

    override fun equals(other: Any?): Boolean
    {
        if (this === other)
        {
            return true
        }
        if (other !is PaddingPairKey)
        {
            return false
        }
        if (left != other.left)
        {
            return false
        }
        if (right != other.right)
        {
            return false
        }
        return true
    }

    override fun toString(): String = "JoinedKey(left=$left, right=$right)"

    companion object
    {
        // Enums hash by their ordinal.
        private fun hashOf(value: Any?): Int =
            if (value is Enum<*>) value.ordinal else value?.hashCode() ?: 0
    }
}
