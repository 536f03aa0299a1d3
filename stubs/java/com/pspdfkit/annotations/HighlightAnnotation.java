// Stand-in for PSPDFKit (a commercial PDF renderer and editor that is not served here), with only the members the app calls.
package com.pspdfkit.annotations;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for PSPDFKit's HighlightAnnotation: the highlighted rects of a page. */
public class HighlightAnnotation extends Annotation {
    private final List<RectF> rects;

    public HighlightAnnotation(int pageIndex, List<RectF> rects) {
        super(AnnotationType.HIGHLIGHT, pageIndex, union(rects));
        this.rects = new ArrayList<>(rects);
    }

    public List<RectF> getRects() {
        return new ArrayList<>(rects);
    }

    private static RectF union(List<RectF> rects) {
        RectF all = new RectF();
        for (RectF r : rects) all.union(r);
        return all;
    }
}
