/*
 * Singleton function returning a View's tag, or null when unset.
 */
package com.prirero.android.fragments

import android.view.View

internal object ViewTagGetter : (View) -> Any? {
    override fun invoke(view: View) = view.tag
}
