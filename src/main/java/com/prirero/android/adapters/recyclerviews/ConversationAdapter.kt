/*
 * Binds chat rows to a RecyclerView, showing messages, call events, date separators and system
 * notices as bubbles. Each bind fills the text from the row and its two neighbours in setupViews,
 * then styles and positions the bubble in themeView. Message styling is shared through
 * buildConversationMessage. Binding an unread row also marks it as read through the navigation
 * document's app script. The view holder keeps its inflated text size and colours so that each
 * rebind can restore them.
 */
package com.prirero.android.adapters.recyclerviews

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bayer.ph.bayerspotme.R
import com.google.android.material.button.MaterialButton
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import common.AppServices
import common.ConversationContent
import common.callActions
import common.hasActiveCall
import common.ErrorReporter
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import java.io.IOException
import java.util.HashMap

class ConversationAdapter(
    doc: MessageNavDoc,
    private val viewModel: ConversationContent,
    private val participantsPidAndNames: Map<String, String>,
    private val contrastModeHelper: ContrastModeHelper = AppServices.contrastModeHelper()
) : RecyclerModelAdapter<ConversationRowInfo>(doc) {

    /**
     * Resources come from the holder's item view context, not from the system resources used for
     * density in themeView.
     */
    fun getResources(conversationViewHolder: ConversationViewHolder): Resources {

        return conversationViewHolder.itemView.context.resources

    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ConversationViewHolder
     * instances.
     */
    override fun onBindViewHolder(holder: RecyclerModelAdapter.ViewHolder, position: Int) {

        onBindViewHolder(holder as ConversationViewHolder, position)

    }

    /**
     * Translation key for the label shown in the time field while a message is still sending.
     */
    private val SENDING_KEY = "newmessage_nav.sending"

    // Empty when no event has been loaded for the current user
    private val myPid: String
        get() = AppServices.eventRepository().takeIf { it.isEventInitialized }?.event?.pid ?: ""

    /**
     * Inflates with attachToRoot false so the RecyclerView can add the row itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ConversationViewHolder {

        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.conversation_row_widget, viewGroup, false)

        return ConversationViewHolder(v)

    }

    fun onBindViewHolder(conversationViewHolder: ConversationViewHolder, position: Int) {

        val data = list[position]

        // The first row is compared with a freshly constructed ConversationRowInfo, as is the last
        // row for its next neighbour.
        val previousData = if (position == 0) ConversationRowInfo() else list[position - 1]

        val nextData = if (position == lastPosition) ConversationRowInfo() else list[position + 1]

        this.setupViews(conversationViewHolder, data, previousData, nextData)

        // True when the sender changes or when this row or the previous one is a notification.
        // themeView uses it only to choose the top margin of call event rows.
        val distinctSpacing = data.remoteUserId != previousData.remoteUserId || this.isNotification(data) || this.isNotification(previousData)

        themeView(conversationViewHolder, data, distinctSpacing)

    }

    fun setupViews(conversationViewHolder: ConversationViewHolder, data: ConversationRowInfo, previousData: ConversationRowInfo, nextData: ConversationRowInfo) {

        // markAsRead sets readStatus to in progress before sending, so rebinding the same row does
        // not send the request again.
        if (data.readStatus == ConversationAdapter.UNREAD_VALUE) {

            try {

                markAsRead(data)

            } catch (e: IOException) {

                ErrorReporter.report(e)

            }

        }

        // Hidden on every bind but still taking layout space; themeView shows it again only for a
        // call start row.
        conversationViewHolder.button.isInvisible = true

        val isMessageMine = this.isMessageMine(data)

        // Unlike the flag in onBindViewHolder, this one ignores whether the current row is a
        // notification. It decides whether the sender name heads the bubble.
        val distinctSpacing = data.remoteUserId != previousData.remoteUserId || this.isNotification(previousData)

        val isNotification = this.isNotification(data)

        val senderName = participantsPidAndNames[data.remoteUserId]

        // The name prefix applies only to others' ordinary messages whose sender is in the
        // participant map. Own messages and unknown senders fall through to the plain body.
        if (!isNotification && !isMessageMine && senderName != null) {

            // Build SpannableString

            val builder = SpannableStringBuilder()

            if (distinctSpacing) {

                builder.append(senderName)

                val bss = StyleSpan(Typeface.BOLD) // Span to make text bold

                // For a sender "Ana", the bold span covers 0 to 3, then a newline and the body
                // follow.
                builder.setSpan(bss, 0, senderName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                builder.append("\n") // Added \n at the end of the sender name

            }

            builder.append(data.body)

            conversationViewHolder.body.text = builder

        } else {

            // A date notice wins over a system notice when a row carries both.
            if (this.isDateNotification(data)) {

                conversationViewHolder.body.text = data.dateNotification

            } else {

                if (this.isSystemNotification(data)) {

                    conversationViewHolder.body.text = data.systemNotification

                } else {

                    conversationViewHolder.body.text = data.body

                }

            }

        }

        if (!isNotification) {

            if (!data.isSending) {

                conversationViewHolder.time.text = data.formattedTime

            } else {

                var sending = AppServices.translator().translate(SENDING_KEY)

                if (sending == SENDING_KEY) sending = AppServices.translator().translate(SENDING_KEY)

                conversationViewHolder.time.text = sending

            }

        }

        // With rows at "10:04", "10:04", "10:05", the first row's time is hidden and the second
        // row's is shown, so each run of identical times shows its time once at the end. Sending
        // rows always show their label.
        val isLastFromSeries = data.formattedTime == nextData.formattedTime

        conversationViewHolder.time.isVisible = !isNotification && (!isLastFromSeries || data.isSending)

    }

    fun themeView(conversationViewHolder: ConversationViewHolder, data: ConversationRowInfo, distinctSpacing: Boolean) {

        super.themeView(conversationViewHolder, data)

        val theme = rowDirectives

        val layoutParams = conversationViewHolder.body.layoutParams as ConstraintLayout.LayoutParams

        val chatLayoutParams = conversationViewHolder.chatRow.layoutParams as ConstraintLayout.LayoutParams

        // Uses system display density. At density 2.625, margin32 is (16 × 2.625) = 42 px and
        // margin16 is 21 px.
        val scale = Resources.getSystem().displayMetrics.density

        val margin32 = (16 * scale).toInt()

        val margin16 = (8 * scale).toInt()

        chatLayoutParams.topMargin = margin16

        // Recycled holders keep whatever drawables, text sizes, text colours, backgrounds and biases
        // the last bound row set, so each bind resets them before branching.
        conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        conversationViewHolder.body.setTextSize(TypedValue.COMPLEX_UNIT_PX, conversationViewHolder.defaultBodyTextSize)

        conversationViewHolder.body.setTextColor(conversationViewHolder.defaultBodyTextColors)

        conversationViewHolder.body.compoundDrawablePadding = (8 * scale).toInt()

        // The safe cast yields null when the time view is not in a ConstraintLayout, and the bias
        // reset is then skipped.
        val timeLayoutParams = conversationViewHolder.time.layoutParams as? ConstraintLayout.LayoutParams

        timeLayoutParams?.horizontalBias = 0f

        // Notification rows are centred with 12 sp text. For call event rows,
        // buildConversationMessage then moves the bias to 1 for one's own event or to 0 for
        // others.
        if (isNotification(data)) {

            chatLayoutParams.horizontalBias = 0.5f

            conversationViewHolder.body.textSize = 12f

            // Call events reach this branch only when the row also carries a date or system
            // notification text.
            if (isChatNotification(data)) {

                chatLayoutParams.topMargin = if (distinctSpacing) margin32 else margin16

                buildConversationMessage(conversationViewHolder, data, chatLayoutParams)

                if (isMessageMine(data)) {

                    conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_webcam_white, 0, 0, 0)

                } else {

                   conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_webcam_black, 0, 0, 0)

                }

                // The join button appears only on the latest call start row, while a call is active.
                conversationViewHolder.button.isVisible = isChatStart(data) && viewModel.hasActiveCall && data.last

                conversationViewHolder.button.setOnClickListener { viewModel.callActions.joinCall() }

            } else if (this.isDateNotification(data)) {

                // Date separators have no bubble, and their time is centred.
                conversationViewHolder.chatRow.background = null

                chatLayoutParams.topMargin = margin32

                val timeLayoutParams1 = conversationViewHolder.time.layoutParams as? ConstraintLayout.LayoutParams

                timeLayoutParams1?.horizontalBias = 0.5f

            } else if (this.isSystemNotification(data)) {

                // White text is set first, and the themed "chat_notifications" style is applied
                // afterwards.
                conversationViewHolder.body.setTextColor(Color.WHITE)

                conversationViewHolder.chatRow.background = ContextCompat.getDrawable(conversationViewHolder.itemView.context, R.drawable.shape_chat_bubble_notification)

                Themer.applyTextStyle("chat_notifications", conversationViewHolder.body, theme, null)

            }

        } else {

            buildConversationMessage(conversationViewHolder, data, chatLayoutParams)

        }

        // Reassigning the mutated params makes the views lay out again with the new margins and
        // biases.
        conversationViewHolder.body.layoutParams = layoutParams

        conversationViewHolder.chatRow.layoutParams = chatLayoutParams

        // getDimension converts the resource to pixels, and the fraction is truncated.
        val maxWidth = this.getResources(conversationViewHolder).getDimension(R.dimen.chat_bubble_max_width).toInt()

        conversationViewHolder.body.maxWidth = maxWidth

    }

    private fun buildConversationMessage(holder: ConversationViewHolder, data: ConversationRowInfo, chatLayoutParams: ConstraintLayout.LayoutParams) {

        // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in the
        // body into links.
        holder.body.autoLinkMask = Linkify.ALL

        // Any appearance other than Default counts as contrast mode and switches to helper
        // colours.
        val contrastModeOn = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default

        if (isMessageMine(data)) {

            val background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_chat_bubble_mine)

            if (background != null && contrastModeOn) {

                background.setTint(contrastModeHelper.colorFor(ContrastModeColor.Background2))

            }

            holder.chatRow.background = background

            val color = if (contrastModeOn) contrastModeHelper.colorFor(ContrastModeColor.Foreground1) else ContextCompat.getColor(holder.itemView.context, R.color.ds_app_text_light)

            holder.body.setTextColor(color)

            // A bias of 1 pushes one's own bubble to the right edge, and the other branch sets 0
            // for the left edge.
            chatLayoutParams.horizontalBias = 1f

            val primaryColor = if (contrastModeOn) contrastModeHelper.colorFor(ContrastModeColor.Primary) else Color.WHITE

            holder.body.setLinkTextColor(primaryColor)

        } else {

            val background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_chat_bubble_others)

            if (background != null && contrastModeOn) {

                background.setTint(contrastModeHelper.colorFor(ContrastModeColor.Background2))

            }

            holder.chatRow.background = background

            val color = if (contrastModeOn) contrastModeHelper.colorFor(ContrastModeColor.Foreground1) else ContextCompat.getColor(holder.itemView.context, R.color.ds_app_text_dark)

            holder.body.setTextColor(color)

            chatLayoutParams.horizontalBias = 0f

            val primaryColor = if (contrastModeOn) contrastModeHelper.colorFor(ContrastModeColor.Primary) else Color.BLACK

            holder.body.setLinkTextColor(primaryColor)

        }

    }

    private fun isMessageMine(data: ConversationRowInfo): Boolean {

        // If no event is loaded, myPid is empty, so only a row with an empty remoteUserId counts
        // as mine.
        return myPid == data.remoteUserId

    }

    private fun isNotification(data: ConversationRowInfo): Boolean {

        // TextUtils.isEmpty treats both null and "" as empty.
        return !TextUtils.isEmpty(data.dateNotification) || !TextUtils.isEmpty(data.systemNotification)

    }

    private fun isDateNotification(data: ConversationRowInfo): Boolean {

        return !TextUtils.isEmpty(data.dateNotification)

    }

    private fun isSystemNotification(data: ConversationRowInfo): Boolean {

        return !TextUtils.isEmpty(data.systemNotification)

    }

    private fun isChatNotification(data: ConversationRowInfo): Boolean {

        // The four call event types. Only "callstart" can show the join button.
        return data.type == "callstart" || data.type == "callstop" || data.type == "calljoin" || data.type == "callpart"

    }

    private fun isChatStart(data: ConversationRowInfo): Boolean {

        return data.type == "callstart"

    }

    @Throws(IOException::class)
    private fun markAsRead(conversationData: ConversationRowInfo) {

        conversationData.readStatus = IN_PROGRESS

        val messageId = conversationData.id

        val conversationId = conversationData.conversationId

        markAsRead(messageId, conversationId)

    }

    @Throws(IOException::class)
    private fun markAsRead(messageId: String, conversationId: String) {

        val messageReadInfo = HashMap<String, Any>()

        messageReadInfo["parent_mail"] = messageId

        messageReadInfo["conversation_id"] = conversationId

        runMarkMessageReadAppScript(messageReadInfo)

    }

    private fun runMarkMessageReadAppScript(messageReadInfo: Map<String, Any>) {

        // navDoc is cast to MessageNavDoc. Parameters are cloned, extended with the read info and
        // version 4, and then assigned back before execution.
        val safeAppScript = (navDoc as MessageNavDoc).actions.markMessageAsRead

        val params = safeAppScript.cloneParams()

        params["messageReadInfo"] = messageReadInfo
        params["version"] = 4

        safeAppScript.params = params

        try {

            val executor = AppServices.appScriptsExecutor()

            executor.executeAppScript(safeAppScript)

        } catch (e: Exception) {

            ErrorReporter.report(e)

        }

    }

    fun addMessage(newRowInfo: ConversationRowInfo) {

        // Rows without an id are dropped.
        if (TextUtils.isEmpty(newRowInfo.id)) return

        // Search if messageId was already added on the list, if so, replace it.

        val index = list.indexOfFirst { it.id == newRowInfo.id }
        // A row whose id is already present replaces the existing entry in place and keeps its
        // position.
        if (index != -1) {
            replaceItem(newRowInfo, index)
            return
        }

        // Otherwise insert before the first message with a later timestamp, or at the end
        val lowestTimestampIndex = list.indexOfFirst { it.timestamp > newRowInfo.timestamp }
            .takeIf { it != -1 } ?: list.size

        addItem(lowestTimestampIndex, newRowInfo)
    }

    val lastItem: ConversationRowInfo
        get() {
            // Throws IllegalStateException when the list is empty.
            check(!isEmpty) { "Previous message is required to reply!" }
            return getItem(lastPosition)
        }

    companion object {

        /**
         * Values compared with a row's readStatus. Binding triggers marking as read only for
         * "unread".
         */
        const val READ_VALUE = "read"

        protected val TAG = ConversationAdapter::class.java.simpleName

        private const val IN_PROGRESS = "in_progress"

        private const val UNREAD = "unread"

        const val UNREAD_VALUE = "unread"

    }

    /**
     * Captures the inflated text size and colours once, so themeView can restore them after a
     * notification row changes the recycled view. The join label is translated once, when the
     * holder is created.
     */
    class ConversationViewHolder(view: View) : RecyclerModelAdapter.ViewHolder(view) {

        val chatRow: ConstraintLayout = view.findViewById(R.id.chat_row)

        val body: TextView = view.findViewById(R.id.body)

        val defaultBodyTextSize: Float = body.textSize

        val defaultBodyTextColors = body.textColors

        val time: TextView = view.findViewById(R.id.time)

        val button: MaterialButton = view.findViewById(R.id.join_video_chat)

        init {

            button.text = AppServices.translator().translate("video_calls.labels.join")

        }

    }

}
