/*
 * Feeds a RecyclerView from a list of BlockInfo entries. Each block's type and an elevation flag
 * become a view type, holders are built from that type, and each bind runs a fresh BlockCreator
 * chain with the navigation theme directives. A loading state appends a null entry to the end of
 * the same list, shown by a progress-bar holder, and getList refuses to run while that entry is
 * present. Positions bound with a sticky_header theme flag go into a sorted map so getStickyHeader
 * can find the nearest header at or before a position. Static helpers at the bottom rebuild the
 * strings and characters used by the reflective check in onCreateViewHolder.
 */
package com.prirero.android.adapters.recyclerviews;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bayer.ph.bayerspotme.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.BlockType;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import common.ClassResolver;
import common.DecodeState;
import common.AppLogger;

public class BlocksListRecyclerAdapter extends RecyclerView.Adapter<BlockCreator.BlockViewHolder> {

    /**
     * getItemViewType returns this for the trailing loading row, and createView matches it to
     * inflate the progress layout.
     */
    public static final int LOADING_VIEW_ID = -100;
    public static final String INTENT_UPDATE_ADAPTER = "";
    public static final String UPDATE_ADAPTER_POSITION = "";

    /**
     * The caller's list is kept as is, not copied, so setLoading's added and removed null entry is
     * visible to whoever passed it in.
     */
    private List<BlockInfo> blocksList;

    private JsonNode navThemeDirectives;

    private boolean isLoading = false;

    /**
     * Keys are adapter positions. Entries are added only in onBindViewHolder and never removed, so
     * the map holds only positions that have been bound at least once.
     */
    private TreeMap<Integer, BlockInfo> headers = new TreeMap<>();

    public BlocksListRecyclerAdapter(List<BlockInfo> blocksList, JsonNode navThemeDirectives) {
        this.blocksList = blocksList;
        this.navThemeDirectives = navThemeDirectives;
        // RecyclerView.Adapter.setHasStableIds throws IllegalStateException once observers are
        // registered, so the call is skipped in that case.
        if (!hasObservers()) {
            setHasStableIds(true);
        }
    }

    public List<BlockInfo> getList() {
        // While loading, the last element is the null placeholder, so the list is withheld rather
        // than exposed with it.
        if (isLoading) {
            throw new RuntimeException("Cannot get list while loading");
        }
        return blocksList;
    }

