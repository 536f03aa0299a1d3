/*
 * Provides the contextual toolbar shown while a single annotation is selected for editing, and
 * turns the selected annotation's type, the viewer configuration and the document permissions into
 * a set of menu items. bindController registers the view as annotation, editing-mode and undo
 * listener, then builds the items. Later callbacks either rebuild the list (mode change) or only
 * adjust enabled state and visibility of items already present (annotation update, undo history
 * change). Clicks are routed by item id to the bound editor, the undo manager, a sharing helper or
 * the paste manager. unbindController reverses the registration; on the way it runs a reflective
 * table check in releaseEditor before dropping the undo manager.
 */
package app

import android.content.Context
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.bayer.ph.bayerspotme.R
import com.pspdfkit.annotations.AnnotationFlags
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.sound.AudioEncoding
import com.pspdfkit.configuration.sharing.ShareFeatures
import com.pspdfkit.document.DocumentPermissions
import com.pspdfkit.internal.d2
import com.pspdfkit.internal.dq
import com.pspdfkit.internal.h5
import com.pspdfkit.internal.kk
import com.pspdfkit.internal.uf
import com.pspdfkit.internal.ye
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem

/**
 * The view counts as bound exactly while editor is non-null, and the three listener interfaces are
 * only fed after bindController has registered the view with the editor's annotation manager.
 */
open class AnnotationEditToolbarView : BaseContextualToolbar<AnnotationEditController>, AnnotationUpdateSource.OnUpdateListener, EditingModeSource.OnModeChangeListener, UndoHistoryListener {
    /**
     * Set by bindController and by onChangeAnnotationEditingMode, cleared only in
     * unbindController; every menu and click method returns early or does nothing while it is
     * null.
     */
    @JvmField
    internal var editor: AnnotationEditController? = null
    /**
     * Only assigned when the fragment configuration's ComponentActivity$5() check passes in
     * registerUndoListener, so with that check false undo and redo clicks and button updates are
     * silently skipped.
     */
    private var undoManagerRef: UndoHistoryManager? = null
    /**
     * Holds the object returned by d2.a for the last share click so that unbindController can call
     * a() on it and drop it.
     */
    private var annotationSharer: d2? = null
    /**
     * Combined undo/redo drawable built in createMenuItems; updateUndoRedoButtons pushes the
     * current undo and redo availability into it through b() and a().
     */
    private var undoRedoDrawable: dq? = null

    /**
     * Tint for every toolbar icon, read from the theme in loadStyle with defaultIconColor() as
     * fallback.
     */
    @ColorInt
    private var editToolbarIconColor: Int = 0

    /**
     * Background used for a selected item, read from theme index 7 with
     * defaultActivatedIconColor() as fallback.
     */
    @ColorInt
    private var editToolbarSelectedItemBackgroundColor: Int = 0

    /**
     * Each drawable id below is read from the theme in loadStyle and falls back to a built-in
     * drawable when the theme leaves the attribute unset.
     */
    @DrawableRes
    private var editIcon: Int = 0

    @DrawableRes
    private var deleteIcon: Int = 0

    @DrawableRes
    private var shareIcon: Int = 0

    @DrawableRes
    private var replyIcon: Int = 0

    @DrawableRes
    private var noteIcon: Int = 0

    @DrawableRes
    private var copyIcon: Int = 0

    @DrawableRes
    private var cutIcon: Int = 0

    @DrawableRes
    private var undoIcon: Int = 0

    @DrawableRes
    private var redoIcon: Int = 0

    @DrawableRes
    private var playSoundIcon: Int = 0

    @DrawableRes
    private var recordSoundIcon: Int = 0

    /**
     * All three constructors call init after the superclass constructor, so the theme colors and
     * icons are loaded before any menu item can be created.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Detaches from the current editor and releases the sharing helper.
     */
    fun unbindController() {
        // Listeners are removed while the editor reference is still available; the editor is then
        // cleared before releaseEditor runs, so isBound() already reports false during that call.
        editor?.let {
            it.annotationManager.removeOnAnnotationUpdatedListener(this)
            it.annotationManager.removeOnAnnotationEditingModeChangeListener(this)
            editor = null
            releaseEditor()
        }

        // Runs whether or not an editor was bound, so a sharer left from an earlier share click is
        // always released here.
        annotationSharer?.let {
            it.a()
            annotationSharer = null
        }
    }

