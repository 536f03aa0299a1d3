/*
 * Supplies one fixed fragment as a zero-argument function, returning the same instance every call.
 */
package com.prirero.android.ui.livestream

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProvider(
    private val fragment: Fragment
) : Lambda<Fragment>(0), Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment;
    }
}
