package com.prirero.android.ui.videocall

import common.CallSession
import kotlinx.coroutines.flow.FlowCollector

private class CallStateCollector(private val fragment: VideoCallFragment) : FlowCollector<CallSession.Event> {
    override suspend fun emit(event: CallSession.Event) {
        // Each event maps to one fragment call. Events other than these three are ignored.
        when (event) {
            CallSession.Requests.Unmute -> fragment.showUnmuteDialog()
            CallSession.Kicks.Kicked ->  fragment.showKickedOut()
            CallSession.Mutes.Muted -> fragment.showMuted()
        }
    }
}
