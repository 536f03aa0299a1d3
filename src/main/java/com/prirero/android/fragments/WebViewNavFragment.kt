/*
 * Hosts a web page screen built in Compose, with its state kept in a fragment-scoped view model.
 * Events from the fragment side are all turned into WebViewMessage items appended to
 * viewModel.messages: local broadcasts, app-reload notifications, URLs loaded by navigation and
 * breakout registration. The composed web view consumes those items, except OpenVideoCall, which
 * the fragment handles itself. The lifecycle calls come in pairs: the broadcast receiver is
 * registered in onResume and unregistered in onPause, and the schedule listener is replaced in
 * onResume and removed in onDestroyView. The soft input mode is switched in onViewCreated and
 * restored in onDestroyView.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import o.ToggleContainer as AppTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.fasterxml.jackson.core.JsonProcessingException
import app.SignalWebSocketManager
import app.webSocketManager
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.di.pictureInPictureManager
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import common.AppReloadReceiver
import common.VideoCallLauncher
import core.EventRepository
import common.AppLogger
import o.LocalBroadcaster
import common.ServiceLocator
import core.TemplateRenderer
import common.WebViewMessage
import core.WebEngineHost
import o.DatadogRumMonitor
import java.util.HashMap

/**
 * Every constructor parameter has a default from ServiceLocator, so Kotlin also generates the
 * no-argument constructor that the fragment framework needs to recreate the fragment.
 */
