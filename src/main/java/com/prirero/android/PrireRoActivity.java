package com.prirero.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.bayer.ph.bayerspotme.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.bottombar.BottomNavigationNavFragment;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.domain.data.model.PrireRoEvent;
import com.prirero.android.eventlist.EventListFragment;
import com.prirero.android.fragments.sync.SyncFragment;
import com.prirero.android.fragments.sync.data.SyncParams;
import com.prirero.android.intents.ActivationIntent;
import com.prirero.android.intents.InvitationIntent;
import com.prirero.android.intents.PrireRoIntent;
import com.prirero.android.intents.ResetAppLockIntent;
import com.prirero.android.lock.data.LockCommand;

import java.util.List;
import java.util.Map;

import common.ServiceLocator;
import app.MainApplication;
import core.AppLockManager;
import core.EventRepository;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import o.NavEventDispatcher;
import o.PrireRoDao;
import o.PrireRoKoinHelper;
import o.PrireRoUri;

/**
 * The launcher activity: hosts {@link PrireRoNavHostFragment} (graph nav_main, starting at the splash), the main
 * toolbar, the watermark and the loading indicator, and applies navigation requests sent to it as intents.
 */
public class PrireRoActivity extends AppCompatActivity {

    /** The activity's alias that other apps can't start: notification URLs run only from intents sent to it. */
    public static final String NOTIFICATION_TARGET = "com.prirero.android.NotificationTarget";

