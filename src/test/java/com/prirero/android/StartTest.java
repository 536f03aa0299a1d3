/*
 * Checks what the process start leaves behind, then drives PrireRoActivity through its start
 * paths. These are a fresh start to the landing, a restart with a stored event to the home, and an
 * activation link to the sync screen. The branding tests call BrandingStore.refresh, once against
 * a seeded stub server and once with stored preferences. Both use await to pump the main looper
 * until the asynchronous result arrives.
 */
package com.prirero.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.bayer.ph.bayerspotme.R;

import com.prirero.android.eventlist.EventListSupport;
import com.prirero.android.testsupport.EventStart;
import com.prirero.android.testsupport.StandInBackend;
import com.prirero.android.testsupport.TestActivities;
import net.danlew.android.joda.ResourceZoneInfoProvider;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.BrandingStore;
import app.MainApplication;
import com.prirero.stub.BackendStubServer;
import common.BaseUrl;
import common.ServiceLocator;

/** The process start: MainApplication from the manifest, then the launcher activity showing the splash. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void destroyActivities() {
        TestActivities.destroyAll();
    }

    @Test
    public void startRunsTheApplicationThenLeavesTheSplashForTheLanding() {
        // Robolectric creates the manifest's application before each test, so these assertions see
        // the state its startup left.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertNotNull(ServiceLocator.getContext());
        assertTrue(DateTimeZone.getProvider() instanceof ResourceZoneInfoProvider);
        assertNotNull(BrandingStore.INSTANCE.getCache().getValue());

        // Cleared before the activity starts so the start resolves to the landing rather than an
        // event's home.
        com.prirero.android.eventlist.EventListSupport.clear(); // no event stored (Room outlives a test)
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class).get();
        // A single idle pass is enough here; no network is involved.
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.fragment_landing, activity.navigator.getCurrentDestination().getId());
    }

    /** A restart with the activated event stored opens its home again. */
    @Test
    public void aRestartWithAnActiveEventOpensItsHome() throws Exception {
        try (StandInBackend backend = StandInBackend.start()) {
            EventStart.INSTANCE.activate(backend, "{\"\":{\"_id\":\"nav_home\",\"navtype\":\"enum_nav\",\"title\":\"Home\",\"elements\":[]}}", "");
            // Destroying the activity used for activation makes the next setup a fresh launch over
            // the stored event.
            TestActivities.destroyAll();
            PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class).get();
            // The home opens asynchronously; if the wait runs out, the assertion that follows
            // reports the failure.
            EventListSupport.waitFor(() -> activity.navigator.getCurrentDestination().getId() == R.id.fragment_home);
            assertEquals(R.id.fragment_home, activity.navigator.getCurrentDestination().getId());
        } finally {
            // Runs even on failure, so later tests start without this event.
            TestActivities.destroyAll();
            EventListSupport.clear();
        }
    }

    @Test
    public void activationDeepLinkOpensTheSyncScreenWithTheCode() {
        // The link carries the code in lower case; the argument checked below is upper case.
        android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("prirero://act?abc123"));
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class, link).get();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.fragment_sync, activity.navigator.getCurrentDestination().getId());
        assertEquals("ABC123", activity.navigator.getCurrentBackStackEntry().getArguments().getString("activation_code_arg"));
    }

    @Test
    public void brandingRefreshFetchesTheBrandAndKeepsIt() throws Exception {
        try (BackendStubServer server = BackendStubServer.start()) {
            // Serves a map with name Remote Events at the branding path of contoso.
            server.seed("/tr-tree/brandings/contoso", Collections.singletonMap("name", "Remote Events"));
            BaseUrl.setBaseUrl(server.url());

            // The refresh finishes on other threads, so the test waits for the stored preference
            // key.
            BrandingStore.refresh();
            SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tr.tree.pref.branding", 0);
            await(() -> prefs.contains("tr.tree.branding.map"));
            assertEquals("Remote Events", BrandingStore.cachedMap().get("name"));
            assertTrue(prefs.getString("tr.tree.branding.map", "").contains("Remote Events"));
            // The stored next-refresh time lies in the future once a fetch succeeds.
            assertTrue(prefs.getLong("tr.tree.branding.refresh", 0L) > System.currentTimeMillis());
        }
    }

    @Test
    public void brandingRefreshReadsTheStoredMapWhileNoRefreshIsDue() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tr.tree.pref.branding", 0);
        // commit writes synchronously, so the refresh below reads these values. The refresh time
        // is one minute ahead, and no stub server runs in this test, so the name must come from
        // the stored map.
        prefs.edit()
                .putString("tr.tree.branding.map", "{\"name\":\"Contoso Events\"}")
                .putLong("tr.tree.branding.refresh", System.currentTimeMillis() + 60_000L)
                .commit();

        BrandingStore.refresh();
        await(() -> BrandingStore.cachedMap().containsKey("name"));
        assertEquals("Contoso Events", BrandingStore.cachedMap().get("name"));
    }

    /** Runs the main looper until done holds (the refresh goes to IO threads and back), at most 3 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Returns quietly on timeout after at most 300 rounds, leaving the caller's assertions to
        // fail.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
