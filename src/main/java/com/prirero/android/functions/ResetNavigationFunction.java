/*
 * Clears the fragment's navigation back stack down to the home destination, keeping home, then
 * navigates up from home if anything was popped.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.bayer.ph.bayerspotme.R;

import androidx.navigation.NavController;

public class ResetNavigationFunction extends UIPrireRoFunction {
    @Override
    public void execute(final Fragment fragment) {
        final NavController navController = NavHostFragment.findNavController(fragment);

        boolean homeFragmentFound = navController.popBackStack(R.id.fragment_home, false, false);

        // False when nothing was popped, such as when home is absent or already on top; navigateUp
        // then does not run.
        if (homeFragmentFound) {
            navController.navigateUp();
        }
    }
}
