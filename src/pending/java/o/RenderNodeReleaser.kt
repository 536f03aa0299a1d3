/*
 * Releases a render node's display list data through a direct platform call.
 */
package o

import android.view.RenderNode

internal object RenderNodeReleaser {
    fun release(renderNode: RenderNode) = renderNode.destroyDisplayListData()
}
