package com.prirero.android.utils.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.prirero.android.helpers.ThemeHelper
import o.ActivityOptionsCompat
import o.ContextCompat
import o.CustomTabColorSchemeParams
import o.CustomTabsIntent
import o.ErrorReporter
import o.NavDestination
import o.NavOptions
import o.Navigator

@Navigator.Name("chrome")
class ChromeCustomTabsNavigator(private val context: Context) : Navigator<ChromeCustomTabsNavigator.Destination>() {
    companion object {
        const val URI_KEY = "ChromeCustomTabsNavigator.URI_KEY"
    }

    override fun createDestination() =
        Destination(this)

    override fun navigate(destination: Destination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?): NavDestination? {
        val helper = ThemeHelper.instance()
        val navigationBarNode = helper.config().default.path("navigation_bar")
        val navigationBarBackground = helper.parseColor(navigationBarNode.path("background_color").asText(), Color.WHITE)
        val navigationBarForeground = helper.parseColor(navigationBarNode.path("title").path("font_color").asText(), Color.WHITE)

        val customTabsIntent = CustomTabsIntent.Builder().apply {

            // toolbar and navigation bar are always drawn opaque
            val opaqueBackground = navigationBarBackground or 0xff000000.toInt()
            colorScheme = CustomTabColorSchemeParams.Builder().apply {
                toolbarColor = opaqueBackground
                secondaryToolbarColor = navigationBarForeground
                navigationBarColor = opaqueBackground
                navigationBarDividerColor = navigationBarForeground
            }.let {
                CustomTabColorSchemeParams(
                    it.toolbarColor,
                    it.secondaryToolbarColor,
                    it.navigationBarColor,
                    it.navigationBarDividerColor
                )
            }.toBundle()

            // share state: off
            shareState = 2

            intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false)

            // anim
            enterAnimation = ActivityOptionsCompat.create(context, 2130772025, 2130772028).build()
            intent.putExtra(
                "android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                ActivityOptionsCompat.create(context, 2130772026, 2130772029).build()
            )
        }.build()

        args?.getParcelable<Uri>(URI_KEY)?.let { uri ->
            try {
                customTabsIntent.intent.data = uri
                ContextCompat.startActivity(context, customTabsIntent.intent, customTabsIntent.startAnimations)
            } catch (e: ActivityNotFoundException) {
                ErrorReporter.report(e)
            }
        }

        return null
    }

    override fun popBackStack() =
        true

    class Destination(navigator: Navigator<out NavDestination>) : NavDestination(navigator)
}
