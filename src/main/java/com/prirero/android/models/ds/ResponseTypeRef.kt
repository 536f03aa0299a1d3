package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.result.NetworkResult

/**
 * Subclassed so Jackson keeps the generic NetworkResult<Any> type at runtime.
 */
private class ResponseTypeRef : TypeReference<NetworkResult<Any>>()
