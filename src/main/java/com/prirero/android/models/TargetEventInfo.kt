package com.prirero.android.models

import java.io.Serializable

/** The event (eid) and person (pid) a push message or a local notification is meant for. */
open class TargetEventInfo(
    var eventId: String? = null,
    var personId: String? = null,
) : Serializable
