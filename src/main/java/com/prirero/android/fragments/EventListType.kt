/*
 * Captures the generic list-of-maps type so Jackson keeps it at runtime.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class EventListType : TypeReference<List<Map<String, Any>>>()
