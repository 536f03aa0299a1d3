/*
 * Holds the full List<Map<String, Any>> type for Jackson parsing.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class ListMapTypeRefC : TypeReference<List<Map<String, Any>>>()
