package o

import kotlin.jvm.internal.Lambda

internal class OptionSelectedCallback(
    private val onSelect: (String) -> Unit,
    private val expanded: NavDocQueue<Boolean>
) : Lambda<Unit>(1), Function1<String, Unit> {

    /**
     * The menu is closed before onSelect runs, so a callback that reopens it is not overridden.
     */
    override fun invoke(option: String) {
        SectionContent.setExpanded(expanded, false)
        onSelect.invoke(option)
    }
}
