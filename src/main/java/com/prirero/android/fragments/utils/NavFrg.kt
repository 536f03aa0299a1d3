/*
 * Gives fragments that show one nav doc their shared behaviour. The doc is read lazily from the
 * "nav_doc" argument and cached, the toolbar and home flags come from other arguments, and the
 * helpers are fetched from global locators on each access. While the fragment is started, a reload
 * receiver keyed to the doc's data-source triggers is registered with the local broadcast manager
 * obtained in onAttach, and it is unregistered in onStop. Navigation-bar actions go to the
 * app-script executor and events go to NavEventDispatcher. The menu passed to onCreateOptionsMenu
 * is kept for later inflate and clear calls.
 */
package com.prirero.android.fragments.utils

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.BaseAppReloadReceiver
import o.ReloadAwareConnectivity
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.NavEvent
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ReloadTriggers
import com.prirero.android.utils.RenderValues
import common.ServiceLocator
import o.NavEventDispatcher
import o.NavigationActionClickListener

/**
 * Base of the newer nav screens (view-model or Compose based): holds the "nav_doc" argument, the helpers the screens
 * theme and translate with, and the reload receiver registered while the screen is started.
 */
abstract class NavFrg<ND : NavDoc>(contentLayoutId: Int = 0) : Fragment(contentLayoutId), NavigationActionClickListener.NavigationActionHandler {

    @Suppress("PropertyName")
    protected var _navDoc: ND? = null

    /** The doc this screen shows; read from the arguments on first use. */
    @Suppress("UNCHECKED_CAST")
    val navDoc: ND
        get() {
            if (_navDoc == null) {
                _navDoc = arguments?.getSerializable("nav_doc") as ND?
            }
            // Throws NullPointerException when there are no arguments or no "nav_doc" entry.
            return _navDoc!!
        }

    val isHome: Boolean
        get() = arguments?.getBoolean("is_home", false) ?: false

    /** The name the screen is tracked under. */
    open val viewName: String?
        get() = null

    val themeHelper: ThemeHelper
        get() = ThemeHelper.getInstance()

    val trHelper
        get() = ServiceLocator.translations()

    val contrastModeHelper: ContrastModeHelper
        get() = ServiceLocator.contrastModeHelper()

    /**
     * Set in onAttach, so reading it before attach throws UninitializedPropertyAccessException.
     */
    lateinit var broadcastManager: LocalBroadcastManager
        private set

    private var appReloadReceiver: BaseAppReloadReceiver? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        broadcastManager = LocalBroadcastManager.getInstance(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asked once in onCreate, so a subclass's providesOptionsMenu answer is fixed before any
        // menu is built.
        setHasOptionsMenu(providesOptionsMenu())
    }

    override fun onStart() {
        super.onStart()
        // A null receiver means nothing is registered; the instance is kept so that onStop
        // unregisters the same object.
        appReloadReceiver = getAppReloadReceiver()?.also {
            broadcastManager.registerReceiver(it, AppReloadFilter(getReloadTriggers()))
        }
    }

    override fun onStop() {
        appReloadReceiver?.let { broadcastManager.unregisterReceiver(it) }
        // Cleared so the next onStart and onStop pair starts fresh and the same receiver is never
        // unregistered twice.
        appReloadReceiver = null
        super.onStop()
    }

    open fun providesOptionsMenu(): Boolean = false

    /** The triggers whose broadcast reloads this screen: those of the doc's data source. */
    open fun getReloadTriggers(): ReloadTriggers = ReloadTriggers().apply {
        // Reads _navDoc, not navDoc, so a screen whose doc has not been loaded yet registers no
        // triggers instead of throwing.
        _navDoc?.dataSource?.let { addAll(it.reloadTriggers) }
    }

    /** The receiver registered while started; by default it calls [onReloadTriggered]. */
    open fun getAppReloadReceiver(): BaseAppReloadReceiver? = object : ReloadAwareConnectivity() {
        override fun onReloadTriggered() {
            // The qualified this is needed; an unqualified call would resolve to the anonymous
            // receiver's own onReloadTriggered and call itself.
            this@NavFrg.onReloadTriggered()
        }
    }

    /** Called when a reload trigger of this screen fires. */
    open fun onReloadTriggered() {}

    fun handleNavigationAction(action: NavigationBarAction) = handleNavigationAction(action, null, null)

    /** Runs the app script of a navigation bar action; the callbacks learn how it ended. */
    override fun handleNavigationAction(action: NavigationBarAction, onSuccess: Runnable?, onError: Runnable?) {
        // Each Runnable is wrapped, so a null callback simply does nothing.
        ServiceLocator.appScriptsExecutor().executeAppScript(action, { onSuccess?.run() }, { onError?.run() })
    }

    /** Runs the events (all of them, or those of [type]) with their targets rendered against [values]. */
    @JvmOverloads
    fun executeEvents(events: List<NavEvent>?, values: RenderValues, type: NavEvent.NavEventType? = null) {
        // JvmOverloads gives Java callers a two-argument form without type.
        NavEventDispatcher.execute(events, type, values, this)
    }

    /** Whether the screen shows its toolbar (argument "with_toolbar", as NavHelper.navArgs sets it). */
    val hasToolbar: Boolean
        get() = arguments?.getBoolean("with_toolbar", true) ?: true

    /** Whether the toolbar shows the back arrow (argument "show_nav_back"). */
    val hasNavIcon: Boolean
        get() = arguments?.getBoolean("show_nav_back", true) ?: true

    /** The toolbar's title: the doc's title. */
    val title: String?
        get() = navDoc.title

    /** The options menu being built, set in onCreateOptionsMenu; [inflateMenu] and [clearMenu] work on it. */
    private var optionsMenu: Menu? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The reference is never cleared here, so it stays set until the next onCreateOptionsMenu
        // replaces it.
        optionsMenu = menu
        super.onCreateOptionsMenu(menu, inflater)
    }

    /** Inflates [menuRes] into the screen's options menu and returns it; null before there is one. */
    fun inflateMenu(menuRes: Int): Menu? = optionsMenu?.also { requireActivity().menuInflater.inflate(menuRes, it) }

    fun clearMenu() {
        // Does nothing when no menu has been created yet.
        optionsMenu?.clear()
    }
}
