package com.prirero.android.fragments

import common.FunctionParser

/**
 * A value that does not parse to a function is ignored.
 */
internal fun WebViewNavFragmentSubscriber(fragment: WebViewNavFragment, value: String?) {
    FunctionParser.parse(value).toFunction()
        ?.execute(fragment)
}
