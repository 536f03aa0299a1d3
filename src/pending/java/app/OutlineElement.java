package app;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.v;
import com.pspdfkit.internal.va;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Represents a single element in the outline tree of a document.
 * Elements have an action, a title which may be displayed to the user, a color value and a style.
 * Outline elements may also contain zero or more child elements which are organized into nested
 * trees.
 */
public class OutlineElement {
    public final int color;
    public final int style;
    public final boolean expanded;
    public final String label;
    public final String title;
    public final List<OutlineElement> children;
    public final OutlineAction action;
    private OutlineElement(String str, int i, int i2, boolean z, OutlineAction outlineAction, String str2, List<OutlineElement> list) {
        // The list is stored as the given reference, so later changes to it show through children.
        this.title = str;
        this.color = i;
        this.style = i2;
        this.children = list;
        this.action = outlineAction;
        this.label = str2;
        this.expanded = z;
    }

    public OutlineElement(String str, int i, int i2, boolean z, OutlineAction outlineAction, String str2, List list, byte b) {
        this(str, i, i2, z, outlineAction, str2, list);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OutlineElement)) {
            return false;
        }
        OutlineElement outlineElement = (OutlineElement) obj;
        // Equality covers only color, style, action, title and child count, so elements with different
        // labels, expansion states or child contents can compare equal.
        if (this.color != outlineElement.color || this.style != outlineElement.style || !Objects.equals(this.action, outlineElement.action) || !Objects.equals(this.title, outlineElement.title) || this.children.size() != outlineElement.children.size()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Follows the 31-multiplier pattern over title, color, style, action and the child count.
        // A null action contributes 0, but the title is dereferenced directly and must not be
        // null.
        int hashCode = ((this.title.hashCode() * 31) + this.color) * 31;
        int i = this.style;
        OutlineAction outlineAction = this.action;
        int i2 = 0;
        if (outlineAction != null) {
            i2 = outlineAction.hashCode();
        }
        return ((((hashCode + i) * 31) + i2) * 31) + this.children.size();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = v.a("OutlineElement{action=");
        stringBuilder.append(this.action);
        stringBuilder.append(", title='");
        return va.a(stringBuilder, this.title, '\'', ", color=")
                .append(this.color)
                .append(", style=")
                .append(this.style)
                .append('}')
                .toString();
    }

    public static final class Builder {
        /**
         * Equals 0xFF000000 as a hexadecimal int.
         */
        public int color = -16777216;
        public int style = 0;
        public boolean expanded = false;
        public OutlineAction action = null;
        public String label = null;
        /**
         * Defaults to an empty list, so a leaf built without children still has a non-null list
         * for hashCode's size call.
         */
        public List<OutlineElement> children = Collections.emptyList();
        public String title;

        public Builder(String str) {
            // The title is checked under the name "title" before it is stored.
            ik.a((Object) str, "title");
            this.title = str;
        }
    }
}
