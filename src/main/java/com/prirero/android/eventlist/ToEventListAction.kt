/*
 * Navigation directions to the event list destination, carrying the arguments that
 * EventListFragment builds from the load and deep-link flags.
 */
package com.prirero.android.eventlist

import android.os.Bundle
import com.bayer.ph.bayerspotme.R
import androidx.navigation.NavDirections

internal class ToEventListAction : NavDirections {

    override val arguments: Bundle

    override val actionId: Int
        get() = R.id.to_fragment_event_list

    constructor(
        load: Boolean,
        activateDeepLink: Boolean
    ) {
        arguments = EventListFragment.createArguments(load, activateDeepLink)
    }
}
