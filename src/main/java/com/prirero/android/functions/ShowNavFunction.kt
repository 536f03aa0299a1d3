/*
 * Pops the navigation back stack down to the home fragment and, if anything was popped, navigates
 * up once more.
 */
package com.prirero.android.functions

import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.bayer.ph.bayerspotme.R

import common.ErrorLogger

class ShowNavFunction : UIPrireRoFunction() {

    override fun execute(frg: Fragment) {
        try {
            val navId = parameters["nav_id"] as String?
            if (TextUtils.isEmpty(navId)) {
                parameters[""]
            }
            val navController = NavHostFragment.findNavController(frg)
            // popBackStack keeps home on the stack and returns false when nothing was popped, in
            // which case navigateUp is skipped.
            if (navController.popBackStack(R.id.fragment_home, false, false)) {
                navController.navigateUp()
            }
        } catch (e: Exception) {
            // Navigation errors are logged and not propagated.
            ErrorLogger.logError(e)
        }
    }
}
