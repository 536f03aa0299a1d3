/*
 * Zero-argument function that returns the fragment given at construction, unchanged, on every
 * call.
 */
package com.prirero.android.bottombar

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProvider(private val fragment: Fragment) : Lambda<Fragment>(arity = 0), Function0<Fragment> {
  override fun invoke(): Fragment {
    return fragment
  }
}
