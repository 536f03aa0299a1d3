/*
 * Passes the context and attributes straight to AppCompatEditText and adds no behaviour; its only
 * constructor is the XML-inflation one, so subclasses must supply an AttributeSet argument.
 */
package app;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The editable text base of app.CodeEditText (the line-numbered log viewer). Written from its caller: the first
 * commit has no file for it; CodeEditText calls only its (Context, AttributeSet) constructor.
 */
public class BaseEditText extends AppCompatEditText {
    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
