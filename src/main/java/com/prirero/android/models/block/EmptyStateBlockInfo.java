/*
 * Pairs EmptyStateContent with BlockActions as a block's content and actions. Being abstract, it
 * implements no getNewBlockCreator.
 */
package com.prirero.android.models.block;

/**
 * An empty-state block as o/BlockInfoReader reads it: an image and a title, and the block's action. Written from that
 * caller; the build registers no JSON type for it and no block creator draws it.
 */
public abstract class EmptyStateBlockInfo extends BlockInfo<EmptyStateContent, BlockActions> {
    private static final long serialVersionUID = 1L;
}
