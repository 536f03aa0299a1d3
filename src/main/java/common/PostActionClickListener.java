/*
 * Handles a tap on a blocks page's post action: it looks up the page's fragment, disables the
 * tapped view, then asks the fragment to run the action.
 */
package common;

import android.view.View;

import com.prirero.android.fragments.BlocksNavFragment;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.ui.views.BlocksFragmentView;

/** Runs a blocks page's post action when its button is tapped; the button stays disabled until the action ends. */
public final class PostActionClickListener implements View.OnClickListener {

    private final BlocksFragmentView blocksView;
    private final NavigationBarAction action;

    public PostActionClickListener(BlocksFragmentView blocksView, NavigationBarAction action) {
        this.blocksView = blocksView;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        BlocksNavFragment fragment = blocksView.getFragment();
        // With no fragment attached the tap is ignored and the view stays enabled.
        if (fragment == null) {
            return;
        }
        // Disabling before the call blocks repeated taps while the action runs.
        view.setEnabled(false);
        fragment.handleNavigationAction(action,
                new o.BlocksViewFunction(view)::invoke,
                () -> BlocksFragmentView.reEnableView(view));
    }
}