class WebViewNavFragment(
    val repository: EventRepository = ServiceLocator.repository(),
    val webSocketManager: SignalWebSocketManager = ServiceLocator.webSocketManager(),
    val localBroadcaster: LocalBroadcaster = ServiceLocator.localBroadcaster(),
) : NavFrg<WebViewNavDoc>(),
    WebEngineHost {

    /**
     * The view model outlives the fragment view across configuration changes, so its messages and
     * scheduleListener carry over to a recreated fragment. Its factory gets this fragment and its
     * arguments.
     */
    internal val viewModel: DatadogRumMonitor.WebViewModel by viewModels(
        factoryProducer = {
            DatadogRumMonitor.Factory(
                this,
                arguments
            )
        }
    )

    /**
     * Holds the activity's soft input mode from before this screen switched it, so onDestroyView
     * can put it back. If there is no activity or window, it falls back to unspecified.
     */
    private var currentSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED

    @Suppress("UNCHECKED_CAST")
    private val webViewBroadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Does nothing if the intent has no extras or no value under DATA_WEB_VIEW_BROADCAST.
            // Otherwise the map goes through the same path as a webview notification.
            intent.extras?.getSerializable(DATA_WEB_VIEW_BROADCAST)
                ?.let { it as HashMap<String, Any?> }
                ?.also { data ->
                    runOnNotificationJs(data)
                }
        }
    }

    override val viewName: String?
        get() = "frontstage-page"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // Disposing the composition with the view tree's lifecycle matches the cleanup done in
            // onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Only the first queued message is checked. An OpenVideoCall is removed by id after
            // the activity starts; any other message stays at the head of the list for the web
            // view to consume.
            setContent {
                // Only the video call message is handled here; the web view consumes the others
                viewModel.messages.value.firstOrNull()?.let { message ->
                    when (message) {
                        is WebViewMessage.OpenVideoCall -> {
                            openVideoActivity()
                            viewModel.onMessageConsumed(message.id)
                        }
                        else -> Unit
                    }
                }
                AppTheme {
                    WebViewNavFragmentContent(fragment = this@WebViewNavFragment, view = this@apply)
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The mode must be saved before it is changed; if the order were reversed, the saved value
        // would be the resize mode and restoring would not undo anything.
        saveCurrentSoftKeyboardInputMode()
        setSoftKeyboardInputMode()
    }

    override fun onResume() {
        super.onResume()
        // The receiver is active only while the fragment is resumed; onPause unregisters it.
        localBroadcaster.registerReceiver(webViewBroadCastReceiver, IntentFilter(NOTIFY_WEB_VIEW_BROADCAST))
        with(viewModel) {
            startUpdates()
            // Resubscribe to the video call schedule of the page's model
            val modelId = (navDoc!! as WebViewNavDoc).pageParams["model_id"] as? String
            if (modelId != null) {
                // The old listener is removed before the new one is added, so repeated resumes
                // keep one listener on the socket manager. Because the listener is stored in the
                // view model, a recreated fragment can still remove it.
                scheduleListener?.let { webSocketManager.removeListener(it) }
                scheduleListener = null
                val channel = String.format("videoCalls_schedule_%s", modelId)
                val path = String.format("videoCalls/schedule/%s", modelId)
                val listener: SignalWebSocketManager.SignalListener = DatadogRumMonitor.BreakoutSignalListener(this, channel, path)
                webSocketManager.addListener(listener)
                scheduleListener = listener
            }
        }
    }

    override fun onPause() {
        super.onPause()
        localBroadcaster.unregisterReceiver(webViewBroadCastReceiver)
    }

    override fun onStop() {
        super.onStop()
        // When the activity is null, the comparison with false fails, so nothing is cancelled.
        // Cancelling is also skipped while the activity is changing configuration.
        if (activity?.isChangingConfigurations == false) {
            viewModel.cancel()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Here the view model is cancelled and the schedule listener dropped every time, with no
        // configuration check.
        viewModel.cancel()
        with(viewModel) {
            scheduleListener?.let { webSocketManager.removeListener(it) }
            scheduleListener = null
        }
        // requireActivity throws if the fragment is no longer attached.
        restoreSoftInputMode(requireActivity())
    }

    private fun saveCurrentSoftKeyboardInputMode() {
        currentSoftInputMode = activity?.window?.attributes?.softInputMode ?: WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED
    }

    private fun setSoftKeyboardInputMode() {
        activity?.let {
            it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    private fun restoreSoftInputMode(activity: FragmentActivity) {
        activity.window.setSoftInputMode(currentSoftInputMode)
    }

    /**
     * A document change or a plain notify both queue a Reload, and typed notification data goes to
     * onNotificationData.
     */
    override fun getAppReloadReceiver(): BaseAppReloadReceiver = object : AppReloadReceiver() {
        override fun onDocumentChanged(changedDoc: HashMap<String, Any?>) {
            onReloadTriggered()
        }

        override fun onNotify() {
            onReloadTriggered()
        }

        override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
            this@WebViewNavFragment.onNotificationData(notificationType, notificationData)
        }
    }

    /**
     * Dispatches on the notification type. A registration notice with no string status is ignored.
     * Otherwise it stores the breakout id, which becomes null if absent, and shows the menu only
     * when the status is exactly "registered". A webview notice runs the page script, and every
     * other type triggers a reload.
     */
    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
        if (notificationType == NOTIFY_REGISTRATION) {
            val status = notificationData[REGISTRATION_STATUS_KEY] as? String
            if (status != null) {
                viewModel.videoBreakoutId = notificationData["video_breakout_id"] as? String
                if (status == REGISTERED_KEY) {
                    showVideoBreakoutMenu(true)
                } else {
                    showVideoBreakoutMenu(false)
                }
            }
        } else if (notificationType == NOTIFY_WEB_VIEW_BROADCAST) {
            runOnNotificationJs(notificationData)
        } else {
            onReloadTriggered()
        }
    }

    override fun onReloadTriggered() {
        // Appending builds a new list and assigns it back, so the existing list object is never
        // modified. The same pattern is used for every message queued here.
        val messages = viewModel.messages.value
        val newMessages = messages + WebViewMessage.Reload
        viewModel.messages.value = newMessages
    }

    /**
     * Serializes the map to JSON, binds it as "data" in the nav doc's notification template, and
     * queues the rendered script. A null or empty template queues nothing. A serialization failure
     * is logged and nothing is queued.
     */
    fun runOnNotificationJs(data: Map<String, Any?>) {
        try {
            val dataJson = ObjectMapperFactory.getObjectMapper().writeValueAsString(data)
            val template = navDoc.onNotificationJsTemplate
            if (!TextUtils.isEmpty(template)) {
                val script = TemplateRenderer.render(template, mapOf("data" to dataJson))

                val messages = viewModel.messages.value
                val newMessages = messages + WebViewMessage.EvaluateJavascript(script)
                viewModel.messages.value = newMessages
            }
        } catch (e: JsonProcessingException) {
            AppLogger.log(e, "Unable to deliver notification to webview: $data")
        }
    }

    private fun shouldCache(): Boolean = !navDoc.isNoCache

    private fun showVideoBreakoutMenu(shouldShowMenu: Boolean) {
        // Sets the visibility flag that WebViewToolbar reads. If the view model asks for an
        // automatic open, it also queues OpenVideoCall, which setContent then handles.
        viewModel.isVideoBreakoutMenuVisible.value = shouldShowMenu

        if (viewModel.shouldAutoOpenVideoCall()) {
            val messages = viewModel.messages.value
            val newMessages = messages + WebViewMessage.OpenVideoCall
            viewModel.messages.value = newMessages
        }
    }

    internal fun openVideoActivity() {
        // A breakout id from a registration notification takes priority over the nav doc's. If
        // neither exists, nothing happens. Any picture-in-picture video call is closed before the
        // new activity starts.
        val breakoutId = viewModel.videoBreakoutId
            ?: (viewModel.navDoc!! as WebViewNavDoc).videoBreakoutId
        breakoutId?.let {
            ServiceLocator.pictureInPictureManager().close(PictureInPictureActivities.VideoCall)
            startActivity(VideoCallLauncher.newIntent(requireContext(), it, ""))
        }
    }

    override fun loadUrlOnTarget(url: String) {
        val messages = viewModel.messages.value
        val newMessages = messages + if (url.startsWith("javascript:")) {
            WebViewMessage.EvaluateJavascript(url)
        } else {
            WebViewMessage.LoadUrl(url)
        }

        viewModel.messages.value = newMessages
    }

    companion object {

        private val TAG = WebViewNavFragment::class.java.simpleName

        private const val NOTIFY_REGISTRATION = "session_registration:breakout"
        private const val REGISTRATION_STATUS_KEY = "registrationStatus"
        private const val REGISTERED_KEY = "registered"

        /**
         * Serves both as the action for the local broadcast filter and as the notification type
         * routed in onNotificationData.
         */
        const val NOTIFY_WEB_VIEW_BROADCAST = "webview:notify"
        /**
         * Key under which the broadcast intent carries the HashMap of data for the page.
         */
        const val DATA_WEB_VIEW_BROADCAST = "webview:data"
    }
}
