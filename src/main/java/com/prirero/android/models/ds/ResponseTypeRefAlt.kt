/*
 * Keeps the nullable-payload NetworkResult<Any?> generic type visible to Jackson at runtime.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.result.NetworkResult

private class ResponseTypeRefAlt : TypeReference<NetworkResult<Any?>>()
