/*
 * Discards a render node's display list through a direct platform call.
 */
package o

import android.view.RenderNode

internal object RenderNodeDiscarder {
    fun discard(renderNode: RenderNode) = renderNode.discardDisplayList()
}
