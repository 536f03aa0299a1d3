/*
 * Zero-argument action that calls update(false) on a boolean state, then hands the group's name
 * and the entry's info to the callback.
 */
package o

import androidx.compose.runtime.MutableState
import app.update
import com.prirero.android.models.AppScriptInfo

internal class SelectScriptAction internal constructor(

    private val callback: (String, AppScriptInfo) -> Unit,
    private val monitor: ScriptGroup,
    private val info: ScriptEntry,
    private val flag: MutableState<Boolean>

) : () -> Unit {
    override operator fun invoke() {
        flag.update(false)
        callback.invoke(monitor.name, info.info)
    }
}
