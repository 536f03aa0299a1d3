/*
 * Lays out a navigation document's blocks inside a RelativeLayout: stacked in one column, or in
 * two columns balanced by accumulated height when the two-column feature flag is on. reloadBlocks
 * walks blockInfos, reuses a matching block creator from the fragment's list or builds a new one,
 * and positions each view through placeLeft, placeRight and placeFull. Those three share the
 * running column heights, the last view placed on each side and a pending side, all kept in
 * BlocksHolder. After the pass, the fragment's creator list is replaced by exactly the creators
 * used, and the leftovers are unregistered. A post button appears when the document has a
 * create-post navigation action, and onThemeChanged re-themes every creator and the container
 * after a reflective lookup that uses strings built by the static decode helpers.
 */
package com.prirero.android.ui.views;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bayer.ph.bayerspotme.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.button.MaterialButton;
import com.prirero.android.fragments.BlocksNavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.models.navdoc.NavDoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import common.CipherState;
import common.ClassResolver;
import common.CollectionStream;
import common.AppLogger;
import common.FeatureFlags;
import o.FilterIterator;
import common.PostActionClickListener;
import common.ScrollerView;
import common.ServiceLocator;
import core.NavView;
import o.NavScreenView;
import o.ValueFilter;

/**
 * Ties a NavDoc to its BlocksNavFragment; blockInfos must be assigned before reloadBlocks does
 * anything.
 */
public final class BlocksFragmentView extends NavView<NavDoc, BlocksNavFragment> {
    /**
     * Source list for reloadBlocks, in layout order; while it is null, reloadBlocks returns at
     * once and leaves the views untouched.
     */
    public List<BlockInfo<?, ?>> blockInfos;

    /**
     * Field initializers run after the NavView constructor and before the constructor body, so the
     * holder is ready when the constructor calls applyTheme.
     */
    private BlocksHolder holder = new BlocksHolder(getView());

    public BlocksFragmentView(BlocksNavFragment fragment, NavDoc navDoc, View view) {
        super(fragment, navDoc, view);
        applyTheme();
    }

