/*
 * Hosts a note editor driven by a NoteNavPresenter through the public view methods here.
 * notesLayout holds one EditText per text element and one MediaThumbnailView per image, each tied
 * to its element. Text watchers write edits straight into their elements and set the presenter's
 * hasChanged flag. saveNote runs on every pause, sends the note only when that flag is set, and
 * clears the flag once the save returns.
 */
package com.prirero.android.notes

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import app.NoteNavPresenter
import com.bayer.ph.bayerspotme.R
import com.bumptech.glide.Glide
import com.prirero.android.databinding.FragmentNoteBinding
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.NoteNavDoc
import com.prirero.android.notes.model.NoteDocument
import common.AppLogger
import common.ServiceLocator
import o.DeviceUtils
import o.MediaThumbnailView
import java.io.IOException

/**
 * The note screen ("note_nav"): shows the note of its doc (plain text, or text and images when the doc allows rich
 * media) through [NoteNavPresenter], and saves it through the doc's save script when the screen is left after a change.
 */
class NoteNavUi : NavFragment<NoteNavDoc, NoteNavPresenter>() {

    lateinit var binding: FragmentNoteBinding

    /**
     * Registered as a field so it exists before the fragment is created, as the Activity Result
     * API requires. A cancelled pick gives null and adds nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) navView?.addImage(uri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_note)
        binding = FragmentNoteBinding.bind(view.findViewById(R.id.noteRL))
        binding.ivGallery.setOnClickListener { pickImage.launch("image/*") }
        // Only the gallery picker is offered; the camera icon is always hidden.
        binding.ivCamera.visibility = View.GONE
        // Until this runs, the image callback and saveNote do nothing, since both check navView
        // for null.
        navView = NoteNavPresenter(this, navDoc, view)
        return view
    }

    override fun onPause() {
        // Saves before super.onPause, and on every pause rather than only when the screen is left.
        // The hasChanged check keeps an unchanged note from being sent again.
        saveNote()
        super.onPause()
    }

    /** Sends the note to the doc's save script when it changed since it was shown. */
    fun saveNote() {
        val presenter = navView ?: return
        if (!presenter.hasChanged) return
        val note = presenter.note
        if (presenter.isRichMediaTextAllowed()) {
            note.noteElements = presenter.noteElements
        } else {
            // A plain note takes the text of the first child when that child is an EditText. No
            // children, or another kind of view first, gives null content.
            note.content = (childCount.takeIf { it > 0 }?.let { getChildAt(0) } as? EditText)?.text?.toString()
        }
        try {
            presenter.save(note)
            // Cleared only after save returns. An IOException is logged and leaves the flag set,
            // so the next pause tries again; other exceptions are not caught here.
            presenter.hasChanged = false
        } catch (e: IOException) {
            AppLogger.error(e)
        }
    }

    override fun onReloadTriggered() = Unit

    val childCount: Int
        get() = binding.notesLayout.childCount

    fun getChildAt(index: Int): View = binding.notesLayout.getChildAt(index)

    fun removeView(view: View) = binding.notesLayout.removeView(view)

    fun removeViewAt(index: Int) = binding.notesLayout.removeViewAt(index)

    /**
     * Image views carry a boxed Long tag, so the lookup matches only when given a Long of the same
     * value; no match gives null.
     */
    fun getImageViewWithTag(timestamp: Long): View? = binding.notesLayout.findViewWithTag(timestamp)

    fun showMediaBar() {
        binding.attachImagesLayout.visibility = View.VISIBLE
    }

    fun hideMediaBar() {
        binding.attachImagesLayout.visibility = View.GONE
    }

    fun removeNoteParent() {
        binding.noteParent.visibility = View.GONE
        binding.noteSeparator.visibility = View.GONE
    }

    /** Shows the link to the note's parent; a tap runs its first action. */
    fun showNoteParent(title: String?, actions: List<AppScriptInfo>) {
        binding.noteParent.visibility = View.VISIBLE
        binding.noteSeparator.visibility = View.VISIBLE
        binding.parentTitle.text = title
        binding.noteParent.setOnClickListener {
            actions.firstOrNull()?.let { ServiceLocator.appScriptsExecutor().executeAppScript(it) }
        }
    }

    /** Adds an edit field for the presenter's current text element under the last element, and returns it. */
    fun createEditTextOnBottom(): View {
        // Without a presenter or a current text element, a fresh empty TEXT element is used. It is
        // not added to any list here, only bound to the new field.
        val element = navView?.textElement ?: NoteDocument.TextNoteElement().apply { type = NoteDocument.NoteElement.Type.TEXT }
        val editText = textView(element)
        binding.notesLayout.addView(editText)
        return editText
    }

    /** Shows the elements of a rich text note: an edit field per text, an image per image (tagged with its timestamp). */
    fun setNoteItems(elements: List<NoteDocument.NoteElement>) {
        binding.notesLayout.removeAllViews()
        // Elements of any other type get no view, so child indexes need not match element indexes.
        for (element in elements) {
            when (element) {
                is NoteDocument.TextNoteElement -> binding.notesLayout.addView(textView(element))
                is NoteDocument.ImageNoteElement -> binding.notesLayout.addView(imageView(element))
                else -> Unit
            }
        }
        updateHintLabels()
    }

    /** Shows a plain note in one edit field. */
    fun setNoteContents(content: String?) {
        binding.notesLayout.removeAllViews()
        val element = NoteDocument.TextNoteElement().apply { type = NoteDocument.NoteElement.Type.TEXT; text = content }
        binding.notesLayout.addView(textView(element))
        updateHintLabels()
    }

    /** Only the first edit field shows the placeholder. */
    fun updateHintLabels() {
        // The test is on index 0, not on the first EditText. Children [image, text] show no
        // placeholder, and children [text, image, text] show it on the first only.
        for (i in 0 until childCount) {
            (getChildAt(i) as? EditText)?.hint = if (i == 0) trHelper.translate("note_nav.placeholder") else null
        }
    }

    fun showKeyboard(view: View) {
        view.requestFocus()
        DeviceUtils.showKeyboard(context, view)
    }

    /** Shares the note's texts and image links as plain text. */
    fun shareAllNotesItems(items: Map<String, Any>) {
        // Example: data [{content: "a"}, {}] gives "a" followed by an empty line. Missing or
        // non-list data gives an empty text.
        val text = (items["data"] as? List<*>).orEmpty().joinToString("\n") { (it as? Map<*, *>)?.get("content")?.toString() ?: "" }
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, items["title"]?.toString())
            putExtra(Intent.EXTRA_TEXT, text)
        }, null))
    }

    private fun textView(element: NoteDocument.TextNoteElement): EditText = EditText(requireContext()).apply {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        background = null
        // The text is set before the watcher is attached, so filling a field does not mark the
        // note changed.
        setText(element.text)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Null and empty text count as equal. The element and the flag change only when
                // the text really differs.
                if (element.text.orEmpty() != s?.toString().orEmpty()) {
                    element.text = s?.toString()
                    navView?.hasChanged = true
                }
            }
        })
        setOnFocusChangeListener { _, hasFocus -> if (hasFocus) navView?.editingElement = element }
    }

    private fun imageView(element: NoteDocument.ImageNoteElement): MediaThumbnailView = MediaThumbnailView(requireContext()).apply {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        image.adjustViewBounds = true
        // The element's timestamp becomes the tag that getImageViewWithTag uses to find this view.
        tag = element.timestamp
        Glide.with(this).load(element.url).into(image)
    }
}
