/*
 * Gives Jackson a concrete subclass that captures the generic CalendarInfo type for decoding.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

@Suppress("unused")
class CalendarInfoTypeReference : TypeReference<CalendarInfo>()
