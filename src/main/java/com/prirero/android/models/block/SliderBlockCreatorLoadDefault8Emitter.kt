/*
 * Forwards the stored JSON text of each cached response downstream, skipping null responses and
 * responses with no JSON.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse as UserInfo

class SliderBlockCreatorLoadDefault8Emitter<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<UserInfo?> {


    override suspend fun emit(value: UserInfo?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}