    public NavController navigator;

    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prirero);
        setSupportActionBar(findViewById(R.id.main_toolbar));
        new shared.InAppNotifier(this);
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navigator = host.getNavController();
        navigator.addOnDestinationChangedListener(new o.ActivityNavigationListener(this));
        NavEventDispatcher.observe(this);
        PrireRoEvent active = restoreActiveEvent();
        if (savedInstanceState == null) {
            // The brand's legal documents, kept for offline use, and the event list's document link.
            o.Injection.getLegalRequirementsManager().makeCachedLegalDocumentRequest(MainApplication.getInstance().getBranding(), getClass().getSimpleName());
            o.Injection.getLegalRequirementsManager().makeEventListLegalDocumentRequest(MainApplication.getInstance().getBranding());
        }
        if (savedInstanceState == null && !handleIntent(getIntent())) {
            // The active event's home opens as a pick from the event list opens it (the list opened from there pops back
            // to it); with none active the event list while events are stored, else the landing (as the event teardown).
            NavOptions afterSplash = new NavOptions.Builder().setPopUpTo(R.id.fragment_splash, true).build();
            if (active != null) navigator.navigate(SyncFragment.navDirection(active.getActCode(), null, null), afterSplash);
            else if (hasStoredEvents()) navigator.navigate(EventListFragment.navDirection(), afterSplash);
            else navigator.navigate(R.id.to_fragment_landing, null, afterSplash);
        }
    }

    /** Whether any event is stored on the device. */
    private boolean hasStoredEvents() {
        PrireRoDao dao = ServiceLocator.eventRepository().getDatabase().eventDao();
        try {
            List<PrireRoEvent> events = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> dao.loadEvents(continuation));
            return !events.isEmpty();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /** The start with an active event stored makes it the active event again (its texts, its nav docs); returns it, or null. */
    private PrireRoEvent restoreActiveEvent() {
        EventRepository repository = ServiceLocator.eventRepository();
        try {
            PrireRoEvent stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> repository.loadEvent(continuation));
            if (stored != null && !repository.isCurrentEvent(stored.getEid(), stored.getPid())) {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> repository.setActiveEvent(stored, continuation));
            }
            return stored;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /** Shows the app lock (or asks for a code first) whenever the app comes to the front with the lock enabled. */
    @Override
    protected void onStart() {
        super.onStart();
        AppLockManager lock = AppLockManager.getInstance();
        // The properties load from the asset off the main thread on the app's first start: the lock shows once they are in.
        AppLockManager.registerListener(properties -> {
            lock.ensureProperties();
            if (lock.hasLock() && !getSupportFragmentManager().isStateSaved()) {
                lock.show(AppLockManager.hasActiveSession() ? LockCommand.SHOW_LOCK : LockCommand.SHOW_SET_LOCK,
                        getSupportFragmentManager());
            }
        });
        // The active event's own lock (set-code screen on the first visit, the lock after); nothing without one.
        app.EventLockManager.showLockOrSetup(getSupportFragmentManager());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Follows a deep link, or navigates to the action sent as the extras NAV_DIRECTIONS_ID and NAV_DIRECTIONS_BUNDLE;
     * false when the intent asks for neither.
     */
    private boolean handleIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        PrireRoIntent deepLink = new PrireRoIntent(intent);
        if (deepLink.isPrireRoUri && deepLink.type == PrireRoIntent.PrireRoIntentType.ACTIVATION) {
            startSync(new ActivationIntent(intent).code, SyncParams.INSTANCE.openedFromEventList(false).isAnInvitation(false));
            return true;
        }
        if (deepLink.isPrireRoUri && deepLink.type == PrireRoIntent.PrireRoIntentType.INVITATION) {
            // An invitation link: its e-mail account is kept with the link's token; the event list shows its invitations.
            InvitationIntent invitation = new InvitationIntent(intent);
            o.LoginHandlerKt.provideLoginHandler(ServiceLocator.INSTANCE).login(invitation.email, invitation.invitationToken, () -> {
                runOnUiThread(() -> navigator.navigate(EventListFragment.navDirection(), new NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()));
                return kotlin.Unit.INSTANCE;
            });
            return true;
        }
        if (deepLink.isPrireRoUri && deepLink.type == PrireRoIntent.PrireRoIntentType.RESET_APP_LOCK) {
            AppLockManager.getInstance().handleResetIntent(new ResetAppLockIntent(intent), getSupportFragmentManager());
        }
        if ("com.prirero.android.notification".equals(intent.getAction()) && intent.getComponent() != null
                && NOTIFICATION_TARGET.equals(intent.getComponent().getClassName())
                && intent.getStringArrayListExtra("notification_urls") != null) {
            // A tapped notification's URLs are app functions, run on the screen shown now; only the app's own
            // intents reach the activity through its alias.
            Fragment fragment = NavEventDispatcher.currentFragment(this);
            for (String url : intent.getStringArrayListExtra("notification_urls")) {
                if (fragment != null) {
                    PrireRoUri.parse(url).toFunction().execute(fragment);
                }
            }
            intent.removeExtra("notification_urls");
        }
        PrireRoActivityNavArgs directions = new PrireRoActivityNavArgs(intent);
        if (directions.getActionId() != -1) {
            navigator.navigate(directions);
            intent.removeExtra("NAV_DIRECTIONS_ID");
            return true;
        }
        return false;
    }

    /** Shows the main toolbar only for destinations that ask for it (argument with_toolbar) and are not fullscreen. */
    public void handleDestinationChange(NavDestination destination, Bundle arguments) {
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        boolean withToolbar = arguments != null && arguments.getBoolean("with_toolbar", false)
                && !arguments.getBoolean("fullscreen", false);
        toolbar.setVisibility(withToolbar ? View.VISIBLE : View.GONE);
        toolbar.setTitle(destination.getLabel());
        updateBottomNavigation(destination, arguments);
    }

    /**
     * The event's home opens with the bottom bar (tag "bottom_navigation", where CoreFragmentView looks it up), fed by
     * the nav doc its manifest holds under that name (no such doc: no bar); the event list, the landing and the sync
     * screen close the event and remove it. The bar hides while the bottom navigation is hidden or a doc is fullscreen.
     */
    private void updateBottomNavigation(NavDestination destination, Bundle arguments) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment bar = manager.findFragmentByTag("bottom_navigation");
        int id = destination.getId();
        if (id == R.id.fragment_event_list || id == R.id.fragment_landing || id == R.id.fragment_sync) {
            if (bar != null) manager.beginTransaction().remove(bar).commit();
            return;
        }
        if (id == R.id.fragment_home && bar == null) {
            Map<String, Object> doc = PrireRoKoinHelper.getConfig().getNavs().get("bottom_navigation");
            if (doc == null) return;
            Bundle barArguments = new Bundle();
            barArguments.putSerializable("nav_doc", ObjectMapperFactory.getMapper().convertValue(doc, NavDoc.class));
            bar = new BottomNavigationNavFragment();
            bar.setArguments(barArguments);
            manager.beginTransaction().add(R.id.activity_container, bar, "bottom_navigation").commit();
        }
        if (bar != null && bar.getView() != null) {
            Object navDoc = arguments == null ? null : arguments.getSerializable("nav_doc");
            boolean fullscreen = arguments != null && arguments.getBoolean("fullscreen", false)
                    || navDoc instanceof NavDoc && ((NavDoc) navDoc).isFullscreen();
            bar.getView().setVisibility(MainApplication.getInstance().isBottomNavigationHidden() || fullscreen
                    ? View.GONE : View.VISIBLE);
        }
    }

    /** Styles the main toolbar with a nav's theme (e.g. the event list's "eventslist_nav"). */
    public void applyNavigation(JsonNode nav) {
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        if (nav != null && toolbar != null) {
            Themer.applyToolbarBackground("navigation_bar", toolbar, nav);
        }
    }

    /** Opens the sync screen, which activates the event with the code {@code tag}. */
    public void startSync(String tag, SyncParams syncParams) {
        navigator.navigate(SyncFragment.navDirection(tag, syncParams, null));
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        findViewById(R.id.loading_indicator).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** The lock screen was dismissed after a successful unlock: the content below it shows again. */
    public void onLockHidden() {
        findViewById(R.id.nav_host_fragment).setVisibility(View.VISIBLE);
    }

    /** The event list was closed with nothing left to show behind it. */
    public void onEventListClosed() {
        if (navigator.getPreviousBackStackEntry() == null) {
            finish();
        }
    }
}
