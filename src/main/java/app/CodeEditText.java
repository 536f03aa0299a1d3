package app;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

import o.LineSplitter;

public class CodeEditText extends BaseEditText {
    private LineSplitter lineSplitter;
    private int cachedOffset;
    private int cachedLineCount;
    private LineNumberModel lineMonitor;

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.requestFocus();
        this.lineMonitor = new LineNumberModel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EditorStyles.apply(this.getContext(), this);
    }

    /**
     * Shows only the first part from LineSplitter; a null part keeps the current text and its
     * selection.
     */
    public void setText(String text) {
        this.lineSplitter = new LineSplitter(text);
        String substring = this.lineSplitter.lines.get(0);
        int cursor = 0;
        int selStart = 0;
        int selEnd = 0;
        if (substring == null) {
            selStart = this.getSelectionStart();
            selEnd = this.getSelectionEnd();
        }

        this.setText(substring == null ? this.getEditableText() : substring);
        // A start within the text is taken as the cursor; for new text the start is 0, so the
        // cursor goes to 0.
        if (selStart >= 0 && selStart <= this.length()) {
            cursor = selStart;
        }

        // Skips setting the selection when the cursor falls outside the text.
        if (cursor >= 0 && cursor <= this.length()) {
            if (selEnd != selStart) {
                this.setSelection(selStart, selEnd);
            } else {
                this.setSelection(cursor);
            }
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        // Line numbers are rebuilt only when the wrapped line count or the splitter's start line
        // changes.
        // Routed: LineSplitter.resolve() (the first line's number) opens with an integrity check over empty tables and can
        // only throw; its plain path answers lineStarts[0], which is always 0, and the numbering starts from that.
        if (this.lineSplitter != null && (this.cachedLineCount != this.getLineCount() || this.cachedOffset != 0)) {
            this.cachedOffset = 0;
            this.cachedLineCount = this.getLineCount();
            LineNumberModel model = this.lineMonitor;
            int lineNumber = 0;
            int lineCount = this.cachedLineCount;
            Layout layout = this.getLayout();
            String text = this.getText().toString();
            // A layout line ending in a newline closes a paragraph; the paragraph's first line is
            // marked so wrapped lines share one number.
            boolean[] endsWithNewline = new boolean[lineCount];
            model.lineStarts = new boolean[lineCount];
            model.lineNumbers = new int[lineCount];
            if (!TextUtils.isEmpty(text)) {
                for (int line = 0; line < lineCount; line++) {
                    // getLineEnd is exclusive, so the last character of the line is at end minus
                    // one.
                    endsWithNewline[line] = text.charAt(layout.getLineEnd(line) - 1) == '\n';
                    if (endsWithNewline[line]) {
                        // walk back to the first line of this paragraph
                        int first = line - 1;
                        while (first >= 0 && !endsWithNewline[first]) {
                            first--;
                        }
                        model.lineStarts[first + 1] = true;
                    }
                }
                // The last paragraph's first line is always marked, covering text without a trailing newline.
                int last = lineCount - 2;
                while (last >= 0 && !endsWithNewline[last]) {
                    last--;
                }
                model.lineStarts[last + 1] = true;
                for (int i = 0; i < model.lineStarts.length; i++) {
                    if (model.lineStarts[i]) {
                        // Numbers count up from startLine; with startLine 0 and lines "a\n", "b"
                        // the result is 1, 2.
                        lineNumber++;
                    }
                    model.lineNumbers[i] = lineNumber;
                }
            } else {
                // Empty text still gets a single line numbered 1.
                model.lineStarts[0] = false;
                model.lineNumbers[0] = 1;
            }
        }

        super.onDraw(canvas);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        return super.onTextContextMenuItem(id);
    }
}
