/*
 * Gives every screen a default for each hook, so a subclass overrides only what it needs.
 * Lifecycle hooks chain into the NavScreenView base: refresh calls reload, which calls the base's
 * onRefresh, and destroy calls the base's onDestroyView. initViews calls applyTheme, which is
 * empty here, so a subclass that overrides initViews without calling super skips theming. The view
 * helpers accept null views and a null holder, so screens without a progress bar need no checks.
 */
package core;

import android.view.View;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.NavScreenView;

/**
 * What the built screens call beyond the first commit's nav-view base, {@link NavScreenView}: the theming and reload
 * hooks, the loading and "nothing to show" states, the nav events and app scripts they run. The first commit names
 * this base BaseNavPresenter, NavPresenter, NavViewController, NavDocPresenter, FragmentNavView, NavFragmentView,
 * NavRenderer, BaseNavHolder, BaseNavViewHolder, NavDocViewHolder and NavDocBinder, and defines none of them.
 */
public abstract class NavView<ND extends NavDoc, F extends NavFragment> extends NavScreenView<ND, F> {

    /** What a screen tells its presenter's owner; screens without callbacks return null. */
    public interface Callbacks {
    }

    public NavView(F fragment, ND doc, View view) {
        super(fragment, doc, view);
    }

    /** The screen's holder; null for screens that keep none. */
    @Override
    public Holder getHolder() {
        return null;
    }

    /** The holder of the "nothing to show" views; null for screens without them. */
    public Holder getNothingView() {
        return null;
    }

    public Callbacks callbacks() {
        return null;
    }

    public void initViews() {
        applyTheme();
    }

    public void applyTheme() {
    }

    public void reload() {
        onRefresh();
    }

    public void refresh() {
        reload();
    }

    public void onResume() {
    }

    public void hideLoading() {
        Holder holder = getHolder();
        // Either a null holder or a null progressBar leaves every view unchanged.
        if (holder != null && holder.progressBar != null) holder.progressBar.setVisibility(View.GONE);
    }

    protected void showView(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    protected void hideView(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    protected void executeNavEvents(List<NavEvent> events, RenderValues values) {
        // A null list is skipped; an empty list is still passed to the base's navigate.
        if (events != null) navigate(events, values);
    }

    /** Runs an app script with one more parameter (e.g. the new chat name). */
    public void runAppScript(AppScriptInfo info, String key, Object value) {
        if (info == null) return;
        // Copying keeps the put below from changing the map that info holds; null params start
        // from an empty map.
        Map<String, Object> params = info.getParams() != null ? new HashMap<>(info.getParams()) : new HashMap<>();
        // An existing key is overwritten: params {name: a} with key name and value b sends {name:
        // b}.
        params.put(key, value);
        // Only the path and the merged params carry over; the other AppScriptInfo fields and both
        // trailing executor arguments are passed as null or empty.
        common.ServiceLocator.appScriptsExecutor().executeAppScript(new AppScriptInfo(info.getPath(), params, null, ""), null, null);
    }

    public void logThemeNotSupported(String element) {
        common.AppLogger.logWarning("NavView", "Theme not supported for " + element);
    }

    public void destroy() {
        onDestroyView();
    }

    /** Shows [view] when it has something to show (a text view's text, an image view's drawable), else hides it. */
    public void updateVisibility(View view) {
        if (view == null) {
            return;
        }
        // A text view counts as filled only with non-empty text, and an image view only with a
        // drawable. Any other view always counts as filled.
        boolean hasContent = view instanceof android.widget.TextView
                ? !android.text.TextUtils.isEmpty(((android.widget.TextView) view).getText())
                : !(view instanceof android.widget.ImageView) || ((android.widget.ImageView) view).getDrawable() != null;
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(hasContent ? View.VISIBLE : View.GONE);
    }
}
