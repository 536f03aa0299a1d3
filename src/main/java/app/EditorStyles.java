/*
 * A non-instantiable utility whose apply sets the editor's font, text gravity and horizontal
 * scrolling in one call; calling it again just sets the same values.
 */
package app;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.EditText;

/**
 * The code viewer's look (app.CodeEditText applies it when attached): monospaced text from the top left, unwrapped
 * lines scrolling sideways. Written from its caller: the first commit has no file for it.
 */
public final class EditorStyles {
    private EditorStyles() {
    }

    public static void apply(Context context, EditText editor) {
        editor.setTypeface(Typeface.MONOSPACE);
        editor.setGravity(Gravity.TOP | Gravity.START);
        // Horizontal scrolling turns off wrapping, so each text line stays on one layout line and
        // runs past the right edge.
        editor.setHorizontallyScrolling(true);
    }
}
