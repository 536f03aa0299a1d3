/*
 * Jackson type token capturing List<Map<String, Any>> for generic deserialization.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class ConversationMapsTypeRef : TypeReference<List<Map<String, Any>>>()
