/*
 * Identifies a toolbar menu group by resource id, with optional child ids. The two-argument
 * constructor checks the id against a fixed list of group ids. When the id is not listed and
 * children are given, it builds a warning message naming the id and the valid ones, then maps
 * three known item ids to their matching group ids before storing both fields.
 */
package app;

import android.content.Context;

import com.bayer.ph.bayerspotme.R;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.ul;
import com.pspdfkit.internal.v;

import java.util.Arrays;
import java.util.List;

public final class MenuGroupId {
    public final int[] childIds;
    public final int id;
    /**
     * Ids in this list are stored as given; only unlisted ids with children reach the remapping
     * below.
     */
    private static final List<Integer> VALID_GROUP_IDS = Arrays.asList(new Integer[]{Integer.valueOf(R.id.pspdf__annotation_creation_toolbar_group_markup), Integer.valueOf(R.id.pspdf__annotation_creation_toolbar_group_drawing), Integer.valueOf(R.id.pspdf__annotation_creation_toolbar_group_writing), Integer.valueOf(R.id.pspdf__annotation_creation_toolbar_group_multimedia), Integer.valueOf(R.id.pspdf__annotation_creation_toolbar_group_undo_redo), Integer.valueOf(R.id.pspdf__annotation_editing_toolbar_group_undo_redo), Integer.valueOf(R.id.pspdf__annotation_editing_toolbar_group_copy_cut), Integer.valueOf(R.id.pspdf__annotation_editing_toolbar_group_inspector), Integer.valueOf(R.id.pspdf__annotation_editing_toolbar_group_edit_share), Integer.valueOf(R.id.pspdf__document_editing_toolbar_group_more)});

    public MenuGroupId(int id) {
        // Null children skip the check, so any id is stored unchanged.
        this(id, null);
    }

    public MenuGroupId(int id, int[] childIds) {
        // A listed id or null children each skip the whole block.
        if (!VALID_GROUP_IDS.contains(Integer.valueOf(id)) && childIds != null) {
            String entryName = "unknown";
            String validIds = "start with pspdf__annotation_creation_toolbar_group or pspdf__annotation_editing_toolbar_group";
            // When no context comes back here, the message keeps the fixed placeholder texts.
            Context context = uf.e();
            if (context != null) {
                // getResourceEntryName throws Resources.NotFoundException when the id names no
                // resource.
                entryName = context.getResources().getResourceEntryName(id);
                StringBuilder builder = v.a("are ");
                builder.append(ul.a(VALID_GROUP_IDS, context));
                validIds = builder.toString();
            }
            String message = String.format("Illegal id (%s) was passed in for group MenuItem. Valid ids %s. This will throw an exception starting with PSPDFKit for Android 7.0", new Object[]{entryName, validIds});
            // Built but not thrown; legacy item ids are mapped to their groups below.
            new IllegalArgumentException(message);
            // Any other unlisted id keeps its value, e.g. a custom id passed with children is
            // stored as is.
            if (id == R.id.pspdf__annotation_creation_toolbar_item_undo_redo) {
                id = R.id.pspdf__annotation_creation_toolbar_group_undo_redo;
            } else if (id == R.id.pspdf__annotation_editing_toolbar_item_undo_redo) {
                id = R.id.pspdf__annotation_editing_toolbar_group_undo_redo;
            } else if (id == R.id.pspdf__document_editing_toolbar_item_more) {
                id = R.id.pspdf__document_editing_toolbar_group_more;
            }
        }
        this.id = id;
        this.childIds = childIds;
    }
}
