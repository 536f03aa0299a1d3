/*
 * Returns the wrapped fragment, unchanged, from every call as a function.
 */
package com.prirero.android.homefeed

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
