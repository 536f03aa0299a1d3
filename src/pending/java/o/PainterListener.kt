/*
 * Queried with a list of changes, then notified of changes to a target.
 */
package o

interface PainterListener
{
    fun onQuery(list: List<ChangeEntry>): Boolean
    fun onChange(target: ChangeTarget, list: List<ChangeEntry>)
}
