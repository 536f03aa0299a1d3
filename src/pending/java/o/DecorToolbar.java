/*
 * Declares the toolbar operations a window decor relies on: setting title, subtitle, icons, logo,
 * custom view and menu, querying display options and navigation mode, driving the overflow menu,
 * collapsing action views and animating visibility. Implementations supply the concrete view
 * behind getViewGroup.
 */
package o;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public interface DecorToolbar {
    public void collapseActionView();

    public Context getContext();

    public View getCustomView();

    public int getDisplayOptions();

    public Menu getMenu();

    public int getNavigationMode();

    public ViewGroup getViewGroup();

    public boolean showOverflowMenu();

    public boolean canShowOverflowMenu();

    /**
     * Returns an animator that moves the toolbar toward the given visibility over the given
     * duration.
     */
    public ViewPropertyAnimatorCompat setupAnimatorToVisibility(int visibility, long duration);

    public void setCustomView(View view);

    public void setIcon(int resId);

    public void setLogo(Drawable drawable);

    public void setWindowCallback(Window.Callback callback);

    public void setTitle(CharSequence charSequence);

    public void setVisibility(int visibility);

    public void setNavigationIcon(int resId);

    public void setNavigationContentDescription(NavigationDescription description);

    public void setSubtitle(CharSequence charSequence);

    public void setMenuPrepared();

    /**
     * Installs the menu together with the presenter callback that receives its events.
     */
    public void setMenu(Menu menu, MenuPresenter.Callback callback);

    /**
     * Sets both callbacks without replacing the current menu.
     */
    public void setMenuCallbacks(MenuPresenter.Callback presenterCallback, MenuBuilder.Callback menuCallback);

    public void setTitle(int resId);

    public boolean hasLogo();

    public boolean isOverflowMenuShowing();

    public boolean hasIcon();

    public boolean hasExpandedActionView();

    public void dismissPopupMenus();

    public void setCollapsible(boolean collapsible);
}
