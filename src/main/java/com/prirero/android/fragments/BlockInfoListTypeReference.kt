package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

/**
 * A type reference to have the list of blocks defined by a list of [BlockInfo] objects.
 */
internal class BlockInfoListTypeReference : TypeReference<List<BlockInfo<*, *>>>()
