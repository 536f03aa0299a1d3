/*
 * Decoder that drains the whole encoded source into a discarding sink, closes it, then returns one
 * shared empty ColorDrawable result.
 */
package o

import android.graphics.drawable.ColorDrawable
import coil.size.Size

object EmptyState : SourceDecoder {

    private val emptyResult = DecodedDrawable(ColorDrawable(), false)
    private val loader: ByteSink = DiscardingSink()

    override suspend fun decode(state: DecodeState, plan: EncodedSource, size: Size, options: DecodeOptions): DecodedDrawable = plan.use { it.read(loader) }.let { emptyResult }

    override fun write(plan: EncodedSource) = false
}
