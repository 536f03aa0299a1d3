package com.prirero.android.ui.inflaters.rowinfo

import java.io.Serializable

/** A row a list inflater shows (an event, an invitation or a header in the event list). */
interface RowInfo : Serializable
