/*
 * A TypeReference subclass so Jackson sees List<ListRowBlockInfo>, not a raw List.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class ListRowBlockInfoListTypeRef: TypeReference<List<ListRowBlockInfo>>()
