/*
 * Abstract contextual action mode: subclasses provide title, subtitle, custom view, menu, menu
 * inflater, finish and invalidate. Callback receives create, prepare, item-click and destroy
 * events for a mode and its menu.
 */
package o;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionModeBase {
    /**
     * Free slot for callers. Nothing in this class reads it.
     */
    Object tag;
    boolean titleOptionalHint;

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract void setSubtitle(CharSequence charSequence);

    public abstract void setSubtitle(int resId);

    public abstract void setTitle(CharSequence charSequence);

    public abstract void setTitle(int resId);

    public abstract View getCustomView();

    public abstract void setCustomView(View view);

    public abstract void finish();

    public abstract void invalidate();

    public abstract CharSequence getTitle();

    public abstract Menu getMenu();

    /**
     * The base class reports false. setTitleOptionalHint only stores the hint.
     */
    public boolean isTitleOptional() {
        return false;
    }

    public void setTitleOptionalHint(boolean isTitleOptional) {
        this.titleOptionalHint = isTitleOptional;
    }

    public interface Callback {
        void onDestroy(ActionModeBase mode);

        boolean onCreate(ActionModeBase mode, Menu menu);

        boolean onItemClicked(ActionModeBase mode, MenuItem item);

        boolean onPrepare(ActionModeBase mode, Menu menu);
    }
}
