package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

// Jackson type reference for a list of blocks
class BlockListType : TypeReference<List<BlockInfo<*, *>>>()
