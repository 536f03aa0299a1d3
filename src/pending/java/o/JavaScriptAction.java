/*
 * Action value holding a script string and reporting JAVASCRIPT; equality and hashing depend on
 * the script text alone.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;

import java.util.List;

public final class JavaScriptAction extends BaseAction
{
    public final String script;
    
    public JavaScriptAction(final String source, final List<BaseAction> list) {
        super(list);
        String script = source;
        // Null becomes the empty string, so equals and hashCode can dereference script and a null
        // source equals an empty one.
        if (source == null) {
            script = "";
        }
        this.script = script;
    }
    
    public final boolean equals(final Object o) {
        return this == o || (o instanceof JavaScriptAction && this.script.equals(((JavaScriptAction)o).script));
    }
    
    public final int hashCode() {
        return this.script.hashCode();
    }
    
    @Override
    public final ActionType getType() {
        return ActionType.JAVASCRIPT;
    }
}
