/*
 * Named Jackson type token describing List<Map<String, Any>> for deserialization.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class LoadedMapsTypeRef : TypeReference<List<Map<String, Any>>>()
