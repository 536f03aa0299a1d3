/*
 * Sealed base for script actions identified by a string id. Unless a subclass overrides them,
 * withValues and withId return the receiver unchanged.
 */
package o

import com.prirero.android.models.AppScriptInfo

sealed class ScriptActionBase(
    open val id: String,
    open val action: AppScriptInfo?
) {
    /**
     * Builds an action with no script info.
     */
    constructor(id: String) : this(id, null)

    open fun withValues(
        action: Any,
        id: String
    ): ScriptActionBase {
        return this
    }

    open fun matchesId(id: String): Boolean {
        return this.id == id
    }

    open fun withId(id: String): ScriptActionBase {
        return this
    }
}
