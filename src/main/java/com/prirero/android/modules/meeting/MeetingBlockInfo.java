/*
 * Pairs a meeting block's MeetingContent with plain BlockActions. Each getNewBlockCreator call
 * builds a fresh MeetingBlockCreator and initialises it with this info through initInfo, whose
 * result is cast back to MeetingBlockCreator.
 */
package com.prirero.android.modules.meeting;

import com.prirero.android.models.block.BlockActions;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.modules.meeting.data.MeetingContent;

/** A meeting invitation block ("meeting"): title, place, time, status and participants. */
public class MeetingBlockInfo extends BlockInfo<MeetingContent, BlockActions> {
    private static final long serialVersionUID = 1L;

    @Override
    public MeetingBlockCreator getNewBlockCreator() {
        return (MeetingBlockCreator) new MeetingBlockCreator().initInfo(this);
    }
}
