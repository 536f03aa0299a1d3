package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

/**
 * TypeReference for a parsed list of JSON objects.
 */
class SessionsRowsTypeReference : TypeReference<List<Map<String, Any?>>>()
