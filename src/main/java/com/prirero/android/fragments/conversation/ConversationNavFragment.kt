/*
 * Drives a chat screen. It builds a ConversationAdapter and a reply page over the nav document,
 * loads posts from the document's source loader into rows, and sends typed replies through the
 * view model. Outgoing messages are shown at once as rows marked as sending. Document changes,
 * reload notices and push data all end in a reload of the source loader. View-model events are
 * observed against the view lifecycle, and the toolbar menu offers Details and Video call
 * depending on the document.
 */
package com.prirero.android.fragments.conversation

import android.app.NotificationManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.bayer.ph.bayerspotme.R
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.di.pictureInPictureManager
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.android.utils.RenderValues
import common.AppComponents
import common.AppLogger
import common.AppReloadReceiver
import common.ContextProvider
import o.ConversationReplyPage
import o.LogEvent
import common.ErrorReporter
import o.DeviceUtils as KeyboardUtils
import o.EditTextWithButtonView
import app.NavHelper
import common.RowInfoCalculator
import common.Timestamps
import common.VideoCallLauncher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConversationNavFragment : BaseConversationNavFragment<MessageNavDoc, ConversationReplyPage>() {

    /**
     * Built once and kept across view recreation, since onCreateView only creates it when
     * uninitialised; previousMessageId and onMessageDispatching read it, so they must not run
     * before the first onCreateView.
     */
    lateinit var adapter: ConversationAdapter

    private val contrastModeHelper: ContrastModeHelper = AppComponents.contrastModeHelper()

    /**
     * The factory reads navDoc with !!, so the first access throws if the document has not been
     * set yet.
     */
    private val viewModel: LogEvent.Error by viewModels {
        LogEvent.Error.Factory(navDoc!!, conversationId) }

    /**
     * Throws when the document or its calculator is null; preCalculateRow catches that and falls
     * back to an empty row.
     */
    private val rowInfoCalculator : RowInfoCalculator<ConversationRowInfo>
        get() = navDoc!!.rowInfoCalculator!!

    /**
     * Id of the adapter's last item, passed with every reply; an empty adapter, a missing last
     * item or a null id all yield an empty string.
     */
    private val previousMessageId: String
        get() {
            adapter.takeIf { !it.isEmpty }?.lastItem?.id?.also { key ->
                return key
            }
            return "" // Not present.
        }

    override fun setTitle() {
        // A non-empty chat name wins; otherwise the base class picks the title.
        if (!TextUtils.isEmpty(navDoc!!.chatName)) {
            setTitle(navDoc!!.chatName)
        } else {
            super.setTitle()
        }
    }

    override fun onStop() {
        KeyboardUtils.hideKeyboard(activity, view)
        super.onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = inflateFragmentView(inflater, container, R.layout.content_conversation)

        // On a return from the back stack the same adapter and its rows are reused, which also
        // makes the itemCount check below skip the loader.
        if (!::adapter.isInitialized) {
            adapter = ConversationAdapter(
                navDoc,
                viewModel,
                allParticipants
            )
        }

        viewModel.refreshLiveStatus()
        NotificationHelper.Holder.getInstance().reset()
        val id = conversationId
        // Any notification posted under the conversation id's hashCode is cancelled on opening the
        // screen; an empty id skips this.
        if (!TextUtils.isEmpty(id)) {
            (ContextProvider.context.getSystemService("notification") as NotificationManager).cancel(id.hashCode())
        }
        ConversationReplyPage(this, navDoc!!, contentView)
        navView.attachAdapter(adapter)
        // Sending is wired up only when a conversation id exists; without one the button has no
        // listener, and the missing id is logged and reported instead.
        if (conversationId.isNotEmpty()) {
            navView.setListener(object : EditTextWithButtonView.Listener {
                override fun onButtonClick() {
                    viewModel.postMessage(
                        navView.takeReplyText(),
                        allParticipants,
                        previousMessageId
                    )
                }
            })
        } else {
            AppLogger.logMessage("No conversation_id found: " + navDoc!!.dsContext)
            ErrorReporter.report(1283, "conversation_nav.send_message_failed")
        }
        // Only an empty adapter starts the loader, so a reused adapter keeps its rows without a
        // second subscription.
        if (adapter.itemCount == 0) {
            navView.show()

            // Loads the conversation's posts once the view lifecycle is started
            sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                val sourceLoader = navDoc.sourceLoader ?: return@launchWhenStarted
                // Each emitted list is tagged before display; a flow error is logged and ends the
                // stream rather than crashing, and every delivered list goes to displayPosts
                // before the loading indicator is hidden.
                sourceLoader.load<List<MutableMap<String, Any>>>(isHome)
                    ?.filterNotNull()?.onEach { tagLatestCallStartForUI(it) }
                    ?.catch { t: Throwable -> AppLogger.logException(t) }
                    ?.asLiveData()
                    ?.observe(viewLifecycleOwner) {
                        displayPosts(it)
                        navView.hideLoading()
                    }
            }
        }
        // Runs after the adapter and reply input exist, because the event handlers touch both.
        subscribe()

        return navView.view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navView.setupReplyInput()
        toolbar?.let { Themer.applyToolbarNavigationTint(it) }
    }

    /**
     * Flags only the last map whose type is callstart by putting last = true in place; for types
     * [callstart, text, callstart, callstop] only the third map is flagged, and a list without
     * callstart is left unchanged.
     */
    internal fun tagLatestCallStartForUI(messageDataList: List<MutableMap<String, Any>>) {
        messageDataList.findLast { "callstart" == it["type"] }?.put("last", true)
    }

    private fun subscribe() {
        // Maps view-model events to the UI: send failures, the local echo of a sent message, a
        // reload after a script result, and the video-call launch.
        viewModel.errorEvent.observe(viewLifecycleOwner) { navView.onSendFailed(it) }
        viewModel.outgoingMessageEvent.observe(viewLifecycleOwner) { onMessageDispatching(it) }
        viewModel.scriptResultEvent.observe(viewLifecycleOwner) { displayIncomingMessageDoc() }
        viewModel.signalEvent.observe(viewLifecycleOwner) { openOnBoardingDialog() }
    }

    private fun onMessageDispatching(messageData: Map<String, Any>) {
        // The row is precalculated and then stamped as sending by the current user at the current
        // time; scrolling to itemCount after the add keeps the new row in view.
        val row = preCalculateRow(messageData).markAsSending()

        adapter.addMessage(row)
        navView.scrollTo(adapter.itemCount)
    }

    /**
     * Mutates the receiver and returns the same instance, so it can be chained after
     * preCalculateRow.
     */
    private fun ConversationRowInfo.markAsSending(): ConversationRowInfo {
        apply {
            isSending = true
            remoteUserId = AppComponents.eventRepository().event.pid
            createdAt = Timestamps.now()
        }
        return this
    }

    /**
     * Forwards the three reload callbacks to this fragment's handlers.
     */
    override fun getAppReloadReceiver(): BaseAppReloadReceiver {
        return object : AppReloadReceiver() {
            public override fun onNotify() {
                this@ConversationNavFragment.onNotify()
            }

            public override fun onDocumentChanged(changedDoc: HashMap<String, Any>) {
                this@ConversationNavFragment.onDocumentChanged(changedDoc)
            }

            public override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
                this@ConversationNavFragment.onNotificationData(notificationType, notificationData)
            }
        }
    }

    override fun onReloadTriggered() {
    }

    /**
     * Only changed documents whose fp_type is "mail" reload the messages; a null document or any
     * other type is ignored.
     */
    fun onDocumentChanged(changedDoc: HashMap<String, Any>?) {
        if (changedDoc != null) {
            val fpType = changedDoc["fp_type"]
            if ("mail" == fpType) {
                displayIncomingMessageDoc()
            }
        }
    }

    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>?) {
        // Reloads only for "conversation_update" notices that carry data.
        if ("conversation_update" == notificationType) {
            if (notificationData != null) {
                displayIncomingMessageDoc()
            }
        }
    }

    /**
     * With a notificationData map, callstart and callstop events first refresh the live status and
     * reload once that refresh calls back, while other event types do nothing. Returning Unit
     * keeps run's result non-null, so the plain reload after the elvis runs only when
     * notificationData is absent or not a map.
     */
    fun updateConversation(data: DisplayMessageContent.MessageData) {
        (data.notificationJsInfo?.params?.get("notificationData") as? Map<*, *>)
            ?.run {
                when (this["event_type"] as? String) {
                    "callstart", "callstop" -> {
                        viewModel.refreshLiveStatus {
                            displayIncomingMessageDoc()
                        }
                    }
                }
                Unit
            }
            ?: displayIncomingMessageDoc()
    }

    fun displayIncomingMessageDoc() {
        navDoc.sourceLoader?.reload()
    }

    /**
     * Any failure in the calculator or the cast is logged and replaced by a default row, so a sent
     * message is still echoed.
     */
    fun preCalculateRow(messageMap: Map<String, Any>): ConversationRowInfo {
        return try {
            rowInfoCalculator.preCalculateRow(RenderValues(messageMap)) as ConversationRowInfo
        } catch (e: Exception) {
            AppLogger.logException(e)
            ConversationRowInfo()
        }
    }

    protected fun onNotify() {
        reloadPostsList()
    }

    /**
     * Rows are built in a coroutine on the fragment's lifecycleScope, not the view's; the handler
     * logs failures instead of letting them crash.
     */
    protected fun displayPosts(postSources: List<Map<String, Any>>) {
        val handler = CoroutineExceptionHandler { _, throwable -> AppLogger.logException(throwable) }
        val rowInfos: MutableList<ConversationRowInfo> = ArrayList()
        lifecycleScope.launch { displayPostRows(handler, rowInfos, postSources) }
    }

    private fun logError(e: Throwable) {
        AppLogger.logError(e, "Unable to display message")
    }

    override fun providesOptionsMenu(): Boolean {
        return true
    }

    /**
     * In a non-default contrast mode the icons use the contrast primary colour; otherwise the
     * theme's navigation_bar.title.font_color is parsed, with white as the fallback. Both items
     * share item id 0, and order 0 places Video call before Details.
     */
    override fun setNavMenu() {
        val menu = toolbar!!.menu
        val color = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            contrastModeHelper.colorFor(ContrastModeColor.Primary)
        } else navThemeDirectives.path("navigation_bar").path("title").path("font_color").asText().let {
            ThemeHelper.getInstance().parseColor(it, Color.WHITE)
        }
        val list = ColorStateList.valueOf(color)
        if (hasDetailsScreen()) {
            menu.add(0, 0, 1, "Details").apply {
                iconTintList = list
                setIcon(R.drawable.ic_info)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setOnMenuItemClickListener {
                    openConversationDetails()
                    true
                }
            }
        }

        if (navDoc?.enableVideoCalls == true) {
            menu.add(0, 0, 0, "Video call").apply {
                iconTintList = list
                setIcon(R.drawable.ic_webcam_white)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setOnMenuItemClickListener {
                    openOnBoardingDialog()
                    true
                }
            }
        }
    }

    private fun openConversationDetails() {
        val fromId = R.id.to_fragment_conversation_detail
        val doc = navDoc!!

        NavHostFragment.findNavController(this).navigate(
            fromId,
            NavHelper.navArgs(doc, false, true), null, null
        )
    }

    /**
     * Details needs both the participant-interaction and rename-chat-room actions.
     */
    private fun hasDetailsScreen(): Boolean {
        return navDoc!!.actions.participantInteractions != null &&
                navDoc!!.actions.renameChatRoom != null
    }

    fun reloadPostsList() {
        navDoc!!.sourceLoader?.reload()
    }

    /**
     * Reached from the menu item and from signalEvent; the video-call activity is registered with
     * the picture-in-picture manager before it is started with the event id and conversation id.
     */
    private fun openOnBoardingDialog() {
        AppComponents.pictureInPictureManager().register(PictureInPictureActivities.VideoCall)
        startActivity(VideoCallLauncher.createIntent(
            requireContext(),
            AppComponents.eventRepository().event.eid,
            conversationId
        ))
    }
}
