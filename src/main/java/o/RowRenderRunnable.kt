/*
 * Bundles a row view holder, a label and a list as a Runnable.
 */
package o

import common.RowInflater

class RowRenderRunnable(
    val holder: RowInflater.ViewHolder,
    val label: String,
    val list: List<*>
) : Runnable {
    override fun run() {
    }
}
