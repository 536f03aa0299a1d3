/*
 * Subclassing TypeReference keeps the erased List<ListRowBlockInfo> type available to Jackson.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class ListRowBlockInfoListType: TypeReference<List<ListRowBlockInfo>>()