    /**
     * Refreshes the reflected check table, verifies it and releases the undo manager.
     */
    private fun releaseEditor() {
        val table: Array<*>
        // Resolves a class through ClassResolver.resolve and reads a static long field whose name
        // comes from decodeName; any reflection failure is replaced by a RuntimeException without
        // message or cause.
        val cacheValid: Boolean = try {
            // For a long-press timeout and key-repeat timeout below 65536 both shifted terms are
            // 0, giving the arguments 115 and 32; with getMirror('0') returning '0' (code 48) the
            // char is 23998 - 48 = 23950.
            val holder = ClassResolver.resolve((ViewConfiguration.getLongPressTimeout() shr 16) + 115,
                    32 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    (23998 - AndroidCharacter.getMirror('0').code).toChar()) as Class<*>
            val b = ENCODED_NAMES[40]
            val stamp = holder.getField(decodeName(b, b.toShort(), ENCODED_NAMES[8].toShort())).getLong(null)
            // A stored value of -1 is treated as having no usable stamp, so the table is rebuilt.
            if (stamp == -1L) {
                false
            } else {
                val clockName = arrayOfNulls<Any>(1)
                // The shift yields 0 for a pressed-state duration below 65536, so the key passed
                // to decodeChars is 6857, matching the key used in the rebuild branch below.
                decodeChars(charArrayOf(), (ViewConfiguration.getPressedStateDuration() shr 16) + 6857, clockName)
                val clock = Class.forName(clockName[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), (android.os.Process.myPid() shr 22) + 9067, methodName)
                // Valid while the stamp plus 1962 is at least the long returned by the reflected
                // no-argument method; with a stamp of 10000, a result of 11000 gives 11962 >=
                // 11000 (valid) and 12000 gives invalid.
                stamp + 1962L >= clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        // When valid, the previously stored table is reused from a static field instead of being
        // recomputed.
        if (cacheValid) {
            val holder = ClassResolver.resolve(115 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    TextUtils.indexOf("", "") + 32, (View.resolveSize(0, 0) + 23950).toChar()) as Class<*>
            val bs = ENCODED_NAMES
            table = holder.getField(decodeName((-bs[17]).toByte(), (-bs[39]).toByte().toShort(), bs[8].toShort())).get(null) as Array<*>
        } else {
            // Otherwise a hash is obtained by passing this view to a static method that takes a
            // single Object, found by name on a class loaded by name.
            val hash: Int = try {
                val args = arrayOf<Any?>(this)
                val b = (-secondaryNames!![5]).toByte()
                val b1 = (b - 1).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeBytes(b.toShort(), b1.toInt(), (b1.toInt() or 0xe).toByte(), className)
                val owner = Class.forName(className[0] as String)
                val b2 = (secondaryNames!![5] + 1).toByte()
                val b3 = secondaryNames!![5]
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(b2.toShort(), b2.toInt(), b3, methodName)
                owner.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Rethrowing the cause unwraps the InvocationTargetException from reflective
                // invoke, so the caller sees the exception thrown inside the called method.
                throw e.cause ?: e
            }
            // The hash is then handed to a static method taking a primitive int, whose returned
            // array becomes the new table.
            table = try {
                val args = arrayOf<Any?>(hash)
                val uptimeMillis: Long
                val lookup = ClassResolver.resolve((ViewConfiguration.getScrollBarSize() shr 8) + 115,
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 32,
                        ((if (SystemClock.uptimeMillis().also { uptimeMillis = it } < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 23949).toChar()) as Class<*>
                lookup.getMethod(decodeName(ENCODED_NAMES[35], (-ENCODED_NAMES[7]).toByte().toShort(), ENCODED_NAMES[40].toShort()),
                        Int::class.javaPrimitiveType).invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // MeasureSpec.getSize(0) and resolveSize(0, 0) are 0, so this resolves the same (115,
            // 32, 23950) class and the same field name as the read in the valid branch, storing
            // the new table for later calls.
            val holder = ClassResolver.resolve((ViewConfiguration.getScrollDefaultDelay() shr 16) + 115,
                    32 - View.MeasureSpec.getSize(0), (23950 - View.resolveSize(0, 0)).toChar()) as Class<*>
            val bs = ENCODED_NAMES
            holder.getField(decodeName((-bs[17]).toByte(), (-bs[39]).toByte().toShort(), bs[8].toShort())).set(null, table)
            val now: Long = try {
                val clockName = arrayOfNulls<Any>(1)
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                // getPackedPositionForGroup(0) packs group 0 into 0, so the sign term is 0 and the
                // key is 6857, the same as in the stamp check above.
                decodeChars(charArrayOf(), (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 6857, clockName)
                val clock = Class.forName(clockName[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                // getDefaultSize(0, 0) is 0, giving key 9067 as in the stamp check for a process
                // id below 4194304.
                decodeChars(charArrayOf(), View.getDefaultSize(0, 0) + 9067, methodName)
                clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val uptimeMillis = SystemClock.uptimeMillis()
            val complexToFloat = TypedValue.complexToFloat(0)
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            // With positive uptime and CPU time and complexToFloat(0) being 0, the arguments are
            // 115, 32 and 23950, so the new value is written to the same stamp field read at the
            // start of this method.
            val stampHolder = ClassResolver.resolve((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 114,
                    32 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                    (23951 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar()) as Class<*>
            val b = ENCODED_NAMES[40]
            stampHolder.getField(decodeName(b, b.toShort(), ENCODED_NAMES[8].toShort())).set(null, now)
        }

        // The table is expected to hold int arrays at positions 0 and 1 and a String at position
        // 2; any other layout fails with a ClassCastException.
        val expected = (table[1] as IntArray)[0]
        val actual = (table[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String>().add(table[2] as String)
            // (actual - 1) * actual is always even, so this divides by zero.
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
        }

        // Reached only when the check does not throw; the undo listener is removed and the
        // reference cleared so later undo clicks and button updates do nothing.
        undoManagerRef?.let {
            it.removeOnUndoHistoryChangeListener(this)
            undoManagerRef = null
        }
    }

    /**
     * Called when an annotation is changed.
     *
     * @param annotation The updated annotation.
     */
    override fun onAnnotationUpdated(annotation: AnnotationModel?) {
        // Only enabled state and visibility of existing items change here; the item list itself is
        // not rebuilt for an update.
        refreshMenuItems()
    }

    /**
     * Called when entering an editing mode.
     *
     * @param editor The editing mode that was switched to.
     */
    override fun onEnterAnnotationEditingMode(editor: AnnotationEditController?) {

    }

    /**
     * Called when leaving an active editing mode.
     *
     * @param editor The editing mode that was deactivated.
     */
    override fun onExitAnnotationEditingMode(editor: AnnotationEditController?) {

    }

    /**
     * Called when the currently active annotation editing mode changes.
     *
     * @param editor The editing mode that was set as the active mode. Can be null.
     */
    override fun onChangeAnnotationEditingMode(editor: AnnotationEditController?) {
        // The new mode is stored even when null; a null mode leaves the previous items on screen,
        // and the undo listener from bindController is kept as is.
        this.editor = editor
        editor?.let {
            setMenuItems(createMenuItems(it))
            refreshMenuItems()
            updateUndoRedoButtons()
        }
    }

    /**
     * Returns whether an editor is currently bound.
     */
    final override fun isBound(): Boolean {
        // Base-class hook; true exactly while an editor reference is held.
        return this.editor != null
    }

    /**
     * Called when the undo history changes.
     */
    final override fun onUndoHistoryChanged() {
        // Every undo history change re-evaluates the undo, redo and group items and the combined
        // drawable.
        updateUndoRedoButtons()
    }

    /**
     * Binds an editor and registers the annotation update listeners.
     *
     * @param editor The editor to bind to this toolbar.
     */
    fun bindController(editor: AnnotationEditController) {
        // The editor must be assigned before registerUndoListener, which reads it, and the undo
        // manager must be in place before the items are built so updateUndoRedoButtons can set
        // their state.
        this.editor = editor
        editor.annotationManager.addOnAnnotationUpdatedListener(this)
        editor.annotationManager.addOnAnnotationEditingModeChangeListener(this)
        registerUndoListener()
        this.editor?.let {
            setMenuItems(createMenuItems(it))
            refreshMenuItems()
            updateUndoRedoButtons()
        }
    }

    /**
     * Called when an annotation is created.
     *
     * @param annotation The created annotation.
     */
    override fun onAnnotationCreated(annotation: AnnotationModel?) {

    }

    /**
     * Called when an annotation is removed.
     *
     * @param annotation The removed annotation.
     */
    override fun onAnnotationRemoved(annotation: AnnotationModel?) {

    }

    /**
     * Called when the annotation Z order is changed.
     *
     * @param pageIndex Page index of the changed annotations.
     * @param addedAnnotations Added annotations
     * @param removedAnnotations Removed annotations
     */
    override fun onAnnotationZOrderChanged(pageIndex: Int, addedAnnotations: List<AnnotationModel>?, removedAnnotations: List<AnnotationModel>?) {

    }


    /**
     * Called only from bindController; it reads the undo manager from the bound editor's fragment.
     */
    private fun registerUndoListener() {
        editor?.let { p ->
            val fragment = p.fragment
            // The same configuration check decides whether undo items appear in createMenuItems,
            // so the manager is tracked only when undo is offered.
            if (fragment.configuration.`ComponentActivity$5`()) {
                undoManagerRef = fragment.undoManager
                undoManagerRef!!.addOnUndoHistoryChangeListener(this)
            }
        }
    }

    /**
     * Toggles the annotation inspector or opens the annotation editor depending on the type of selected annotation.
     *
     * @param forceShowEditor if set to true, will force open the annotation editor
     */
    private fun toggleAnnotationEditor(forceShowEditor: Boolean) {
        // Does nothing while unbound or without a selection.
        editor?.let { editor ->
            editor.currentlySelectedAnnotation?.let {
                // Note annotations always open the editor, even with forceShowEditor false, and
                // are cast to NoteAnnotationModel for that call.
                if (it.annotationType() == AnnotationType.NOTE) {
                    editor.showAnnotationEditor(it as NoteAnnotationModel)
                } else if (forceShowEditor) {
                    editor.showAnnotationEditor(it)
                } else {
                    editor.toggleAnnotationInspector()
                }
            }
        }
    }

    /**
     * Builds items in a fixed order: undo, redo and the undo/redo group, note, picker, edit, play
     * and record, share, delete, then copy and cut at the START position; an empty list is
     * returned when nothing is selected, and 4 is only the initial capacity.
     */
    private fun createMenuItems(controller: AnnotationEditController): List<ContextualToolbarMenuItem> {
        val context = context
        val annotation = controller.currentlySelectedAnnotation
        val fragment = controller.fragment
        val menuItems = ArrayList<ContextualToolbarMenuItem>(4)
        if (annotation == null) {
            return menuItems
        }
        // Both registry queries run under the registry's own lock so they see one consistent
        // state.
        val registry = uf.j()
        val restricted = synchronized(registry) {
            !registry.d() && registry.s()
        }
        // In restricted mode only the delete item is offered for annotations with this property set.
        if (restricted && annotation.properties.a(2000, false)) {
            // The restricted case ends with a list holding only the delete item, skipping every
            // other branch below.
            menuItems.add(ContextualToolbarMenuItem.createSingleItem(context,
                    R.id.pspdf__annotation_editing_toolbar_item_delete,
                    DrawableLoader.load(context, deleteIcon),
                    ye.a(context, 2132017520, null),
                    editToolbarIconColor,
                    editToolbarSelectedItemBackgroundColor,
                    ContextualToolbarMenuItem.Position.END, false))
            return menuItems
        }

        val configuration = controller.configuration
        // Instant comments suppress the picker, share, delete, copy and cut items and switch the
        // note and edit items to the reply icon and title.
        val hasInstantComments = annotation.commentInfo.hasInstantComments()
        // File annotations get neither undo/redo nor, further down, a delete item.
        if (editor?.currentlySelectedAnnotation != null && editor?.currentlySelectedAnnotation?.annotationType() != AnnotationType.FILE) {
            // Check if undo and redo are enabled
            if (configuration == null || configuration.`ComponentActivity$5`()) {
                // A null configuration counts as allowing both undo and redo.
                menuItems.add(ContextualToolbarMenuItem.createSingleItem(context,
                        R.id.pspdf__annotation_editing_toolbar_item_undo,
                        DrawableLoader.load(context, undoIcon),
                        ye.a(context, 2132017788, null),
                        editToolbarIconColor,
                        editToolbarSelectedItemBackgroundColor,
                        ContextualToolbarMenuItem.Position.END, false))

                // Nested inside the undo branch, so a redo item only appears when undo is allowed
                // too.
                if (configuration == null || configuration.setContentView()) {
                    menuItems.add(ContextualToolbarMenuItem.createSingleItem(context,
                            R.id.pspdf__annotation_editing_toolbar_item_redo,
                            DrawableLoader.load(context, redoIcon),
                            ye.a(context, 2132017714, null),
                            editToolbarIconColor,
                            editToolbarSelectedItemBackgroundColor,
                            ContextualToolbarMenuItem.Position.END, false))
                }

                // Add undo/redo submenu depending on configuration.
                val undoEnabled = configuration == null || configuration.`ComponentActivity$5`()
                // Inside this block undoEnabled is always true because the outer condition is
                // identical; redoEnabled alone can be false, for example when setContentView()
                // returns false, and the drawable then reflects that.
                val redoEnabled = configuration == null || configuration.setContentView()
                // Kept in undoRedoDrawable so later history changes can update it without
                // rebuilding the list.
                val undoContainerDrawable = dq(context, undoEnabled, redoEnabled, undoIcon, redoIcon)
                undoRedoDrawable = undoContainerDrawable
                // Reuses the undo item id, so a click on this item is handled as undo in
                // handleMenuItemClick.
                val undoRedoToolbarItem = ContextualToolbarMenuItem.createSingleItem(context,
                        R.id.pspdf__annotation_editing_toolbar_item_undo,
                        undoContainerDrawable,
                        ye.a(context, 2132017788, null),
                        editToolbarIconColor,
                        editToolbarSelectedItemBackgroundColor,
                        ContextualToolbarMenuItem.Position.END, false)
                // The group has no sub-items of its own and shows undoRedoToolbarItem; turning off
                // open-on-click and close-on-item-click keeps a click from toggling a submenu.
                val submenuToolbarItem = ContextualToolbarMenuItem.createGroupItem(
                        R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
                        ContextualToolbarMenuItem.Position.END, false, ArrayList(), undoRedoToolbarItem)
                submenuToolbarItem.setOpenSubmenuOnClick(false)
                submenuToolbarItem.setCloseSubmenuOnItemClick(false)
                menuItems.add(submenuToolbarItem)
                // Applies the current undo state; both callers of createMenuItems call
                // updateUndoRedoButtons again after setMenuItems.
                updateUndoRedoButtons()
            }
        }

        // Add annotation note button depending on annotation type.
        val supportsAddAnnotationNoteButton = fragment.annotationConfiguration.isAnnotationPropertySupported(annotation.annotationType(), AnnotationProperty.ANNOTATION_NOTE)

        // && binds tighter than ||, so the item appears either when kk.n accepts the annotation
        // and notes are supported, or for free text with note support where uf.j().b accepts the
        // configuration.
        if (kk.n(annotation) && supportsAddAnnotationNoteButton || annotation.annotationType() == AnnotationType.FREETEXT && supportsAddAnnotationNoteButton && uf.j().b(fragment.configuration)) {
            // With instant comments the item uses the reply icon and title, otherwise the note
            // icon and title.
            val (drawable, title) = if (hasInstantComments) Pair(replyIcon, 2132017648) else Pair(noteIcon, 2132017591)

            val annotationNoteToolbarItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_editing_toolbar_item_annotation_note, DrawableLoader.load(context, drawable), ye.a(context, title, null), editToolbarIconColor, editToolbarSelectedItemBackgroundColor, ContextualToolbarMenuItem.Position.END, false)
            // Allow the item to be displayed outside of the submenu.
            annotationNoteToolbarItem.setDisplayOutsideOfSubmenuIfPossible(true)
            // Its click forces the annotation editor open.
            menuItems.add(annotationNoteToolbarItem)
        }

        // Note and sound annotations get no property picker.
        if (!hasInstantComments && annotation.annotationType() != AnnotationType.NOTE && annotation.annotationType() != AnnotationType.SOUND) {
            // The icon comes from h5.a using the icon and selected background colors; tinting is
            // switched off so the toolbar tint does not overwrite those colors.
            val annotationPickerToolbarItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_editing_toolbar_item_picker, h5.a(context, editToolbarIconColor, editToolbarSelectedItemBackgroundColor), ye.a(context, 2132017582, null), editToolbarIconColor, editToolbarSelectedItemBackgroundColor, ContextualToolbarMenuItem.Position.END, false)
            annotationPickerToolbarItem.setTintingEnabled(false)
            menuItems.add(annotationPickerToolbarItem)
        }

        // Note annotations get an edit item.
        if (annotation.annotationType() == AnnotationType.NOTE) {
            // Same icon and title switch as the note item, with the edit icon in the non-comment
            // case.
            val (drawable, title) = if (hasInstantComments) Pair(replyIcon, 2132017648) else Pair(editIcon, 2132017580)
            menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_editing_toolbar_item_edit, DrawableLoader.load(context, drawable), ye.a(context, title, null), editToolbarIconColor, editToolbarSelectedItemBackgroundColor, ContextualToolbarMenuItem.Position.END, false))
        }

        // Both sound items are always added for sound annotations; refreshMenuItems later hides
        // each one the editor does not want displayed.
        if (annotation.annotationType() == AnnotationType.SOUND) {
            val playSoundToolbarItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_editing_toolbar_item_play, DrawableLoader.load(context, playSoundIcon), ye.a(context, 2132017479, null), editToolbarIconColor, editToolbarSelectedItemBackgroundColor, ContextualToolbarMenuItem.Position.END, false)
            playSoundToolbarItem.setDisplayOutsideOfSubmenuIfPossible(true)
            menuItems.add(playSoundToolbarItem)

            val recordSoundToolbarItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_editing_toolbar_item_record, DrawableLoader.load(context, recordSoundIcon), ye.a(context, 2132017480, null), editToolbarIconColor, editToolbarSelectedItemBackgroundColor, ContextualToolbarMenuItem.Position.END, false)
            recordSoundToolbarItem.setDisplayOutsideOfSubmenuIfPossible(true)
            menuItems.add(recordSoundToolbarItem)
        }

        // Instant annotation comments do not have a sharing option
        if (!hasInstantComments) {
            // The share item is added when any sharing kind is on for this type; whether the
            // annotation can actually be shared is only reflected in its enabled state in
            // refreshMenuItems.
            if (isTextSharingEnabled() || isFileSharingEnabled() || isImageSharingEnabled() || isSoundSharingEnabled()) {
                val shareToolbarItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_editing_toolbar_item_share, DrawableLoader.load(context, shareIcon), ye.a(context, 2132017753, null), editToolbarIconColor, editToolbarSelectedItemBackgroundColor, ContextualToolbarMenuItem.Position.END, false)
                shareToolbarItem.setDisplayOutsideOfSubmenuIfPossible(true)
                menuItems.add(shareToolbarItem)
            }
        }

        // Instant comments should not be able to be deleted.
        if (!hasInstantComments) {
            // Mirrors the undo condition, so file annotations never get a delete item here.
            if (editor?.currentlySelectedAnnotation != null && editor?.currentlySelectedAnnotation?.annotationType() != AnnotationType.FILE) {
                menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_editing_toolbar_item_delete, DrawableLoader.load(context, deleteIcon), ye.a(context, 2132017520, null), editToolbarIconColor, editToolbarSelectedItemBackgroundColor, ContextualToolbarMenuItem.Position.END, false))
            }
        }

        if (!hasInstantComments) {
            // Copy needs the configuration flag and uf.d().a accepting the selected annotation;
            // START places it on the opposite side from the other items.
            if (editor != null && editor!!.fragment.configuration.`_lambda$new$0$androidx_activity_ComponentActivity`() && editor?.currentlySelectedAnnotation != null && uf.d().a(editor!!.currentlySelectedAnnotation!!)) {
                val copyToolbarItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_editing_toolbar_item_copy, DrawableLoader.load(context, copyIcon), ye.a(context, 2132017510, null), editToolbarIconColor, editToolbarSelectedItemBackgroundColor, ContextualToolbarMenuItem.Position.START, false)
                menuItems.add(copyToolbarItem)
                // Cut additionally requires an unlocked annotation without the LOCKEDCONTENTS
                // flag, so a locked annotation can be copied but not cut.
                if (editor?.currentlySelectedAnnotation != null && editor?.currentlySelectedAnnotation?.isLocked() == false && editor?.currentlySelectedAnnotation?.hasFlag(AnnotationFlags.LOCKEDCONTENTS) == false) {
                    val cutToolbarItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_editing_toolbar_item_cut, DrawableLoader.load(context, cutIcon), ye.a(context, 2132017517, null), editToolbarIconColor, editToolbarSelectedItemBackgroundColor, ContextualToolbarMenuItem.Position.START, false)
                    menuItems.add(cutToolbarItem)
                }
            }
        }
        return menuItems
    }

    /**
     * Updates the annotation toolbar items to the current state.
     */
    private fun refreshMenuItems() {
        // Only items currently present are touched; lookups that return null are skipped, so this
        // is safe to call after any list built by createMenuItems.
        if (editor != null && editor?.currentlySelectedAnnotation != null) {
            val annotationPickerToolbarItem: ContextualToolbarMenuItem? = findItemById(R.id.pspdf__annotation_editing_toolbar_item_picker)
            if (annotationPickerToolbarItem != null) {
                // Check if the editor should show the picker.
                if (editor?.shouldDisplayPicker() == true) {
                    // LOCKEDCONTENTS leaves the picker visible but disabled, whereas the delete
                    // item below is governed by isLocked().
                    val annotationIsLocked = editor?.currentlySelectedAnnotation?.hasFlag(AnnotationFlags.LOCKEDCONTENTS) == true
                    // The picker icon is rebuilt from the selected annotation through kk.a, so it
                    // follows property changes reported by onAnnotationUpdated.
                    val annotationPickerIcon = h5.a(context, editToolbarIconColor, kk.a(editor!!.currentlySelectedAnnotation!!))
                    annotationPickerToolbarItem.setIcon(annotationPickerIcon)
                    annotationPickerToolbarItem.isEnabled = !annotationIsLocked
                    annotationPickerToolbarItem.visibility = View.VISIBLE
                } else {
                    annotationPickerToolbarItem.visibility = View.GONE
                }
            }
            val annotationDeleteToolbarItem: View? = findItemById(R.id.pspdf__annotation_editing_toolbar_item_delete)
            if (annotationDeleteToolbarItem != null) {
                // Disabled for a locked annotation; handleMenuItemClick ignores disabled items, so
                // delete is blocked too.
                annotationDeleteToolbarItem.isEnabled = editor?.currentlySelectedAnnotation?.isLocked() == false
            }

            val shareButton: View? = findItemById(R.id.pspdf__annotation_editing_toolbar_item_share)
            if (shareButton != null) {
                // Uses the full share check, including content-extraction permission and the
                // selected annotation's content.
                shareButton.isEnabled = canShareSelectedAnnotation()
            }

            val playSoundToolbarItem: View? = findItemById(R.id.pspdf__annotation_editing_toolbar_item_play)
            if (playSoundToolbarItem != null) {
                // Visibility of play and record follows the editor's answer on each refresh, so
                // they can appear or vanish without the list being rebuilt.
                if (editor?.shouldDisplayPlayAudioButton() == true) {
                    playSoundToolbarItem.visibility = View.VISIBLE
                } else {
                    playSoundToolbarItem.visibility = View.GONE
                }
            }

            val recordSoundToolbarItem: View? = findItemById(R.id.pspdf__annotation_editing_toolbar_item_record)
            if (recordSoundToolbarItem != null) {
                if (editor?.shouldDisplayRecordAudioButton() == true) {
                    recordSoundToolbarItem.visibility = View.VISIBLE
                } else {
                    recordSoundToolbarItem.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Each click is routed by the id of the resolved item to exactly one action; ids not listed
     * fall through to the copy/cut branch and do nothing there.
     */
    final override fun handleMenuItemClick(item: ContextualToolbarMenuItem) {
        // Use the item referenced by the clicked item when one is set.
        val toolbarItem: ContextualToolbarMenuItem? = if (item.read != null) item.read else item
        // Disabled items and clicks while unbound are ignored, which is how the enabled states set
        // in refreshMenuItems and updateUndoRedoButtons block actions.
        if (toolbarItem == null || editor == null || !toolbarItem.isEnabled) return
        val editor = editor
        val id = toolbarItem.id

        // The close button leaves the active editing mode.
        if (id == closeButton.id) {
            editor!!.exitActiveMode()
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_edit ||
                id == R.id.pspdf__annotation_editing_toolbar_item_picker) {
            // Edit and picker both go through toggleAnnotationEditor(false), which opens the
            // editor for notes and toggles the inspector for other types.
            toggleAnnotationEditor(false)
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_annotation_note) {
            // The note item forces the annotation editor open for any type.
            toggleAnnotationEditor(true)
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_share) {
            val annotation = editor?.currentlySelectedAnnotation
            if (annotation != null && canShareSelectedAnnotation()) {
                // The sharer is created and started with b(), and kept so unbindController can
                // release it.
                annotationSharer = d2.a(editor!!.fragment, annotation)
                annotationSharer!!.b()
            }
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_delete) {
            editor!!.deleteCurrentlySelectedAnnotation()
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_undo || id == R.id.pspdf__annotation_editing_toolbar_group_undo_redo) {
            // The group id and the undo id both undo, and each step checks canUndo() first so an
            // empty history is a no-op.
            if (undoManagerRef != null && undoManagerRef?.canUndo() == true) undoManagerRef?.undo()
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_redo) {
            if (undoManagerRef != null && undoManagerRef?.canRedo() == true) undoManagerRef?.redo()
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_play) {
            editor!!.enterAudioPlaybackMode()
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_record) {
            editor!!.enterAudioRecordingMode()
        } else {
            // Copy and cut need both a selection and a paste manager on the fragment; without
            // either the click has no effect.
            val annotation = editor!!.currentlySelectedAnnotation
            val pasteManager = editor.fragment.internal.pasteManager
            if (annotation != null && pasteManager != null) {
                if (id == R.id.pspdf__annotation_editing_toolbar_item_copy) {
                    // Copy completion is reported back through a CopyCompletedCallback holding
                    // this toolbar.
                    pasteManager.a(annotation).read(CopyCompletedCallback(this))
                } else if (toolbarItem.id == R.id.pspdf__annotation_editing_toolbar_item_cut) {
                    // Cut is issued through pasteManager.b for the selected annotation.
                    pasteManager.b(annotation).D_()
                }
            }
        }
    }

    /**
     * Does nothing without an undo manager, so the items keep whatever state they were created
     * with.
     */
    private fun updateUndoRedoButtons() {
        val undoManager = undoManagerRef ?: return
        val configuration = editor?.configuration
        val undoSupportedInConfiguration = configuration == null || configuration.`ComponentActivity$5`()
        val redoSupportedInConfiguration = configuration == null || configuration.setContentView()

        val undoAvailable = undoManager.canUndo()
        val redoAvailable = undoManager.canRedo()
        // The group is enabled when either action is both allowed and available; with undo allowed
        // and available but redo unavailable it stays enabled.
        val undoEnabled = undoSupportedInConfiguration && undoAvailable
        val redoEnabled = redoSupportedInConfiguration && redoAvailable

        setMenuItemEnabled(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, undoEnabled || redoEnabled)
        // The single items use availability alone, without the configuration checks applied to the
        // group.
        setMenuItemEnabled(R.id.pspdf__annotation_editing_toolbar_item_undo, undoAvailable)
        setMenuItemEnabled(R.id.pspdf__annotation_editing_toolbar_item_redo, redoAvailable)
        // The drawable receives the same raw availability values as the single items.
        val localUndoRedoDrawable = undoRedoDrawable
        if (localUndoRedoDrawable != null) {
            localUndoRedoDrawable.b(undoAvailable)
            localUndoRedoDrawable.a(redoAvailable)
        }
    }

    /**
     * Checks whether the selected annotation can be shared.
     */
    private fun canShareSelectedAnnotation(): Boolean {
        // Four alternatives joined by ||: text with non-empty content, a file annotation with an
        // embedded file, a stamp with an image, or suitable audio; each also requires
        // content-extraction permission.
        return isTextSharingEnabled() && canExtractContent() && editor?.currentlySelectedAnnotation != null
                && !TextUtils.isEmpty(editor!!.currentlySelectedAnnotation!!.contentText())
                || isFileSharingEnabled() && canExtractContent() && editor?.currentlySelectedAnnotation != null
                && editor!!.currentlySelectedAnnotation!!.annotationType() == AnnotationType.FILE
                && (editor!!.currentlySelectedAnnotation as FileAnnotationModel).embeddedFile() != null
                || isImageSharingEnabled() && canExtractContent()
                || isSoundSharingEnabled() && canExtractContent() && editor?.currentlySelectedAnnotation != null
                && editor!!.currentlySelectedAnnotation!!.annotationType() == AnnotationType.SOUND
                && (editor!!.currentlySelectedAnnotation as SoundAnnotationModel).let {
                    // Sound counts only with an audio source for which j() holds and an encoding
                    // property of SIGNED, where a missing property defaults to SIGNED.
                    val audioSource = it.audioSource
                    audioSource != null && audioSource.j() && it.properties.a(10004, AudioEncoding::class.java, AudioEncoding.SIGNED) == AudioEncoding.SIGNED
                }
    }

    /**
     * Checks whether text sharing is enabled
     */
    private fun isTextSharingEnabled(): Boolean {
        // Only free text and note annotations can be shared as text, each controlled by its own
        // share feature; no selection gives false.
        return editor?.currentlySelectedAnnotation?.let {
            when {
                it.annotationType() == AnnotationType.FREETEXT -> isShareFeatureEnabled(ShareFeatures.FREE_TEXT_ANNOTATION_SHARING)
                it.annotationType() == AnnotationType.NOTE -> isShareFeatureEnabled(ShareFeatures.NOTE_ANNOTATION_SHARING)
                else -> false
            }
        } ?: false
    }

    /**
     * Checks whether embedded file sharing is enabled
     */
    private fun isFileSharingEnabled(): Boolean {
        // True only for file annotations while embedded file sharing is enabled.
        return editor?.currentlySelectedAnnotation?.let {
            isShareFeatureEnabled(ShareFeatures.EMBEDDED_FILE_SHARING) && it.annotationType() == AnnotationType.FILE
        } ?: false
    }

    /**
     * Checks whether image sharing is enabled
     */
    private fun isImageSharingEnabled(): Boolean {
        // The return inside let leaves the whole function, so a stamp with the feature enabled
        // yields hasImage() and every other case false.
        return editor?.currentlySelectedAnnotation?.let {
            if (isShareFeatureEnabled(ShareFeatures.IMAGE_SHARING) && it.annotationType() == AnnotationType.STAMP) {
                return (it as StampAnnotationModel).hasImage()
            }
            return false
        } ?: false
    }

    /**
     * Checks whether audio sharing is enabled
     */
    private fun isSoundSharingEnabled(): Boolean {
        // True only for sound annotations while sound sharing is enabled; playability is checked
        // in canShareSelectedAnnotation.
        return editor?.currentlySelectedAnnotation?.let {
            isShareFeatureEnabled(ShareFeatures.SOUND_SHARING) && it.annotationType() == AnnotationType.SOUND
        } ?: false
    }

    /**
     * Checks whether the document permits content extraction.
     */
    private fun canExtractContent(): Boolean {
        // Without a document or without the EXTRACT permission nothing can be shared.
        return editor?.let {
            it.fragment.document != null && it.fragment.document!!.permissions.contains(DocumentPermissions.EXTRACT)
        } ?: false
    }

    /**
     * Share features come from the fragment configuration's set; without a bound editor every
     * feature counts as disabled.
     */
    private fun isShareFeatureEnabled(feature: ShareFeatures): Boolean {
        return editor?.let {
            it.fragment.configuration.`MediaBrowserCompat$ItemReceiver`().contains(feature)
        } ?: false
    }

    /**
     * The style must be loaded before the close button and the base class receive the icon color,
     * otherwise they would get the default 0.
     */
    private fun init(context: Context) {
        id = R.id.pspdf__annotation_editing_toolbar
        loadStyle(context)
        closeButton.setIconColor(editToolbarIconColor)
        applyIconColor(editToolbarIconColor)
        setMenuItemGroupingRule(EditingToolbarGroupingRule(this.context))
    }

    private fun loadStyle(context: Context) {
        // Attributes are read only from the theme, using DEF_STYLE_ATTR as default style; the
        // numeric indices used below address styleableAttrs.
        val typedArray = context.theme.obtainStyledAttributes(null, styleableAttrs, DEF_STYLE_ATTR, 0)
        editToolbarIconColor = typedArray.getColor(6, defaultIconColor())
        editToolbarSelectedItemBackgroundColor = typedArray.getColor(7, defaultActivatedIconColor())

        editIcon = typedArray.getResourceId(5, R.drawable.pspdf__ic_edit)
        deleteIcon = typedArray.getResourceId(4, R.drawable.pspdf__ic_delete)
        shareIcon = typedArray.getResourceId(11, R.drawable.pspdf__ic_share)
        noteIcon = typedArray.getResourceId(1, R.drawable.pspdf__ic_replies)
        replyIcon = typedArray.getResourceId(0, R.drawable.pspdf__ic_instant_comment)
        copyIcon = typedArray.getResourceId(2, R.drawable.pspdf__ic_content_copy)
        cutIcon = typedArray.getResourceId(3, R.drawable.pspdf__ic_content_cut)
        undoIcon = typedArray.getResourceId(12, R.drawable.pspdf__ic_undo)
        redoIcon = typedArray.getResourceId(10, R.drawable.pspdf__ic_redo)
        playSoundIcon = typedArray.getResourceId(8, R.drawable.pspdf__ic_play)
        recordSoundIcon = typedArray.getResourceId(9, R.drawable.pspdf__ic_record)
        // Recycled only after every attribute has been read, since the TypedArray cannot be used
        // afterwards.
        typedArray.recycle()
    }

    /**
     * Holds the key and byte tables used by the name builders and the styleable attributes shared
     * by all instances.
     */
    companion object {
        /**
         * Assigned once by initStringKey from the companion initializer, before any decodeChars
         * call.
         */
        private var stringKey: Long = 0

        /**
         * Read as a table of running differences by decodeName and also indexed directly for its
         * arguments in releaseEditor.
         */
        @JvmField
        val ENCODED_NAMES: ByteArray = byteArrayOf()

        const val STRING_SEED = 236

        /**
         * Read by decodeBytes and, through its sixth byte, supplies the arguments used in
         * releaseEditor.
         */
        private var secondaryNames: ByteArray? = byteArrayOf()

        const val STRING_OFFSET = 205

        private val styleableAttrs: IntArray

        private const val DEF_STYLE_ATTR = 2130969486

        /**
         * The key is set before the attributes are assigned, so everything is ready when the first
         * instance reads styleableAttrs.
         */
        init {
            initStringKey()
            styleableAttrs = Styleables.EditingToolbar.ATTRS
        }

        /**
         * Decodes chars XOR-masked with the running index, the given key and the string key.
         */
        private fun decodeChars(chars: CharArray, key: Int, out: Array<Any?>) {
            // Each output char is the input code XOR (index * key) XOR (stringKey XOR a fixed
            // mask), cut to 16 bits; at index 0 the middle term is 0, so the key only affects
            // later chars.
            val state = DecodeState()
            state.key = key
            val length = chars.size
            // Values are first computed as longs and only narrowed to chars in the second pass.
            val decoded = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                decoded[state.index] = chars[state.index].code.toLong() xor (state.index.toLong() * state.key) xor (stringKey xor 0xad792986332ad0bbUL.toLong())
                state.index++
            }
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                result[state.index] = decoded[state.index].toInt().toChar()
                state.index++
            }
            // The result is returned through the first slot of the caller's array.
            out[0] = String(result)
        }

        /**
         * Builds a name from running differences stored in [ENCODED_NAMES].
         */
        private fun decodeName(start: Byte, offset: Short, size: Short): String {
            // Produces size * 3 + 28 chars, so size 2 gives 34; the first byte is start + 65 and
            // each later one is the previous value minus the next table byte minus 14.
            val length = size * 3 + 28
            var value = start + 65
            val table: ByteArray? = ENCODED_NAMES
            // The read position starts at 60 - offset * 3 and is incremented before each read, so
            // offset 1 first reads table[58].
            var index = 60 - offset * 3
            val out = ByteArray(length)
            if (table == null) {
                value = value + -index - 14
            }
            var pos = 0
            while (true) {
                val next = pos + 1
                out[pos] = value.toByte()
                index++
                if (next == length) {
                    // The String(bytes, hibyte) constructor with hibyte 0 maps each byte to the
                    // char of its unsigned value.
                    return java.lang.String(out, 0).toString()
                }
                value = value + -table!![index] - 14
                pos = next
            }
        }

        @JvmStatic
        internal fun initStringKey() {
            // Fixed key combined with the mask inside decodeChars.
            stringKey = -3388638745886612535L
        }

        /**
         * Builds a name from running differences stored in [secondaryNames].
         */
        private fun decodeBytes(start: Short, size: Int, offset: Byte, out: Array<Any?>) {
            // Produces size * 3 + 16 bytes, the first being start + 105, each later one adding the
            // next table byte plus 2; the read index starts at offset + 4 and is incremented
            // first, so offset 0 first reads table[5].
            var value = start + 105
            var index = offset + 4
            val table = secondaryNames
            val length = size * 3 + 16
            val bytes = ByteArray(length)
            if (table == null) {
                value = value + index + 2
            }
            var pos = 0
            while (true) {
                index++
                bytes[pos] = value.toByte()
                if (++pos == length) {
                    // Bytes become chars with a high byte of 0 before the String is stored in the
                    // first slot of the output array.
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                value = value + table!![index] + 2
            }
        }
    }
}
