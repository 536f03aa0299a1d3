/*
 * Jackson type token that keeps the List<Map<String, Any>> element types when parsing.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class ConversationNavListType : TypeReference<List<Map<String, Any>>>()