    public final void reloadBlocks() {
        // The rebuild holds this object's monitor so two reloads cannot interleave their changes
        // to the holder's column state and to the fragment's creator list.
        synchronized (this) {
            if (blockInfos == null) {
                return;
            }

            //clear all blocks
            holder.blocksContainer.removeAllViews();
            // Column state starts from scratch: zero heights and no last blocks, so the first
            // positioned block gets ALIGN_PARENT_TOP and the columns start balanced.
            holder.scroller.reset();
            holder.lastLeftBlock = null;
            holder.lastRightBlock = null;
            holder.leftHeight = 0;
            holder.rightHeight = 0;
            holder.pendingSide = GroupBelowPrevious.NONE;
            // Creators from the previous pass may be reused, and their params still carry old
            // rules, such as BELOW a view id from the last pass. Every rule in HomePositionRules
            // is removed before new ones are added. Without a fragment the empty list makes this a
            // no-op.
            for (BlockCreator blockCreator : (getFragment() != null ? ((BlocksNavFragment) getFragment()).blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList())) {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) blockCreator.viewHolder.getBlockView().getLayoutParams();

                //remove all rules
                for (HomePositionRules layoutRule : HomePositionRules.values()) {
                    layoutParams.removeRule(layoutRule.ruleId);
                }

            }

            // Needs an attached fragment with an activity, because the inflater comes from it.
            final LayoutInflater layoutInflater =
                    getFragment().getActivity().getLayoutInflater();
            // The post item is added first; half-width blocks are anchored LEFT_OF or RIGHT_OF its
            // id.
            holder.postView =
                    layoutInflater.inflate(R.layout.default_menu_post_item, holder.blocksContainer, false);
            holder.blocksContainer.addView(holder.postView);

            //over all rebuild blocks
            int i = 0;
            // Gathers every creator that succeeded this pass, reused or new; at the end it becomes
            // the fragment's list.
            List<BlockCreator<?, ?, ?>> reusableBlockCreators = new ArrayList<>();

            // Read once and handed to every newly created block in this pass.
            JsonNode navThemeDirectives =
                    ThemeHelper.getInstance().getEventTheme().getNav(doc);

            for (BlockInfo<?, ?> blockInfo : blockInfos) {
                // The lookup searches the previous pass's creators, which stay in the fragment's
                // list until the end of this method.
                BlockCreator<?, ?, ?> reusedBlockCreator = findBlockCreator(blockInfo);
                try {
                    BlockCreator<?, ?, ?> blockCreator;
                    // The counter rises before use, so view ids start at 1. It also counts blocks
                    // that later fail inside the try, so ids can skip numbers.
                    i++;
                    if (reusedBlockCreator == null) {//create new block view
                        // New creator: the view is created in the container with id i, given the
                        // nav theme, registers its reload triggers and sizes its height, in that
                        // order.
                        blockCreator = blockInfo.getNewBlockCreator().
                                createNewBlockView(holder.blocksContainer, i)
                                .withNavThemeDirectives(navThemeDirectives)
                                .registerReloadTriggers()
                                .adjustViewHeight();
                    } else {//reuse block view
                        // A reused creator keeps its view but takes the newer block info and this
                        // pass's id, so BELOW rules built now refer to current ids.
                        blockCreator = ((BlockCreator) reusedBlockCreator).withUpdatedBlockInfo(blockInfo).withNewViewId(i);
                    }

                    final BlockCreator<?, ?, ?> finalBlock = blockCreator;
                    // Setup and theming are passed as the callback for when the lazy data has
                    // loaded, so when they run depends on loadLazyBlockData.
                    blockCreator.loadLazyBlockData(
                            () -> finalBlock.setupBlockView().themeBlockView());

                    // <editor-fold defaultstate="collapsed" description="Block position layouting">
                    final ViewGroup newBlockView = blockCreator.viewHolder.getBlockView();
                    // Without UI info the block skips positioning and is added with its current
                    // params, whose position rules were already cleared if it was reused.
                    final BlockInfo.UiInfo blockUiInfo = blockCreator.getUiInfo();
                    // The label lets the block-type switch leave positioning early, skipping
                    // setLayoutParams and the pending-side update.
                    blockLayout:
                    if (blockUiInfo != null) {
                        final BlockInfo.UiInfo.Width blockUiWidth = blockUiInfo.getWidth();
                        // Column heights are kept in these multiplier units, not in pixels.
                        final int blockHeight = blockUiInfo.getHeight().getHeightMultiplier();

                        final RelativeLayout.LayoutParams layoutParams =
                                (RelativeLayout.LayoutParams) newBlockView.getLayoutParams();
                        // With the flag off, every block is placed full width and stacked.
                        if (FeatureFlags.current.isTwoColumnLayoutEnabled()) {
                            // A side requested by the previous block overrides balancing for this
                            // one block; a full-width block still spans both columns.
                            if (holder.pendingSide != GroupBelowPrevious.NONE) {
                                //previous block forced usage of particular side
                                if (blockUiWidth == BlockInfo.UiInfo.Width.FULL) {
                                    placeFull(layoutParams, newBlockView, blockHeight);
                                } else if (holder.pendingSide == GroupBelowPrevious.LEFT) {
                                    placeLeft(layoutParams, newBlockView, blockHeight);
                                } else { //pendingSide == GroupBelowPrevious.RIGHT
                                    placeRight(layoutParams, newBlockView, blockHeight);
                                }

                                // Cleared whichever branch placed the block, so a request lasts
                                // exactly one block.
                                holder.pendingSide = GroupBelowPrevious.NONE;
                            } else if (holder.leftHeight == holder.rightHeight) {
                                if (blockUiWidth == BlockInfo.UiInfo.Width.FULL) {
                                    placeFull(layoutParams, newBlockView, blockHeight);
                                } else {
                                    placeLeft(layoutParams, newBlockView, blockHeight);
                                }
                            } else if (holder.leftHeight > holder.rightHeight) {
                                if (blockUiWidth == BlockInfo.UiInfo.Width.HALF) {
                                    placeRight(layoutParams, newBlockView, blockHeight);
                                } else {
                                    placeFull(layoutParams, newBlockView, blockHeight);
                                }
                            } else if (holder.leftHeight < holder.rightHeight) {
                                if (blockUiWidth == BlockInfo.UiInfo.Width.HALF) {
                                    placeLeft(layoutParams, newBlockView, blockHeight);
                                } else {
                                    placeFull(layoutParams, newBlockView, blockHeight);
                                }
                            }
                        } else {
                            placeFull(layoutParams, newBlockView, blockHeight);
                        }

                        // Margins set here overwrite those chosen by the place methods. The break
                        // then skips setLayoutParams and the pending-side step for these types.
                        final BlockInfo curBlockInfo = blockCreator.getBlockInfo();
                        if (curBlockInfo != null) {
                            // these block types skip the remaining layout steps
                            switch (curBlockInfo.getBlockType()) {
                                case BANNER_IMAGE:
                                    layoutParams.leftMargin = 0;
                                    layoutParams.rightMargin = 0;
                                    // Banner images lose only their side margins and keep top and
                                    // bottom spacing.
                                    break blockLayout;
                                case LIST_HEADER:
                                case TOGGLE:
                                case SEPARATOR:
                                    layoutParams.leftMargin = 0;
                                    layoutParams.rightMargin = 0;
                                    layoutParams.topMargin = 0;
                                    layoutParams.bottomMargin = 0;
                                    break blockLayout;
                                default:
                                    break;
                            }
                        }

                        newBlockView.setLayoutParams(layoutParams);

                        // Records the column for the next block. A full-width block is both
                        // lastLeftBlock and lastRightBlock, so it counts as RIGHT; only a
                        // left-half block yields LEFT.
                        if (blockUiInfo.isNextBlockBelowRequired()) {
                            //next block goes below this one, on the same side
                            if (newBlockView == holder.lastRightBlock) {
                                holder.pendingSide = GroupBelowPrevious.RIGHT;
                            } else {
                                holder.pendingSide = GroupBelowPrevious.LEFT;
                            }
                        }
                    }
                    // </editor-fold>

                    // reparent view
                    if (blockCreator.viewHolder.getBlockView().getParent() != null) {
                        ((ViewGroup) blockCreator.viewHolder.getBlockView().getParent()).removeView(blockCreator.viewHolder.getBlockView());
                    }

                    // The removal just above is needed because addView throws
                    // IllegalStateException for a view that still has a parent.
                    holder.blocksContainer.addView(blockCreator.viewHolder.getBlockView());

                    // Only reached without an exception. A failing reused creator stays out of
                    // this list, so below it is unregistered and dropped from the fragment.
                    reusableBlockCreators.add(blockCreator);
                } catch (Exception e) {
                    // A failure in one block is reported with its id, and the loop carries on with
                    // the next block.
                    AppLogger.report(e, "Malformed block's data found for: " + blockInfo.getId());
                }
                // Post button for the create-post navigation action
                NavigationBarAction postAction = null;
                // This section sits inside the block loop and runs once per block; if several
                // actions share the path, the last one wins. An empty blockInfos list never
                // reaches it, so the post container keeps its earlier visibility.
                for (NavigationBarAction action : doc.getNavigationBarActions()) {
                    if ("feed-ui/create-post".equals(action.getPath())) {
                        postAction = action;
                    }
                }
                holder.postContainer.setVisibility(postAction != null ? View.VISIBLE : View.GONE);
                if (postAction != null) {
                    ContrastModeHelper contrastHelper = ServiceLocator.contrastModeHelper();
                    JsonNode navText = themeHelper.getEventTheme().getDefault().path("navigation_bar");
                    // A non-default contrast appearance takes colors from the contrast palette;
                    // otherwise the navigation_bar theme colors are used, with white as the
                    // fallback.
                    int background = contrastHelper.getAppearance() != ContrastModeHelper.Appearance.Default ? contrastHelper.colorFor(ContrastModeColor.Background3, 0xFFFFFFFF)
                            : themeHelper.parseColor(navText.path("background_color").asText(), 0xFFFFFFFF);//WHITE
                    holder.postContainer.setBackgroundColor(background);
                    int titleTint = contrastHelper.getAppearance() != ContrastModeHelper.Appearance.Default ? contrastHelper.colorFor(ContrastModeColor.Primary, 0xFFFFFFFF)
                            : themeHelper.parseColor(navText.path("title").path("font_color").asText(), 0xFFFFFFFF);//WHITE
                    // States are matched in order: enabled gets the title tint, disabled gets
                    // light gray.
                    ColorStateList stateList = new ColorStateList(
                            new int[][]{
                                    new int[]{android.R.attr.state_enabled}, // enabled
                                    new int[]{-android.R.attr.state_enabled} // disabled
                            },
                            new int[]{
                                    titleTint, // enabled
                                    Color.LTGRAY // disabled
                            }
                    );
                    holder.postButton.setTextColor(stateList);
                    holder.postButton.setText(postAction.getTitle());
                    // A new listener is set on every pass; onDestroyView clears it.
                    holder.postButton.setOnClickListener(new PostActionClickListener(this, postAction));
                }
            }

            //reused block creators are removed from the outdated list of creators
            (getFragment() != null ? ((BlocksNavFragment) getFragment()).blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()).removeAll(reusableBlockCreators);
            //unregister all obsolete block creators from blocks changes, they are will be replaced by new ones
            for (BlockCreator<?, ?, ?> blockCreator : (getFragment() != null ? ((BlocksNavFragment) getFragment()).blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList())) {
                // With the reused creators removed, the list holds only creators that no block
                // matched in this pass. They are unregistered, then the list is refilled with this
                // pass's creators in block order.
                blockCreator.unregisterFromChanges();
            }
            (getFragment() != null ? ((BlocksNavFragment) getFragment()).blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()).clear();
            (getFragment() != null ? ((BlocksNavFragment) getFragment()).blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()).addAll(reusableBlockCreators);

            // Runs on the rebuilt list, so it sees only the creators that are shown now.
            focusFirstEditText();
        }
    }

    /**
     * The Unit return type lets this be used where a Kotlin function returning Unit is expected;
     * the value returned is null.
     */
    public static Unit enableView(View view) {
        view.setEnabled(true);
        return null;
    }

    public static Unit reEnableView(View view) {
        view.setEnabled(true);
        return null;
    }

    /**
     * Try to find created block creator from available one
     * that corresponds to passed block info (probably outdated one).
     *
     * @param blockInfo desired block info
     * @return block creator that refers to passed block info, null if there is such not found
     */
    private BlockCreator<?, ?, ?> findBlockCreator(BlockInfo<?, ?> blockInfo) {
        // The first creator that reports a match wins, so later matching creators are never
        // reused.
        for (BlockCreator<?, ?, ?> blockCreator : (getFragment() != null ? ((BlocksNavFragment) getFragment()).blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList())) {
            if (blockCreator.isFromBlockInfo(blockInfo)) {
                return blockCreator;
            }
        }

        return null;
    }

    /**
     * Focuses and opens the keyboard only when exactly one hint edit-text creator exists; with
     * zero, or two or more, nothing happens.
     */
    private void focusFirstEditText() {
        final CollectionStream creatorStream =
                CollectionStream.of(getFragment() != null ? ((BlocksNavFragment) getFragment()).blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList());
        final ValueFilter<BlockCreator> isHintEditText =
                blockCreator -> blockCreator instanceof HintEditTextBlockCreator;
        final List hintEditTextBlockCreators =
                new CollectionStream<>(creatorStream.params, new FilterIterator<>(creatorStream.iterator, isHintEditText))
                        .toList();

        if (hintEditTextBlockCreators.size() == 1) {
            ((HintEditTextBlockCreator) hintEditTextBlockCreators.get(0)).focusEditTextAndShowSoftKeyboard();
        }
    }

    private void placeLeft(RelativeLayout.LayoutParams layoutParams, ViewGroup view, int blockHeight) {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.LEFT_OF, holder.postView.getId());
        // Half the block spacing goes on the inner side, and placeRight mirrors it, so the columns
        // are one spacing apart. The dimension is truncated before halving, e.g. 15.6 px becomes
        // 15, then 7.
        layoutParams.rightMargin = (int) ((int) view.getContext().getResources().getDimension(R.dimen.default_block_spacing)) / 2;
        placeBelowLeft(layoutParams);

        holder.lastLeftBlock = view;
        // Example: a left block of height 2 on columns 3 and 5 raises the left to 5, evening them.
        holder.leftHeight += blockHeight;
    }

    /**
     * Stacks under the last left view, or at the top when there is none. After a full-width block,
     * that view is the full block, so the next half block goes under it.
     */
    private void placeBelowLeft(RelativeLayout.LayoutParams layoutParams) {
        if (holder.lastLeftBlock != null) {
            layoutParams.addRule(RelativeLayout.BELOW, holder.lastLeftBlock.getId());
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    private void placeRight(RelativeLayout.LayoutParams layoutParams, ViewGroup view, int blockHeight) {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, holder.postView.getId());
        // Left margin of half the spacing, the mirror of placeLeft's right margin.
        layoutParams.leftMargin = (int) ((int) view.getContext().getResources().getDimension(R.dimen.default_block_spacing)) / 2;
        placeBelowRight(layoutParams);

        holder.lastRightBlock = view;
        // Example: columns 4 and 1 with a right block of height 2 become 4 and 3.
        holder.rightHeight += blockHeight;
    }

    /**
     * Same rule as placeBelowLeft, using the right column's last view.
     */
    private void placeBelowRight(RelativeLayout.LayoutParams layoutParams) {
        if (holder.lastRightBlock != null) {
            layoutParams.addRule(RelativeLayout.BELOW, holder.lastRightBlock.getId());
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    private void placeFull(RelativeLayout.LayoutParams layoutParams, ViewGroup view, int blockHeight) {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Full-width blocks get the whole spacing on both sides, not half.
        layoutParams.leftMargin = layoutParams.rightMargin = (int) view.getContext().getResources().getDimension(R.dimen.default_block_spacing);

        // The block goes under the taller column's last view, or the left one on a tie, and both
        // heights are then set to the new bottom. Example: left 3, right 1, full block of height
        // 2: below the left view, both columns become 5.
        if (holder.leftHeight >= holder.rightHeight) {
            placeBelowLeft(layoutParams);

            holder.leftHeight += blockHeight;
            holder.rightHeight = holder.leftHeight;
        } else {
            placeBelowRight(layoutParams);

            holder.rightHeight += blockHeight;
            holder.leftHeight = holder.rightHeight;
        }

        // Both columns now end at this view, so the next block of either side stacks beneath it.
        holder.lastLeftBlock = view;
        holder.lastRightBlock = view;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        final JsonNode navThemeMap =
                ThemeHelper.getInstance().getEventTheme().getNav(doc);
        Themer.applyViewBackground("view", holder.blocksContainer,
                navThemeMap, ContrastModeColor.Background4);
        Themer.applyViewBackground("view", holder.scroller, navThemeMap, null);
    }

    public final void onThemeChanged() {
        // Before re-theming, a static Object[] is obtained through reflection. It is read from a
        // field when a stored long allows, and otherwise recomputed and stored again together with
        // a new long.
        try {
            Object[] checkValues;
            // Breaking out of cached uses the array just read; breaking out of refresh recomputes
            // it and updates both static fields.
            cached: {
                refresh: {
                    try {
                        Class storeClass = (Class) ClassResolver.resolve(114
                                - TextUtils.indexOf("", '0'), 31 - TextUtils.lastIndexOf("", '0'),
                                (char) ((KeyEvent.getMaxKeyCode() >> 16) + 23950));
                        byte key = (byte) encodedData[40];
                        long storedValue = storeClass.getField(decodeName(key, (byte) (key | 0x38), (byte) encodedData[18])).getLong(null);
                        // A stored value of -1 always forces a recompute.
                        if (storedValue == -1L) {
                            break refresh;
                        }
                        char[] classNameChars = {};
                        int classNameLength = Color.green(0) + 22;
                        byte classNameShift = (byte) ((android.os.Process.myPid() >> 22) + 54);
                        Object[] className = new Object[1];
                        decodeChars(classNameChars, classNameLength, classNameShift, className);
                        Class<?> valueClass = Class.forName((String) className[0]);
                        char[] methodNameChars = {};
                        int methodNameLength = View.MeasureSpec.getMode(0) + 15;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        byte methodNameShift = (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 125);
                        Object[] methodName = new Object[1];
                        decodeChars(methodNameChars, methodNameLength, methodNameShift, methodName);
                        // Also recomputes when the stored value plus 1992 is below the long
                        // returned by the reflected no-argument method; otherwise the stored array
                        // is read.
                        if (storedValue + 1992L < ((Long) valueClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any failure in these reflective reads becomes a RuntimeException that
                        // carries no cause.
                        throw new RuntimeException();
                    }
                    int classId = 115 - TextUtils.getTrimmedLength("");
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Class cacheClass = (Class) ClassResolver.resolve(classId,
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 32,
                            (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 23950));
                    byte[] data = encodedData;
                    byte key = (byte) data[40];
                    checkValues = (Object[]) cacheClass.getField(decodeName(key, (byte) (key | 0x1a), (byte) data[69])).get(null);
                    break cached;
                }
                int checkResult;
                try {
                    Object[] checkArgs = {this};
                    byte classNameKey = (byte) (cipherBytes[5] - 1);
                    byte classNameOffset = (byte) classNameKey;
                    Object[] className = new Object[1];
                    decodeBytes(classNameKey, classNameOffset, (byte) classNameOffset, className);
                    Class<?> checkerClass = Class.forName((String) className[0]);
                    byte methodNameKey = (byte) (cipherBytes[5] - 1);
                    byte methodNameOffset = (byte) cipherBytes[5];
                    Object[] methodName = new Object[1];
                    decodeBytes(methodNameKey, methodNameOffset, (byte) methodNameOffset, methodName);
                    // This view is passed to a reflected static method that takes an Object and
                    // returns an int.
                    checkResult = (Integer) checkerClass.getMethod((String) methodName[0], Object.class).invoke(null, checkArgs);
                } catch (Throwable e) {
                    // Reflective invoke wraps a thrown error in InvocationTargetException, so the
                    // cause is rethrown to surface the original.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] resultArgs = {checkResult};
                    int classId = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 115;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // The int result is turned into the Object[] by a second reflected static
                    // method that takes an int.
                    checkValues = (Object[]) ((Class) ClassResolver.resolve(classId,
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 31,
                            (char) (23950 - (ViewConfiguration.getScrollBarSize() >> 8))))
                            .getMethod(decodeName((byte) -encodedData[8], (byte) encodedData[8], (byte) encodedData[40]), int.class).invoke(null, resultArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int classId = 115 - TextUtils.getTrimmedLength("");
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class cacheClass = (Class) ClassResolver.resolve(classId,
                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 31,
                        (char) (23950 - TextUtils.indexOf("", "")));
                byte[] data = encodedData;
                byte key = (byte) data[40];
                // The new array goes into the same static field the cached path reads.
                cacheClass.getField(decodeName(key, (byte) (key | 0x1a), (byte) data[69])).set(null, checkValues);
                long currentValue;
                try {
                    char[] classNameChars = {};
                    int classNameLength = 22 - TextUtils.getCapsMode("", 0, 0);
                    byte classNameShift = (byte) (53 - TextUtils.indexOf("", '0', 0, 0));
                    Object[] className = new Object[1];
                    decodeChars(classNameChars, classNameLength, classNameShift, className);
                    Class<?> valueClass = Class.forName((String) className[0]);
                    char[] methodNameChars = {};
                    int methodNameLength = View.MeasureSpec.getSize(0) + 15;
                    float minVolume = AudioTrack.getMinVolume();
                    byte methodNameShift = (byte) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 125);
                    Object[] methodName = new Object[1];
                    decodeChars(methodNameChars, methodNameLength, methodNameShift, methodName);
                    currentValue = ((Long) valueClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedValue = currentValue;
                Class storeClass = (Class) ClassResolver.resolve(115
                        - TextUtils.getOffsetBefore("", 0), 32 - TextUtils.indexOf("", "", 0),
                        (char) (23949 - (byte) KeyEvent.getModifierMetaStateMask()));
                byte[] storeData = encodedData;
                byte storeKey = (byte) storeData[40];
                // The current long is stored, and later calls compare against it to decide whether
                // to use the cached path.
                storeClass.getField(decodeName(storeKey, (byte) (storeKey | 0x38), (byte) storeData[18])).set(null, boxedValue);
            }
            // The first elements of the int arrays at index 1 and index 0 are compared.
            int expectedValue = ((int[]) checkValues[1])[0];
            int actualValue = ((int[]) checkValues[0])[0];
            if (actualValue != expectedValue) {
                new ArrayList<>().add((String) checkValues[2]);
                Toast.makeText(null, actualValue / ((actualValue - 1) * actualValue % 2), 0).show();
            }
            JsonNode navThemeMap =
                    ThemeHelper.getInstance().getEventTheme().getNav(doc);

            // Every current creator is re-themed with fresh nav directives before the container
            // and scroller themes are applied again.
            for (BlockCreator blockCreator : (getFragment() != null ?
                    ((BlocksNavFragment) getFragment()).blockCreators :
                    Collections.<BlockCreator<?, ?, ?>>emptyList())) {
                blockCreator.withNavThemeDirectives(navThemeMap).reThemeBlockView();
            }

            applyTheme();
        } catch (Throwable undeclared) {
            // Lets checked throwables from the reflective code leave a method that declares none;
            // the unchecked cast means the original throwable is thrown unchanged.
            throw rethrow(undeclared);
        }
    }

    /**
     * Clears all block views.
     */
    public final void clearViews() {
        // Does not reset the holder's column state or the fragment's creators; reloadBlocks resets
        // those itself.
        holder.blocksContainer.removeAllViews();
        holder.scroller.reset();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Drops the listener, which holds a reference to this view.
        holder.postButton.setOnClickListener(null);
    }

    @Override
    public final NavScreenView.Holder getHolder() {
        return holder;
    }

    /**
     * Writes a string of the given length into result[0]. The static char table is first XORed
     * into a copy, and the grid width comes from cipherKey. Input is read in pairs: equal pairs
     * are reduced by shift, while other pairs are looked up in the grid.
     */
    private static void decodeChars(char[] input, int length, byte shift, Object[] result) {
        CipherState state = new CipherState();
        char[] table = cipherChars;
        if (table != null) {
            int tableLength = table.length;
            char[] decodedTable = new char[tableLength];
            for (int index = 0; index < tableLength; index++) {
                decodedTable[index] = (char) (int) (table[index] ^ 0xcd4c834c13643973L);
            }
            table = decodedTable;
        }
        char size = (char) (int) (0xcd4c834c13643973L ^ cipherKey);
        char[] output = new char[length];
        int pairsLength;
        // An odd length handles its last char alone. Example: length 5 leaves pairsLength 4, and
        // output[4] is input[4] minus shift.
        if (length % 2 != 0) {
            pairsLength = length - 1;
            output[pairsLength] = (char) (input[pairsLength] - shift);
        } else {
            pairsLength = length;
        }
        if (pairsLength > 1) {
            state.index = 0;
            while (state.index < pairsLength) {
                state.first = input[state.index];
                state.second = input[state.index + 1];
                if (state.first == state.second) {
                    output[state.index] = (char) (state.first - shift);
                    output[state.index + 1] = (char) (state.second - shift);
                } else {
                    // Each char is split into a row and a column of a size-wide grid, by quotient
                    // and remainder.
                    state.firstRow = state.first / size;
                    state.firstColumn = state.first % size;
                    state.secondRow = state.second / size;
                    state.secondColumn = state.second % size;
                    // Same column moves both rows back one with wraparound, same row moves both
                    // columns back one, and otherwise the two columns are swapped.
                    if (state.firstColumn == state.secondColumn) {
                        state.firstRow = (state.firstRow + size - 1) % size;
                        state.secondRow = (state.secondRow + size - 1) % size;
                        int firstIndex = state.firstRow * size + state.firstColumn;
                        int secondIndex = state.secondRow * size + state.secondColumn;
                        output[state.index] = table[firstIndex];
                        output[state.index + 1] = table[secondIndex];
                    } else if (state.firstRow == state.secondRow) {
                        state.firstColumn = (state.firstColumn + size - 1) % size;
                        state.secondColumn = (state.secondColumn + size - 1) % size;
                        int firstIndex = state.firstRow * size + state.firstColumn;
                        int secondIndex = state.secondRow * size + state.secondColumn;
                        output[state.index] = table[firstIndex];
                        output[state.index + 1] = table[secondIndex];
                    } else {
                        int firstIndex = state.firstRow * size + state.secondColumn;
                        int secondIndex = state.secondRow * size + state.firstColumn;
                        output[state.index] = table[firstIndex];
                        output[state.index + 1] = table[secondIndex];
                    }
                }
                state.index += 2;
            }
        }
        for (int index = 0; index < length; index++) {
            // Every output char, including those from the shift paths, is XORed with a fixed mask
            // at the end.
            output[index] ^= 0x359a;
        }
        result[0] = new String(output);
    }

    /**
     * Builds a byte string of length 31 minus three times lengthSeed. Each byte after the first
     * adds the next data byte minus 14 to the previous value. Example: lengthSeed 2 gives 25
     * bytes.
     */
    private static String decodeName(int lengthSeed, int offsetSeed, short valueSeed) {
        int length = 31 - lengthSeed * 3;
        int value = 82 - valueSeed;
        int offset = offsetSeed + 4;
        byte[] data = encodedData;
        byte[] output = new byte[length];
        int index = -1;
        int last = length - 1;
        if (data == null) {
            value = offset + value - 14;
        }
        while (true) {
            index++;
            output[index] = (byte) value;
            offset++;
            if (index == last) {
                // The deprecated String(byte[], int) constructor maps each byte to a char with a
                // zero high byte.
                return new String(output, 0);
            }
            value = value + data[offset] - 14;
        }
    }

    /**
     * Builds a string of length 16 minus twice lengthSeed, reading cipherBytes from 19 minus
     * fifteen times offsetSeed. Each next byte is the previous value minus the data byte plus 2.
     */
    private static void decodeBytes(int lengthSeed, int offsetSeed, int valueSeed, Object[] result) {
        byte[] data = cipherBytes;
        int length = 16 - lengthSeed * 2;
        int value = 106 - valueSeed;
        int offset = 19 - offsetSeed * 15;
        byte[] output = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            offset++;
            index = 0;
            value = value - last + 2;
        } else {
            index = 0;
        }
        while (true) {
            output[index] = (byte) value;
            if (index == last) {
                result[0] = new String(output, 0);
                return;
            }
            index++;
            byte next = data[offset];
            offset++;
            value = value - next + 2;
        }
    }

    /**
     * The generic cast is unchecked, so the throwable is thrown as-is; the declared return type
     * only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Holds the inflated views plus the mutable column state shared by the place methods;
     * reloadBlocks resets that state at the start of each pass.
     */
    public final class BlocksHolder extends NavScreenView.Holder {
        protected final ScrollerView scroller;
        protected final RelativeLayout blocksContainer;
        protected final MaterialButton postButton;
        protected final ViewGroup postContainer;

        View postView;
        ViewGroup lastLeftBlock;
        ViewGroup lastRightBlock;
        /**
         * Set when a block requires the next one below it, and consumed by the next positioned
         * block.
         */
        GroupBelowPrevious pendingSide = GroupBelowPrevious.NONE;
        /**
         * Sums of height multipliers per column, compared to decide where half-width blocks go.
         */
        int leftHeight = 0;
        int rightHeight = 0;

        public BlocksHolder(View itemView) {
            super(itemView);
            scroller = (ScrollerView) itemView.findViewById(R.id.scroller);
            blocksContainer = (RelativeLayout) itemView.findViewById(R.id.blocks_container);
            postContainer = itemView.findViewById(R.id.post_container);
            postButton = itemView.findViewById(R.id.post_button);
        }

    }

    /**
     * Byte table read by decodeName and by onThemeChanged for its seeds.
     */
    public static final byte[] encodedData = new byte[]{};
    public static final int ENCODED_SEED = 136;

    /**
     * NONE lets heights decide; LEFT or RIGHT forces the next half-width block onto that side.
     */
    public enum GroupBelowPrevious {
        NONE,
        LEFT,
        RIGHT
    }

    /**
     * Lists every rule the place methods add, so reloadBlocks can strip them all from reused
     * views; a rule added elsewhere must be listed here too.
     */
    public enum HomePositionRules {
        ALIGN_PARENT_LEFT(RelativeLayout.ALIGN_PARENT_LEFT),
        ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT),
        LEFT_OF(RelativeLayout.LEFT_OF),
        RIGHT_OF(RelativeLayout.RIGHT_OF),
        ALIGN_PARENT_TOP(RelativeLayout.ALIGN_PARENT_TOP),
        BELOW(RelativeLayout.BELOW);

        final int ruleId;

        HomePositionRules(int ruleId) {
            this.ruleId = ruleId;
        }
    }

    /**
     * Key for decodeChars: XORed with a constant, it gives the grid width.
     */
    private static char cipherKey = '\u3976';
    private static byte[] cipherBytes = new byte[]{};
    public static final int CIPHER_OFFSET = 26;
    /**
     * Table that decodeChars XORs into a copy before lookups.
     */
    private static char[] cipherChars = new char[]{};
}
