/*
 * Records a timed "nav_evt" event whose NavProperty type is set to "open_source_info" at
 * construction.
 */
package com.prirero.android.utils.analytics.events

import com.prirero.android.utils.analytics.properties.NavProperty

class OpenSourceEvent : TimedEvent("nav_evt") {

    init {
        initProperty()
    }

    private fun initProperty() {
        val property = NavProperty()
        property.setType("open_source_info")
        super.setProperty(property)
    }
}
