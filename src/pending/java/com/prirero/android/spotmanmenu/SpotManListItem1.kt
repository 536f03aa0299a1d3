package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Lambda
import shared.SpotManEntry

object SpotManListItem1 : Lambda<Any?>(2), Function2<Int, SpotManEntry, Any?> {
    /**
     * Index is ignored; the key depends only on the entry's status.
     */
    override fun invoke(index: Int, frame: SpotManEntry): Any? {
        return frame.status()
    }
}
