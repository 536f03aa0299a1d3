/*
 * Runs a text-input block that turns typed or pasted "#" words into styled linked spans and, when
 * the block has an autocomplete action, runs that script on "@" or "#" fragments and lists the
 * returned LinkedText items in a popup under the field. setupBlockView fills text and hint and
 * attaches the shared textWatcher. The watcher looks at each one-character insertion or deletion,
 * sets suggestionType and calls fetchAutocomplete, whose coroutine hands results to
 * showSuggestions. A picked item or a finished hashtag goes through applySpan, which clears
 * trackTextChanges so the watcher ignores the edit it makes. Shown suggestions are also stored in
 * SuggestionsCache under the block id, so showOldSuggestions can reopen them on a later setup.
 */
package com.prirero.android.models.block.common

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.TextView

import com.bayer.ph.bayerspotme.R
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.LinkedText
import com.prirero.android.models.LinkedText.LinkedTextSpan
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

import common.ServiceLocator as AppDependencies
import o.AvatarView
import com.bumptech.glide.Glide
import o.FloatingLabelEditText as InputEditText
import o.DeviceUtils
import common.AppLogger
import shared.SuggestionsCache
import core.TemplateRenderer

/**
 * The contrast helper is injected with a service-locator default; the watcher, the popup and
 * applySpan share the private state declared below.
 */
