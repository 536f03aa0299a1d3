/*
 * Opens a web address in a Chrome Custom Tab as a Navigation component destination type. navigate
 * reads the navigation-bar colors from the default theme through ThemeHelper. It builds a
 * CustomTabsIntent with those colors, sharing turned off and the present/pop animations. It then
 * starts the tab with the Uri passed in the arguments under URI_KEY. The tab runs as a separate
 * activity, so nothing is pushed onto the navigation back stack.
 */
package com.prirero.android.utils.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.bayer.ph.bayerspotme.R
import com.prirero.android.helpers.ThemeHelper
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import common.ErrorReporter

@Navigator.Name("chrome")
class ChromeCustomTabsNavigator(private val context: Context) : Navigator<ChromeCustomTabsNavigator.Destination>() {
    companion object {
        /**
         * Argument key under which callers put the Uri to open; without it, navigate launches
         * nothing.
         */
        const val URI_KEY = "ChromeCustomTabsNavigator.URI_KEY"
    }

    override fun createDestination() =
        Destination(this)

    override fun navigate(destination: Destination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?): NavDestination? {
        val helper = ThemeHelper.getInstance()
        val navigationBarNode = helper.defaultTheme().default.path("navigation_bar")
        // Both colors come from the navigation_bar node of the default theme, and each read passes
        // Color.WHITE as the second argument to parseColor.
        val navigationBarBackground = helper.parseColor(navigationBarNode.path("background_color").asText(), Color.WHITE)
        val navigationBarForeground = helper.parseColor(navigationBarNode.path("title").path("font_color").asText(), Color.WHITE)

        val customTabsIntent = CustomTabsIntent.Builder().apply {

            // toolbar and navigation bar are always drawn opaque
            val opaqueBackground = navigationBarBackground or 0xff000000.toInt()
            // Only the toolbar and navigation bar get the alpha-forced color, so 0x80336699
            // becomes 0xFF336699; the foreground keeps whatever alpha it was parsed with.
            setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().apply {
                setToolbarColor(opaqueBackground)
                setSecondaryToolbarColor(navigationBarForeground)
                setNavigationBarColor(opaqueBackground)
                setNavigationBarDividerColor(navigationBarForeground)
            }.build())

            // share state: off
            setShareState(2)

            // anim
            setStartAnimations(context, R.anim.present_enter, R.anim.present_exit)
            setExitAnimations(context, R.anim.present_pop_enter, R.anim.present_pop_exit)
        }.build()
        // This extra is put on the built intent directly, next to the share state set through the
        // builder.
        customTabsIntent.intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false)

        args?.getParcelable<Uri>(URI_KEY)?.let { uri ->
            try {
                customTabsIntent.intent.data = uri
                // startAnimationBundle carries the start animations, while the exit animations
                // travel inside the intent itself.
                ContextCompat.startActivity(context, customTabsIntent.intent, customTabsIntent.startAnimationBundle)
            } catch (e: ActivityNotFoundException) {
                // If no installed app can show the tab, the error is reported and swallowed, so
                // navigation goes on without crashing.
                ErrorReporter.report(e)
            }
        }

        // Returning null tells the NavController not to add this destination to its back stack.
        return null
    }

    /**
     * Always reports a successful pop, since this navigator keeps no back stack of its own.
     */
    override fun popBackStack() =
        true

    class Destination(navigator: Navigator<out NavDestination>) : NavDestination(navigator)
}
