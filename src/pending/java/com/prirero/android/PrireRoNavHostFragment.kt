package com.prirero.android

import android.content.Context

import androidx.navigation.fragment.NavHostFragment

import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator

import shared.HostController
import shared.NavHostCallback
import shared.NavigatorRegistry

class PrireRoNavHostFragment : NavHostFragment(), NavHostCallback {

    override fun onCreateNavHostController(navHostController: HostController) {
        super.onCreateNavHostController(navHostController)
        context?.let { navHostController.addChromeCustomTabsNavigator(it) }
    }

    override fun getViewName(): String = "nav-host"

    private fun HostController.addChromeCustomTabsNavigator(context: Context) {
        val navigator = ChromeCustomTabsNavigator(context)
        navigators.register(NavigatorRegistry.nameFor(navigator.javaClass), navigator)
    }
}
