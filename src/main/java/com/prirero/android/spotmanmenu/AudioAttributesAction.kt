package com.prirero.android.spotmanmenu

import common.DrawCacheInfo
import common.LogsFeature

/**
 * Invoked with each DrawCacheInfo; the write value is read at call time, not captured at
 * construction.
 */
internal class AudioAttributesAction(private val write: LogsFeature.Write) : (DrawCacheInfo) -> Unit {
    override fun invoke(info: DrawCacheInfo) {
        // The handler reference is null here, so this call fails with a NullPointerException.
        (null as DrawCacheInfo.Handler?)!!.handle(info.resultReceiver, write.value)
    }
}
