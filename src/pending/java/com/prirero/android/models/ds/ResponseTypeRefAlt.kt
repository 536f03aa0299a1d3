package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Same as ResponseTypeRef but allows a null payload inside ResponseWithCode.
 */
private class ResponseTypeRefAlt : TypeReference<ResponseWithCode<Any?>>()
