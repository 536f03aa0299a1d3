/*
 * Static getters and setters for a render node's ambient and spot shadow colors, passing color
 * ints straight to and from the platform RenderNode properties.
 */
package o

import android.view.RenderNode

internal object RenderNodeShadowColors {
    @JvmStatic
    fun getAmbientShadowColor(renderNode: RenderNode): Int = renderNode.ambientShadowColor

    @JvmStatic
    fun setAmbientShadowColor(renderNode: RenderNode, color: Int) {
        renderNode.ambientShadowColor = color
    }

    @JvmStatic
    fun getSpotShadowColor(renderNode: RenderNode): Int = renderNode.spotShadowColor

    @JvmStatic
    fun setSpotShadowColor(renderNode: RenderNode, color: Int) {
        renderNode.spotShadowColor = color
    }
}
