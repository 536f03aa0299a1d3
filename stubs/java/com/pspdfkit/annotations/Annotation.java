// Stand-in for PSPDFKit (a commercial PDF renderer and editor that is not served here), with only the members the app calls.
// An annotation is kept in memory with its page, text, color, creation date and bounding rect; nothing draws it.
package com.pspdfkit.annotations;

import android.graphics.RectF;

import java.util.Date;
import java.util.UUID;

/** Stand-in for PSPDFKit's Annotation: the common part of a note and a highlight. */
public abstract class Annotation {
    private final AnnotationType type;
    private final int pageIndex;
    private final RectF rect;
    private final Date createdDate = new Date();
    private final String uniqueId = UUID.randomUUID().toString();
    private String contents;
    private int color;

    Annotation(AnnotationType type, int pageIndex, RectF rect) {
        this.type = type;
        this.pageIndex = pageIndex;
        this.rect = new RectF(rect);
    }

    public AnnotationType getType() {
        return type;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** The bounding rect, copied into [out] when given. */
    public RectF getRect(RectF out) {
        if (out == null) return new RectF(rect);
        out.set(rect);
        return out;
    }
}
