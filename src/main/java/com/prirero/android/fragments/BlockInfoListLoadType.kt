/*
 * Gives Jackson the full generic List of BlockInfo type at runtime.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListLoadType : TypeReference<List<BlockInfo<*, *>>>()
