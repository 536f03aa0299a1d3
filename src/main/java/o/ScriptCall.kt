/*
 * An abstract base for a call of a named app-script function; subclasses supply the function name
 * and the script info. The constructor parameters are not kept as fields. ScriptCallMode marks how
 * a call is made, and DefaultScriptCallMode is its single default.
 */
package o

import com.prirero.android.models.AppScriptInfo

/**
 * A call of a named function of an app script. Written here from ScriptFunctionCall, which extends
 * it with these two members; it exists nowhere else.
 */
abstract class ScriptCall(jsFnName: String, info: AppScriptInfo) {
    abstract fun getFunctionName(): String

    abstract fun getAppScriptInfo(): AppScriptInfo
}

/** How a script function call is made; ScriptFunctionCall accepts one and keeps none. */
interface ScriptCallMode

/** The call mode a ScriptFunctionCall gets when none is given. */
object DefaultScriptCallMode : ScriptCallMode
