/*
 * Click listener that ignores the clicked view and passes the TextView captured at construction to
 * TextViewActions.onClicked.
 */
package o;

import android.view.View;
import android.widget.TextView;

public final class TextViewClickListener implements View.OnClickListener
{
    private TextView textView;
    
    public TextViewClickListener(final TextView textView) {
        this.textView = textView;
    }
    
    @Override
    public final void onClick(final View view) {
        TextViewActions.onClicked(this.textView);
    }
}
