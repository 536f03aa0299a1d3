package o

import kotlin.jvm.internal.Lambda

/**
 * Click handler that opens the menu by setting expanded to true.
 */
class ExpandAction(private val expanded: NavDocQueue<Boolean>) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        SectionContent.setExpanded(expanded, true)
    }
}
