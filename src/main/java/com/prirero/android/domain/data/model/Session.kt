package com.prirero.android.domain.data.model

/** A session of the event's node (PrireRoApi.fetchSession); no member of it is read yet. */
class Session
