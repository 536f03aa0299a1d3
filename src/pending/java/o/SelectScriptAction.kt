package o

import com.prirero.android.models.AppScriptInfo

internal class SelectScriptAction internal constructor(

    private val callback: (String, AppScriptInfo) -> Unit,
    private val monitor: ScriptItem,
    private val info: ScriptItem.Entry,
    private val flag: BooleanStateBox<Boolean>

) : () -> Unit {
    override operator fun invoke() {
        // The flag is cleared before the callback runs, so the callback already sees it false.
        ScriptSelection.update(flag, false)
        callback.invoke(monitor.key, info.value)
    }
}
