/*
 * Subclassing TypeReference keeps List<Map<String, Any>> available to Jackson despite erasure.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

internal class ParsedListType : TypeReference<List<Map<String, Any>>>()
