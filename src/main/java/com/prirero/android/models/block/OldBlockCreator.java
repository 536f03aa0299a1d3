package com.prirero.android.models.block;

import java.util.List;

import common.ServiceLocator;

/**
 * Block creator whose actions run their app scripts when the block view is clicked.
 *
 * @param <C>  BlockContent
 * @param <VH> BlockViewHolder
 */
abstract class OldBlockCreator<C extends BlockContent, VH extends BlockCreator.BlockViewHolder>
        extends BlockCreator<C, List<Action>, VH> {

    /**
     * The action list is captured once when the listener is set; later changes to getActions() are
     * not seen by this listener.
     */
    @Override
    protected BlockCreator setupActions() {
        final List<Action> actions = getActions();

        // On click, every action that has params runs its app script in list order; a null list or
        // null params is skipped.
        viewHolder.getBlockView().setOnClickListener(v -> {
            if (actions != null) {
                for (Action action : actions) {
                    if (action.params != null) {
                        ServiceLocator.appScriptsExecutor().executeAppScript(action.params);
                    }
                }
            }
        });

        return this;
    }

}
