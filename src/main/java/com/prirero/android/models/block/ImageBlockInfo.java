/*
 * Pairs ImageBlockContent with a list of Action as a block's content and actions. It is abstract
 * and leaves getNewBlockCreator unimplemented.
 */
package com.prirero.android.models.block;

import java.util.List;

/**
 * An image block as o/BlockInfoReader (the first commit's block mapper) reads it: its content (image, alt text, title)
 * and its actions. Written from that caller; the build registers no JSON type for it and no block creator draws it.
 */
public abstract class ImageBlockInfo extends BlockInfo<ImageBlockContent, List<Action>> {
    private static final long serialVersionUID = 1L;
}
