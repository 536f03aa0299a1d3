/*
 * Captures Badge as a full generic type for Jackson deserialization.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference

class BadgeTypeReference : TypeReference<Badge>()
