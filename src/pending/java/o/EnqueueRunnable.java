/*
 * Holds small runnables that act on a Scheduler: EnqueueRunnable adds the scheduler's current
 * entry to its queue, and AdvanceRunnable takes the next generation number and notifies the
 * listener. Also holds static UTF-8 helpers, a factory for the decorator list chosen by Config,
 * and attribute arrays with the index constants that address them. Each run reads target when it
 * executes, so target must be set first. The no-argument constructors leave it null.
 */
package o;

import com.datadog.trace.api.Config;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EnqueueRunnable implements Runnable {

    public Scheduler target;
    public EnqueueRunnable(Scheduler request) {
        this.target = request;
    }

    @Override
    public final void run() {
        Scheduler request = target;
        // Appends and never deduplicates, so running twice adds the same entry twice.
        request.queue.entries.add(request.current.entry);
    }

    public EnqueueRunnable() {
    }

    public static String decodeUtf8(byte[] bytes) {
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the JVM, so this Error is not expected in practice.
            throw new Error(e);
        }
    }

    public static byte[] encodeUtf8(String text) {
        if (text != null) {
            try {
                return text.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new Error(e);
            }
        }
        // Null text yields null rather than an empty array.
        return null;
    }

    /**
     * Counts encoded bytes, not chars: "é" gives 2 and null gives 0.
     */
    public static int utf8Length(String text) {
        if (text != null) {
            try {
                return text.getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException();
            }
        }
        return 0;
    }

    public static final class AdvanceRunnable implements Runnable {
        public Scheduler target;

        public AdvanceRunnable(Scheduler translatorThread) {
            this.target = translatorThread;
        }

        @Override
        public final void run() {
            Scheduler translatorThread = target;
            // getAndIncrement returns the previous value: a counter at 5 sets generation to 5 and
            // leaves the counter at 6.
            translatorThread.generation = translatorThread.generationCounter.getAndIncrement();
            // Notifies only after generation is updated, so the listener sees the new value.
            translatorThread.listener.onChanged();
        }

        public AdvanceRunnable() {
        }

        /**
         * The list holds the enabled built-in decorators in array order, followed by one decorator
         * per configured name, each created with the flag true.
         */
        public static List<ChannelManager$Actor$doRemove$1> createDecorators() {
            List<ChannelManager$Actor$doRemove$1> arrayList = new ArrayList<>();
            // Keeps the built-in entries whose class name the configuration enables
            for (final ChannelManager$Actor$doRemove$1 originInstrumented : Arrays.asList(new ChannelManager$Actor$doRemove$1[]{new Multicaster$flow$1$subFlow$3(), new Multicaster$flow$1$invokeSuspend$$inlined$transform$1$1$1(), new Multicaster$flow$1$subFlow$1(), new Multicaster$flow$1(), new Multicaster$flow$1$invokeSuspend$$inlined$transform$1(), new Multicaster$flow$1$invokeSuspend$$inlined$transform$1("service", false), new SharedFlowProducer$collectionJob$1$1()})) {
                // Its return value is discarded before each per-class check.
                Config.IconCompatParcelizer();
                if (Config.IconCompatParcelizer(originInstrumented.getClass().getSimpleName())) {
                    arrayList.add(originInstrumented);
                }
            }
            // Adds one entry per name listed in the configuration
            for (final String str : Config.IconCompatParcelizer().read) {
                arrayList.add(new Multicaster$flow$1$invokeSuspend$$inlined$transform$1(str, true));
            }
            return arrayList;
        }
    }

    public static final class Styleable {
        /**
         * The index constants give positions in the matching attribute arrays below. For example,
         * TRANSITION_FROM_ID 2 selects TRANSITION[2], fromId.
         */
        public static final int ANIMATED_STATE_LIST_VARIABLE_PADDING = 2;
        public static final int ANIMATED_STATE_LIST_VISIBLE = 1;
        public static final int ANIMATED_ITEM_DRAWABLE = 1;
        public static final int ANIMATED_STATE_LIST_DITHER = 0;
        public static final int ANIMATED_ITEM_ID = 0;
        public static final int TRANSITION_TO_ID = 1;
        public static final int TRANSITION_DRAWABLE = 0;
        public static final int STATE_LIST_DITHER = 0;
        public static final int TRANSITION_FROM_ID = 2;
        public static final int ANIMATED_STATE_LIST_CONSTANT_SIZE = 3;
        public static final int STATE_LIST_ITEM_DRAWABLE = 0;
        public static final int ANIMATED_STATE_LIST_ENTER_FADE_DURATION = 4;
        public static final int ANIMATED_STATE_LIST_EXIT_FADE_DURATION = 5;
        public static final int TRANSITION_REVERSIBLE = 3;
        public static final int STATE_LIST_EXIT_FADE_DURATION = 5;
        public static final int STATE_LIST_VISIBLE = 1;
        public static final int STATE_LIST_VARIABLE_PADDING = 2;
        public static final int STATE_LIST_ENTER_FADE_DURATION = 4;
        public static final int STATE_LIST_CONSTANT_SIZE = 3;
        public static final int[] ANIMATED_STATE_LIST = {android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration};
        public static final int[] ANIMATED_ITEM = {android.R.attr.id, android.R.attr.drawable};
        public static final int[] TRANSITION = {android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId, android.R.attr.reversible};
        /**
         * Uses the same order as ANIMATED_STATE_LIST, so each STATE_LIST constant equals its
         * ANIMATED_STATE_LIST counterpart.
         */
        public static final int[] STATE_LIST = {android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration};
        public static final int[] STATE_LIST_ITEM = {android.R.attr.drawable};
    }
}
