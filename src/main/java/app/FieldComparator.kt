/*
 * Orders name-and-field pairs by their field alone, using the field's natural ordering.
 */
package app

import com.prirero.android.models.ActivationInfo
import kotlin.comparisons.compareValues

class FieldComparator : Comparator<Pair<String, ActivationInfo.Field>> {
    /**
     * Pairs with equal fields compare as 0, even when their names differ.
     */
    override fun compare(a: Pair<String, ActivationInfo.Field>, b: Pair<String, ActivationInfo.Field>) =
            compareValues(a.second, b.second)
}
