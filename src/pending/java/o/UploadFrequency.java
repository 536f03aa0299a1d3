/*
 * Touch callback that receives the document, page, motion event, point and touched target, and
 * returns a boolean.
 */
package o;

import android.graphics.PointF;
import android.view.MotionEvent;

public interface UploadFrequency {
    boolean onTouch(PdfDocument pdfDocument, int page, MotionEvent motionEvent, PointF pointF, TouchTarget touchTarget);
}
