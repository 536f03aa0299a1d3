/*
 * Base for screens that show one nav doc: subclasses build navView in onCreateView and load data,
 * while this class supplies the doc, the toolbar and the reload wiring. onCreate reads the doc and
 * flags from saved state or arguments, and onViewCreated renders the doc's toolbar. onStart and
 * onStop register and unregister the reload receiver, and onDestroyView cancels sourceLoaderJob
 * and tears down navView. Subclasses set sourceLoaderJob for their loads and override
 * onReloadTriggered to reload. setNavMenu fills the toolbar from the doc's navigation bar actions,
 * and subclasses extend it.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import androidx.annotation.Nullable;
import com.bayer.ph.bayerspotme.R;
import com.prirero.android.utils.RenderValues;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirero.android.appreload.AppReloadFilter;
import com.prirero.android.appreload.BaseAppReloadReceiver;
import o.ReloadAwareConnectivity;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.ds.SourceLoader;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.ReloadTriggers;

import o.NavScreenView;
import kotlinx.coroutines.Job;
import o.NavigationActionClickListener;

/**
 * Base of the fragments that show one nav doc (the "nav_doc" argument) through a {@link NavScreenView}: it reads the
 * doc and the home flag from the arguments, puts the doc's navigation bar actions in the toolbar menu and reloads
 * when one of the doc's reload triggers is broadcast.
 */
public abstract class NavFragment<ND extends NavDoc, NV extends NavScreenView> extends CoreFragment {

    /** How a list nav groups its rows. */
    public enum DecorationType {
        /**
         * ListNavFragment offers header filters only for list layouts not using PlainDecoration.
         */
        PlainDecoration, IndexedDecoration, GroupedDecoration
    }

