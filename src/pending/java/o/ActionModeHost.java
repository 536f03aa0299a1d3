/*
 * Host callbacks for a support action mode starting and finishing, plus a hook to supply the mode.
 */
package o;

public interface ActionModeHost {
    void onSupportActionModeFinished(ActionMode mode);

    void onSupportActionModeStarted(ActionMode mode);

    ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback);
}
