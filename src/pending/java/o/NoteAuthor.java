/*
 * Value holding a note author's name, state and optional date; equality and hashing both use all
 * three fields.
 */
package o;

import com.pspdfkit.annotations.note.AuthorState;
import com.pspdfkit.internal.ik;

import java.util.Date;
import java.util.Objects;

public final class NoteAuthor {
    public final String name;
    public final AuthorState authorState;
    public final Date date;

    public NoteAuthor(String str, AuthorState authorState2, Date date2) {
        ik.a(authorState2, "authorState");
        this.name = str;
        this.authorState = authorState2;
        // The date is copied, so later changes to the caller's Date object do not alter this
        // author; a null date stays null.
        if (date2 != null) {
            this.date = new Date(date2.getTime());
        } else {
            this.date = null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoteAuthor)) {
            return false;
        }
        NoteAuthor noteAuthor = (NoteAuthor) obj;
        // Name and date may be null and are compared null-safely, while authorState is compared by
        // reference.
        return Objects.equals(this.name, noteAuthor.name) && this.authorState == noteAuthor.authorState && Objects.equals(this.date, noteAuthor.date);
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal authors always get equal
        // hashes.
        return Objects.hash(new Object[]{this.name, this.authorState, this.date});
    }
}
