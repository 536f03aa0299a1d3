/*
 * A function object that always returns the fragment it was built with.
 */
package com.prirero.android.ui.videocall

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider(private val fragment: Fragment) :
    () -> Fragment {

    override operator fun invoke(): Fragment = fragment
}
