/*
 * Static entry point that hands a tapped script's AppScriptInfo to the executor held by
 * common.ServiceLocator.
 */
package o;

import com.prirero.android.models.AppScriptInfo;

import common.ServiceLocator;

/**
 * Runs the app script a tapped view carries (o.BlockScriptClickListener, a block's tap). Written here from
 * BlockScriptClickListener's call; it exists nowhere else. The script goes to the app's one executor.
 */
public final class AppScriptsController {
    /**
     * Private, so the class is used only through its static method.
     */
    private AppScriptsController() {
    }

    public static void onAppScriptClicked(AppScriptInfo info) {
        ServiceLocator.appScriptsExecutor().executeAppScript(info, null, null);
    }
}
