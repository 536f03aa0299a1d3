/*
 * A private Jackson TypeReference that captures CalendarInfo for JSON parsing.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

private object CalendarInfoTypeRef20 : TypeReference<CalendarInfo>()
