/*
 * Marks the given SourceLoader as consumed by calling its markConsumed method.
 */
package o

import com.prirero.android.models.ds.SourceLoader

suspend fun SourceConsumer(it: SourceLoader){
    it.markConsumed()
}
