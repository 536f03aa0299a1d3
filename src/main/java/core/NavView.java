package core;

import android.view.View;
import android.widget.ProgressBar;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.CoreFragmentView;

/**
 * The view object a nav fragment holds: its nav doc, its fragment and the inflated view, with the hooks the
 * screens fill in (initViews, applyTheme, reload/refresh, loading and "nothing to show" states). The files also
 * name it NavViewController, NavDocPresenter, FragmentNavView, NavRenderer, BaseNavHolder, BaseNavViewHolder,
 * NavDocBinder and NavDetector.
 */
public abstract class NavView<ND extends NavDoc, F extends CoreFragment> extends CoreFragmentView {

    /** The views of a nav screen; the loading bar is optional in the layouts. */
    public static class ViewHolder extends CoreFragmentView.BaseHolder {
        public final View rootView;
        public ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.progressBar = view != null ? view.findViewById(R.id.loading_progressBar) : null;
        }
    }

    /** The holder of one content item of a nav screen. */
    public static class ItemHolder extends ViewHolder {
        public ItemHolder(View view) {
            super(view);
        }
    }

    /** What a screen tells its presenter's owner; screens without callbacks return null. */
    public interface Callbacks {
    }

    public ND navDoc;
    protected F fragment;

    public NavView(F fragment, ND navDoc, View view) {
        super(fragment, view);
        this.fragment = fragment;
        this.navDoc = navDoc;
    }

    public F getFragment() {
        return fragment;
    }

    public F getNavFragment() {
        return fragment;
    }

    public F fragment() {
        return fragment;
    }

    public ND getDocument() {
        return navDoc;
    }

    public ND getDoc() {
        return navDoc;
    }

    public View rootView() {
        return getView();
    }

    public View getContentView() {
        return getView();
    }

    public View contentView() {
        return getView();
    }

    /** The screen's holder; null for screens that keep none. */
    public ViewHolder getViewHolder() {
        return null;
    }

    public ViewHolder holder() {
        return getViewHolder();
    }

    public ItemHolder getItemHolder() {
        return null;
    }

    /** The holder of the "nothing to show" views; null for screens without them. */
    public ViewHolder getNothingView() {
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

    public void onShow() {
    }

    public void showLoading() {
        ViewHolder holder = getViewHolder();
        if (holder != null && holder.progressBar != null) holder.progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        ViewHolder holder = getViewHolder();
        if (holder != null && holder.progressBar != null) holder.progressBar.setVisibility(View.GONE);
    }

    protected void showView(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    protected void hideView(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    protected void executeNavEvents(List<NavEvent> events, RenderValues values) {
        if (events != null) navigate(events, values);
    }

    /** Runs an app script with one more parameter (e.g. the new chat name). */
    public void runAppScript(AppScriptInfo info, String key, Object value) {
        if (info == null) return;
        Map<String, Object> params = info.getParams() != null ? new HashMap<>(info.getParams()) : new HashMap<>();
        params.put(key, value);
        common.ServiceLocator.appScriptsExecutor().executeAppScript(new AppScriptInfo(info.getPath(), params, null, ""), null, null);
    }

    public void logThemeNotSupported(String element) {
        common.AppLogger.logWarning("NavView", "Theme not supported for " + element);
    }

    public void destroy() {
        onDestroyView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fragment = null;
    }

    /** Shows [view] when it has something to show (a text view's text, an image view's drawable), else hides it. */
    public void updateVisibility(View view) {
        if (view == null) {
            return;
        }
        boolean hasContent = view instanceof android.widget.TextView
                ? !android.text.TextUtils.isEmpty(((android.widget.TextView) view).getText())
                : !(view instanceof android.widget.ImageView) || ((android.widget.ImageView) view).getDrawable() != null;
        view.setVisibility(hasContent ? View.VISIBLE : View.GONE);
    }
}
