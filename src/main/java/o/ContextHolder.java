/*
 * Abstract holder exposing an Android context, a name, and the actions to run at start and at end.
 */
package o;

import android.content.Context;

public abstract class ContextHolder {
    public abstract Context getContext();

    public abstract String getName();

    public abstract Action getStartAction();

    public abstract Action getEndAction();

}
