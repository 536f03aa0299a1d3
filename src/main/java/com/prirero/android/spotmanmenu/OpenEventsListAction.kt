/*
 * Callable that opens the events list by running a new OpenEventsListFunction on the held
 * fragment.
 */
package com.prirero.android.spotmanmenu

import com.prirero.android.functions.OpenEventsListFunction

internal class OpenEventsListAction(private val fragment: SpotManMenuComposeFragment) : () -> Unit {
    override fun invoke() {
        OpenEventsListFunction().execute(fragment)
    }
}