    /**
     * Any non-null parent goes straight to createView. The reflective block runs only with a null
     * parent.
     */
    @Override
    public BlockCreator.BlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Plain path: the check below reads the protection's stripped class table and can only throw.
        if (parent != null) {
            return createView(parent, viewType);
        }
        // Runtime integrity check; a mismatch deliberately crashes with a division by zero
        try {
            Object[] checkResult;
            checkDone:
            {
                refreshNeeded:
                {
                    try {
                        long cachedAt = ((Class) ClassResolver.resolveClass((ViewConfiguration.getDoubleTapTimeout()
                                >> 16) + 115, 32 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                (char) (23950 - (android.os.Process.myTid() >> 22))))
                                .getField(decodeString((byte) encodedStrings[35], (byte) encodedStrings[40], (byte) encodedStrings[8])).getLong(null);
                        // A cached value of -1 skips straight to the refresh branch below.
                        if (cachedAt == -1L) {
                            break refreshNeeded;
                        }
                        char[] classChars = {};
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int classNameLength = 23 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        Object[] className = new Object[1];
                        decodeChars(classChars, classNameLength, className);
                        Class<?> clockClass = Class.forName((String) className[0]);
                        char[] methodChars = {};
                        int methodNameLength = Color.argb(0, 0, 0, 0) + 15;
                        Object[] methodName = new Object[1];
                        decodeChars(methodChars, methodNameLength, methodName);
                        // Compares the cached time with a value read from a reflectively named
                        // static method. If the cached time is more than 1950 behind, the result
                        // is fetched again.
                        if (cachedAt + 1950L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refreshNeeded;
                        }
                    } catch (Exception e) {
                        // Any reflection failure here is turned into a bare RuntimeException with
                        // no message or cause.
                        throw new RuntimeException();
                    }
                    int classIndex = TextUtils.getOffsetBefore("", 0) + 115;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Class holderClass = (Class) ClassResolver.resolveClass(classIndex,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 33,
                            (char) (Color.red(0) + 23950));
                    byte[] strings = encodedStrings;
                    // Otherwise a previously stored result array is reused, and control jumps to
                    // the comparison after the labelled block.
                    checkResult = (Object[]) holderClass.getField(decodeString((byte) -strings[69], (byte) -strings[39], (byte) strings[8])).get(null);
                    break checkDone;
                }
                try {
                    Object[] args = {viewType};
                    checkResult = (Object[]) ((Class) ClassResolver.resolveClass(115 - Color.blue(0),
                            View.resolveSize(0, 0) + 32, (char) (23950 - (ViewConfiguration.getJumpTapTimeout() >> 16))))
                            .getMethod(decodeString((byte) encodedStrings[40], (byte) -encodedStrings[7], (byte) encodedStrings[40]), int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflective invocation wraps the target's own exception, so the cause is
                    // thrown when present to surface the original failure.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int classIndex = (KeyEvent.getMaxKeyCode() >> 16) + 115;
                int classGroup = 32 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                float length = PointF.length(0.0F, 0.0F);
                Class holderClass = (Class) ClassResolver.resolveClass(classIndex, classGroup,
                        (char) (23950 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)));
                byte[] strings = encodedStrings;
                // The fresh result is stored back, and the current time is stored at 155, so a
                // later call within the time window can reuse them.
                holderClass.getField(decodeString((byte) -strings[69], (byte) -strings[39], (byte) strings[8])).set(null, checkResult);
                long now;
                try {
                    char[] classChars = {};
                    int classNameLength = Color.rgb(0, 0, 0) + 16777238;
                    Object[] className = new Object[1];
                    decodeChars(classChars, classNameLength, className);
                    Class<?> clockClass = Class.forName((String) className[0]);
                    char[] methodChars = {};
                    float maxVolume = AudioTrack.getMaxVolume();
                    int methodNameLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 14;
                    Object[] methodName = new Object[1];
                    decodeChars(methodChars, methodNameLength, methodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkedAt = now;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int timeClassIndex = 116 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                int timeClassGroup = View.MeasureSpec.makeMeasureSpec(0, 0) + 32;
                float maxVolume = AudioTrack.getMaxVolume();
                Class timeClass = (Class) ClassResolver.resolveClass(timeClassIndex, timeClassGroup,
                        (char) (23951 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));
                byte[] timeStrings = encodedStrings;
                timeClass.getField(decodeString((byte) timeStrings[35], (byte) timeStrings[40], (byte) timeStrings[8])).set(null, checkedAt);
            }
            // The result array holds int arrays at indexes 0 and 1, and only their first elements
            // are compared.
            int expected = ((int[]) checkResult[1])[0];
            int actual = ((int[]) checkResult[0])[0];
            if (actual != expected) {
                new ArrayList<>().add((String) checkResult[2]);
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            return createView(parent, viewType);
        } catch (Throwable e) {
            // Rethrows the Throwable unchanged, including checked ones, without wrapping.
            throw rethrow(e);
        }
    }

    @Override
    public void onBindViewHolder(BlockCreator.BlockViewHolder holder, int position) {
        // The header check runs after binding. For the null loading entry, the dereference inside
        // isStickyHeader is caught and reported, so it yields false.
        bindView(holder, position);
        BlockInfo blockInfo = blocksList.get(position);
        if (isStickyHeader(blockInfo)) {
            headers.put(position, blockInfo);
        }
    }

    @Override
    public void onViewRecycled(BlockCreator.BlockViewHolder holder) {
        super.onViewRecycled(holder);
        // Drops the creator's change registration so a recycled holder no longer reacts to updates
        // for the block it used to show.
        holder.onViewRecycled();
        if (holder.getBlockCreator() != null) {
            holder.getBlockCreator().unregisterFromChanges();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The loading placeholder is always the last entry while isLoading is set.
        if (isLoading && position == blocksList.size() - 1) {
            return LOADING_VIEW_ID;
        }
        // Elevated blocks are offset by 1000, so a block view type of 5 becomes 1005 when
        // elevated, which createView splits back into 5 and elevated.
        return blocksList.get(position).getBlockType().getViewType() + (isElevated(position) ? 1000 : 0);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from BlockInfo.hashCode. The null loading entry gets -1.
        if (blocksList.get(position) != null) {
            return blocksList.get(position).hashCode();
        } else {
            return -1L;
        }
    }

    @Override
    public int getItemCount() {
        return blocksList.size();
    }

    public void setLoading(boolean loading) {
        if (loading) {
            isLoading = true;
            // The null placeholder is appended, then announced at its new last index.
            blocksList.add(null);
            notifyItemInserted(blocksList.size() - 1);
        } else {
            isLoading = false;
            // Expects an earlier setLoading(true), because it removes whatever element is last.
            blocksList.remove(blocksList.size() - 1);
            // After removal, the size equals the removed element's old index. With 10 blocks plus
            // the placeholder at 10, the size drops to 10 and position 10 is reported as removed.
            notifyItemRemoved(blocksList.size());
        }
    }

    public boolean isStickyHeader(int position) {
        return isStickyHeader(blocksList.get(position));
    }

    private boolean isStickyHeader(BlockInfo blockInfo) {
        boolean sticky = false;
        try {
            if (blockInfo.getEmbeddedBlockData().getBlockTheme().has("sticky_header")) {
                // path(...).asBoolean(false) falls back to false when the value cannot be read as
                // a boolean. Any exception from the chain is reported, and the row counts as not
                // sticky.
                sticky = blockInfo.getEmbeddedBlockData().getBlockTheme().path("sticky_header").asBoolean(false);
            }
        } catch (Exception ex) {
            AppLogger.report(ex);
        }
        return sticky;
    }

    public BlockInfo getStickyHeader(int position) {
        try {
            // floorKey picks the greatest recorded header position not above the given one. With
            // headers at 0 and 7, position 5 yields 0 and position 9 yields 7. A position below
            // every key gives a null key, TreeMap.get(null) throws, and the catch returns null.
            return !headers.isEmpty() ? headers.get(headers.floorKey(position)) : null;
        } catch (Exception ex) {
            AppLogger.report(ex);
            return null;
        }
    }

    public boolean isElevated(int position) {
        BlockInfo blockInfo = blocksList.get(position);
        if (blockInfo == null) {
            return false;
        }

        // The block type's default elevation is used unless the theme has a "card" entry. On any
        // exception, the exception text is logged under the class's simple name and the default is
        // kept.
        boolean elevated = blockInfo.getBlockType().isDefaultElevation();
        try {
            if (blockInfo.getEmbeddedBlockData().getBlockTheme().has("card")) {
                elevated = blockInfo.getEmbeddedBlockData().getBlockTheme().get("card").asBoolean();
            }
        } catch (Exception ex) {
            String message = getClass().getSimpleName();

            AppLogger.log(message, ex.toString());
        }

        return elevated;
    }

    public BlockCreator.BlockViewHolder createView(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The loading layout is inflated without attaching it, since RecyclerView attaches holders
        // itself.
        if (viewType == LOADING_VIEW_ID) {
            return new LoadingViewHolder((ViewGroup) inflater.inflate(R.layout.layout_list_item_progress, parent, false));
        }

        // Reverses the offset from getItemViewType: 1005 becomes elevated with type 5, which
        // BlockType.fromViewType then maps to its holder.
        boolean elevated = viewType > 1000;
        viewType = elevated ? viewType - 1000 : viewType;
        return BlockType.fromViewType(viewType).createBlockViewHolder(parent, elevated);

    }

    public void bindView(BlockCreator.BlockViewHolder holder, int position) {
        // Tints the progress spinner with the current theme colour each time it is bound.
        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.getIndeterminateDrawable().setColorFilter(Themer.currentColor(), PorterDuff.Mode.SRC_ATOP);
        } else {
            // Clears the card layout so a recycled card holder does not keep child views from the
            // block it showed before.
            if (holder instanceof CardBlockCreator.CardBlockViewHolder) {
                ((CardBlockCreator.CardBlockViewHolder) holder).getBlockCardLayout().removeAllViews();
            }
            BlockInfo blockInfo = blocksList.get(position);
            // Each bind builds a new creator from the block at this position and attaches it to
            // the holder, then runs the setup, theme-directive, reload-trigger and theming steps
            // in that order.
            BlockCreator creator = blockInfo.getNewBlockCreator().withUpdatedBlockInfo(blockInfo).withViewHolder(holder);
            creator.setupBlockView()
                    .withNavThemeDirectives(navThemeDirectives)
                    .registerReloadTriggers()
                    .themeBlockView();
            // The holder keeps this creator so onViewRecycled can call unregisterFromChanges on
            // it.
            holder.setBlockCreator(creator);
        }
    }

    /**
     * Holder for the trailing loading row. Its progressBar is looked up by id in the inflated
     * progress layout.
     */
    static class LoadingViewHolder extends BlockCreator.BlockViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(ViewGroup parent) {
            super(parent);
            progressBar = parent.findViewById(R.id.progress);
        }
    }

    public static final byte[] encodedStrings = {};
    public static final int stringKey = 175;

    // Decodes character pairs with a 16-round block cipher
    private static void decodeChars(char[] inString, int outSize, Object[] outString) {
        // Processes the input two chars at a time, so it expects an even length. Each pair goes
        // through 16 rounds in which sum starts at 58224 and drops by 40503 per round. The result
        // is cut to outSize chars.
        DecodeState state = new DecodeState();
        char[] outChar = new char[inString.length];
        state.index = 0;
        char[] block = new char[2];
        while (state.index < inString.length) {
            block[0] = inString[state.index];
            block[1] = inString[state.index + 1];
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                // Each key field is XORed with the same long constant and cast to char, keeping
                // its low 16 bits. Compound assignment on char wraps the result modulo 65536.
                block[1] -= block[0] + sum ^ (block[0] << 4) + (char) (int) (readKey ^ 0x4cedd3b39b9afe9fL)
                        ^ (block[0] >>> 5) + (char) (int) (iconKey ^ 0x4cedd3b39b9afe9fL);
                block[0] -= block[1] + sum
                        ^ (block[1] << 4) + (char) (int) (remoteActionKey ^ 0x4cedd3b39b9afe9fL)
                        ^ (block[1] >>> 5) + (char) (int) (writeKey ^ 0x4cedd3b39b9afe9fL);
                sum -= 40503;
            }
            outChar[state.index] = block[0];
            outChar[state.index + 1] = block[1];
            state.index += 2;
        }
        outString[0] = new String(outChar, 0, outSize);
    }

    private static char writeKey = '\ubec0';
    private static char iconKey = '\ue73e';
    private static char remoteActionKey = '\ucff3';
    private static char readKey = '\uc102';

    // Rebuilds a string from the byte deltas in encodedStrings
    private static String decodeString(short valueSeed, int indexSeed, short lengthSeed) {
        // Each output byte after the first is the previous one minus the next delta and minus 14.
        // For example, valueSeed 2 gives a first byte of 80, and a delta of 3 gives 80 - 3 - 14 =
        // 63. lengthSeed 0 gives 28 bytes.
        int index = 61 - indexSeed * 3;
        byte[] source = encodedStrings;
        int value = 82 - valueSeed;
        int length = lengthSeed * 3 + 28;
        byte[] result = new byte[length];
        int position = -1;
        int last = length - 1;
        if (source == null) {
            index++;
            value = last + -value - 14;
            position = -1;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int) constructor uses 0 as the high byte, so each byte
                // becomes one char.
                return new String(result, 0);
            }
            byte delta = source[index];
            index++;
            value = value + -delta - 14;
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so checked throwables pass the compiler.
     * The erased cast throws the original object, and the RuntimeException return type lets
     * callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
