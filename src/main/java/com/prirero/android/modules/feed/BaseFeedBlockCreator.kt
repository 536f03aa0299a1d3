/*
 * Feed block creators share this base. setupActions connects a tap on the whole block to the block
 * action's app script. When there is no block action, it clears the listener and the tap feedback.
 * The helpers let subclasses show, hide, empty and fill action rows, and they treat a null list
 * like an empty one. getFooterActionList joins the toolbar's two button lists and falls back to
 * the left actions only when both are empty.
 */
package com.prirero.android.modules.feed

import android.view.View
import android.view.ViewGroup
import com.prirero.android.models.block.BlockContent
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.FeedToolbarActions
import common.ServiceLocator

/**
 * Base of the feed's block creators (posts, replies): a tap on the block runs its block action, and the footer rows of
 * action buttons are shown, emptied and filled from the block's [MultipleActionBlockData.Actions].
 */
abstract class BaseFeedBlockCreator<C : BlockContent, H : BlockCreator.BlockViewHolder> :
    BlockCreator<C, MultipleActionBlockData<C>.Actions?, H>() {

    /** Builds the block's replies inside it. */
    abstract fun createInnerBlocks()

    override fun setupActions(): BlockCreator<C, MultipleActionBlockData<C>.Actions?, H> = apply {
        val blockAction = actions?.blockAction
        if (blockAction == null) {
            // The listener is set to null rather than left alone, so a view set up earlier for a
            // block that had an action stops running that action.
            removeBlockClickFeedback()
            viewHolder.blockView.setOnClickListener(null)
        } else {
            // blockAction is captured when setupActions runs, so a later change to actions does
            // not reach this listener.
            viewHolder.blockView.setOnClickListener { ServiceLocator.appScriptsExecutor().executeAppScript(blockAction) }
        }
    }

    fun isActionListEmpty(actionList: List<*>?): Boolean = actionList.isNullOrEmpty()

    /** The row shows only when it has buttons. */
    fun showOrHideActionContainer(actionList: List<*>?, actionsContainer: ViewGroup) {
        actionsContainer.visibility = if (isActionListEmpty(actionList)) View.GONE else View.VISIBLE
    }

    fun cleanActionsContainer(actionsContainer: ViewGroup?) {
        actionsContainer?.removeAllViews()
    }

    /** The toolbar's footer block (e.g. reaction and comment counts) has buttons. */
    fun hasBlockActions(feedToolbarActions: FeedToolbarActions?): Boolean =
        !isActionListEmpty(feedToolbarActions?.footerBlock)

    /** The toolbar's footer actions (one full-width row) have buttons. */
    fun hasFooterActions(feedToolbarActions: FeedToolbarActions?): Boolean =
        !isActionListEmpty(feedToolbarActions?.footerActions)

    /** A reply's one row of buttons: its toolbar's footer block and footer actions, else its left actions. */
    fun getFooterActionList(actions: MultipleActionBlockData<*>.Actions): List<*> {
        val toolbar = actions.feedToolbarActions
        // Footer block buttons come first, then footer actions. For example, 2 block buttons and 1
        // footer action give 3 buttons in that order, and the left actions are ignored.
        val toolbarButtons = (toolbar?.footerBlock ?: emptyList()) + (toolbar?.footerActions ?: emptyList())
        // The left actions are used only when the toolbar is missing or both of its lists are null
        // or empty. A null leftActions then gives an empty list.
        return toolbarButtons.ifEmpty { actions.leftActions ?: emptyList() }
    }
}
