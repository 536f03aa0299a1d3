/*
 * Declares the attachment block type and returns a fresh AttachmentBlockCreator, initialised with
 * this info, on every getNewBlockCreator call.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.BlockActions;
import com.prirero.android.models.block.BlockInfo;

/** A post's attachment block ("attachment"): a photo or video picked from the gallery or taken with the camera. */
public class AttachmentBlockInfo extends BlockInfo<AttachmentContent, BlockActions> {
    private static final long serialVersionUID = 1L;

    @Override
    public AttachmentBlockCreator getNewBlockCreator() {
        return (AttachmentBlockCreator) new AttachmentBlockCreator().initInfo(this);
    }
}
