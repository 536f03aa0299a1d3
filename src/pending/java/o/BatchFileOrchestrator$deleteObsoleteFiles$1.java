/*
 * A Toolbar that wraps its context in the theme id returned by ff.b before the superclass is
 * built. Attributes and default styles are therefore resolved against that theme. All three
 * constructors then run applyStyle, which takes background, popup theme and title colors from an
 * ef object obtained through l.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.pspdfkit.internal.ef;
import com.pspdfkit.internal.ff;
import com.pspdfkit.internal.l;

public class BatchFileOrchestrator$deleteObsoleteFiles$1 extends androidx.appcompat.widget.Toolbar {

    private ef toolbarStyle;

    public BatchFileOrchestrator$deleteObsoleteFiles$1(Context context) {
        super(new ContextThemeWrapper(context, ff.b(context)));
        applyStyle();
    }

    public BatchFileOrchestrator$deleteObsoleteFiles$1(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, ff.b(context)), attrs);
        applyStyle();
    }

    public BatchFileOrchestrator$deleteObsoleteFiles$1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(new ContextThemeWrapper(context, ff.b(context)), attrs, defStyleAttr);
        applyStyle();
    }

    /**
     * The ef result is kept in toolbarStyle, and its a, b and c values go to setBackgroundColor,
     * setPopupTheme and setTitleTextColor in that order.
     */
    private void applyStyle() {
        ef style = new l(this.getContext()).c();
        this.toolbarStyle = style;
        this.setBackgroundColor(style.a());
        this.setPopupTheme(this.toolbarStyle.b());
        this.setTitleTextColor(this.toolbarStyle.c());
    }
}
