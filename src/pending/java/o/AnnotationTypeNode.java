/*
 * Tags a result node with a numeric annotation type and fetches a matching annotation of that type
 * from a document. Only the type id decides equality and hashing.
 */
package o;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class AnnotationTypeNode extends ResultNode {
    private final int typeId;

    public AnnotationTypeNode(int typeId, List<ResultNode> list) {
        super(list);
        this.typeId = typeId;
    }

    public final int getTypeId() {
        return this.typeId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnnotationTypeNode)) {
            return false;
        }
        // Child lists are ignored here, so two nodes with the same type id are equal even when
        // their children differ.
        return this.typeId == ((AnnotationTypeNode) obj).typeId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.typeId);
    }

    // Loads the first annotation of this node's type from the document.
    public final AnnotationMaybe<AnnotationEntry> getAnnotationsByType(AnnotatedDocument document) {
        // The single type id becomes a one-element filter, and each returned list is flattened
        // into single entries before the first is taken.
        return document.getAnnotationProvider().getAnnotationsAsync(Collections.singletonList(Integer.valueOf(this.typeId))).flatMapIterable(list -> list).firstElement();
    }
}
