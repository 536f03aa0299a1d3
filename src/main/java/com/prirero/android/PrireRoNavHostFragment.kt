/*
 * Hosts navigation and adds a Chrome Custom Tabs navigator to the controller as the controller is
 * created; it also reports "nav-host" as its view name.
 */
package com.prirero.android

import android.content.Context

import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment

import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator

import o.ViewNameProvider

class PrireRoNavHostFragment : NavHostFragment(), ViewNameProvider {

    override fun onCreateNavHostController(navHostController: NavHostController) {
        super.onCreateNavHostController(navHostController)
        // If the fragment has no context at this point, the navigator is not registered.
        context?.let { navHostController.addChromeCustomTabsNavigator(it) }
    }

    override fun getViewName(): String = "nav-host"

    private fun NavHostController.addChromeCustomTabsNavigator(context: Context) {
        val navigator = ChromeCustomTabsNavigator(context)
        // Once added to the provider, graph destinations of this navigator's type are routed
        // through it.
        navigatorProvider.addNavigator(navigator)
    }
}
