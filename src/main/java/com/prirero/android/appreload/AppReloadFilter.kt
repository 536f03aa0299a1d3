/*
 * Builds an intent filter with one action per trigger, spelled by the same functions the
 * receiver's companion uses to send, so a broadcast matching any one trigger is delivered.
 */
package com.prirero.android.appreload

import android.content.IntentFilter
import com.prirero.android.utils.ReloadTriggers

/** Matches the reload broadcasts for the given triggers' fp types, document ids and notices. */
class AppReloadFilter(triggers: ReloadTriggers) : IntentFilter() {
    init {
        triggers.fpTypes.forEach { addAction(BaseAppReloadReceiver.fpTypeAction(it)) }
        triggers.docIds.forEach { addAction(BaseAppReloadReceiver.docIdAction(it)) }
        triggers.timersAndInAppNotices.forEach { addAction(BaseAppReloadReceiver.noticeAction(it)) }
    }
}
