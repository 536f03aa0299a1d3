/*
 * Finds emoji sequences in text by walking an EmojiTree code point by code point, and covers each
 * match with an EmojiSpan made by the span factory. process first removes the EmojiSpans inside
 * the range and widens the range to their bounds. It then feeds code points to a ProcessingState,
 * whose return code decides whether to restart, keep reading or place a span. hasNativeGlyph asks
 * a GlyphChecker, such as SupportChecker, whether the platform can already draw a sequence, and
 * caches the answer on the EmojiInfo. deleteSpan removes a whole span at the cursor on a key
 * press, and StartTask is a separate Runnable that starts an AudioSource.
 */
package o;

import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.SparseArray;
import android.view.KeyEvent;

import androidx.camera.video.internal.AudioSource;
import androidx.camera.video.internal.BufferProvider;

import java.util.Arrays;

public final class TextSpanProcessor {
    /**
     * Its root node is where every ProcessingState starts; nodes hold their children keyed by code
     * point.
     */
    private final EmojiTree metadata;
    /**
     * Code points searched with Arrays.binarySearch, so they must be sorted ascending; they are
     * read only when replaceAll is set.
     */
    private final int[] exemptions;
    private final EmojiConfig.SpanFactory spanFactory;
    /**
     * Handed to each ProcessingState as useExemptions.
     */
    private final boolean replaceAll;
    private EmojiConfig.GlyphChecker checker;

    TextSpanProcessor(EmojiTree emojiTree, EmojiConfig.SpanFactory spanFactory, EmojiConfig.GlyphChecker glyphChecker, boolean z, int[] iArr) {
        this.spanFactory = spanFactory;
        this.metadata = emojiTree;
        this.checker = glyphChecker;
        this.replaceAll = z;
        this.exemptions = iArr;
    }

    // Puts spans over the sequences found in [i, i2), at most i3 in total;
    // with z set, sequences the platform can already draw are spanned too.
    final CharSequence process(CharSequence charSequence, int i, int i2, int i3, boolean z) {
        // Groups every span change into one batch edit; the finally block closes it on early
        // returns and on exceptions too.
        boolean isBatch = charSequence instanceof CanMakeSpans;
        if (isBatch) {
            ((CanMakeSpans) charSequence).beginBatchEdit();
        }
        try {
            Spannable spannableRead = null;
            // Spannable input is edited in place. Spanned input is copied only when an EmojiSpan
            // starts or ends after i - 1 and no later than i2. Otherwise spannableRead stays null
            // until a span must be placed.
            if (isBatch || (charSequence instanceof Spannable)) {
                spannableRead = (Spannable) charSequence;
            } else if ((charSequence instanceof Spanned) && ((Spanned) charSequence).nextSpanTransition(i - 1, i2 + 1, EmojiSpan.class) <= i2) {
                spannableRead = new SpannableString(charSequence);
            }
            if (spannableRead != null) {
                EmojiSpan[] emojiSpans = spannableRead.getSpans(i, i2, EmojiSpan.class);
                if (emojiSpans != null && emojiSpans.length > 0) {
                    for (EmojiSpan emojiSpan : emojiSpans) {
                        int spanStart = spannableRead.getSpanStart(emojiSpan);
                        int spanEnd = spannableRead.getSpanEnd(emojiSpan);
                        // A span starting exactly at i2 is kept, but it still widens the range;
                        // every other span found is removed so its text is matched again. Example:
                        // range [5, 6) with a span over [3, 7): 3 != 6, so the span is removed,
                        // and the range becomes [3, 7).
                        if (spanStart != i2) {
                            spannableRead.removeSpan(emojiSpan);
                        }
                        i = Math.min(spanStart, i);
                        i2 = Math.max(spanEnd, i2);
                    }
                }
            }
            // Returns the input object when the range is empty or starts at or past the end of the
            // text.
            if (i == i2 || i >= charSequence.length()) {
                return charSequence;
            }
            // i5 is the span budget left: the limit i3 minus the EmojiSpans already on the whole
            // text, unless the limit is Integer.MAX_VALUE. Example: i3 = 10 with 4 spans present
            // leaves 6.
            int i5 = i3;
            if (i5 != Integer.MAX_VALUE && spannableRead != null) {
                i5 -= spannableRead.getSpans(0, spannableRead.length(), EmojiSpan.class).length;
            }
            ProcessingState processingState = new ProcessingState(this.metadata.root, this.replaceAll, this.exemptions);
            int iCodePointAt = Character.codePointAt(charSequence, i);
            // i6 counts spans placed in this call, i7 marks where the current attempt began, and i
            // is the read position.
            int i6 = 0;
            int i7 = i;
            // process(): 1 = no match, restart after the first code point; 2 = keep reading; 3 = sequence complete
            while (i < i2 && i6 < i5) {
                int iProcess = processingState.process(iCodePointAt);
                if (iProcess == 1) {
                    // On no match, reading restarts one code point after the attempt start i7, not
                    // at i, so code points used by a failed longer attempt are tried again as
                    // starts.
                    i7 += Character.charCount(Character.codePointAt(charSequence, i7));
                    // The guard stops codePointAt from reading at or past i2; the loop then ends
                    // because i is no longer below i2.
                    if (i7 < i2) {
                        iCodePointAt = Character.codePointAt(charSequence, i7);
                    }
                    i = i7;
                } else if (iProcess == 2) {
                    i += Character.charCount(iCodePointAt);
                    if (i < i2) {
                        iCodePointAt = Character.codePointAt(charSequence, i);
                    }
                } else if (iProcess == 3) {
                    // Code 3 comes back without consuming the code point that ended the match, so
                    // i stays and that code point begins the next attempt at i7 = i. The node to
                    // span is in pending because current is already back at root. With z set a
                    // span is always placed; otherwise only when the platform lacks a glyph. Flag
                    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    if (z || !hasNativeGlyph(charSequence, i7, i, processingState.pending.info)) {
                        if (spannableRead == null) {
                            spannableRead = new SpannableString(charSequence);
                        }
                        spannableRead.setSpan(this.spanFactory.createSpan(processingState.pending.info), i7, i, 33);
                        i6++;
                    }
                    i7 = i;
                }
            }
            // A match still open (state 2) when the range ends never meets a terminating code
            // point, so it is spanned here under the same rules as code 3. It needs info on its
            // node, more than one code point or emoji presentation, and budget left.
            if (processingState.state == 2 && processingState.current.info != null
                    && (processingState.matchCount > 1 || processingState.useEmojiPresentation())
                    && i6 < i5
                    && (z || !hasNativeGlyph(charSequence, i7, i, processingState.current.info))) {
                if (spannableRead == null) {
                    spannableRead = new SpannableString(charSequence);
                }
                spannableRead.setSpan(this.spanFactory.createSpan(processingState.current.info), i7, i, 33);
            }
            // Returns the Spannable that was edited or created, otherwise the untouched input.
            return spannableRead == null ? charSequence : spannableRead;
        } finally {
            if (isBatch) {
                ((CanMakeSpans) charSequence).endBatchEdit();
            }
        }
    }

