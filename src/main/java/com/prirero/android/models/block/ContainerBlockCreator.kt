/*
 * Builds the creators of a container's nested blocks from their JSON, one creator per node, kept
 * in the same order as the nodes.
 */
package com.prirero.android.models.block

import android.view.View
import android.view.ViewGroup
import com.fasterxml.jackson.databind.JsonNode
import core.ApiClient

/**
 * Base of the blocks that hold other blocks (list, slider): builds, sets up and themes the nested blocks' creators
 * from the blocks' JSON its data source answers.
 */
abstract class ContainerBlockCreator<C : BlockContent, H : BlockCreator.BlockViewHolder> : NewBlockCreator<C, H>() {

    protected fun buildNestedBlockCreators(blocks: List<JsonNode>, container: ViewGroup): List<BlockCreator<*, *, *>> =
        blocks.map { json ->
            val creator = ApiClient.mapper().convertValue(json, BlockInfo::class.java).newBlockCreator
            // The theme directives must be handed over before themeBlockView runs. Each nested
            // view gets a freshly generated id and takes its layout params from the container.
            creator.withNavThemeDirectives(navThemeDirectives)
            creator.createNewBlockView(container, View.generateViewId()).setupBlockView().themeBlockView()
            creator
        }
}
