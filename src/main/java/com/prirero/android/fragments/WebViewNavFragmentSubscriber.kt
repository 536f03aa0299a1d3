/*
 * Parses the page's string into a PrireRoUri function and, if one results, runs it against the
 * fragment.
 */
package com.prirero.android.fragments

import o.PrireRoUri

internal fun WebViewNavFragmentSubscriber(fragment: WebViewNavFragment, value: String?) {
    PrireRoUri.parse(value).toFunction()
        ?.execute(fragment)
}
