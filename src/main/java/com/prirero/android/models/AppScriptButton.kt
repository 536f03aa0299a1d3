/*
 * Deserialises a block button from JSON and turns it into a view. addAction inflates the action
 * layout, fills the icon and label, applies optional toolbar styling and wires a click listener.
 * The listener carries the button itself, and label and iconUrl are var, so an app script's answer
 * can change them.
 */
package com.prirero.android.models

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bayer.ph.bayerspotme.R
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.modules.feed.toolbar.FooterToolbarText
import common.ImageLoader
import java.io.Serializable

/** A button of a feed block: its label and icon (an app script's answer may change both) and the app script it runs. */
@JsonIgnoreProperties(ignoreUnknown = true)
class AppScriptButton(
    @JsonProperty("label") var label: String = "",
    @JsonProperty("icon_url") var iconUrl: String = "",
    @JsonProperty("action") val action: AppScriptInfo? = null,
    @JsonProperty("order") val order: Int = 0,
    @get:JsonProperty("selected") @param:JsonProperty("selected") val isSelected: Boolean = false,
) : Serializable {

    /**
     * Adds this button (icon over label, layout_block_actions) to [actionsContainer]; a tap runs its app script and hands
     * the script's answer to [listener].
     */
    fun addAction(
        actionsContainer: ViewGroup?,
        viewHolder: BlockCreator.BlockViewHolder?,
        blockInfo: BlockInfo<*, *>?,
        listener: AppScriptButtonClickListener.OnResult?,
        toolbarText: FooterToolbarText?
    ) {
        // With no container, nothing is inflated and no listener is made.
        if (actionsContainer == null) return
        // attachToRoot is false, so the container's layout params apply to the view, while the
        // view is only added at the end, after it is filled and wired.
        val actionView = LayoutInflater.from(actionsContainer.context)
            .inflate(R.layout.layout_block_actions, actionsContainer, false)
        val iconView = actionView.findViewById<ImageView>(R.id.ivActionIcon)
        val labelView = actionView.findViewById<TextView>(R.id.tvActionLabel)
        // An empty iconUrl hides the icon with GONE, so it takes no space; an empty label is
        // hidden the same way.
        if (iconUrl.isNotEmpty()) {
            ImageLoader.loadImage(iconUrl, iconView)
        } else {
            iconView.visibility = View.GONE
        }
        if (label.isNotEmpty()) {
            labelView.text = label
        } else {
            labelView.visibility = View.GONE
        }
        // Styling runs only when a FooterToolbarText is given, and it runs before the view is
        // attached.
        toolbarText?.style(actionsContainer, actionView, labelView)
        // The listener gets the possibly null action, the block, this button and the view holder,
        // so the result handler can tell which button and block were tapped.
        actionView.setOnClickListener(AppScriptButtonClickListener(action, blockInfo, this, viewHolder, listener))
        // Appended after any views already in the container, so calling addAction twice adds two
        // views.
        actionsContainer.addView(actionView)
    }
}
