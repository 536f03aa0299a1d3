package com.prirero.android.domain.data.model.node

/** The event node's description (PrireRoApi.fetchNodeInfo); no member of it is read yet. */
class NodeInfo
