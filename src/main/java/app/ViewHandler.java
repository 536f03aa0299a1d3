/*
 * Pairs attach and detach calls for one typed kind of View.
 */
package app;

import android.view.View;

public interface ViewHandler<T extends View> {

void attach(T normalView);

void detach(T normalView);
}
