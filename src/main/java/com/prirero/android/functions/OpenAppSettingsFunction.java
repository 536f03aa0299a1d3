/*
 * Navigates from the given fragment's nav controller to the settings destination with no
 * arguments, nav options or extras; the parameters are ignored.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.bayer.ph.bayerspotme.R;

public class OpenAppSettingsFunction extends PrireRoFunction {

    protected static final String TAG =OpenAppSettingsFunction.class.getSimpleName();

    @Override
    public void execute(Fragment context) {
        NavHostFragment.findNavController(context).navigate(R.id.to_fragment_settigns, null, null, null);
    }

}
