/*
 * Captures the same list-of-maps type as EventListType for Jackson decoding.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class EventListTypeReference : TypeReference<List<Map<String, Any>>>()
