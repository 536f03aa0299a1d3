/*
 * Serves as the fallback function: executing it ignores the fragment and only writes a warning
 * naming the URI, so an unmatched URI leads to no action.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

/** The function of a URI that names no known function (or could not be parsed): running it only logs the URI. */
public class EmptyFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
        showWarningLog("No function for uri: " + mUri);
    }
}
