/*
 * Abstract contract of eight methods that subclasses implement: two state checks, view creation,
 * position and counts, value resolution and child layout.
 */
package o

abstract class NoOpFragmentLifecycleCallbacks {
    abstract fun isCollapsed(): Boolean

    abstract fun isExpanded(): Boolean

    abstract fun createFragmentView(): isNotAViewFragment

    abstract fun getPosition(): Int

    abstract fun getRowCount(): Int

    abstract fun getColumnCount(): Int

    abstract fun resolveValue(value: Int): Int

    abstract fun layoutChild(param: Float, grid: getRadius<Float>, weight: Float): Int
}
