/*
 * Sets a block view's tap handling from its nullable BlockActions; setupActions returns the
 * creator itself through apply, so calls can chain.
 */
package com.prirero.android.models.block

import o.BlockScriptClickListener

/**
 * Base of the newer block creators, whose actions are one [BlockActions]: a tap on the block runs its block action's
 * app script, when it has one.
 */
abstract class NewBlockCreator<C : BlockContent, H : BlockCreator.BlockViewHolder> : BlockCreator<C, BlockActions?, H>() {

    override fun setupActions(): BlockCreator<C, BlockActions?, H> = apply {
        // Null both when the block has no actions and when its actions carry no block action.
        val blockAction = actions?.blockAction
        if (blockAction == null) {
            viewHolder.blockView.setOnClickListener(null)
            // This must come after the null listener, because View.setOnClickListener makes the
            // view clickable even when given null.
            viewHolder.blockView.isClickable = false
        } else {
            viewHolder.blockView.setOnClickListener(BlockScriptClickListener(blockAction))
        }
    }
}
