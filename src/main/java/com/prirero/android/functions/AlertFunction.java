/*
 * Shows an alert dialog whose title, message and buttons come from the parameters, with the title
 * and message rendered as templates. When an app lock is active and not yet dismissed, the dialog
 * is marked as before-start and shown from the lock's callback rather than right away.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.android.fragments.AlertDialogFragment;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import core.AppLockManager;
import core.TemplateRenderer;

class AlertFunction extends PrireRoFunction {

    /**
     * Held as a field so the deferred lock callback can later show this same dialog.
     */
    private AlertDialogFragment alertDialogFragment;
    private AppLockManager appLockManager = AppLockManager.getInstance();

    @Override
    public void execute(Fragment context) {
        Map<String, Object> parameters = getParameters();
        if (parameters != null) {
            List<Map<String, Object>> buttons = (List<Map<String, Object>>) parameters.get("buttons");

            String title = TemplateRenderer.render((String) parameters.get("title"), new RenderValues());
            String message = TemplateRenderer.render((String) parameters.get("message"), new RenderValues());

            // Null or empty parameters show nothing. The buttons are passed through as read and
            // may be null.
            if (!parameters.isEmpty()) {
                alertDialogFragment = new AlertDialogFragment();
                alertDialogFragment.setButtons(buttons);
                alertDialogFragment.setTitle(title);
                alertDialogFragment.setMessage(message);
                alertDialogFragment.setBeforeStart(getUri().beforeStart);
                alertDialogFragment.setParentNavFragment(context);


                showAlertAfterSetLockHasBeenDismissedIfNecessary(context.getChildFragmentManager());
            }
        }

    }

    private void showAlertAfterSetLockHasBeenDismissedIfNecessary(FragmentManager context) {
        // The callback is registered on the shared lock manager, and showing waits until the lock
        // invokes it. setBeforeStart(true) overrides the value taken from the URI.
        if (appLockManager.hasLock() && !AppLockManager.isLockDismissed()) {
            alertDialogFragment.setBeforeStart(true);
            appLockManager.setCallback(() -> {
                showAlertDialogFragment(context);
            });
        } else {
            showAlertDialogFragment(context);
        }
    }

    private void showAlertDialogFragment(FragmentManager context) {
        alertDialogFragment.show(context, "alert_dialog");
    }
}
