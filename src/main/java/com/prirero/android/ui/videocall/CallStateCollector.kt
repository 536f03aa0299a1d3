/*
 * Collects VideoCallEvent values and maps each onto a VideoCallFragment call: AskUnmuteEvent shows
 * the unmute dialog, KickoutEvent the kicked-out state, ForceMuteEvent the muted state.
 */
package com.prirero.android.ui.videocall

import o.VideoCallManager as CallSession
import kotlinx.coroutines.flow.FlowCollector

private class CallStateCollector(private val fragment: VideoCallFragment) : FlowCollector<CallSession.VideoCallEvent> {
    override suspend fun emit(event: CallSession.VideoCallEvent) {
        when (event) {
            CallSession.AskUnmuteEvent -> fragment.showUnmuteDialog()
            CallSession.KickoutEvent ->  fragment.showKickedOut()
            CallSession.ForceMuteEvent -> fragment.showMuted()
        }
    }
}
