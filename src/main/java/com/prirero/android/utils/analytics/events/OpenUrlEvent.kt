/*
 * Emits an "open_url_event" analytics event that carries the given url wrapped in a UrlProperty.
 */
package com.prirero.android.utils.analytics.events

import common.UrlProperty

class OpenUrlEvent(val url: String) : Event("open_url_event"), AnalyticEvent {

    init {
        initProperty()
    }

    private fun initProperty() {
        super.setProperty(UrlProperty(url))
    }
}
