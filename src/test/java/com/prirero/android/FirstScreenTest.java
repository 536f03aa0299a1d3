/*
 * Points the backend address at a stub server with activation routes and clears stored events
 * before PrireRoActivity starts, so the launch finds no event. It then pumps the main looper in 10
 * ms rounds until the fragment tagged app_lock_fragment has a view with at least two visible
 * texts. After that it checks the fragment's type and the navigator's destination and passes the
 * dialog's decor view to show. collectTexts feeds both the readiness check and the printed list.
 */
package com.prirero.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bayer.ph.bayerspotme.R;

import com.prirero.android.lock.app.set.SetLockFragment;
import com.prirero.android.testsupport.TestActivities;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import com.prirero.stub.ActivationRoutes;
import com.prirero.stub.BackendStubServer;

import common.BaseUrl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app from its manifest's launcher activity against the backend stand-in, waits for the first screen (the
 * app lock's set-code screen over the landing, with no event stored), prints its texts and saves it as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstScreenTest {
    @After
    public void destroyActivities() {
        // As an @After method this runs even when the test fails.
        TestActivities.destroyAll();
    }

    @Test
    public void launcherAsksForAnAppLockCode() throws Exception {
        // try-with-resources closes the server even when an assertion throws.
        try (BackendStubServer server = BackendStubServer.start()) {
            ActivationRoutes.install(server);
            BaseUrl.setBaseUrl(server.url());
            com.prirero.android.eventlist.EventListSupport.clear(); // no event stored (Room outlives a test)
            PrireRoActivity activity = TestActivities.start(PrireRoActivity.class).get();
            Fragment lock = null;
            // At most 300 rounds of 10 ms sleeps plus looper work. The loop exits as soon as the
            // tagged fragment exists and its view holds enough text.
            for (int i = 0; i < 300 && (lock == null || lock.getView() == null || !hasText(lock.getView())); i++) {
                Thread.sleep(10);
                // Runs the tasks queued on Robolectric's main looper so fragment transactions and
                // view work progress between checks.
                ShadowLooper.idleMainLooper();
                lock = activity.getSupportFragmentManager().findFragmentByTag("app_lock_fragment");
            }
            // instanceof is false for null, so a fragment that never appeared fails here.
            assertTrue(lock instanceof SetLockFragment);
            assertEquals(R.id.fragment_landing, activity.navigator.getCurrentDestination().getId());
            // The dialog window's decor view is drawn, not the fragment's own view, so the whole
            // dialog ends up in the picture; requireDialog throws if the fragment has no dialog.
            show(((SetLockFragment) lock).requireDialog().getWindow().getDecorView());
        }
    }

    private static boolean hasText(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        // A single text is not enough: at least two visible, non-empty TextViews must be present.
        return texts.size() > 1;
    }

    private static void show(View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("First screen texts: " + texts);

        // Width and height are raised to at least 1 because Bitmap.createBitmap rejects zero
        // sizes, which a view not yet laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screens.dir system property overrides the folder; the default is relative to the
        // working directory.
        File png = new File(System.getProperty("screens.dir", "target/screens"), "first-screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("First screen picture: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and since EditText is a TextView its content is collected too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
