package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

/**
 * TypeReference for a parsed list of JSON objects.
 */
class SessionsPagesTypeReference : TypeReference<List<Map<String, Any?>>>()
