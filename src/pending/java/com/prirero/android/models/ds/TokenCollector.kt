package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import o.AuthToken

internal class TokenCollector(
        private val collector: FlowCollector<String>
) : FlowCollector<AuthToken?> {
    override suspend fun emit(value: AuthToken?) {
        // A null token and a null value are treated alike.
        val token = value?.token()
        // null values and null tokens are skipped
        if (token != null) {
            collector.emit(token)
        }
    }
}