class HintEditTextBlockCreator(
    private val contrastModeHelper: ContrastModeHelper = AppDependencies.contrastModeHelper()
) : NewBlockCreator<HintEditTextContent, HintEditTextBlockCreator.HintEditTextViewHolder>() {

    /**
     * Looks up both views once per block view; editText and editTextInput must exist in the
     * inflated layout or findViewById fails here.
     */
    class HintEditTextViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val editText: InputEditText = blockView.findViewById(R.id.editText)
        val editTextInput: TextInputLayout = blockView.findViewById(R.id.editTextInput)

        override fun getInputValue(): Any {
                val linkedTexts = mutableListOf<Any>()
                // Scans the whole text for spans; the non-null assertion throws if the field has
                // no Editable.
                for (linkedTextSpan in editText.text!!.getSpans(0, editText.text!!.length, LinkedTextSpan::class.java)) {
                    linkedTexts.add(linkedTextSpan.linkedText)
                }
                if (linkedTexts.isEmpty()) {
                    return editText.text.toString()
                }
                return hashMapOf("text" to editText.text.toString(), "links" to linkedTexts)
            }

        override fun getBlockTitleId(): Int = 0
    }

    /**
     * Set only when the block's actions carry an autocomplete script; fetchAutocomplete does
     * nothing while it is null.
     */
    private var autocompleteAction: AppScriptInfo? = null
    /**
     * The popup that is showing, if any; its dismiss listener sets this back to null, so a later
     * showSuggestions builds a new one.
     */
    private var autocompletePopupWindow: SuggestionsPopup? = null
    /**
     * Cleared around programmatic text changes so both watcher callbacks return at once and don't
     * react to this class's own edits.
     */
    private var trackTextChanges = true
    /**
     * Set to MENTION or HASHTAG when "@" or "#" is typed, and reset to null by a space that ends a
     * hashtag or by a second space during a mention scan.
     */
    private var suggestionType: SuggestionType? = null
    /**
     * The last suggestions given to the popup, together with the text range that a picked item
     * replaces.
     */
    private var suggestionData: SuggestionData? = null

    inner class SuggestionData(val startIndex: Int, val endIndex: Int, val linkedTexts: List<LinkedText>)

    internal enum class SuggestionType {
        MENTION,
        HASHTAG
    }


    /**
     * Text comes from the block content only while the field is empty, so text the user typed
     * survives a rebind; the watcher is muted during that setText.
     */
    override fun setupBlockView(): HintEditTextBlockCreator {
        super.setupBlockView()
        if (TextUtils.isEmpty(viewHolder.editText.text.toString())) {
            trackTextChanges = false
            viewHolder.editText.setText(optionalRender(blockContent!!.text))
            trackTextChanges = true
        }
        viewHolder.editTextInput.hint = optionalRender(blockContent!!.hint)
        // The two input type constants are separate bits, so adding them gives the same value as
        // or-ing them; themeBlockView may replace this value later.
        viewHolder.editText.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        val autocompleteInfo = actions?.autocomplete
        if (autocompleteInfo != null) {
            // Detaching the field hides the popup but passes false, so the cached suggestions stay
            // for showOldSuggestions.
            viewHolder.editText.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    hideAutocompletePopup(false)
                }
            })
            autocompleteAction = autocompleteInfo
            // textWatcher is one instance per creator, so removing it before adding keeps repeated
            // setups from registering it twice.
            viewHolder.editText.removeTextChangedListener(textWatcher)
            viewHolder.editText.addTextChangedListener(textWatcher)
            showOldSuggestions()
        }
        return this
    }

    /**
     * Saves only the plain string, so link spans are not kept across a restore.
     */
    override val bundleToRestore: Bundle?
        get() {
        val input = Bundle()
        input.putString("text", viewHolder.editText.text.toString())
        return input
    }

    /**
     * Reads a nested bundle stored under a key built from blockInputKey; when that bundle is
     * missing the field is left as is.
     */
    override fun restoreFromBundle(bundle: Bundle) {
        val savedFormResult = bundle.getBundle("blocks_nav_$blockInputKey")
        if (savedFormResult != null) {
            val inputText = savedFormResult.getString("text", "")
            viewHolder.editText.setText(inputText)
        }
    }

    /**
     * Walks back from caretIndex and returns the index of a "#" with at least one character
     * between it and caretIndex, or -1 on a space or at the start. For "a #go" and caretIndex 4 it
     * passes "o" and "g" and returns 2; if caretIndex itself is the "#", numLetters is 1 and it
     * returns -1. A negative caretIndex skips the loop and returns -1.
     */
    private fun isHashtag(caretIndex: Int): Int {
        val editable = viewHolder.editText.text
        var numLetters = 0
        var i = caretIndex
        while (i >= 0) {
            numLetters++
            if (editable!![i] == ' ') {
                return -1
            }
            if (editable[i] == '#') {
                return if (numLetters > 1) i else -1
            }
            --i
        }
        return -1
    }


    /**
     * Removes style and link spans in the inserted range, then scans it right to left. Each "#"
     * becomes a span up to the current end, and the end moves to that "#" or to any space. For "#a
     * #b" at 0: "#b" gets 3..5, the space moves the end to 2, and "#a" gets 0..2. applySpan writes
     * back a string of the same length, so the indices stay valid.
     */
    private fun handlePastedText(startIndex: Int, length: Int) {
        val editable = viewHolder.editText.text
        var endIndex = startIndex + length
        // Clear old spans
        for (span in viewHolder.editText.text!!.getSpans<StyleSpan>(startIndex, endIndex, StyleSpan::class.java)) {
            viewHolder.editText.text!!.removeSpan(span)
        }
        for (span in viewHolder.editText.text!!.getSpans<LinkedTextSpan>(startIndex, endIndex, LinkedTextSpan::class.java)) {
            viewHolder.editText.text!!.removeSpan(span)
        }
        var i = endIndex
        while (i >= startIndex) {
            // Skips the first pass, where i equals endIndex and may be past the end of the text.
            if (i < endIndex) {
                if (editable!![i] == '#') {
                    val label = editable.subSequence(i + 1, endIndex).toString()
                    applySpan(LinkedText(label, null, i), i, endIndex, false)
                    endIndex = i
                } else if (editable[i] == ' ') {
                    endIndex = i
                }
            }
            --i
        }
    }

    /**
     * True only when some link span covers position and does not end exactly there, so typing
     * straight after a link leaves it intact while editing inside it does not.
     */
    private fun isLinkedText(position: Int): Boolean {
        val itemSpans = viewHolder.editText.text!!.getSpans<LinkedTextSpan>(position, position, LinkedTextSpan::class.java)
        val sb = viewHolder.editText.text
        for (span in itemSpans) {
            val spanEnd = sb!!.getSpanEnd(span)
            if (spanEnd != position)
                return true
        }
        return false
    }

    /**
     * Removes every style and link span touching position, which turns an edited link back into
     * plain text.
     */
    private fun removeCustomSpans(position: Int) {
        for (span in viewHolder.editText.text!!.getSpans<StyleSpan>(position, position, StyleSpan::class.java)) {
            viewHolder.editText.text!!.removeSpan(span)
        }
        for (span in viewHolder.editText.text!!.getSpans<LinkedTextSpan>(position, position, LinkedTextSpan::class.java)) {
            viewHolder.editText.text!!.removeSpan(span)
        }
    }

    /**
     * Single-character deletions are handled before the change, while the old text is still
     * readable; single insertions and pastes are handled after it.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            if (!trackTextChanges) {
                return
            }
            // On a deletion count exceeds after, so the index is start, the removed character.
            val inputStartIndex = if (count > after) start else start + after - 1
            // Acts only when exactly one character is removed, e.g. backspace gives count 1 and
            // after 0; any other change is left to onTextChanged.
            if (count != after && Math.abs(count - after) == 1 && count >= after && inputStartIndex >= 0 && inputStartIndex <= s.length) {
                // Passing true also drops the cached suggestions for this block.
                hideAutocompletePopup(true)
                if (isLinkedText(inputStartIndex)) {
                    removeCustomSpans(inputStartIndex)
                }
                // Counts spaces on the way back: one space is allowed inside the fragment, a
                // second ends the lookup and clears the suggestion mode.
                var dashCount = 0
                var i = start - 1
                while (i >= 0) {
                    if (s[i] == ' ' && ++dashCount > 1) {
                        suggestionType = null
                        hideAutocompletePopup(true)
                        return
                    }
                    if (s[i] == '@' || s[i] == '#') {
                        // show popup
                        val input = s.subSequence(i, start + after)
                        if (input.isNotEmpty()) {
                            fetchAutocomplete(autocompleteAction, input, i, start + after)
                        }
                        return
                    }
                    --i
                }
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!trackTextChanges) {
                return
            }

            // On an insertion this is the index of the last new character; on a deletion it is
            // start.
            val charCount = if (before > count) start else start + count - 1

            // Same-length replacements are ignored.
            if (before == count) { return }

            if (Math.abs(before - count) == 1) {
                // Single deletions were already handled in beforeTextChanged.
                if (before >= count) {
                    return
                }
                if (isLinkedText(charCount)) {
                    removeCustomSpans(charCount)
                }
                val newCharacter = s[charCount]
                // A new trigger only sets the mode; the query starts with the next character
                // typed.
                if (newCharacter == '@') {
                    suggestionType = SuggestionType.MENTION
                    hideAutocompletePopup(true)
                } else if (newCharacter == '#') {
                    suggestionType = SuggestionType.HASHTAG
                    hideAutocompletePopup(true)
                } else if (newCharacter == ' ') {
                    // Check if it's a hashtag or ends hashtag
                    if (suggestionType == SuggestionType.HASHTAG || isHashtag(charCount - 1) != -1) {
                        applyHashtag(charCount)
                        suggestionType = null
                    } else if (suggestionType == SuggestionType.MENTION) {
                        // In mention mode the space is part of the query, so a name with one
                        // space, such as "@ann le", can still be matched; a second space ends the
                        // mention.
                        var dashCount = 0
                        var i = start - 1
                        while (i >= 0) {
                            if (s[i] == ' ' && ++dashCount > 1) {
                                suggestionType = null
                                hideAutocompletePopup(true)
                                return
                            }
                            if (s[i] == '@') {
                                // show popup
                                val input = s.subSequence(i, start + count)
                                if (input.isNotEmpty()) {
                                    fetchAutocomplete(autocompleteAction, input, i, start + count)
                                }
                                return
                            }
                            --i
                        }
                    }
                } else {
                    // Checks the characters before the new one, so "#" plus its first letter is
                    // not styled yet. Typing "o" after "#g" at 2 gives hashtagIndex 0, and
                    // trailingHashtag(3) styles "#go".
                    val hashtagIndex = isHashtag(charCount - 1)
                    // Hashtag typed, show segment span
                    if (hashtagIndex != -1) {
                        trailingHashtag(charCount + 1)
                    }
                    // Show mention
                    if (suggestionType != null) {
                        // Queries from the nearest "@" or "#" with no space limit, and hides the
                        // popup when no trigger is found.
                        var i = start - 1
                        while (i >= 0) {
                            if (s[i] == '@' || s[i] == '#') {
                                // show popup
                                val input = s.subSequence(i, start + count)
                                if (input.isNotEmpty()) {
                                    fetchAutocomplete(autocompleteAction, input, i, start + count)
                                }
                                return
                            }
                            --i
                        }
                        hideAutocompletePopup(true)
                    }
                }
            } else if (count > 1) {
                // Any multi-character insertion, or a change of a different length with count
                // above 1, is treated as a paste.
                handlePastedText(start, count)
            }
        }

        override fun afterTextChanged(editable: Editable) {

        }
    }

    /**
     * dismiss fires the popup's dismiss listener, which also clears autocompletePopupWindow.
     */
    internal fun hideAutocompletePopup(clearSavedSuggestions: Boolean) {
        if (autocompletePopupWindow != null && autocompletePopupWindow!!.isShowing) {
            autocompletePopupWindow!!.dismiss()
        }
        if (clearSavedSuggestions) {
            SuggestionsCache.getInstance().suggestions.remove(id)
        }
    }

    /**
     * The params are cloned, the "text" entry is set to the fragment, and the result is assigned
     * back onto the script object, so the latest query stays on autocompleteAction.
     */
    private fun fetchAutocomplete(autosuggestionScript: AppScriptInfo?, input: CharSequence, inputStartIndex: Int, inputEndIndex: Int) {
        if (autosuggestionScript == null) { return }
        AppDependencies.coroutineScope.launch {
            val params = autosuggestionScript.cloneParams()
            params[AUTOCOMPLETE_PARAM_TEXT] = input.toString()
            autosuggestionScript.params = params
            // Only the first emission is used; errors are reported, the flow then completes empty,
            // firstOrNull yields null and the popup is hidden.
            val suggestions = AppDependencies.appScriptsExecutor()
                .executeAppScriptFlow<List<LinkedText>>(autosuggestionScript)
                .catch { e -> AppLogger.report(e) }
                .firstOrNull()
            if (!suggestions.isNullOrEmpty()) {
                showSuggestions(suggestions.toMutableList(), inputStartIndex, inputEndIndex)
            } else {
                hideAutocompletePopup(true)
            }
        }

    }

    /**
     * Returns when the cache has nothing for this block id; otherwise it shows the cached list
     * after a 500 ms delay on the main looper.
     */
    private fun showOldSuggestions() {
        suggestionData = SuggestionsCache.getInstance().suggestions.get(id) ?: return
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable { showSuggestions(suggestionData!!) }, 500)
    }

    private fun showSuggestions(suggestionData: SuggestionData) {
        showSuggestions(suggestionData.linkedTexts, suggestionData.startIndex, suggestionData.endIndex)
    }

    /**
     * Records the list and range in the field and in the cache before showing, so a rebuilt block
     * can reopen it through showOldSuggestions.
     */
    internal fun showSuggestions(linkedTexts: List<LinkedText>?, inputStartIndex: Int, inputEndIndex: Int) {
        val context = viewHolder.blockView.context
        linkedTexts ?: return

        suggestionData = SuggestionData(inputStartIndex, inputEndIndex, linkedTexts)
        SuggestionsCache.getInstance().suggestions.set(id, suggestionData!!)

        // A new popup is anchored to the field; an open popup is refreshed only when its type
        // matches the current suggestionType.
        if (autocompletePopupWindow == null) {
            autocompletePopupWindow = SuggestionsPopup(context, suggestionType, linkedTexts)
            autocompletePopupWindow!!.setAnchorView(viewHolder.editText)
            autocompletePopupWindow!!.setOnDismissListener {
                autocompletePopupWindow = null
            }
            autocompletePopupWindow!!.show()

        } else if (autocompletePopupWindow!!.suggestionType == suggestionType) {
            autocompletePopupWindow!!.updateSuggestions(linkedTexts)
        }
        // The click listener is set again on every call, so a pick always uses the range of the
        // latest query. Picking "Bob" for "@bo" at 3..6 in "hi @bo" gives "hi @Bob" with the caret
        // at 7, then hides the popup and clears the cache.
        autocompletePopupWindow!!.listView!!.onItemClickListener = AdapterView.OnItemClickListener { adapterViewItem, view, position, id ->
            val linkedText = adapterViewItem.getItemAtPosition(position) as LinkedText
            linkedText.startIndex = inputStartIndex
            applySpan(linkedText, inputStartIndex, inputEndIndex, false)
            hideAutocompletePopup(true)
        }
    }

    /**
     * Spans from the nearest "#" before indexAtCaret up to indexAtCaret, leaving the caret at the
     * end of the tag; a "#" with nothing after it is skipped.
     */
    private fun trailingHashtag(indexAtCaret: Int) {
        val editable = viewHolder.editText.text
        for (i in indexAtCaret - 1 downTo 0) {
            if (editable!![i] == '#') {
                val label = editable.subSequence(i + 1, indexAtCaret).toString()
                val linkedText = LinkedText(label, null, i)
                if (!TextUtils.isEmpty(linkedText.label)) {
                    applySpan(linkedText, i, indexAtCaret, false)
                }
                break
            }
        }
    }

    /**
     * Called with the index of the typed space, which stays outside the span. For "#go " the space
     * is at 3, "#go" gets 0..3, and shiftSelection puts the caret at 4, after the space.
     */
    private fun applyHashtag(indexBeforeCaret: Int) {
        val editable = viewHolder.editText.text
        for (i in indexBeforeCaret downTo 0) {
            if (editable!![i] == '#') {
                val label = editable.subSequence(i + 1, indexBeforeCaret).toString()
                val linkedText = LinkedText(label, null, i)
                if (!TextUtils.isEmpty(linkedText.label)) {
                    applySpan(linkedText, i, indexBeforeCaret, true)
                }
                break
            }
        }
    }

    /**
     * Prepends the character at inputStartIndex (the "@" or "#") to the item's label, so the label
     * is changed in place. That index must be inside the text, or the lookup throws.
     */
    private fun applySpan(linkedText: LinkedText, inputStartIndex: Int, inputEndIndex: Int, shiftSelection: Boolean) {
        trackTextChanges = false
        val editText = viewHolder.editText as EditText
        val editable = editText.text
        linkedText.label = editable[inputStartIndex].toString() + linkedText.label
        // For typed tags the new text has the same length as the range; for a picked suggestion
        // the length can change, and text after it shifts.
        editable!!.replace(inputStartIndex, inputEndIndex, linkedText.label)
        linkedText.applyStyle(editable as Spannable, inputStartIndex, null)
        editText.setText(editable)
        // Puts the caret after the inserted label, plus one when shiftSelection is set, to step
        // past a space that follows it.
        editText.setSelection(inputStartIndex + linkedText.label.length + if (shiftSelection) 1 else 0)
        trackTextChanges = true
    }

    /**
     * suggestionType is recorded so showSuggestions can tell whether to reuse this popup for a new
     * result.
     */
    internal inner class SuggestionsPopup(
        val context: Context,
        val suggestionType: SuggestionType?,
        linkedTexts: List<LinkedText>
    ) : ListPopupWindow(context) {
        /**
         * The adapter keeps this one list, so clearing and refilling it and then calling
         * notifyDataSetChanged updates the rows without a new adapter.
         */
        private val suggestionsList = ArrayList<LinkedText>()
        private var adapter: ArrayAdapter<*>? = null

        inner class MentionsAdapter(
            context: Context, resource: Int, items: List<LinkedText>
        ) : ArrayAdapter<LinkedText>(context, resource,  items) {
            inner class ViewHolderMentions(
                val avatar: AvatarView? = null,
                val label: TextView? = null
            )

            /**
             * Inflates a row only when there is no convertView and keeps the row's views in its
             * tag, so reused rows skip the lookups.
             */
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val mentions: ViewHolderMentions
                val view: View?
                if (convertView == null) {
                    val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    view = inflater.inflate(2131624358, null)
                    val avatar = view!!.findViewById<AvatarView>(R.id.ivAvatar)
                    val label = view.findViewById<TextView>(R.id.tvName)
                    mentions = ViewHolderMentions(avatar, label)
                    view.tag = mentions
                } else {
                    view = convertView
                    mentions = convertView.tag as ViewHolderMentions
                }
                val item = getItem(position)
                /**
                 * Rows with no icon URL have their image cleared, so a reused row doesn't show the
                 * previous person's avatar.
                 */
                if (!TextUtils.isEmpty(item!!.iconUrl)) {
                    Glide.with(mentions.avatar!!).load(item.iconUrl).into(mentions.avatar!!)
                } else {
                    mentions.avatar!!.setImageDrawable(null)
                }
                mentions.label!!.text = item.label
                /**
                 * The label is also set as the content description for accessibility services.
                 */
                mentions.label.contentDescription = item.label
                return view!!
            }
        }

        init {
            // INPUT_METHOD_NEEDED keeps the soft keyboard usable while the list is showing.
            inputMethodMode = ListPopupWindow.INPUT_METHOD_NEEDED
            updateSuggestions(linkedTexts)
        }

        fun updateSuggestions(linkedTexts: List<LinkedText>) {
            suggestionsList.clear()
            suggestionsList.addAll(linkedTexts)
            if (adapter == null) {
                adapter = MentionsAdapter(context, 2131624358, suggestionsList)
                setAdapter(adapter)
            } else {
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Applies block directives after setup; the mode directive replaces the input type set in
     * setupBlockView, and any unknown mode falls back to plain text.
     */
    override fun themeBlockView(): HintEditTextBlockCreator {
        val blockDirectives = this.blockDirectives
        // color_background - set background color
        if (contrastModeHelper.hasAppearance()) {
            viewHolder.editText.setBackgroundColor(contrastModeHelper.colorFor(ContrastModeColor.Background3))
        }
        // correct keyboards with mode "number"
        if (blockDirectives.has(THEME_MODE)) {
            when (blockDirectives.path(THEME_MODE).asText()) {
                THEME_MODE_PASSWORD -> viewHolder.editText.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
                THEME_MODE_NUMBER -> viewHolder.editText.inputType = InputType.TYPE_CLASS_NUMBER
                THEME_MODE_TEXT -> viewHolder.editText.inputType = InputType.TYPE_CLASS_TEXT
                else -> viewHolder.editText.inputType = InputType.TYPE_CLASS_TEXT
            }
        }
        val helper = ThemeHelper.getInstance()
        // renderValues must be set before theming; the color strings are rendered through it
        // before parsing.
        val rv = renderValues!!
        // color_hint - set hint color
        getContrastOrRegularThemingColor(
            ContrastModeColor.Foreground2,
            TemplateRenderer.execute(blockDirectives.path(THEME_HINT_COLOR).asText(), rv)
        )?.let {
            viewHolder.editTextInput.setHintTextColor(ColorStateList.valueOf(it))
            viewHolder.editTextInput.setBoxStrokeColor(it)
            viewHolder.editTextInput.setHelperTextColor(ColorStateList.valueOf(it))
        }
        // color_text - set text color
        getContrastOrRegularThemingColor(
            ContrastModeColor.Foreground2,
            TemplateRenderer.execute(blockDirectives.path(THEME_TEXT_COLOR).asText(), rv)
        )?.let {
            viewHolder.editText.setTextColor(it)
        }
        // color_focused - set focused color
        val defaultTextColor = viewHolder.editText.currentTextColor
        getContrastOrRegularThemingColor(
            ContrastModeColor.Primary,
            TemplateRenderer.execute(blockDirectives.path(THEME_FOCUS_COLOR).asText(), rv)
        )?.let {
            // The first state set matches only when the field is both focused and pressed; the
            // empty set matches every other state.
            viewHolder.editText.setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_focused, android.R.attr.state_pressed),
                        intArrayOf()
                    ),
                    intArrayOf(
                        it,
                        defaultTextColor
                    )
                )
            )
        }
        // color_error - set error color
        if (blockDirectives.has(THEME_ERROR_COLOR)) {
            val errorColor = helper.parseColorOrNull(TemplateRenderer.execute(blockDirectives.path(THEME_ERROR_COLOR).asText(), rv))
            errorColor?.let { viewHolder.editTextInput.setErrorTextColor(ColorStateList.valueOf(it)) }
        }
        // max_lines - set maximal lines, empty field by default
        if (blockDirectives.has(THEME_MAX_LINES)) {
            val maxLines = blockDirectives.path(THEME_MAX_LINES).asInt()
            if (maxLines > 1) {
                viewHolder.editText.isSingleLine = false
                viewHolder.editText.maxLines = maxLines
            } else {
                viewHolder.editText.isSingleLine = true
                viewHolder.editText.ellipsize = TextUtils.TruncateAt.START
            }
        } else {
            viewHolder.editText.isSingleLine = true
            viewHolder.editText.ellipsize = TextUtils.TruncateAt.START
        }
        // max_char get die number and show it as field counter
        if (blockDirectives.has(THEME_MAX_CHARS)) {
            viewHolder.editTextInput.isCounterEnabled = true
            viewHolder.editTextInput.counterMaxLength = blockDirectives.path(THEME_MAX_CHARS).asInt()
        }

        // min_chars - add watcher for min_chars if needed
        if (blockDirectives.has(THEME_MIN_CHARS)) {
            val minTextSize = blockDirectives.path(THEME_MIN_CHARS).asInt()

            viewHolder.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    if (s.length < minTextSize) {
                        viewHolder.editTextInput.error = "$minTextSize characters minimum."
                    } else {
                        viewHolder.editTextInput.error = null
                    }
                }
            })
        }
        // setTextSize with a float uses scaled pixel units.
        if (blockDirectives.has(THEME_TEXT_SIZE)) {
            viewHolder.editText.textSize = blockDirectives.path(THEME_TEXT_SIZE).asInt().toFloat()
        }
        return this
    }

    /**
     * Requests focus first so the keyboard opens for this field.
     */
    fun focusEditTextAndShowSoftKeyboard() {
        viewHolder.editText.requestFocus()
        DeviceUtils.showKeyboard(viewHolder.blockView.context, viewHolder.editText)
    }

    /**
     * Contrast mode wins; otherwise the rendered directive is parsed, and null means the caller
     * leaves the current color alone.
     */
    private fun getContrastOrRegularThemingColor(contrastModeColor: ContrastModeColor, themingColor: String): Int? =
        if (contrastModeHelper.hasAppearance()) {
            contrastModeHelper.colorFor(contrastModeColor)
        } else {
            themeHelper.parseColorOrNull(themingColor)
        }

    /**
     * Directive keys read by themeBlockView; AUTOCOMPLETE_PARAM_TEXT is the script parameter that
     * carries the typed fragment.
     */
    companion object {
        private const val THEME_ERROR_COLOR = "color_error"
        private const val THEME_MAX_LINES = "max_lines"
        private const val THEME_MIN_CHARS = "min_chars"
        private const val THEME_MAX_CHARS = "max_chars"
        private const val THEME_MODE = "mode"
        private const val THEME_MODE_TEXT = "text"
        private const val THEME_MODE_NUMBER = "number"
        private const val THEME_MODE_PASSWORD = "password"
        private const val THEME_HINT_COLOR = "color_hint"
        private const val THEME_TEXT_COLOR = "color_text"
        private const val THEME_FOCUS_COLOR = "color_focused"
        private const val THEME_TEXT_SIZE = "text_size"
        private const val AUTOCOMPLETE_PARAM_TEXT = "text"
    }
}
