/*
 * Builds and drives the group-conversation details screen: a rename field, an autocomplete input
 * for adding recipients, a leave button and one row per participant, all drawn from the shared
 * participants map and the MessageNavDoc. refreshParticipants empties that map, collects
 * conversation details from the doc's source loader and redraws everything through setUpViews,
 * which therefore runs once at construction and again after every load. User actions (add, kick,
 * leave, view profile) become named interactions that executeInteraction merges with the
 * conversation id and hands to the app-script executor. Debounced typing reaches search through
 * SearchTextCallback. Unless classNameTable is empty, kickParticipant, showProfile and that
 * callback first run a reflective check on cached state and throw when its two stored hash values
 * differ.
 */
package app

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import common.ImageLoader
import common.addDebouncedTextWatcher
import common.setVisibleOrGone
import core.NavView
import o.NavScreenView
import o.LeaveView
import o.LetterDrawable
import com.bayer.ph.bayerspotme.R
import com.prirero.android.fragments.conversation.ConversationDetailsNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The doc and fragment come through the NavView base. Property initializers declared above the
 * init block run before it, so participants, holder and myPid already exist when setUpViews is
 * first called.
 */
class ConversationDetailsView(frg : ConversationDetailsNavFragment, navDoc : MessageNavDoc, view : View) :
    NavView<MessageNavDoc, ConversationDetailsNavFragment>(frg, navDoc, view) {

    /**
     * Receives true when the rename field's text becomes modified and false when it returns to its
     * unchanged state, both forwarded from the text state listener set up in setUpViews.
     */
    interface RenameStateListener {
        fun onRenameEnabled(enabled : Boolean)
    }

    /**
     * Holds the watcher returned by the most recent setUpViews call; destroy detaches that one.
     * Because init always runs setUpViews, it is assigned before destroy can read it.
     */
    private lateinit var textWatcher : TextWatcher

    /**
     * The recipient search currently in flight, if any; search cancels it before deciding whether
     * to start a new one.
     */
    private var searchJob : Job? = null

    /**
     * Set only to a query whose search returned no recipients, so that later queries containing it
     * as a substring are skipped; cleared whenever a new search starts.
     */
    private var searchTerm : String? = null

    /**
     * Dropdown data for the add-participant input. Replaced by a fresh adapter on every setUpViews
     * call, and search clears and refills whichever one is current.
     */
    private var recipientAdapter : ArrayAdapter<Recipient>? = null

    /**
     * Null means rename state changes are dropped; the safe call in the text state listener
     * tolerates that.
     */
    @JvmField
    var renameStateListener : RenameStateListener? = null

    private val contrastModeHelper : ContrastModeHelper = Injector.contrastModeHelper()

    /**
     * A getter rather than a stored value, so every use reads trHelper from the current fragment.
     */
    private val trHelper get() = fragment.trHelper

    /**
     * Keyed by participant pid. The LinkedHashMap keeps insertion order, so rows appear in the
     * order the loader delivered them.
     */
    private var participants : MutableMap<String, MessageNavDoc.ParticipantDetails> = LinkedHashMap()

    /**
     * Read once at construction. Used for the admin test, to keep the kick menu off the user's own
     * row, and as the value of leave_conversation.
     */
    private val myPid : String = Injector.eventRepository().event.pid

    @JvmField
    val holder : DetailsViewHolder = DetailsViewHolder(view)

    /**
     * Looks up each child view by id exactly once; the target type of each findViewById call is
     * inferred from the field it is assigned to.
     */
    inner class DetailsViewHolder(view : View) : NavScreenView.Holder(view) {

        @JvmField
        var renameInput : PrireRoEditText
        @JvmField
        var addParticipantInput : PrireRoEditText

        @JvmField
        internal var leaveButton : LeaveView

        @JvmField
        internal val membersLabel : TextView
        @JvmField
        internal val membersCount : TextView

        @JvmField
        internal val participantsContainer : LinearLayout

        init {
            renameInput = view.findViewById(R.id.rename)
            addParticipantInput = view.findViewById(R.id.addParticipant)
            leaveButton = view.findViewById(R.id.leave)
            membersLabel = view.findViewById(R.id.membersLabel)
            membersCount = view.findViewById(R.id.membersCount)
            participantsContainer = view.findViewById(R.id.participantsContainer)
        }
    }

    /**
     * The no-argument constructor is private, so outside code can create instances only through
     * the two-argument constructor. Both fields stay mutable and nullable.
     */
    class TextPair private constructor() {

        @JvmField
        var first : String? = null
        @JvmField
        var second : String? = null

        constructor(first : String?, second : String?) : this() {
            this.first = first
            this.second = second
        }
    }

    /**
     * Returns the same holder instance every time, so the base class and this view always work on
     * one set of views.
     */
    override fun getHolder() : NavScreenView.Holder {
        return holder
    }

    /**
     * Placed after the property initializers on purpose, because setUpViews reads holder,
     * participants, contrastModeHelper and myPid.
     */
    init {
        setUpViews()
    }

    /**
     * Rebuilds the whole screen from the doc and the current participants map and is called again
     * after every load. Text, listeners and adapter are set anew each time, and the participant
     * rows are removed and recreated rather than patched. On first construction the map is still
     * empty, so no rows are drawn and the member count reads 0.
     */
    fun setUpViews() {

        // set up texts:
        run {
            holder.renameInput.setHint(trHelper.translate("conversation_nav.details.rename_hint"))
            holder.renameInput.setContentDescription(fragment.getString(R.string.group_name_content_desc))
            holder.renameInput.setText(doc!!.chatName)
            // modified and unchanged map directly to true and false for the external listener,
            // which enables or disables renaming accordingly.
            holder.renameInput.setTextStateListener(object : PrireRoEditText.TextStateListener {

                override fun onModified() {
                    Injector.trace()
                    renameStateListener?.onRenameEnabled(true)
                    Injector.trace()
                }

                override fun onUnchanged() {
                    renameStateListener?.onRenameEnabled(false)
                }
            })

            // Dark appearance uses the dark row layout; every other appearance, including
            // high-contrast ones, uses the default layout. Both layouts must contain R.id.text for
            // the adapter to bind the label.
            val autocompleteAdapter = ArrayAdapter<Recipient>(
                fragment.requireContext(),
                when (contrastModeHelper.appearance) {
                    ContrastModeHelper.Appearance.Dark -> R.layout.list_item_add_participant_dark
                    else -> R.layout.list_item_add_participant
                },
                R.id.text)
            recipientAdapter = autocompleteAdapter
            // With no maxUsers the cap is 20. The add input stays visible only while
            // participants.size < max: for example 19 participants against a cap of 20 shows it,
            // and 20 hides it.
            val max = doc.maxUsers ?: 20
            holder.addParticipantInput.setVisibleOrGone(participants.size < max)
            // A threshold of 1 makes the dropdown open after the first typed character.
            holder.addParticipantInput.setThreshold(1)
            holder.addParticipantInput.setAdapter(recipientAdapter)
            holder.addParticipantInput.setHint(trHelper.translate("conversation_nav.details.add_participants"))
            holder.addParticipantInput.setDropDownAnchor(holder.addParticipantInput.id)
            holder.addParticipantInput.setOnItemClickListener { parent, _, position, _ ->
                onRecipientClick(parent, position)
            }
            // Each keystroke restarts a 1000 ms debounce, and only the text present after the
            // pause reaches SearchTextCallback, which may then call search.
            textWatcher = (holder.addParticipantInput.editText as EditText).addDebouncedTextWatcher(DEBOUNCE_INTERVAL, SearchTextCallback(this@ConversationDetailsView))
            holder.leaveButton.setText(trHelper.translate("conversation_nav.details.leave_group"))
            holder.leaveButton.setOnClickListener { showLeaveAlert() }
            holder.membersLabel.setText(trHelper.translate("conversation_nav.details.members"))
            // Clearing first is what keeps repeated setUpViews calls from stacking duplicate rows.
            holder.participantsContainer.removeAllViews()
            holder.membersCount.setText(participants.size.toString())
            val viewGroup = holder.participantsContainer
            for ((key, value) in participants) {
                val participantName = value.name

                val context = holder.view.context
                val view = ParticipantItemView(context)
                val mode = contrastModeHelper
                // Only non-default appearances recolor the row: the name gets Foreground1 and the
                // description Foreground2, and default mode keeps the layout's colors.
                if (mode.appearance != ContrastModeHelper.Appearance.Default) {
                    var tv : TextView
                    tv = view.nameView
                    tv.setTextColor(mode.colorFor(ContrastModeColor.Foreground1))
                    tv = view.descriptionView
                    tv.setTextColor(mode.colorFor(ContrastModeColor.Foreground2))
                }

                view.setName(participantName)
                // An empty or null description leaves the row's description view exactly as the
                // layout created it.
                if (!TextUtils.isEmpty(value.description)) {
                    view.setDescription(value.description)
                }
                // Copied into a local so each click listener and kick dialog captures the pid of
                // its own row.
                val id = key
                view.setOnClickListener { showProfile(id) }
                val image = view.avatarView
                val style = AvatarColors.colorFor(id)
                var drawable : Drawable? = null
                // The avatar placeholder is the first character of the name in a color chosen from
                // the pid. substring(0, 1) needs a name of at least one character.
                participants[id]?.let {
                    val name = it.name
                    drawable = LetterDrawable.Builder()
                        .build(name.substring(0, 1), style)
                }
                // The letter drawable is set before ImageLoader receives the URL for the same
                // ImageView.
                image.setImageDrawable(drawable)
                // The entry is known to exist because id is a key taken from this same map during
                // iteration.
                val imageUrl = participants[id]!!.imageUrl
                ImageLoader.loadImage(imageUrl, image)
                view.setDividerVisibility(true)
                val isAdmin = doc.adminPidList.contains(myPid)
                // Admins get a kick menu on every row except their own, and the pid comparison
                // ignores case. Non-admins get no overflow menu at all.
                if (isAdmin && !id.equals(myPid, ignoreCase = true)) {
                    val menu = PopupMenu(holder.view.context, view.overflowAnchor as View)
                    // Item id 1 is the only entry. The listener returns true for it and false for
                    // anything else, which leaves other ids unhandled.
                    menu.menu.add(0, 1, 0, trHelper.translate("conversation_nav.details.kick_participant"))
                    menu.setOnMenuItemClickListener { item ->
                        if (item.itemId == 1) {
                            // {0} in the translated message is replaced by this row's participant
                            // name. Confirming the dialog calls kickParticipant, which runs its
                            // own check before sending.
                            val message = trHelper.translate("conversation_nav.kick_participant_alert.message")
                                .replace("{0}", participantName)
                            AlertDialogBuilder(fragment.requireContext())
                                .setMessage(message)
                                .setNegativeButton(trHelper.translate("general.dismiss"), null)
                                .setPositiveButton(trHelper.translate("conversation_nav.details.remove")) { _, _ ->
                                    kickParticipant(id)
                                }
                                .create()
                                .show()
                            true
                        } else {
                            false
                        }
                    }
                    view.setOverflowMenu(menu)
                }
                viewGroup.addView(view as View)
            }
            // Applied after the rows so the top-level fields match the same appearance. Default
            // mode leaves all layout colors untouched.
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                holder.renameInput.setTextColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground1))
                holder.renameInput.setHintColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground2))
                holder.membersLabel.setTextColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground2))
                holder.membersCount.setTextColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground2))
                holder.addParticipantInput.setTextColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground2))
            }
        }
    }

    /**
     * Every participant action, whether add, kick, leave or view profile, goes to the one script
     * described by doc.actions.participantInteractions.
     */
    private fun sendInteraction(action : String, value : Any?) {
        val interactions = doc!!.actions.participantInteractions
        executeInteraction(interactions, action, value)
    }

    /**
     * The payload always carries conversation_id plus a single entry keyed by the action name, for
     * example add_participant mapped to a list of pids. info.params are copied first and data
     * second, so a params key named conversation_id or the same as the action is overwritten.
     */
    fun executeInteraction(info : AppScriptInfo, action : String, value : Any?) {
        Injector.trace()
        val data = hashMapOf<String, Any?>(
            "conversation_id" to (fragment!! as ConversationDetailsNavFragment).conversationId,
            action to value
        )
        // Only IOException is logged and swallowed. Any other exception from the executor
        // propagates to the caller, such as a click listener.
        try {
            val finalData = hashMapOf<String, Any?>()
            if (info.params != null) {
                finalData.putAll(info.params.orEmpty())
            }
            finalData.putAll(data)
            Injector.appScriptsExecutor().executeAppScript(
                info.path,
                finalData
            )
        } catch (e : IOException) {
            AppLogger.error(e)
        } finally {
            Injector.trace()
        }
    }

    /**
     * The companion's init block runs when the class is initialized, so initCharTable has already
     * set encodedChars and charKey before any instance decodes text.
     */
    companion object {

        /**
         * The debounce delay in milliseconds passed to addDebouncedTextWatcher.
         */
        private val DEBOUNCE_INTERVAL = 1000L

        /**
         * Written only by initCharTable. decodeChars indexes encodedChars directly, so every
         * offset + index it receives must lie inside the array.
         */
        private lateinit var encodedChars : CharArray
        private var charKey : Long = 0L

        @JvmField
        val classNameTable : ByteArray = byteArrayOf()
        const val CLASS_NAME_SEED = 223
        @JvmField
        val fieldNameTable : ByteArray = byteArrayOf()
        const val FIELD_NAME_SEED = 9
        private var typeNameTable : ByteArray = byteArrayOf()
        const val TYPE_NAME_SEED = 223

        init {
            initCharTable()
        }

        /**
         * Resets charKey and encodedChars together; decodeChars depends on both.
         */
        @JvmStatic
        internal fun initCharTable() {
            charKey = -6910483394381053461L
            encodedChars = charArrayOf()
        }

        /**
         * The body is empty. Calling it only forces this class to load and initialize, and that
         * initialization runs the companion init above.
         */
        @JvmStatic
        fun ensureLoaded() {
        }

        // Decodes an obfuscated string from the encoded character table
        private fun decodeChars(offset : Int, key : Char, length : Int, out : Array<Any?>) {
            // For each index i, the character encodedChars[offset + i] is XORed with a fixed
            // 64-bit constant and cut to 16 bits by the Char conversion. The result is then XORed
            // with i times (that constant XOR charKey) and with key.
            val state = CharDecoderState()
            val values = LongArray(length)
            state.index = 0
            while (state.index < length) {
                values[state.index] = (encodedChars[state.index + offset].code.toLong() xor 0xdbe75636ea575359uL.toLong())
                    .toInt().toChar().code.toLong() xor
                    (state.index * (0xdbe75636ea575359uL.toLong() xor charKey)) xor key.code.toLong()
                state.index++
            }
            val chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                // Each Long is narrowed to its low 16 bits, giving exactly one Char per value.
                chars[state.index] = values[state.index].toInt().toChar()
                state.index++
            }
            // Results come back through out[0] rather than a return value, so every caller passes
            // a one-element array and casts its content to String.
            out[0] = String(chars)
        }

        /**
         * Produces lengthSeed * 8 + 4 bytes; lengthSeed 1 gives 12, and a negative seed gives a
         * negative size, which makes ByteArray throw. The first byte is valueSeed + 73, and each
         * later byte adds the next table entry to the running value. Index is incremented before
         * it is read, so the first delta comes from table[indexSeed + 5].
         */
        private fun decodeFieldName(lengthSeed : Byte, valueSeed : Int, indexSeed : Byte) : String {
            val length = lengthSeed * 8 + 4
            var value = valueSeed + 73
            val table = fieldNameTable
            var index = indexSeed + 4
            val bytes = ByteArray(length)
            var position = 0
            if (table == null) {
                value = length + value
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                index++
                if (next == length) {
                    // ISO-8859-1 maps each byte to exactly one character, so the string length
                    // always equals length.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = table[index]
                position = next
                value = delta + value
            }
        }

        /**
         * Length is lengthSeed * 6 + 25, so 0 gives 25 bytes. The value starts at valueSeed * 46 +
         * 65, and each step subtracts the table entry and then 14. Index is incremented before the
         * read, so the first delta is table[28 - indexSeed * 24].
         */
        private fun decodeClassName(indexSeed : Short, lengthSeed : Short, valueSeed : Int) : String {
            var value = valueSeed * 46 + 65
            val length = lengthSeed * 6 + 25
            val table = classNameTable
            var index = 27 - indexSeed * 24
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            if (table == null) {
                value = index + -last - 14
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = table[index]
                position++
                value = value + -delta - 14
            }
        }

        /**
         * Length is 23 - lengthSeed * 7: 0 gives 23, 3 gives 2, and 4 gives -5, which makes
         * ByteArray throw. The value starts at 106 - valueSeed, and each step subtracts
         * table[index] and 4. Index is read before it is incremented, so the first delta is
         * table[41 - indexSeed].
         */
        private fun decodeTypeName(valueSeed : Int, indexSeed : Short, lengthSeed : Byte, out : Array<Any?>) {
            var value = 106 - valueSeed
            var index = 41 - indexSeed
            val length = 23 - lengthSeed * 7
            val table = typeNameTable
            val bytes = ByteArray(length)
            var position = 0
            if (table == null) {
                val next = index + 1
                value = index - length - 4
                index = next
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    // Returned through out[0], the same one-element convention decodeChars uses.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val delta = table[index]
                index++
                position = next
                value = value - delta - 4
            }
        }
    }

    /**
     * The map is emptied at once, before the coroutine starts, and the views are redrawn only when
     * the loader emits. A null doc, details or loader exits early and leaves the map empty and the
     * old rows on screen. viewLifecycleOwner throws if the fragment has no view at this point.
     */
    fun refreshParticipants() {
        participants.clear()
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val loader = doc?.details?.sourceLoader ?: return@launch
            // Marks the loader as not yet consumed before requesting a load.
            loader.consumed.set(false)
            loader.espressoIdlingResource
            // A null flow from load means nothing is collected. Errors in the flow are logged and
            // end collection without a redraw.
            loader.load<MessageNavDoc.ConversationDetails>(false)
                ?.catch { error -> AppLogger.error(error) }
                ?.collect { conversationDetails ->
                    participants.putAll(conversationDetails?.participants.orEmpty())
                    setUpViews()
                }
        }
    }

    /**
     * A null or empty query returns before anything is cancelled, so an earlier search keeps
     * running and the dropdown keeps its old items.
     */
    fun search(query : String?) {
        val text = query
        if (TextUtils.isEmpty(text)) {
            return
        }
        searchJob?.cancel()
        // The search is skipped when an earlier query returned nothing and the new one contains
        // it. For example, if "zq" gave no recipients, "zqa" is not searched, while "z" is.
        val extendsLastTerm = query != null && (searchTerm?.let { query.contains(it) } ?: false)
        if (!extendsLastTerm) {
            searchTerm = null
            // The job runs in the fragment's view lifecycle scope and ends with the view.
            // searchTerm is cleared first so a stale empty result cannot block this query.
            searchJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                val recipients = Injector.eventRepository().searchRecipients(query.orEmpty())
                if (recipients.isEmpty()) {
                    searchTerm = query
                }
                // Recipients who are already participants, matched by id against the map's keys,
                // are removed before the dropdown is refilled.
                val filtered = recipients.filterNot { participants.containsKey(it.id) }
                recipientAdapter?.clear()
                recipientAdapter?.addAll(filtered)
                recipientAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Detaches the listeners this view installed before the base class tears down.
     */
    override fun destroy() {
        holder.leaveButton.setOnClickListener(null)
        holder.addParticipantInput.setOnClickListener(null)
        holder.addParticipantInput.editText.removeTextChangedListener(textWatcher)
        super.destroy()
    }

    /**
     * Sends the user's own pid, so the script receives who is leaving.
     */
    private fun leaveConversation() {
        sendInteraction("leave_conversation", myPid)
    }

    /**
     * The view_profile interaction is sent only after the check passes, or at once when
     * classNameTable is empty or no Context can be obtained. A hash mismatch throws instead.
     */
    private fun showProfile(pid : String) {
        if (classNameTable.isEmpty()) { sendInteraction("view_profile", pid); return } // plain path: stripped integrity data
        // Integrity check: reuse the cached result while it is fresh, otherwise recompute and cache it
        val state : Array<Any?> = run {
            // A static long field on a reflectively loaded class holds the last check time, and -1
            // means nothing is cached. Otherwise the cached array is reused while that time plus
            // 1883 is at least the value returned by a reflected static no-argument method.
            val useCache = try {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val timestamp = (ClassResolver.load(
                    (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 146,
                    47 - View.getDefaultSize(0, 0),
                    (ViewConfiguration.getPressedStateDuration() shr 16).toChar()) as Class<*>)
                    .getField(decodeFieldName(fieldNameTable[6], FIELD_NAME_SEED.toByte().toInt(), fieldNameTable[9]))
                    .getLong(null)
                if (timestamp == -1L) {
                    false
                } else {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeChars(ViewConfiguration.getEdgeSlop() shr 16, (Process.getGidForName("") + 20370).toChar(),
                        22 - Color.alpha(0), clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeChars(22 - (ViewConfiguration.getTouchSlop() shr 8),
                        (((Process.getThreadPriority(0) + 20) shr 6) + 59936).toChar(),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 15, clockMethodName)
                    timestamp + 1883L >= clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                }
            } catch (e : Exception) {
                // Any reflective failure is turned into a RuntimeException with no message and no
                // cause.
                throw RuntimeException()
            }
            if (useCache) {
                // On the fresh path the array cached by an earlier call is returned as is, and
                // nothing is recomputed.
                val holderClass = ClassResolver.load(TextUtils.indexOf("", "", 0, 0) + 147,
                    -16777169 - Color.rgb(0, 0, 0),
                    (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()) as Class<*>
                val seed = fieldNameTable[9]
                val lengthSeed = (seed - 2).toByte()
                @Suppress("UNCHECKED_CAST")
                return@run holderClass.getField(decodeFieldName(seed, lengthSeed.toInt(),
                    (lengthSeed.toInt() or 0x1d).toByte())).get(null) as Array<Any?>
            }
            // On the stale path a Context comes from a reflectively invoked static no-argument
            // method and is narrowed to its application context.
            val contextClassName = arrayOfNulls<Any>(1)
            decodeChars(37 - KeyEvent.getDeadChar(0, 0), Color.red(0).toChar(), TextUtils.indexOf("", "", 0) + 26,
                contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeChars(ExpandableListView.getPackedPositionChild(0L) + 64,
                (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(), 19 - elapsedCpuTime.compareTo(0L),
                contextMethodName)
            var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // run is inline, so this return leaves showProfile itself. The profile is still shown,
            // and no state is computed or cached.
            if (context == null) {
                sendInteraction("view_profile", pid)
                return
            }
            // The pid's length and the constant 4 are passed, together with the Context, to the
            // reflected method that produces the state array.
            val pidLength = pid.length
            val computed = try {
                val classSeed = classNameTable[23]
                val computeClass = Class.forName(decodeClassName(classSeed.toShort(), (classSeed - 1).toByte().toShort(),
                    classNameTable[23].toInt()))
                val methodSeed = (classNameTable[23] - 1).toByte()
                val methodLengthSeed = classNameTable[23]
                val computeMethod = decodeClassName(methodSeed.toShort(), methodLengthSeed.toShort(),
                    (methodLengthSeed - 1).toByte().toInt())
                val typeSeed = (-typeNameTable[32]).toByte()
                val typeLengthSeed = typeNameTable[25]
                val contextTypeName = arrayOfNulls<Any>(1)
                decodeTypeName(typeSeed.toInt(), 37.toShort(), typeLengthSeed, contextTypeName)
                @Suppress("UNCHECKED_CAST")
                computeClass.getMethod(computeMethod, Class.forName(contextTypeName[0] as String),
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    .invoke(null, context, pidLength, 4) as Array<Any?>
            } catch (e : Throwable) {
                // Reflection wraps the callee's exception, so the cause is rethrown when present
                // and the callee's own exception reaches the caller.
                throw e.cause ?: e
            }
            // The new array is written to the static field first and the current clock value
            // second, so the next call inside the window takes the cached path.
            val holderClass = ClassResolver.load(Color.alpha(0) + 147,
                47 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                (ViewConfiguration.getTouchSlop() shr 8).toChar()) as Class<*>
            val seed = fieldNameTable[9]
            val lengthSeed = (seed - 2).toByte()
            holderClass.getField(decodeFieldName(seed, lengthSeed.toInt(), (lengthSeed.toInt() or 0x1d).toByte()))
                .set(null, computed)
            val now = try {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(ViewConfiguration.getMinimumFlingVelocity() shr 16,
                    ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 20369).toChar(),
                    22 - TextUtils.indexOf("", "", 0, 0), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(TextUtils.lastIndexOf("", '0', 0) + 23, (Color.argb(0, 0, 0, 0) + 59936).toChar(),
                    15 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                    clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e : Exception) {
                throw RuntimeException()
            }
            val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val timestampClass = ClassResolver.load(
                (if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1) + 147,
                AndroidCharacter.getMirror('0').code - 1,
                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()) as Class<*>
            timestampClass.getField(decodeFieldName(fieldNameTable[6], FIELD_NAME_SEED.toByte().toInt(), fieldNameTable[9]))
                .set(null, now)
            computed
        }
        // state[0] and state[1] must each be an IntArray with at least one element, and only their
        // first entries are compared.
        val storedHash = (state[1] as IntArray)[0]
        val currentHash = (state[0] as IntArray)[0]
        // On a mismatch the state is passed to two reflected static methods, and the method then
        // throws with the current hash as the message, so view_profile is never sent.
        if (currentHash != storedHash) {
            val reports = ArrayList<Any?>()
            val first = try {
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                (ClassResolver.load(Color.blue(0) + 1374, 20 - packedPosition.compareTo(0L),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(state))
            } catch (e : Throwable) {
                throw e.cause ?: e
            }
            reports.add(first)
            val second = try {
                (ClassResolver.load(1374 - Color.argb(0, 0, 0, 0), 21 - View.combineMeasuredStates(0, 0),
                    TextUtils.getOffsetBefore("", 0).toChar()) as Class<*>)
                    .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(state))
            } catch (e : Throwable) {
                throw e.cause ?: e
            }
            reports.add(second)
            throw RuntimeException(currentHash.toString())
        }
        sendInteraction("view_profile", pid)
    }

    /**
     * Only the clicked recipient's id is sent, wrapped in a one-element ArrayList. The input is
     * then cleared so the next search starts from an empty field.
     */
    private fun onRecipientClick(parent : AdapterView<*>, position : Int) {
        val recipient = parent.getItemAtPosition(position) as Recipient
        val id = recipient.id
        sendInteraction("add_participant", ArrayList(setOf(id)))
        holder.addParticipantInput.setText("")
    }

    /**
     * The kick runs only after the check, with the same cache and compute pattern as showProfile.
     * The time field is named from fieldNameTable[17], the cache window is 1908, and the state
     * comes from a method taking a Context and an Int hash.
     */
    private fun kickParticipant(pid : String) {
        // A one-element list, the same shape onRecipientClick sends for add_participant.
        val pids = ArrayList(setOf(pid))
        if (classNameTable.isEmpty()) { sendInteraction("kick_participant", pids); return } // plain path: stripped integrity data
        // Integrity check: reuse the cached result while it is fresh, otherwise recompute and cache it
        val state : Array<Any?> = run {
            val useCache = try {
                val uptimeMillis = SystemClock.uptimeMillis()
                val holderClass = ClassResolver.load(115 - (ViewConfiguration.getScrollBarSize() shr 8),
                    33 - uptimeMillis.compareTo(0L),
                    (View.MeasureSpec.makeMeasureSpec(0, 0) + 23950).toChar()) as Class<*>
                val seed = (fieldNameTable[17] + 1).toByte()
                val timestamp = holderClass.getField(decodeFieldName(seed, (seed.toInt() or 0x29).toByte().toInt(),
                    fieldNameTable[17])).getLong(null)
                if (timestamp == -1L) {
                    false
                } else {
                    val minVolume = AudioTrack.getMinVolume()
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeChars(ViewConfiguration.getScrollDefaultDelay() shr 16,
                        ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 20369).toChar(),
                        22 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeChars(22 - Color.alpha(0), (59936 - TextUtils.indexOf("", "")).toChar(), 15 - Color.alpha(0),
                        clockMethodName)
                    timestamp + 1908L >= clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                }
            } catch (e : Exception) {
                throw RuntimeException()
            }
            if (useCache) {
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                val holderClass = ClassResolver.load(TextUtils.indexOf("", '0') + 116,
                    packedPosition.compareTo(0L) + 32,
                    (23950 - View.combineMeasuredStates(0, 0)).toChar()) as Class<*>
                val seed = fieldNameTable[9]
                val lengthSeed = (seed - 2).toByte()
                @Suppress("UNCHECKED_CAST")
                return@run holderClass.getField(decodeFieldName(seed, lengthSeed.toInt(),
                    (lengthSeed.toInt() or 0x1d).toByte())).get(null) as Array<Any?>
            }
            val contextClassName = arrayOfNulls<Any>(1)
            decodeChars(Process.getGidForName("") + 38, (Process.getGidForName("") + 1).toChar(),
                26 - (ViewConfiguration.getFadingEdgeLength() shr 16), contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeChars(KeyEvent.getModifierMetaStateMask().toByte() + 64, TextUtils.getTrimmedLength("").toChar(),
                17 - MotionEvent.axisFromString(""), contextMethodName)
            var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // The inline run makes this return exit kickParticipant after sending the kick, with
            // no check done.
            if (context == null) {
                sendInteraction("kick_participant", pids)
                return
            }
            // A reflected static method receives this view and returns the Int that seeds the
            // state computation.
            val hashSeed = try {
                val typeSeed = typeNameTable[25]
                val typeLengthSeed = typeNameTable[9]
                val hasherClassName = arrayOfNulls<Any>(1)
                decodeTypeName(typeSeed.toInt(), typeSeed.toShort(), typeLengthSeed, hasherClassName)
                val hasherClass = Class.forName(hasherClassName[0] as String)
                val methodSeed = typeNameTable[9]
                val methodIndexSeed = (-typeNameTable[31]).toByte()
                val methodLengthSeed = typeNameTable[9]
                val hasherMethodName = arrayOfNulls<Any>(1)
                decodeTypeName(methodSeed.toInt(), methodIndexSeed.toShort(), methodLengthSeed, hasherMethodName)
                hasherClass.getMethod(hasherMethodName[0] as String, Any::class.java)
                    .invoke(null, this@ConversationDetailsView) as Int
            } catch (e : Throwable) {
                throw e.cause ?: e
            }
            val computed = try {
                val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                @Suppress("UNCHECKED_CAST")
                (ClassResolver.load(115 - (KeyEvent.getMaxKeyCode() shr 16),
                    (if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1) + 32,
                    ((Process.myTid() shr 22) + 23950).toChar()) as Class<*>)
                    .getMethod(decodeFieldName(fieldNameTable[6], FIELD_NAME_SEED.toByte().toInt(), fieldNameTable[9]),
                        Context::class.java, Int::class.javaPrimitiveType)
                    .invoke(null, context, hashSeed) as Array<Any?>
            } catch (e : Throwable) {
                throw e.cause ?: e
            }
            val maxVolume = AudioTrack.getMaxVolume()
            val holderClass = ClassResolver.load(((Process.getThreadPriority(0) + 20) shr 6) + 115,
                32 - (Process.myPid() shr 22),
                (23951 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()) as Class<*>
            val seed = fieldNameTable[9]
            val lengthSeed = (seed - 2).toByte()
            holderClass.getField(decodeFieldName(seed, lengthSeed.toInt(), (lengthSeed.toInt() or 0x1d).toByte()))
                .set(null, computed)
            // After the array is cached, the current clock value is stored so the next kick inside
            // the 1908 window reuses it.
            val now = try {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(1 - elapsedRealtime.compareTo(0L),
                    (20369 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toChar(),
                    View.MeasureSpec.getSize(0) + 22, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(Process.getGidForName("") + 23,
                    (59936 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                    15 - (ViewConfiguration.getJumpTapTimeout() shr 16), clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e : Exception) {
                throw RuntimeException()
            }
            val timestampClass = ClassResolver.load(115 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                31 - TextUtils.lastIndexOf("", '0'),
                (23949 - TextUtils.lastIndexOf("", '0')).toChar()) as Class<*>
            val timestampSeed = (fieldNameTable[17] + 1).toByte()
            timestampClass.getField(decodeFieldName(timestampSeed, (timestampSeed.toInt() or 0x29).toByte().toInt(),
                fieldNameTable[17])).set(null, now)
            computed
        }
        val storedHash = (state[1] as IntArray)[0]
        val currentHash = (state[0] as IntArray)[0]
        // A mismatch builds a TamperReport from both hashes and 512 and then throws, so
        // kick_participant is never sent.
        if (currentHash != storedHash) {
            TamperReport(currentHash, storedHash, 512)
            throw RuntimeException(currentHash.toString())
        }
        sendInteraction("kick_participant", pids)
    }

    /**
     * Dismiss has a null listener and only closes the dialog; the positive button is the only path
     * to leaveConversation.
     */
    private fun showLeaveAlert() {
        Injector.trace()
        AlertDialogBuilder(fragment.requireContext())
            .setTitle(trHelper.translate("conversation_nav.leaving_alert.title"))
            .setMessage(trHelper.translate("conversation_nav.leaving_alert.message"))
            .setNegativeButton(trHelper.translate("general.dismiss"), null)
            .setPositiveButton(trHelper.translate("conversation_nav.details.leave")) { _, _ ->
                leaveConversation()
            }
            .create()
            .show()
        Injector.trace()
    }

    // Debounced text callback that runs an integrity check before searching recipients
    private class SearchTextCallback(private val detailsView : ConversationDetailsView) : (String) -> Unit {

        /**
         * Runs on the debounced text. When this class's own classNameTable is empty it calls
         * search directly; otherwise it runs the same check as showProfile with a window of 1894,
         * seeded by the text length, before searching.
         */
        override fun invoke(text : String) {
            // Inside SearchTextCallback, classNameTable and the decode helpers resolve to this
            // nested class's companion, not the outer one, because the nearer scope wins.
            if (classNameTable.isEmpty()) { detailsView.search(text); return } // plain path: stripped integrity data
            val state : Array<Any?> = run {
                val useCache = try {
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val holderClass = ClassResolver.load(147 - TextUtils.getOffsetAfter("", 0),
                        View.MeasureSpec.getSize(0) + 47,
                        (1 - uptimeMillis.compareTo(0L)).toChar()) as Class<*>
                    val seed = (-fieldNameTable[14]).toByte()
                    val timestamp = holderClass.getField(decodeFieldName(seed.toShort(), (seed - 1).toByte().toShort(),
                        fieldNameTable[14])).getLong(null)
                    if (timestamp == -1L) {
                        false
                    } else {
                        val clockClassName = arrayOfNulls<Any>(1)
                        decodeCipherString(intArrayOf(), (ViewConfiguration.getScrollDefaultDelay() shr 16) + 22,
                            clockClassName)
                        val clockClass = Class.forName(clockClassName[0] as String)
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val clockMethodName = arrayOfNulls<Any>(1)
                        decodeCipherString(intArrayOf(), 16 - elapsedRealtimeNanos.compareTo(0L), clockMethodName)
                        timestamp + 1894L >= clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                    }
                } catch (e : Exception) {
                    throw RuntimeException()
                }
                if (useCache) {
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val holderClass = ClassResolver.load(View.combineMeasuredStates(0, 0) + 147,
                        elapsedRealtimeNanos.compareTo(0L) + 46,
                        (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()) as Class<*>
                    val table = fieldNameTable
                    @Suppress("UNCHECKED_CAST")
                    return@run holderClass.getField(decodeFieldName((table[14] + 1).toByte().toShort(),
                        (-table[14]).toByte().toShort(), table[31])).get(null) as Array<Any?>
                }
                val contextClassName = arrayOfNulls<Any>(1)
                decodeCipherString(intArrayOf(), TextUtils.lastIndexOf("", '0', 0) + 27, contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeCipherString(intArrayOf(), 18 - Color.argb(0, 0, 0, 0), contextMethodName)
                var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without a Context, search runs immediately and the inline return ends invoke.
                if (context == null) {
                    detailsView.search(text)
                    return
                }
                val textLength = text.length
                val computed = try {
                    val classSeed = classNameTable[20]
                    val computeClass = Class.forName(decodeClassName(classSeed, classSeed.toShort(),
                        classNameTable[33].toInt()))
                    val methodSeed = classNameTable[33]
                    val computeMethod = decodeClassName(methodSeed, methodSeed.toShort(), classNameTable[20].toInt())
                    val contextTypeName = arrayOfNulls<Any>(1)
                    decodeTypeName(contextTypeName)
                    @Suppress("UNCHECKED_CAST")
                    computeClass.getMethod(computeMethod, Class.forName(contextTypeName[0] as String),
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        .invoke(null, context, textLength, 4) as Array<Any?>
                } catch (e : Throwable) {
                    throw e.cause ?: e
                }
                val holderClass = ClassResolver.load(((Process.getThreadPriority(0) + 20) shr 6) + 147,
                    47 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    Drawable.resolveOpacity(0, 0).toChar()) as Class<*>
                val table = fieldNameTable
                holderClass.getField(decodeFieldName((table[14] + 1).toByte().toShort(), (-table[14]).toByte().toShort(),
                    table[31])).set(null, computed)
                val now = try {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeCipherString(intArrayOf(),
                        23 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1), clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeCipherString(intArrayOf(), 15 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        clockMethodName)
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e : Exception) {
                    throw RuntimeException()
                }
                val timestampClass = ClassResolver.load(147 - View.combineMeasuredStates(0, 0),
                    47 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()) as Class<*>
                val seed = (-fieldNameTable[14]).toByte()
                timestampClass.getField(decodeFieldName(seed.toShort(), (seed - 1).toByte().toShort(),
                    fieldNameTable[14])).set(null, now)
                computed
            }
            val storedHash = (state[1] as IntArray)[0]
            val currentHash = (state[0] as IntArray)[0]
            // A mismatch hands the state to the same two reflected methods showProfile uses and
            // then throws, so search is skipped for this text.
            if (currentHash != storedHash) {
                val reports = ArrayList<Any?>()
                val first = try {
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    (ClassResolver.load(1374 - TextUtils.indexOf("", ""), 21 - packedPosition.compareTo(0L),
                        TextUtils.indexOf("", "", 0, 0).toChar()) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(state))
                } catch (e : Throwable) {
                    throw e.cause ?: e
                }
                reports.add(first)
                val second = try {
                    val complexToFloat = TypedValue.complexToFloat(0)
                    (ClassResolver.load(View.MeasureSpec.getSize(0) + 1374, Color.green(0) + 21,
                        (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()) as Class<*>)
                        .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(state))
                } catch (e : Throwable) {
                    throw e.cause ?: e
                }
                reports.add(second)
                throw RuntimeException(currentHash.toString())
            }
            detailsView.search(text)
        }

        /**
         * These tables and seeds are separate from the outer companion's, even where the names
         * match.
         */
        companion object {

            @JvmField
            val classNameTable : ByteArray = byteArrayOf()
            const val CLASS_NAME_SEED = 144
            @JvmField
            val fieldNameTable : ByteArray = byteArrayOf()
            const val FIELD_NAME_SEED = 217
            private var typeNameTable : ByteArray = byteArrayOf()
            const val TYPE_NAME_SEED = 121
            /**
             * Each entry is XORed with a fixed 64-bit constant, truncated to Int, before use.
             */
            private var cipherKeys : IntArray = intArrayOf()

            // Decodes an obfuscated string with a 16-round block cipher
            private fun decodeCipherString(data : IntArray, length : Int, out : Array<Any?>) {
                // Data is read two Ints at a time as a 64-bit block with left and right halves.
                // Each block passes through 16 rounds of left ^= key[round] and right ^=
                // roundFunction(left), with the halves swapped after each round. The last swap is
                // then undone, and keys 16 and 17 are XORed into the right and left halves. The
                // schedule needs at least 18 entries, and data needs an even size.
                val state = BlockCipherState()
                val block = CharArray(4)
                // Each Int yields two 16-bit chars, so n Ints give 2n chars.
                val chars = CharArray(data.size shl 1)
                var keys = cipherKeys
                if (keys != null) {
                    val size = keys.size
                    val decoded = IntArray(size)
                    for (index in 0 until size) {
                        decoded[index] = (keys[index].toLong() xor 0xd3e18489a1e1741duL.toLong()).toInt()
                    }
                    keys = decoded
                }
                // The schedule is cloned because rotateKeys is applied to it before and after
                // every block, and this way cipherKeys itself is never touched.
                val schedule = keys.clone()
                state.index = 0
                while (state.index < data.size) {
                    // Splitting each Int into high and low chars and joining them again gives back
                    // the same 32-bit value for left and right.
                    block[0] = (data[state.index] shr 16).toChar()
                    block[1] = data[state.index].toChar()
                    block[2] = (data[state.index + 1] shr 16).toChar()
                    block[3] = data[state.index + 1].toChar()
                    state.left = (block[0].code shl 16) + block[1].code
                    state.right = (block[2].code shl 16) + block[3].code
                    BlockCipherState.rotateKeys(schedule)
                    for (round in 0 until 16) {
                        state.left = state.left xor schedule[round]
                        state.right = BlockCipherState.roundFunction(state.left) xor state.right
                        val swap = state.left
                        state.left = state.right
                        state.right = swap
                    }
                    // The loop's final swap is reversed before the last two keys are applied.
                    val swap = state.left
                    state.left = state.right
                    state.right = swap
                    state.right = state.right xor schedule[16]
                    state.left = state.left xor schedule[17]
                    block[0] = (state.left ushr 16).toChar()
                    block[1] = state.left.toChar()
                    block[2] = (state.right ushr 16).toChar()
                    block[3] = state.right.toChar()
                    BlockCipherState.rotateKeys(schedule)
                    chars[state.index shl 1] = block[0]
                    chars[(state.index shl 1) + 1] = block[1]
                    chars[(state.index shl 1) + 2] = block[2]
                    chars[(state.index shl 1) + 3] = block[3]
                    // The index advances by 2 because each block consumed two Ints and wrote four
                    // chars at position index * 2.
                    state.index += 2
                }
                // Only the first length chars are kept, so length must not exceed twice data.size.
                out[0] = String(chars, 0, length)
            }

            /**
             * Length is 28 - lengthSeed * 8: 1 gives 20 and 3 gives 4. The value starts at
             * valueSeed * 9 + 73, and each step adds the next table entry. Index is incremented
             * before the read, so the first delta is table[indexSeed + 5].
             */
            private fun decodeFieldName(valueSeed : Short, lengthSeed : Short, indexSeed : Byte) : String {
                val length = 28 - lengthSeed * 8
                var value = valueSeed * 9 + 73
                val table = fieldNameTable
                var index = indexSeed + 4
                val bytes = ByteArray(length)
                var position = 0
                if (table == null) {
                    value += length
                }
                while (true) {
                    val next = position + 1
                    bytes[position] = value.toByte()
                    if (next == length) {
                        return String(bytes, Charsets.ISO_8859_1)
                    }
                    index++
                    value = table[index] + value
                    position = next
                }
            }

            /**
             * Length is lengthSeed * 59 + 28, so 0 gives 28. The value starts at 99 - valueSeed *
             * 17, and each step subtracts the table entry and 4. Index is read before it is
             * incremented, so the first delta is table[90 - indexSeed * 86].
             */
            private fun decodeClassName(indexSeed : Byte, lengthSeed : Short, valueSeed : Int) : String {
                val table = classNameTable
                var value = 99 - valueSeed * 17
                var index = 90 - indexSeed * 86
                val length = lengthSeed * 59 + 28
                val bytes = ByteArray(length)
                val last = length - 1
                var position = 0
                if (table == null) {
                    index++
                    value = value + -last - 4
                }
                while (true) {
                    bytes[position] = value.toByte()
                    if (position == last) {
                        return String(bytes, Charsets.ISO_8859_1)
                    }
                    val delta = table[index]
                    position++
                    index++
                    value = value + -delta - 4
                }
            }

            /**
             * Always 23 bytes, starting at 97. Index is incremented before each read, so the 22
             * deltas come from table[4] through table[25], and each is subtracted together with 8.
             */
            private fun decodeTypeName(out : Array<Any?>) {
                val table = typeNameTable
                val bytes = ByteArray(23)
                var index = 3
                var position : Int
                var value : Int
                if (table == null) {
                    position = 0
                    value = index - 22 - 8
                    index = 3
                } else {
                    value = 97
                    position = 0
                }
                while (true) {
                    index++
                    bytes[position] = value.toByte()
                    if (position == 22) {
                        out[0] = String(bytes, Charsets.ISO_8859_1)
                        return
                    }
                    position++
                    value = value - table[index] - 8
                }
            }
        }
    }
}
