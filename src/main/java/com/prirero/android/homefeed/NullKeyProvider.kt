/*
 * Key provider that returns null for every index, whatever its value.
 */
package com.prirero.android.homefeed

object NullKeyProvider : (Int) -> Any? {
    override fun invoke(index: Int) = null
}
