/*
 * Supplies a filter that produces empty results and publishes nothing, so it never modifies the
 * adapter's list.
 */
package com.prirero.android.fragments.conversation

import android.widget.Filter

internal class RecipientFilter : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        return FilterResults()
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) = Unit
}
