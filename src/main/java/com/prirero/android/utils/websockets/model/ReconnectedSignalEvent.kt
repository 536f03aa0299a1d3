package com.prirero.android.utils.websockets.model

import java.io.Serializable

/** A page's "reconnected" listener: the app script run when the signal socket reconnects. */
class ReconnectedSignalEvent(val appScriptPath: String) : Serializable
