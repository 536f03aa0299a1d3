package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Subclassed so Jackson keeps the generic ResponseWithCode<Any> type at runtime.
 */
private class ResponseTypeRef : TypeReference<ResponseWithCode<Any>>()
