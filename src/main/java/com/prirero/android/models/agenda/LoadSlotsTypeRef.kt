/*
 * Captures the generic type List<BaseAgendaRowInfo> so that Jackson can decode typed row lists.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

class LoadSlotsTypeRef : TypeReference<List<BaseAgendaRowInfo>>()
