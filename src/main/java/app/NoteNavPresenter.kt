/*
 * Keeps an ordered list of text and image note elements in step with the note screen's child
 * views, so that list index i and child view i describe the same element. Setup either starts a
 * new note with one empty text element or loads an existing note in a coroutine and then fills the
 * screen and a parent link. Edits such as inserting an image at the cursor or removing an element
 * change the list and the views together, merge neighbouring text and set hasChanged. Saving and
 * sharing turn the elements into maps for an app script or a share call. Creating a text element
 * also runs a reflective state check, which relies on the byte-table and char decoding helpers at
 * the end.
 */
package app

import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.CancellationSignal
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.Pair
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.room.RoomDatabase
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.NoteNavUi
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.models.navdoc.NoteNavDoc
import com.prirero.android.notes.model.NoteParentInfo
import com.prirero.android.utils.ObjectMapperFactory
import core.NavView
import java.io.IOException
import java.util.Arrays
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import common.ServiceLocator

/**
 * Relies on the base class for fragment and doc; most methods use doc!! and noteUi()!!, so they
 * throw NullPointerException if either is gone.
 */
class NoteNavPresenter(frg: NoteNavUi, navDoc: NoteNavDoc, view: View) :
    NavView<NoteNavDoc, NoteNavUi>(frg, navDoc, view) {
    /**
     * Element that addImage treats as the cursor's element; if it is null or not in noteElements,
     * images are appended at the end.
     */
    var editingElement: NoteDocument.NoteElement? = null
    /**
     * Always the most recent element made by newTextElement, because each call replaces it.
     */
    var textElement: NoteDocument.TextNoteElement? = null
    /**
     * A note counts as new only while this is false and the doc has no docId.
     */
    var isRead = false
    /**
     * Set to true by removeElement and addImage; pruneState clears it when setup ends.
     */
    var hasChanged = false
    /**
     * Ordered like the UI's children; after a rich-media load it is the same list object as
     * note.noteElements, so edits here also change the note.
     */
    var noteElements: MutableList<NoteDocument.NoteElement> = ArrayList()

    /**
     * Assigned during setup for a new note, or later by the load coroutine, so reading it before
     * the load finishes throws UninitializedPropertyAccessException.
     */
    lateinit var note: NoteDocument

    /** The note screen this presenter fills; null once its view is destroyed. */
    fun noteUi(): NoteNavUi? = fragment
    val noteNavUi: NoteNavUi? get() = fragment
    /**
     * Throws NullPointerException when doc is null.
     */
    val noteDoc: NoteNavDoc get() = doc!!

    /** The parent's answer: its runscript actions parsed into [NoteParentInfo.actions] (o/NoteParentLoader). */
    fun showNoteParentInfo(info: NoteParentInfo) = parseActions(info)

    /** Clears the change flag the setup left, so only the user's edits count as changes. */
    private fun pruneState() {
        // Runs at the end of init, so the element added for a new note does not count as a user
        // change.
        hasChanged = false
    }

    /**
     * Setup order matters: the media bar follows the rich-media flag first, then the new-note path
     * or the async load runs, and the change flag is cleared last.
     */
    init {
        if (isRichMediaTextAllowed()) {
            noteUi()!!.showMediaBar()
        } else {
            noteUi()!!.hideMediaBar()
        }
        // A new note is built in place with only its parent id; its first text element goes into
        // noteElements, not into note.noteElements.
        if (isNewNote()) {
            // We are editing a new note, there is no parent to show a link to
            noteUi()!!.removeNoteParent()
            note = NoteDocument().apply {
                parentDocId = navDoc!!.parentDocId
            }
            // Creating the text element also runs the state check in newTextElement, which can
            // throw during construction.
            addElement(null, newTextElement())
            noteUi()!!.createEditTextOnBottom()
            updateEditingState()
        } else {
            // Get content for a NoteDocument.
            val viewLifecycleOwner = frg.viewLifecycleOwner
            // The load is tied to the fragment's view lifecycle, so it is cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                // With no source loader the coroutine just ends, leaving note unassigned and the
                // screen empty.
                val loader = navDoc!!.sourceLoader ?: return@launch
                // Only the first value the loader's flow emits is used; an empty flow or a null
                // value leaves the screen unchanged.
                val document = loader.load<NoteDocument>(frg.isHome)?.firstOrNull()
                if (document != null) {
                    note = document
                    updateNoteContents()
                }
            }
        }
        // Runs as soon as the coroutine suspends, so the later updateNoteContents call does not
        // touch hasChanged.
        pruneState()
    }

    /**
     * Returns a fresh TEXT element and stores it in textElement; before that it checks two stored
     * values and fails when they differ.
     */
    private fun newTextElement(): NoteDocument.TextNoteElement {
        // Compares the stored check values and fails when they differ
        if (classNameBytes.isNotEmpty()) {
        val state = textElementState()
        // state[0] and state[1] are IntArrays whose first entries are compared; state[2] is read
        // as a String.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String>().add(state[2] as String)
            // The divisor (actual - 1) * actual % 2 is zero for every Int, because the product of
            // two consecutive integers is even even after overflow, so this line throws
            // ArithmeticException before any toast is made.
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
        }
        }
        textElement = NoteDocument.TextNoteElement()
        textElement!!.type = NoteDocument.NoteElement.Type.TEXT
        return textElement!!
    }

    /**
     * Returns a state array cached in a static field of a class found through ClassRegistry, and
     * rebuilds and re-caches it when the cached stamp is missing or stale.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun textElementState(): Array<Any?> {
        // The cache counts as valid when the stored stamp is not -1 and stamp plus 1937 is at
        // least the current value of a static no-argument method that returns Long, reached
        // through names built by decodeChars.
        val cacheValid = try {
            val stamp = (ClassRegistry.lookup(
                114 - ExpandableListView.getPackedPositionChild(0L),
                32 - (Process.myTid() shr 22),
                (View.MeasureSpec.getMode(0) + 23950).toChar()
            ) as Class<*>)
                .getField(decodeFieldName(fieldNameBytes[40].toShort(), (-fieldNameBytes[8]).toByte(), fieldNameBytes[40].toInt()))
                .getLong(null)
            // A stamp of -1 marks "no cached state" and forces a rebuild.
            if (stamp == -1L) {
                false
            } else {
                val deadline = stamp + 1937L
                val classNames = arrayOfNulls<Any>(1)
                decodeChars(
                    charArrayOf(), charArrayOf(), charArrayOf(),
                    View.resolveSizeAndState(0, 0, 0).toChar(),
                    TypedValue.complexToFloat(0).compareTo(0.0f),
                    classNames
                )
                // The class and method names come from decodeChars, which writes its result into
                // the one-slot out array.
                val clock = Class.forName(classNames[0] as String)
                val methodNames = arrayOfNulls<Any>(1)
                decodeChars(
                    charArrayOf(), charArrayOf(), charArrayOf(),
                    (ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 5697).toChar(),
                    -361429998 - TextUtils.lastIndexOf("", '0', 0, 0),
                    methodNames
                )
                deadline >= (clock.getDeclaredMethod(methodNames[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any reflection or cast failure while checking the stamp becomes a RuntimeException
            // with no message or cause.
            throw RuntimeException()
        }
        // On a valid cache the stored array is returned without calling the hash and state
        // methods.
        if (cacheValid) {
            val holder = ClassRegistry.lookup(
                -16777101 - Color.rgb(0, 0, 0),
                33 - Process.getElapsedCpuTime().compareTo(0L),
                (Color.red(0) + 23950).toChar()
            ) as Class<*>
            return holder.getField(decodeFieldName(fieldNameBytes[39].toShort(), (-fieldNameBytes[8]).toByte(), fieldNameBytes[17].toInt()))
                .get(null) as Array<Any?>
        }
        // The rebuild asks a reflected static method for an Int computed from this presenter; its
        // class and method names come from decodeClassName.
        val hash = try {
            val b = (-classNameBytes[5]).toByte()
            val b1 = (-classNameBytes[5]).toByte()
            val classNames = arrayOfNulls<Any>(1)
            decodeClassName(b, (b - 1).toByte(), b1.toShort(), classNames)
            val holder = Class.forName(classNames[0] as String)
            val b2 = (classNameBytes[5] + 1).toByte()
            val methodNames = arrayOfNulls<Any>(1)
            decodeClassName(b2, b2, b2.toShort(), methodNames)
            holder.getMethod(methodNames[0] as String, Any::class.java).invoke(null, this) as Int
        } catch (e: Throwable) {
            // Exceptions thrown through reflection arrive wrapped, so the cause is rethrown when
            // there is one.
            throw e.cause ?: e
        }
        // The hash is passed to another reflected static method, which returns the new state
        // array.
        val state = try {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            (ClassRegistry.lookup(
                elapsedRealtime.compareTo(0L) + 114,
                32 - (ViewConfiguration.getTapTimeout() shr 16),
                (((Process.getThreadPriority(0) + 20) shr 6) + 23950).toChar()
            ) as Class<*>)
                .getMethod(decodeFieldName(fieldNameBytes[7].toShort(), fieldNameBytes[40], fieldNameBytes[18].toInt()), Int::class.javaPrimitiveType)
                .invoke(null, hash) as Array<Any?>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val stateHolder = ClassRegistry.lookup(
            (ViewConfiguration.getJumpTapTimeout() shr 16) + 115,
            33 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
            (23950 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
        ) as Class<*>
        // The new array is stored in the same static field the cache path reads.
        stateHolder.getField(decodeFieldName(fieldNameBytes[39].toShort(), (-fieldNameBytes[8]).toByte(), fieldNameBytes[17].toInt()))
            .set(null, state)
        // The current clock value is read the same way as in the validity test and becomes the new
        // stamp, which opens a new 1937-unit window.
        val now = try {
            val classNames = arrayOfNulls<Any>(1)
            decodeChars(
                charArrayOf(), charArrayOf(), charArrayOf(),
                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                ViewConfiguration.getKeyRepeatDelay() shr 16,
                classNames
            )
            val clock = Class.forName(classNames[0] as String)
            val methodNames = arrayOfNulls<Any>(1)
            decodeChars(
                charArrayOf(), charArrayOf(), charArrayOf(),
                (5698 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
                (KeyEvent.getMaxKeyCode() shr 16) - 361429997,
                methodNames
            )
            clock.getDeclaredMethod(methodNames[0] as String).invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val stampHolder = ClassRegistry.lookup(
            115 - TypedValue.complexToFloat(0).compareTo(0.0f),
            TextUtils.getTrimmedLength("") + 32,
            (SystemClock.uptimeMillis().compareTo(0L) + 23949).toChar()
        ) as Class<*>
        stampHolder.getField(decodeFieldName(fieldNameBytes[40].toShort(), (-fieldNameBytes[8]).toByte(), fieldNameBytes[40].toInt()))
            .set(null, now)
        // Returns the freshly built array; later calls within the window get it from the cache.
        return state
    }

    /**
     * doc!! throws when the doc is gone, even for a note that is already loaded.
     */
    fun isNewNote(): Boolean = doc!!.docId == null && !isRead

    /**
     * With rich media, a bottom edit field is added only when the list is empty or ends with an
     * image, so there is always a place to type after the last image.
     */
    private fun updateEditingState() {
        val elements = noteElements

        if (isRichMediaTextAllowed()) {

            // The empty first branch means a list ending in text needs no new field.
            if (!elements.isNullOrEmpty() && elements[elements.size - 1].type != NoteDocument.NoteElement.Type.IMAGE) {
            } else {
                noteUi()!!.createEditTextOnBottom()
            }

        }

        // Hint labels are refreshed whether or not rich media is allowed.
        noteUi()!!.updateHintLabels()
    }

    /**
     * Removes an element and its view, moves focus to a neighbour and joins the text on both sides
     * of the removed element; an element not in the list is ignored.
     */
    fun removeElement(element: NoteDocument.NoteElement?, view: View?) {
        // Index is read before removal because it is also the child index of the removed view.
        val index = noteElements.indexOf(element)
        if (index != -1) {
            noteElements.remove(element)
            noteUi()!!.removeView(view!!)

            // After removal, index points at the element that used to follow, and index - 1 at the
            // one before it.
            if (index > 0) {
                val prevNode = noteUi()!!.getChildAt(index - 1)
                prevNode.requestFocus()

                // Merging happens only when both neighbours are text: for [T("a"), image, T("b")],
                // removing the image gives one field showing "a\nb", and T("b") and its view are
                // dropped.
                if (prevNode is EditText) {
                    if (index < noteElements.size &&
                        noteElements.get(index).type == NoteDocument.NoteElement.Type.TEXT
                    ) {
                        val nextElement =
                            noteElements[index] as NoteDocument.TextNoteElement
                        val nextText = nextElement.text

                        val prevText = prevNode.text
                        // The Editable is appended to in place, so setText gets the joined text.
                        prevNode.setText(prevText.append("\n").append(nextText ?: ""))

                        noteElements.remove(nextElement)
                        // The next element's view sits at index once the removed view is gone, so
                        // it is removed by that position.
                        noteUi()!!.removeViewAt(index)
                    }

                    // Leaves the cursor at the end of the joined text.
                    prevNode.setSelection(prevNode.text.length)
                }
            } else {
                // Index is 0 here, so the first remaining child, which took the removed element's
                // place, gets focus.
                if (noteUi()!!.childCount > 0) {
                    val node = noteUi()!!.getChildAt(index)
                    node.requestFocus()
                } else if (noteElements.isNotEmpty() && noteElements[0].type == NoteDocument.NoteElement.Type.TEXT) {
                    val node = noteUi()!!.getChildAt(0)
                    node.requestFocus()
                } else {
                    // With no views left, an empty edit field is added so the user can keep
                    // typing.
                    noteUi()!!.createEditTextOnBottom()
                }
            }

            // Empty text and image elements left by the merge are dropped before the editing state
            // is refreshed.
            pruneEmpty(noteElements)
            updateEditingState()
            hasChanged = true
        }
    }

    /**
     * Sends the given document to the doc's save app script; it returns without saving when
     * pruning leaves nothing or there is no save action.
     */
    @Throws(IOException::class)
    fun save(document: NoteDocument) {
        // Prunes note.noteElements, not the argument; with rich media, a null, empty or all-empty
        // list stops the save without an error.
        if (!pruneEmpty(note.noteElements)) return
        val action = doc!!.actions.save ?: return

        try {
            @Suppress("UNCHECKED_CAST")
            val map = ObjectMapperFactory.getMapper().convertValue(
                document,
                Map::class.java
            ) as Map<String, Any>
            // The script receives the whole document as a nested map under the single key "note".
            action.params = mapOf("note" to map)
            ServiceLocator.appScriptsExecutor().executeAppScript(action)
        } catch (ex: Throwable) {
            // Any failure in the conversion or the script call is reported as an IOException that
            // keeps the original as its cause.
            throw IOException("Unable to save note: js is failed.", ex)
        }
    }

    /**
     * With rich media, removes TEXT elements with empty text, IMAGE elements with an empty url and
     * elements of any other type, then reports whether any remain; without rich media the list is
     * untouched and true is returned.
     */
    private fun pruneEmpty(nodes: MutableList<NoteDocument.NoteElement>): Boolean {
        if (isRichMediaTextAllowed()) {
            // A null note.noteElements returns false even when nodes is not empty, because it is
            // checked before the list that is passed in.
            if (note.noteElements == null || nodes.size == 0) {
                return false
            }

            // Removal goes through the iterator so the list can shrink while it is being walked:
            // [T(""), I("u"), T(null)] becomes [I("u")] and returns true.
            val iterator = nodes.iterator()

            while (iterator.hasNext()) {
                val bind = iterator.next()
                when (bind.type) {
                    NoteDocument.NoteElement.Type.TEXT -> {
                        val nodeElement = bind as NoteDocument.TextNoteElement
                        if (TextUtils.isEmpty(nodeElement.text)) {
                            iterator.remove()
                        }
                    }


                    NoteDocument.NoteElement.Type.IMAGE -> {
                        val nodeElement = bind as NoteDocument.ImageNoteElement
                        if (TextUtils.isEmpty(nodeElement.url)) {
                            iterator.remove()
                        }
                    }


                    else -> iterator.remove()
                }
            }

            // False when every element was pruned, which callers such as save treat as nothing to
            // keep.
            return nodes.isNotEmpty()
        }

        return true
    }

    /**
     * Inserts an image element at the cursor of the element being edited, or appends it when there
     * is none, and splits the text around it when needed.
     */
    fun addImage(uri: Uri) {
        val imageElement = NoteDocument.ImageNoteElement()
        imageElement.url = uri.toString()
        imageElement.type = NoteDocument.NoteElement.Type.IMAGE
        // The timestamp is in whole seconds; removeLastImage later uses it as the tag to find the
        // image's view.
        imageElement.timestamp = System.currentTimeMillis() / 1000L

        // The image data holds a fixed JPEG content type and the same uri string as the url.
        val attributes: MutableMap<String, Any> = HashMap()
        attributes["content_type"] = "image/jpeg"
        attributes["data"] = uri.toString()
        imageElement.imageData = attributes

        // Appending an image always adds a text element after it, so typing can continue below the
        // image.
        if (editingElement == null || noteElements.indexOf(editingElement!!) == -1) {
            addElement(null, imageElement)
            addElement(null, newTextElement())
        } else {
            val elementIndex = noteElements.indexOf(editingElement!!)
            val elementNodeIndex = noteElements.indexOf(editingElement!!)
            // The element's list index is used as its child index, which depends on views and
            // elements being kept in the same order.
            val node =
                if (elementNodeIndex == -1) null else noteUi()!!.getChildAt(elementNodeIndex)

            // When the element's view is not an EditText, nothing is inserted, but the items are
            // still re-rendered and marked as changed.
            if (node is EditText) {
                val editText = node
                val element = noteElements.get(elementIndex)
                val text = editText.text.toString()
                val start = editText.selectionStart

                // Cursor at 0: an empty field is replaced by the image followed by a new text
                // element at the end, while a field with text keeps its text and gets the image in
                // front of it.
                if (start == 0) {
                    if (text.isEmpty()) {
                        removeElement(element, editText)
                        addElement(elementIndex, imageElement)
                        addElement(null, newTextElement())
                    } else {
                        addElement(elementIndex, imageElement)
                    }
                } else if (editText.selectionStart == text.length) {
                    // Cursor at the end: a space is added to the field, the image goes right after
                    // the element, and a new text element is appended at the end of the list.
                    editText.setText("$text ")

                    addElement(elementIndex + 1, imageElement)
                    addElement(null, newTextElement())
                } else {
                    // Cursor in the middle splits the text: for "hello world" with the cursor at
                    // 6, the element keeps "hello " and a new element after the image gets
                    // "world".
                    val firstPart = text.substring(0, start).trimEnd()
                    val lastPart = text.substring(start).trimStart()

                    (editingElement as NoteDocument.TextNoteElement).text = "$firstPart "

                    addElement(elementIndex + 1, imageElement)

                    val lastText = newTextElement()
                    lastText.text = lastPart

                    addElement(elementIndex + 2, lastText)
                }
            }
        }

        // The whole list is handed to the UI again, so views are rebuilt to match the new order.
        noteUi()!!.setNoteItems(noteElements)
        updateEditingState()
        // Set even when no element was inserted.
        hasChanged = true
    }

    /**
     * A null index appends; a given index must be between 0 and the list size, or add throws
     * IndexOutOfBoundsException.
     */
    private fun addElement(index: Int?, element: NoteDocument.NoteElement) {
        if (index != null) {
            noteElements.add(index, element)
        } else {
            noteElements.add(element)
        }
    }

    /**
     * Reads a feature flag; an absent or false value gives false, and a value that is not a
     * Boolean throws ClassCastException at the cast.
     */
    fun isRichMediaTextAllowed(): Boolean {
        val value = doc!!.features["allow_rich_media_text"] as Boolean?
        return value != null && value
    }

    /**
     * Builds one share payload titled "Shared notes" with one map per element in list order; null
     * text or url becomes an empty string.
     */
    fun shareAllNotes() {
        val map: MutableMap<String, Any> = HashMap()
        val dataList = ArrayList<Any>()
        for (element in noteElements) {
            val data: MutableMap<String, Any> = HashMap()
            if (element is NoteDocument.TextNoteElement) {
                data["type"] = "text"
                data["mime_type"] = "text/plain"
                data["content"] = element.text ?: ""
            } else if (element is NoteDocument.ImageNoteElement) {
                data["type"] = "image"
                data["mime_type"] = "image/*"
                data["content"] = element.url ?: ""
            }
            // Elements that are neither text nor image still add an entry, as an empty map.
            dataList.add(data)
        }
        map["title"] = "Shared notes"
        map["data"] = dataList
        noteUi()!!.shareAllNotesItems(map)
    }

    /**
     * Does nothing while the screen has no children.
     */
    fun showKeyboardOnLastElement() {
        if (noteUi()!!.childCount > 0) {
            var view = noteUi()!!.getChildAt((noteUi()!!.childCount - 1))

            // When the last child is an EditText, requestFocus returns a Boolean and is not null,
            // so only a last child of another kind leads to a new bottom field.
            if ((view as? EditText)?.requestFocus() == null) {
                view = noteUi()!!.createEditTextOnBottom()
            }
            noteUi()!!.showKeyboard(view)
        }
    }

    /**
     * Walks the list from the end and returns the last image element, or null when there is none.
     */
    private fun findLastImage(): NoteDocument.ImageNoteElement? {
        run {
            var i = noteElements.size - 1
            while (true) {
                try {
                    val element = noteElements[i]
                    if (element is NoteDocument.ImageNoteElement) {
                        return element
                    }
                    i--
                } catch (ex: Exception) {
                    // Stepping past index 0 reads index -1, which throws and ends the walk; an
                    // empty list ends on the first read.
                    break
                }
            }
        }
        return null
    }

    /**
     * Removes the newest image only when its view can be found by its timestamp tag; otherwise
     * nothing changes.
     */
    fun removeLastImage() {
        val element = findLastImage()

        if (element != null) {
            val image: View? = noteUi()!!.getImageViewWithTag(element.timestamp)
            if (image != null) {
                removeElement(element, image)
            }
        }
    }

    /**
     * Shows the loaded note, starts the parent-link lookup and then puts the keyboard on the last
     * element; the elements and content are shown only while the UI is active.
     */
    fun updateNoteContents() {
        if (noteUi()!!.isActive) {
            if (isRichMediaTextAllowed()) {
                // Shares the note's list instead of copying it, so later element edits change the
                // loaded note.
                noteElements = note.noteElements
                noteUi()!!.setNoteItems(noteElements)

                // An empty list or one ending in an image gets a bottom field and a matching text
                // element, so that list and views stay aligned.
                if (noteElements.isNullOrEmpty() || noteElements[noteElements.size - 1].type == NoteDocument.NoteElement.Type.IMAGE) {
                    noteUi()!!.createEditTextOnBottom()
                    addElement(null, newTextElement())
                }
            } else {
                // Without rich media, the note is shown as one plain content value.
                noteUi()!!.setNoteContents(note.content)
            }
        }

        // The parent link is looked up only when the note has a non-empty parent id and the doc
        // has a parent action; otherwise the link is removed.
        if (!TextUtils.isEmpty(note.parentDocId) &&
            doc!!.actions.parent != null
        ) {
            val action = doc!!.actions.parent

            // Replaces the action's params with a one-entry map holding the parent id.
            action.params = mutableMapOf<String, Any>("" to note.parentDocId!!)
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            // The loader runs in the view lifecycle scope and is given this presenter; its answer
            // comes back through showNoteParentInfo.
            viewLifecycleOwner.lifecycleScope.launch {
                o.NoteParentLoader(action, this@NoteNavPresenter).load()
            }
        } else {
            noteUi()!!.removeNoteParent()
        }

        // Runs whether or not the UI was active.
        updateEditingState()
        showKeyboardOnLastElement()
    }

    override fun callbacks(): NavView.Callbacks? = null

    // Compares the stored check values before the note is loaded and fails when they differ
    private object LoadCheck {
        /**
         * Byte table read by decodeCheckClass for the state class and method names.
         */
        @JvmField
        val checkClassBytes: ByteArray = byteArrayOf()

        @JvmField
        val checkClassTag = 212

        /**
         * Byte table read by decodeCheckField for the names of the static stamp and state fields.
         */
        @JvmField
        val checkFieldBytes: ByteArray = byteArrayOf()

        @JvmField
        val checkFieldTag = 152

        /**
         * Byte table read by decodeCheckBytes for the hash and context class names.
         */
        private val checkMethodBytes: ByteArray = byteArrayOf()

        @JvmField
        val checkMethodTag = 156

        /**
         * XORed with a fixed constant in decodeCheckChars to get the key used there.
         */
        private val charKey = 3234471788744927993L

        /**
         * Compares two values from the current state and, when they differ, passes the state to
         * two reflected methods and then throws; it returns quietly when no Context can be
         * obtained.
         */
        fun verify(owner: Any) {
            // A null state means there was no Context, and the check is skipped.
            val state = currentState(owner) ?: return
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                val details = ArrayList<Any?>()
                val first = try {
                    val cpuTime = Process.getElapsedCpuTime()
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    (ClassRegistry.lookup(
                        KeyEvent.getModifierMetaStateMask().toByte() + 1375,
                        cpuTime.compareTo(0L) + 20,
                        (1 - threadTime.compareTo(-1L)).toChar()
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The results of both reflected calls are gathered in a local list that is never
                // returned.
                details.add(first)
                val second = try {
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    (ClassRegistry.lookup(
                        elapsedRealtimeNanos.compareTo(0L) + 1373,
                        21 - packedPosition.compareTo(0L),
                        View.resolveSize(0, 0).toChar()
                    ) as Class<*>)
                        .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                details.add(second)
                // The mismatching value is the exception's message.
                throw RuntimeException(actual.toString())
            }
        }

        /**
         * Same cache-or-rebuild flow as textElementState, with a 2004-unit window, a state built
         * from an application Context, and null when no Context is available.
         */
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        private fun currentState(owner: Any): Array<Any?>? {
            // The cache is valid when the stamp is not -1 and stamp plus 2004 is at least the
            // current reflected clock value.
            val cacheValid = try {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val holder = ClassRegistry.lookup(
                    147 - degrees.compareTo(0.0),
                    47 - Gravity.getAbsoluteGravity(0, 0),
                    ExpandableListView.getPackedPositionGroup(0L).toChar()
                ) as Class<*>
                val b = checkFieldBytes[14]
                val stamp = holder.getField(decodeCheckField((b - 1).toByte().toInt(), (-checkFieldBytes[14]).toByte(), checkFieldBytes[14]))
                    .getLong(null)
                if (stamp == -1L) {
                    false
                } else {
                    val classNames = arrayOfNulls<Any>(1)
                    decodeCheckChars(charArrayOf(), 1 - SystemClock.currentThreadTimeMillis().compareTo(-1L), classNames)
                    val clock = Class.forName(classNames[0] as String)
                    val methodNames = arrayOfNulls<Any>(1)
                    decodeCheckChars(charArrayOf(), -1 - ExpandableListView.getPackedPositionChild(0L), methodNames)
                    stamp + 2004L >= (clock.getDeclaredMethod(methodNames[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // On a valid cache the stored array is returned, with no Context needed.
            if (cacheValid) {
                val holder = ClassRegistry.lookup(
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 147,
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 47,
                    (ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) - 1).toChar()
                ) as Class<*>
                return holder.getField(decodeCheckField(checkFieldBytes[14].toInt(), (-checkFieldBytes[31]).toByte(), (checkFieldBytes[14] - 1).toByte()))
                    .get(null) as Array<Any?>
            }
            // The Context comes from a reflected static no-argument method; its class and method
            // names come from decodeCheckChars.
            val classNames = arrayOfNulls<Any>(1)
            decodeCheckChars(charArrayOf(), 1 - SystemClock.currentThreadTimeMillis().compareTo(-1L), classNames)
            val appHolder = Class.forName(classNames[0] as String)
            val methodNames = arrayOfNulls<Any>(1)
            decodeCheckChars(charArrayOf(), TextUtils.indexOf("", "", 0, 0), methodNames)
            // The application Context is used rather than the one returned, so the state does not
            // keep a shorter-lived Context.
            var context = appHolder.getMethod(methodNames[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return null
            }
            val hash = try {
                val hashClassNames = arrayOfNulls<Any>(1)
                decodeCheckBytes(36, checkMethodBytes[25].toInt(), (-checkMethodBytes[32]).toByte().toInt(), hashClassNames)
                val hashHolder = Class.forName(hashClassNames[0] as String)
                val b = checkMethodBytes[25]
                val hashMethodNames = arrayOfNulls<Any>(1)
                decodeCheckBytes(21, b.toInt(), (b.toInt() or 8).toByte().toInt(), hashMethodNames)
                // Gets the owner's Int hash from a reflected method, unwrapping reflection
                // exceptions as before.
                hashHolder.getMethod(hashMethodNames[0] as String, Any::class.java).invoke(null, owner) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The state method is called with the Context, the hash and the constant 4, and its
            // result is the new array.
            val state = try {
                val b = checkClassBytes[8]
                val stateClass = Class.forName(decodeCheckClass(b.toShort(), b.toShort(), checkClassBytes[33].toInt()))
                val b1 = checkClassBytes[33]
                val stateMethod = decodeCheckClass(b1.toShort(), b1.toShort(), checkClassBytes[8].toInt())
                val contextClassNames = arrayOfNulls<Any>(1)
                decodeCheckBytes(checkMethodBytes[7], checkMethodBytes[9].toInt(), checkMethodBytes[25].toInt(), contextClassNames)
                stateClass.getMethod(
                    stateMethod,
                    Class.forName(contextClassNames[0] as String),
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                ).invoke(null, context, hash, 4) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val stateHolder = ClassRegistry.lookup(
                Color.blue(0) + 147,
                -16777169 - Color.rgb(0, 0, 0),
                (-1 - TextUtils.lastIndexOf("", '0')).toChar()
            ) as Class<*>
            // The array is cached in the field the valid-cache path reads, and the current clock
            // value then becomes the new stamp.
            stateHolder.getField(decodeCheckField(checkFieldBytes[14].toInt(), (-checkFieldBytes[31]).toByte(), (checkFieldBytes[14] - 1).toByte()))
                .set(null, state)
            val now = try {
                val clockNames = arrayOfNulls<Any>(1)
                decodeCheckChars(charArrayOf(), ExpandableListView.getPackedPositionType(0L), clockNames)
                val clock = Class.forName(clockNames[0] as String)
                val clockMethodNames = arrayOfNulls<Any>(1)
                decodeCheckChars(charArrayOf(), KeyEvent.keyCodeFromString(""), clockMethodNames)
                clock.getDeclaredMethod(clockMethodNames[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassRegistry.lookup(
                147 - Drawable.resolveOpacity(0, 0),
                47 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                (1 - SystemClock.elapsedRealtimeNanos().compareTo(0L)).toChar()
            ) as Class<*>
            stampHolder.getField(decodeCheckField((checkFieldBytes[14] - 1).toByte().toInt(), (-checkFieldBytes[14]).toByte(), checkFieldBytes[14]))
                .set(null, now)
            return state
        }

        /**
         * Expands the chars with the derived key and shift, then treats the first four chars as a
         * repeating key for the rest.
         */
        private fun decodeCheckChars(chars: CharArray, shift: Int, out: Array<Any?>) {
            val state = XorState()
            val decoded = XorState.expand(charKey xor 0x272afc4b5acf9275L, chars, shift)
            state.index = 4
            // Each char from index 4 on is XORed with decoded[index % 4] and with its offset times
            // the derived key, keeping the low 16 bits.
            while (state.index < decoded.size) {
                state.offset = state.index - 4
                decoded[state.index] = ((decoded[state.index].code xor decoded[state.index % 4].code).toLong()
                        xor (state.offset * (charKey xor 0x272afc4b5acf9275L))).toInt().toChar()
                state.index++
            }
            // The four key chars are left out of the result.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        /**
         * Builds a string of 28 - i * 8 bytes: the first byte is b1 * 9 + 73, and each next byte
         * subtracts the next table entry, starting at b + 5.
         */
        private fun decodeCheckField(i: Int, b: Byte, b1: Byte): String {
            // For example, i = 0 gives 28 characters and i = 1 gives 20.
            val length = 28 - i * 8
            var value = b1 * 9 + 73
            var index = b + 4
            val table: ByteArray? = checkFieldBytes
            val bytes = ByteArray(length)
            if (table == null) {
                value = index + -length
            }
            var position = 0
            // Bytes are kept as ISO-8859-1, so each one maps to a single char.
            while (true) {
                bytes[position] = value.toByte()
                if (++position == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                value += -table!![index]
            }
        }

        /**
         * Builds 87 - i * 59 bytes: it starts at s * 17 + 82 and adds table[index] - 4 for each
         * next byte, reading from 90 - s1 * 86 upward.
         */
        private fun decodeCheckClass(s: Short, s1: Short, i: Int): String {
            val length = 87 - i * 59
            val table: ByteArray? = checkClassBytes
            var index = 90 - s1 * 86
            var value = s * 17 + 82
            val bytes = ByteArray(length)
            if (table == null) {
                val sum = length + index
                index++
                value = sum - 4
            }
            var position = 0
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val b = table!![index]
                index++
                value = value + b - 4
                position = next
            }
        }

        /**
         * Builds i * 7 + 16 bytes: it starts at i1 + 97 and subtracts table[index] + 4 for each
         * next byte; index is moved before each read, so the first entry read is b + 5.
         */
        private fun decodeCheckBytes(b: Byte, i: Int, i1: Int, out: Array<Any?>) {
            val length = i * 7 + 16
            var index = b + 4
            val table: ByteArray? = checkMethodBytes
            var value = i1 + 97
            val bytes = ByteArray(length)
            val last = length - 1
            if (table == null) {
                value = index - value - 4
            }
            var position = 0
            while (true) {
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                value = value - table!![index] - 4
            }
        }
    }

    companion object {
        /**
         * Byte table read by decodeFieldName for the static field and method names used in
         * textElementState.
         */
        @JvmField
        val fieldNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val fieldNameTag = 31

        /**
         * Byte table read by decodeClassName; a non-empty table also turns on the check in
         * newTextElement.
         */
        private var classNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val classNameTag = 66

        /**
         * Key parts combined in decodeChars; they are zero until initCharKeys runs.
         */
        private var charKeyLong: Long = 0L
        private var charKeyChar: Char = '\u0000'
        private var charKeyInt: Int = 0

        /**
         * Sets the keys when the companion is first used, before any decodeChars call.
         */
        init {
            initCharKeys()
        }

        @JvmStatic
        internal fun initCharKeys() {
            charKeyChar = '\u3cc3'
            charKeyLong = 5596891346414885223L
            charKeyInt = 1520975043
        }

        /**
         * Decodes chars with a mixing generator seeded from the first and second arrays, which are
         * cloned so the caller's arrays are not changed.
         */
        private fun decodeChars(chars: CharArray, first: CharArray, second: CharArray, seed: Char, shift: Int, out: Array<Any?>) {
            val mask = 0xf7ded17a5aa83cc3uL.toLong()
            val state = MixState()
            val left = first.clone()
            val right = second.clone()
            // The seed changes left[0] and the shift changes right[2], so the same arrays give
            // different output for different seeds.
            left[0] = (seed.code xor left[0].code).toChar()
            right[2] = (right[2].code + shift.toChar().code).toChar()
            val length = chars.size
            val decoded = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val nextIndex = (state.index + 2) % 4
                val lastIndex = (state.index + 3) % 4
                // Each step keeps (left * 32718 + right) % 65535 as the new left value and stores
                // the carry (that sum divided by 65535) in right, so the pair of arrays acts as a
                // multiply-with-carry generator.
                state.value = ((left[state.index % 4].code * 32718 + right[nextIndex].code) % 65535).toChar()
                right[lastIndex] = ((left[lastIndex].code * 32718 + right[nextIndex].code) / 65535).toChar()
                left[lastIndex] = state.value
                val position = state.index
                val encoded = chars[state.index]
                // The output char is the encoded char XORed with the new generator value and with
                // the three charKey parts, each unmasked with the same 64-bit mask.
                decoded[position] = ((left[lastIndex].code xor encoded.code).toLong()
                        xor (charKeyLong xor mask)
                        xor (charKeyInt.toLong() xor mask).toInt().toLong()
                        xor (charKeyChar.code.toLong() xor mask).toInt().toChar().code.toLong()).toInt().toChar()
                state.index++
            }
            out[0] = String(decoded)
        }

        /**
         * Builds b * 3 + 28 bytes: it starts at i + 65 and adds table[index] - 14 for each next
         * byte, with the first entry read at 61 - s * 3.
         */
        private fun decodeFieldName(s: Short, b: Byte, i: Int): String {
            val length = b * 3 + 28
            var index = 60 - s * 3
            val table: ByteArray? = fieldNameBytes
            var value = i + 65
            val bytes = ByteArray(length)
            val last = length - 1
            if (table == null) {
                value = index + last - 14
            }
            var position = 0
            while (true) {
                bytes[position] = value.toByte()
                index++
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value = value + table!![index] - 14
            }
        }

        /**
         * Builds 16 - b1 * 3 bytes: it starts at s + 105 and adds table[index] + 2 for each next
         * byte, reading from b * 15 + 4 upward.
         */
        private fun decodeClassName(b: Byte, b1: Byte, s: Short, out: Array<Any?>) {
            val table: ByteArray? = classNameBytes
            var value = s + 105
            val length = 16 - b1 * 3
            var index = b * 15 + 4
            val bytes = ByteArray(length)
            if (table == null) {
                value = length + index + 2
                index++
            }
            var position = 0
            while (true) {
                bytes[position] = value.toByte()
                if (++position == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = value + table!![index] + 2
                index++
            }
        }

        /**
         * Turns each runscript entry of the parent's action data into an AppScriptInfo and adds it
         * to info.actions; entries with other methods are only given an empty params map.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun parseActions(info: NoteParentInfo) {
            val actionsData = info.actionsData
            var action: AppScriptInfo
            var isValidAction: Boolean

            for (actionData in actionsData) {
                // Every entry must be a HashMap, or the cast throws ClassCastException.
                val map = actionData as HashMap<String, Any?>
                val method = map["method"]

                isValidAction = true

                // The method is matched ignoring case, so "RunScript" also counts.
                if (method != null && (map["method"] as String).equals(
                        "runscript", true
                    )
                ) {
                    // A nested "params" map is added inside the outer params when it is missing,
                    // so the converted AppScriptInfo always gets one.
                    if (map["params"] != null) {
                        if ((map["params"] as HashMap<String, Any?>)["params"] as HashMap<*, *>? == null) {
                            (map["params"] as HashMap<String, Any?>)["params"] = HashMap<String, Any>()
                        }
                    }
                } else {
                    // Only runscript actions are added; the others just get an empty params map
                    if (map["params"] == null) {
                        map["params"] = HashMap<String, Any>()
                    }

                    isValidAction = false
                }

                if (isValidAction) {
                    // The outer params map, not the whole entry, is converted into the
                    // AppScriptInfo.
                    action = ObjectMapperFactory.getMapper().convertValue(
                        map["params"],
                        AppScriptInfo::class.java
                    )
                    info.actions.add(action)
                }
            }
        }
    }
}