    /**
     * Deletes a whole EmojiSpan on a key press with no modifier keys and returns true only when
     * text was deleted; z selects forward delete.
     */
    static boolean deleteSpan(Editable editable, KeyEvent keyEvent, boolean z) {
        if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // Needs a collapsed cursor; -1 means the editable has no selection.
        if (!(selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd)) {
            return false;
        }
        EmojiSpan[] emojiSpans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class);
        if (emojiSpans == null || emojiSpans.length <= 0) {
            return false;
        }
        for (EmojiSpan emojiSpan : emojiSpans) {
            int spanStart = editable.getSpanStart(emojiSpan);
            int spanEnd = editable.getSpanEnd(emojiSpan);
            // With z, a cursor at the span start matches; without z, a cursor at the span end
            // matches; a cursor strictly inside matches either way. Example: span [4, 6), cursor
            // 6, z false deletes chars 4 to 6. Only the first match is removed.
            if ((z && spanStart == selectionStart) || ((!z && spanEnd == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd))) {
                editable.delete(spanStart, spanEnd);
                return true;
            }
        }
        return false;
    }

    // Caches the check in info.glyphCheck: 0 = not checked, 1 = no glyph, 2 = glyph present.
    private boolean hasNativeGlyph(CharSequence charSequence, int i, int i2, EmojiInfo info) {
        if (info.glyphCheck == 0) {
            // The checker runs once per EmojiInfo, with the sdkVersion from its details; later
            // matches of the same info reuse the stored 1 or 2.
            info.glyphCheck = this.checker.hasGlyph(charSequence, i, i2, info.details().sdkVersion()) ? 2 : 1;
        }
        return info.glyphCheck == 2;
    }

    /**
     * Copies the chars into a per-thread StringBuilder and asks GlyphSupport.isRenderable using a
     * TextPaint of size 10.
     */
    public static final class SupportChecker implements EmojiConfig.GlyphChecker {
        private static final ThreadLocal<StringBuilder> builders = new ThreadLocal<>();
        private final TextPaint paint = new TextPaint();

        SupportChecker() {
            this.paint.setTextSize(10.0f);
        }

        @Override
        public final boolean hasGlyph(CharSequence charSequence, int i, int i2, int i3) {
            int i4 = Build.VERSION.SDK_INT;
            // Below API 23, a sequence whose sdkVersion is newer than the device is rejected
            // without measuring.
            if (i4 < 23 && i3 > i4) {
                return false;
            }
            // One builder per thread spares an allocation on each call; setLength(0) drops the
            // text of the previous call.
            if (builders.get() == null) {
                builders.set(new StringBuilder());
            }
            StringBuilder sb = builders.get();
            sb.setLength(0);
            while (i < i2) {
                sb.append(charSequence.charAt(i));
                i++;
            }
            return GlyphSupport.isRenderable(this.paint, sb.toString());
        }
    }

    /**
     * Matching state: state 1 is idle at root and state 2 is inside a match. current is the node
     * reached and matchCount the code points matched. pending is the node of the last completed
     * sequence, read by process after code 3.
     */
    static final class ProcessingState {
        EmojiTree.Node current;
        private int lastCodePoint;
        int matchCount;
        private final boolean useExemptions;
        EmojiTree.Node pending;
        private final EmojiTree.Node root;
        private final int[] exemptions;
        int state = 1;

        ProcessingState(EmojiTree.Node node, boolean z, int[] iArr) {
            this.root = node;
            this.current = node;
            this.useExemptions = z;
            this.exemptions = iArr;
        }

        final int process(int i) {
            SparseArray<EmojiTree.Node> sparseArray = this.current.children;
            EmojiTree.Node node = sparseArray == null ? null : sparseArray.get(i);
            int i2 = 3;
            // When idle, a code point either starts a match at a child of the current node (code
            // 2) or is rejected (code 1).
            if (this.state != 2) {
                if (node == null) {
                    this.state = 1;
                    this.current = this.root;
                    this.matchCount = 0;
                    i2 = 1;
                } else {
                    this.state = 2;
                    this.current = node;
                    this.matchCount = 1;
                    i2 = 2;
                }
            } else if (node != null) {
                this.current = node;
                this.matchCount++;
                i2 = 2;
            } else if (i == 65038) {
                this.state = 1;
                this.current = this.root;
                this.matchCount = 0;
                i2 = 1;
            } else if (i != 65039) {
                if (this.current.info != null) {
                    // Example: a single code point without emoji presentation, then U+FE0F, then a
                    // letter. When the letter arrives, lastCodePoint still holds 65039, so
                    // useEmojiPresentation is true and the match completes.
                    if (this.matchCount == 1) {
                        if (useEmojiPresentation()) {
                            this.pending = this.current;
                            this.state = 1;
                            this.current = this.root;
                            this.matchCount = 0;
                        } else {
                            this.state = 1;
                            this.current = this.root;
                            this.matchCount = 0;
                            i2 = 1;
                        }
                    } else {
                        this.pending = this.current;
                        this.state = 1;
                        this.current = this.root;
                        this.matchCount = 0;
                    }
                } else {
                    this.state = 1;
                    this.current = this.root;
                    this.matchCount = 0;
                    i2 = 1;
                }
            } else {
                // U+FE0F is accepted without moving in the tree; lastCodePoint records it for
                // useEmojiPresentation.
                i2 = 2;
            }
            // Set last, so the checks above still see the previous code point.
            this.lastCodePoint = i;
            return i2;
        }

        /**
         * Emoji style holds when the details say so, when the previous code point was U+FE0F, or
         * when exemptions are in use and either there is no list or the first code point is not on
         * it.
         */
        final boolean useEmojiPresentation() {
            if (this.current.info.details().isEmojiPresentation()) {
                return true;
            }
            if (this.lastCodePoint == 65039) {
                return true;
            }
            if (this.useExemptions) {
                if (this.exemptions == null) {
                    return true;
                }
                // A negative result means the code point is absent from the list.
                if (Arrays.binarySearch(this.exemptions, this.current.info.details().codepointAt(0)) < 0) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Starts an AudioSource: from CONFIGURED it moves to STARTED. It then sends audio only if the
     * buffer provider is ACTIVE, and stops sending otherwise. RELEASED throws, and any other state
     * is left as it is.
     */
    public static final class StartTask implements Runnable {
        public final AudioSource source;

        public StartTask(AudioSource audioSource) {
            this.source = audioSource;
        }

        @Override
        public final void run() {
            AudioSource audioSource = this.source;
            switch (audioSource.mState) {
                case CONFIGURED:
                    audioSource.mState = AudioSource.InternalState.STARTED;
                    if (audioSource.mState == AudioSource.InternalState.STARTED
                            && audioSource.mBufferProviderState == BufferProvider.State.ACTIVE) {
                        audioSource.startSendingAudio();
                        return;
                    }
                    // An inactive buffer provider leaves the source STARTED but not sending audio.
                    audioSource.stopSendingAudio();
                    break;
                case RELEASED:
                    throw new IllegalStateException("AudioRecorder is released");
                default:
                    break;
            }
        }
    }
}