    protected ND navDoc;
    protected NV navView;
    /** The job loading the doc's data source; cancelled with the view. */
    public Job sourceLoaderJob;
    private BaseAppReloadReceiver appReloadReceiver;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins when it carries a doc, so a recreated screen keeps the doc it saved.
        // The toolbar and nav icon flags are not saved, so when reading from saved state they take
        // their default of true.
        Bundle args = savedInstanceState != null && savedInstanceState.containsKey("nav_doc") ? savedInstanceState : getArguments();
        if (args != null) {
            navDoc = (ND) args.getSerializable("nav_doc");
            isHome = args.getBoolean("is_home", false);
            // A fullscreen doc never gets a toolbar: with_toolbar true and a fullscreen doc give
            // false.
            hasToolbar = args.getBoolean("with_toolbar", true) && (navDoc == null || !navDoc.isFullscreen());
            hasNavIcon = args.getBoolean("show_nav_back", true);
        }
        // Decided only after the doc is read, since by default the answer depends on the doc
        // having actions.
        setHasOptionsMenu(providesOptionsMenu());
    }

    /** The nav doc's toolbar (buttons, segmented control) goes into the layout's toolbar container. */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View bar = view.findViewById(R.id.toolbar);
        // Only a ToolbarView gets the doc's toolbar; any other view under that id is left as it
        // is.
        if (bar instanceof o.ToolbarView && navDoc != null) {
            o.ToolbarHelper.renderToolbar(navDoc, new RenderValues(), (o.ToolbarView) bar, this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saved so that onCreate can restore the doc and the home flag.
        savedInstanceState.putSerializable("nav_doc", navDoc);
        savedInstanceState.putBoolean("is_home", isHome);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver is registered only between onStart and onStop, so a stopped screen does not
        // reload. A null receiver registers nothing.
        appReloadReceiver = getAppReloadReceiver();
        if (appReloadReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext())
                    .registerReceiver(appReloadReceiver, new AppReloadFilter(getReloadTriggers()));
        }
    }

    @Override
    public void onStop() {
        // Unregistered and cleared, so the next onStart registers a fresh receiver.
        if (appReloadReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(appReloadReceiver);
            appReloadReceiver = null;
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The load is cancelled before navView is torn down, so no answer reaches a destroyed
        // view.
        if (sourceLoaderJob != null) {
            sourceLoaderJob.cancel(null);
            sourceLoaderJob = null;
        }
        if (navView != null) {
            navView.onDestroyView();
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        setNavMenu();
    }

    /** Whether this screen puts items in the toolbar menu: by default when its doc has navigation bar actions. */
    public boolean providesOptionsMenu() {
        return navDoc != null && !navDoc.getNavigationBarActions().isEmpty();
    }

    /** Puts one toolbar menu item per navigation bar action of the doc; a tap runs the action's app script. */
    public void setNavMenu() {
        // Without a toolbar or a doc, the menu is left untouched.
        if (toolbar == null || navDoc == null) return;
        Menu menu = toolbar.getMenu();
        // Cleared first, so a rebuilt menu does not repeat items.
        menu.clear();
        for (NavigationBarAction action : navDoc.getNavigationBarActions()) {
            MenuItem item = menu.add(action.getTitle());
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            item.setOnMenuItemClickListener(new NavigationActionClickListener(this::handleNavigationAction, action));
        }
    }

    /** Runs the app script of a navigation bar action; the callbacks learn how it ended. */
    public void handleNavigationAction(NavigationBarAction action, Runnable onSuccess, Runnable onError) {
        // The Runnables are wrapped as Kotlin lambdas that return Unit. Null callbacks are
        // skipped, and the error itself is not passed on.
        common.ServiceLocator.appScriptsExecutor().executeAppScript(action,
                () -> { if (onSuccess != null) onSuccess.run(); return kotlin.Unit.INSTANCE; },
                error -> { if (onError != null) onError.run(); return kotlin.Unit.INSTANCE; });
    }

    /** The triggers whose broadcast reloads this screen: those of the doc's data source. */
    public ReloadTriggers getReloadTriggers() {
        ReloadTriggers triggers = new ReloadTriggers();
        if (navDoc != null && navDoc.getDataSource() != null) {
            // A doc without a data source gives an empty set of triggers.
            triggers.addAll(navDoc.getDataSource().getReloadTriggers());
        }
        return triggers;
    }

    /** The receiver registered while started; by default it calls {@link #onReloadTriggered()}. */
    public BaseAppReloadReceiver getAppReloadReceiver() {
        return new ReloadAwareConnectivity() {
            @Override
            public void onReloadTriggered() {
                // Calls through the fragment, so a subclass override is the one that runs.
                NavFragment.this.onReloadTriggered();
            }
        };
    }

    /** Called when a reload trigger of this screen fires: reloads the doc's data source without the cache. */
    protected void onReloadTriggered() {
        SourceLoader loader = navDoc != null ? navDoc.getSourceLoader() : null;
        if (loader != null) {
            // A doc without a source loader ignores the trigger.
            loader.reload(false);
        }
    }

    @Override
    public void setTitle() {
        if (navDoc != null && navDoc.getTitle() != null) {
            // The doc's title goes through the translator; without a title, the base title is
            // used.
            setTitle(getTrHelper().translate(navDoc.getTitle()));
        } else {
            super.setTitle();
        }
    }

    public ND getNavDoc() {
        return navDoc;
    }

    public void setNavDoc(ND navDoc) {
        this.navDoc = navDoc;
    }

    public NV getNavView() {
        return navView;
    }

    @SuppressWarnings("unchecked")
    public void setNavView(Object navView) {
        this.navView = (NV) navView;
    }

    public boolean isHome() {
        return isHome;
    }

    /** Whether this nav is shown as the side menu (argument "is_spotman"); the side menu has no toolbar. */
    public boolean isSpotmanFragment() {
        // Read from the arguments on each call; missing arguments give false.
        return getArguments() != null && getArguments().getBoolean("is_spotman", false);
    }
}
