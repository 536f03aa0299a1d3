/*
 * Jackson type token keeping the FilterCategory element type for list deserialization.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference

class FilterCategoryListType : TypeReference<List<FilterCategory>>()
