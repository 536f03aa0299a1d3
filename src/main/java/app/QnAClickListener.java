/*
 * Forwards a click on the view it is attached to into the holder's listener by calling
 * onQnAClicked.
 */
package app;

import android.view.View;

public final class QnAClickListener implements View.OnClickListener {
    private SearchBar holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.listener.onQnAClicked();
    }

    public QnAClickListener(SearchBar qnAItemHolder) {
        this.holder = qnAItemHolder;
    }
}
