/*
 * Wraps one Fragment as a function that returns that same instance on each call.
 */
package com.prirero.android.fragments.conversation

import androidx.fragment.app.Fragment

class ConversationNavFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
