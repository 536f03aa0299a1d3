/*
 * Returns a new anonymous Jackson type token for List<Map<String, Any>>.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

fun postMapsTypeRef(): TypeReference<List<Map<String, Any>>> = object : TypeReference<List<Map<String, Any>>>() {}
