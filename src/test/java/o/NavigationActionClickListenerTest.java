/*
 * Wraps a NavigationActionClickListener around a lambda that records the action and its two
 * callbacks without running anything. The test then clicks a RoboMenuItem and fires the error
 * callback by hand to end the action.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prirero.android.models.actions.NavigationBarAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

/** A navigation bar action's menu item stays disabled while its action runs and is enabled again when it ends. */
@RunWith(RobolectricTestRunner.class)
public class NavigationActionClickListenerTest {

    @Test
    public void itemIsDisabledUntilTheActionEnds() {
        // getPath later reads back the third argument.
        NavigationBarAction action = new NavigationBarAction("Post", null, "feed-ui/create-post", null);
        List<Runnable> successes = new ArrayList<>();
        List<Runnable> errors = new ArrayList<>();
        List<NavigationBarAction> ran = new ArrayList<>();
        RoboMenuItem item = new RoboMenuItem();

        // The lambda receives the action with its success and error callbacks; keeping them lets
        // the test choose when the action ends.
        boolean consumed = new NavigationActionClickListener((a, onSuccess, onError) -> {
            ran.add(a);
            successes.add(onSuccess);
            errors.add(onError);
        }, action).onMenuItemClick(item);

        // The click reports the menu event as consumed.
        assertTrue(consumed);
        assertEquals("feed-ui/create-post", ran.get(0).getPath());
        // Disabled straight after the click, while neither callback has run.
        assertFalse(item.isEnabled());
        // Ending through the error callback is enough to enable the item again; the success
        // callback is recorded but never run.
        errors.get(0).run();
        assertTrue(item.isEnabled());
    }
}
