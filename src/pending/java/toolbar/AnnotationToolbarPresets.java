/*
 * Builds five fixed toolbar layouts and one flat list of annotation tool entries as public static
 * lists, all filled once by the static initializer when the class is first initialized. Each entry
 * is a ToolbarItem made either from a single Android resource id or from a group id plus an array
 * of member ids. The layouts hold 4, 5, 6, 8 and 10 top-level entries. As the count grows, ids
 * that share a group in a smaller layout are split out, so mostly the same tools are spread over
 * more top-level slots. There are no methods, so callers read the fields directly and need no call
 * order beyond class loading.
 */
package toolbar;

import com.bayer.ph.bayerspotme.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static fields; every caller in the process reads the same six lists.
 */
public final class AnnotationToolbarPresets {

    /**
     * Layout with four top-level entries. The capacity passed to each of the five layout lists
     * equals the number of add calls for that list, so none of them resizes while it is filled.
     * final fixes only the reference, not the contents: code that adds or removes entries changes
     * the preset for every later reader.
     */
    public static final List<ToolbarItem> toolbarsSet1 = new ArrayList<>(4);
    /**
     * Five entries: the large markup group of set 1 is split into a five-id markup group and a
     * nine-id writing group.
     */
    public static final List<ToolbarItem> toolbarsSet2 = new ArrayList<>(5);
    /**
     * Six entries: image, stamp, camera and sound leave the writing group for a separate
     * multimedia group, which leaves five ids in writing.
     */
    public static final List<ToolbarItem> toolbarsSet3 = new ArrayList<>(6);
    /**
     * Eight entries: the eraser leaves the drawing group, and undo and redo become two standalone
     * entries instead of one group.
     */
    public static final List<ToolbarItem> toolbarsSet4 = new ArrayList<>(8);
    /**
     * Ten entries: note, freetext and signature become standalone entries, the callout id moves
     * into the markup group, and there is no writing group.
     */
    public static final List<ToolbarItem> toolbarsSet5 = new ArrayList<>(10);
    /**
     * Flat list of 26 single-id entries with no group ids. The capacity of 20 is only an initial
     * size, and the ArrayList grows past it to hold all 26.
     */
    public static final List<ToolbarItem> allToolbarItems = new ArrayList<>(20);
    static {
        // Initialize preconfigured annotation items.
        toolbarsSet1.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight, R.id.pspdf__annotation_creation_toolbar_item_squiggly, R.id.pspdf__annotation_creation_toolbar_item_strikeout, R.id.pspdf__annotation_creation_toolbar_item_underline, R.id.pspdf__annotation_creation_toolbar_item_redaction, R.id.pspdf__annotation_creation_toolbar_item_note, R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker, R.id.pspdf__annotation_creation_toolbar_item_freetext, R.id.pspdf__annotation_creation_toolbar_item_freetext_callout, R.id.pspdf__annotation_creation_toolbar_item_signature, R.id.pspdf__annotation_creation_toolbar_item_image, R.id.pspdf__annotation_creation_toolbar_item_stamp, R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound}));
        // Second entry of set 1 is a drawing group that carries all ten drawing ids, eraser
        // included. The first entry is a 14-id markup group that also takes the note, text,
        // signature and media ids.
        toolbarsSet1.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen, R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, R.id.pspdf__annotation_creation_toolbar_item_magic_ink, R.id.pspdf__annotation_creation_toolbar_item_line, R.id.pspdf__annotation_creation_toolbar_item_line_arrow, R.id.pspdf__annotation_creation_toolbar_item_square, R.id.pspdf__annotation_creation_toolbar_item_circle, R.id.pspdf__annotation_creation_toolbar_item_polygon, R.id.pspdf__annotation_creation_toolbar_item_polyline, R.id.pspdf__annotation_creation_toolbar_item_eraser}));
        // The picker is a lone id in every layout, built with the one-argument constructor, so it
        // gets no member array.
        toolbarsSet1.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_picker));
        // Undo and redo share one group entry in sets 1 to 3, while sets 4 and 5 list them as
        // separate entries.
        toolbarsSet1.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_creation_toolbar_item_undo, R.id.pspdf__annotation_creation_toolbar_item_redo}));
        // 5 Fixed items
        toolbarsSet2.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight, R.id.pspdf__annotation_creation_toolbar_item_squiggly, R.id.pspdf__annotation_creation_toolbar_item_strikeout, R.id.pspdf__annotation_creation_toolbar_item_underline, R.id.pspdf__annotation_creation_toolbar_item_redaction}));
        // The writing group here holds the comment marker, note, freetext, callout, signature and
        // the four media ids, nine in all; set 3 moves the media ids out.
        toolbarsSet2.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_group_writing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker, R.id.pspdf__annotation_creation_toolbar_item_note, R.id.pspdf__annotation_creation_toolbar_item_freetext, R.id.pspdf__annotation_creation_toolbar_item_freetext_callout, R.id.pspdf__annotation_creation_toolbar_item_signature, R.id.pspdf__annotation_creation_toolbar_item_image, R.id.pspdf__annotation_creation_toolbar_item_stamp, R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound}));
        // Same ten-id drawing group as in set 1, with the eraser still inside. In sets 1 to 3 the
        // eraser is reached only through this group.
        toolbarsSet2.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen, R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, R.id.pspdf__annotation_creation_toolbar_item_magic_ink, R.id.pspdf__annotation_creation_toolbar_item_line, R.id.pspdf__annotation_creation_toolbar_item_line_arrow, R.id.pspdf__annotation_creation_toolbar_item_square, R.id.pspdf__annotation_creation_toolbar_item_circle, R.id.pspdf__annotation_creation_toolbar_item_polygon, R.id.pspdf__annotation_creation_toolbar_item_polyline, R.id.pspdf__annotation_creation_toolbar_item_eraser}));
        toolbarsSet2.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_picker));
        // Every entry in every list comes from its own new ToolbarItem call, so no ToolbarItem
        // instance is shared between lists even when the ids match.
        toolbarsSet2.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_creation_toolbar_item_undo, R.id.pspdf__annotation_creation_toolbar_item_redo}));
        // 6 Fixed items
        toolbarsSet3.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight, R.id.pspdf__annotation_creation_toolbar_item_squiggly, R.id.pspdf__annotation_creation_toolbar_item_strikeout, R.id.pspdf__annotation_creation_toolbar_item_underline, R.id.pspdf__annotation_creation_toolbar_item_redaction}));
        // Writing group trimmed to five ids. The marker comes first here, as in sets 2 and 4,
        // while set 1 places note before the marker.
        toolbarsSet3.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_group_writing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker, R.id.pspdf__annotation_creation_toolbar_item_note, R.id.pspdf__annotation_creation_toolbar_item_freetext, R.id.pspdf__annotation_creation_toolbar_item_freetext_callout, R.id.pspdf__annotation_creation_toolbar_item_signature}));
        toolbarsSet3.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen, R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, R.id.pspdf__annotation_creation_toolbar_item_magic_ink, R.id.pspdf__annotation_creation_toolbar_item_line, R.id.pspdf__annotation_creation_toolbar_item_line_arrow, R.id.pspdf__annotation_creation_toolbar_item_square, R.id.pspdf__annotation_creation_toolbar_item_circle, R.id.pspdf__annotation_creation_toolbar_item_polygon, R.id.pspdf__annotation_creation_toolbar_item_polyline, R.id.pspdf__annotation_creation_toolbar_item_eraser}));
        // The multimedia group first appears in set 3 and keeps the same four ids in sets 4 and 5.
        toolbarsSet3.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_group_multimedia, new int[]{R.id.pspdf__annotation_creation_toolbar_item_image, R.id.pspdf__annotation_creation_toolbar_item_stamp, R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound}));
        toolbarsSet3.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_picker));
        toolbarsSet3.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_creation_toolbar_item_undo, R.id.pspdf__annotation_creation_toolbar_item_redo}));
        // 8 Fixed items
        toolbarsSet4.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight, R.id.pspdf__annotation_creation_toolbar_item_squiggly, R.id.pspdf__annotation_creation_toolbar_item_strikeout, R.id.pspdf__annotation_creation_toolbar_item_underline, R.id.pspdf__annotation_creation_toolbar_item_redaction}));
        toolbarsSet4.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_group_writing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker, R.id.pspdf__annotation_creation_toolbar_item_note, R.id.pspdf__annotation_creation_toolbar_item_freetext, R.id.pspdf__annotation_creation_toolbar_item_freetext_callout, R.id.pspdf__annotation_creation_toolbar_item_signature}));
        // The drawing group now has nine ids; the eraser is not in it because it gets its own
        // entry two lines below.
        toolbarsSet4.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen, R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, R.id.pspdf__annotation_creation_toolbar_item_magic_ink, R.id.pspdf__annotation_creation_toolbar_item_line, R.id.pspdf__annotation_creation_toolbar_item_line_arrow, R.id.pspdf__annotation_creation_toolbar_item_square, R.id.pspdf__annotation_creation_toolbar_item_circle, R.id.pspdf__annotation_creation_toolbar_item_polygon, R.id.pspdf__annotation_creation_toolbar_item_polyline}));
        toolbarsSet4.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_group_multimedia, new int[]{R.id.pspdf__annotation_creation_toolbar_item_image, R.id.pspdf__annotation_creation_toolbar_item_stamp, R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound}));
        // The standalone eraser is followed by picker, undo and redo as separate single-id
        // entries, and these four fill the last slots to reach eight.
        toolbarsSet4.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        toolbarsSet4.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_picker));
        toolbarsSet4.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_undo));
        toolbarsSet4.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_redo));
        // 10 Fixed items
        toolbarsSet5.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight, R.id.pspdf__annotation_creation_toolbar_item_squiggly, R.id.pspdf__annotation_creation_toolbar_item_strikeout, R.id.pspdf__annotation_creation_toolbar_item_underline, R.id.pspdf__annotation_creation_toolbar_item_redaction, R.id.pspdf__annotation_creation_toolbar_item_freetext_callout}));
        // The markup group just added holds six ids, the callout among them. Note, freetext and
        // signature each take a slot of their own from here, and the comment marker id appears in
        // no entry of this layout.
        toolbarsSet5.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_note));
        toolbarsSet5.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_freetext));
        toolbarsSet5.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_signature));
        // Nine-id drawing group as in set 4, with the eraser again kept separate two entries
        // below.
        toolbarsSet5.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen, R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, R.id.pspdf__annotation_creation_toolbar_item_magic_ink, R.id.pspdf__annotation_creation_toolbar_item_line, R.id.pspdf__annotation_creation_toolbar_item_line_arrow, R.id.pspdf__annotation_creation_toolbar_item_square, R.id.pspdf__annotation_creation_toolbar_item_circle, R.id.pspdf__annotation_creation_toolbar_item_polygon, R.id.pspdf__annotation_creation_toolbar_item_polyline}));
        toolbarsSet5.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_group_multimedia, new int[]{R.id.pspdf__annotation_creation_toolbar_item_image, R.id.pspdf__annotation_creation_toolbar_item_stamp, R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound}));
        toolbarsSet5.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        toolbarsSet5.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_picker));
        toolbarsSet5.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_undo));
        // Last of the ten entries. Undo and redo close every layout: as two entries here and in
        // set 4, and as one group in sets 1 to 3.
        toolbarsSet5.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_redo));

        // Collect all possible annotation items here.
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_highlight));
        // Entries here are single ids only, in the order markup, note and text, signature,
        // drawing, media, then eraser, picker, undo and redo. No group id and no comment marker id
        // appears in this list.
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_squiggly));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_strikeout));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_underline));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_redaction));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_note));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_freetext));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_freetext_callout));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_signature));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_ink_pen));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_magic_ink));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_line));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_line_arrow));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_square));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_circle));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_polygon));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_polyline));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_image));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_stamp));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_camera));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_sound));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_picker));
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_undo));
        // Redo is the 26th and last entry, so the list ends with eraser, picker, undo and redo,
        // the same four entries that end sets 4 and 5.
        allToolbarItems.add(new ToolbarItem(R.id.pspdf__annotation_creation_toolbar_item_redo));
    }
}
