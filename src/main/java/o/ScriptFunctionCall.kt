/*
 * Base for script calls that answer the function name and script info straight from constructor
 * values. Subclasses supply the rest of the ScriptCall contract.
 */
package o

import com.prirero.android.models.AppScriptInfo

// The call mode is accepted for construction but not stored
abstract class ScriptFunctionCall(
    private val jsFnName: String,
    private val scriptInfo: AppScriptInfo,
    mode: ScriptCallMode
) : ScriptCall(jsFnName, scriptInfo) {

    /**
     * Callers that pass no mode get DefaultScriptCallMode.
     */
    constructor(jsFnName: String, scriptInfo: AppScriptInfo) : this(jsFnName, scriptInfo, DefaultScriptCallMode)

    override fun getFunctionName(): String {
        return jsFnName
    }

    override fun getAppScriptInfo(): AppScriptInfo {
        return scriptInfo
    }
}
