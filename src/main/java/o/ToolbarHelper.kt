/*
 * Turns a nav doc's toolbar items into views in a container, rendering titles, images and tap
 * targets through TemplateRenderer with the given values. Buttons and image buttons share one
 * inflated tile whose matching child is shown and wired to an EventsClickListener. Segmented
 * controls become a themed ButtonGroup with its first segment selected. Space items add no view
 * but are recorded on a ToolbarView container, and other item types are skipped.
 */
package o

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton

import androidx.fragment.app.Fragment

import com.bayer.ph.bayerspotme.R
import common.ImageLoader
import core.TemplateRenderer
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.NavEvent
import com.prirero.android.models.ToolbarItem
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.RenderValues

/**
 * Renders a nav doc into a toolbar
 */
class ToolbarHelper {

    init {
        HashMap<Any, Any>()
    }

    companion object {
        @JvmField
        var tag: String = "ToolbarHelper"

        /**
         * Keeps only Tap events, in their original order, and renders each target with the values.
         * Other event types add nothing, so an item without tap events gets an empty list.
         */
        private fun collectTapTargets(events: List<NavEvent>, values: RenderValues): List<String> {
            val actions = arrayListOf<String>()
            for (event in events) {
                when (event.type) {
                    NavEvent.NavEventType.Tap -> actions.add(TemplateRenderer.render(event.target, values))
                    else -> {
                    }
                }
            }
            return actions
        }


        /**
         * Build a toolbar and add to container
         *
         * @param fragment: Fragment to navigate on tap event
         */
        @JvmStatic
        fun renderToolbar(doc: NavDoc, values: RenderValues, container: ViewGroup, fragment: Fragment,) {
            // Returning before removeAllViews leaves any existing views in place when the doc has
            // no toolbar items.
            if (doc.toolbar.isEmpty()) return

            val inflater = LayoutInflater.from(container.context)
            container.removeAllViews()

            for (i in doc.toolbar) {
                val itemType = i.itemType

                when (itemType) {
                    ToolbarItem.ToolbarItemType.Button, ToolbarItem.ToolbarItemType.ImageButton -> {
                        val content = TemplateRenderer.render(i.title, values)
                        // Both title and image are rendered for either button type, though each
                        // branch below uses only one of them.
                        val imageSource = TemplateRenderer.render(i.image, values)

                        val actions = collectTapTargets(i.events, values)
                        val tapListener = EventsClickListener(actions, fragment)

                        val view: View = inflater.inflate(
                            R.layout.tile_bar_button,
                            container,
                            false,
                        ) as ViewGroup
                        // Makes the tile fill the container's height; the ?. skips this if the
                        // inflated view has no layout params.
                        view.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

                        // The tile layout holds both a Button and an ImageButton; only the one
                        // matching this item type is made visible and gets the listener.
                        if (itemType === ToolbarItem.ToolbarItemType.Button) {
                            val button = view.findViewById<Button>(R.id.button)
                            button.text = content
                            button.setOnClickListener(tapListener)
                            button.visibility = View.VISIBLE
                            Themer.applyButton("bar_button", button, ThemeHelper.getInstance().defaultTheme().getNav(doc))
                        } else {
                            val imageButton = view.findViewById<ImageButton>(R.id.image_button)
                            imageButton.setOnClickListener(tapListener)
                            imageButton.visibility = View.VISIBLE
                            // Once the loader reports completion, requestLayout lets the button
                            // remeasure for the new drawable.
                            ImageLoader.load(imageSource, imageButton, object : o.ImageLoader.ImageLoadCallback() {
                                override fun onLoadingComplete(loadedDrawable: Drawable?) {
                                    imageButton.requestLayout()
                                }
                            })
                        }

                        container.addView(view)
                    }

                    // Spaces are recorded only when the container is a ToolbarView; in any other
                    // container the item is dropped, and no view is added either way.
                    ToolbarItem.ToolbarItemType.Space -> if (container is ToolbarView) {
                        val width = i.width
                        // A positive width gives a fixed space of that width. Zero or a negative
                        // width gives a flexible space and marks the toolbar as having one.
                        if (width > 0) {
                            container.spaces.add(ToolbarView.FixedSpace(container.context, width))
                        } else {
                            container.spaces.add(ToolbarView.FlexibleSpace(container.context))
                            container.hasFlexibleSpace = true
                        }
                    }

                    ToolbarItem.ToolbarItemType.SegmentedControl -> {
                        val view: ButtonGroup = inflater.inflate(
                            R.layout.segmented_control,
                            container, false,
                        ) as ButtonGroup
                        val viewGet = ThemeHelper.getInstance().defaultTheme().getNav(doc)

                        for (e in i.elements) {
                            val segment = ButtonGroup.GroupItem(view.context, TemplateRenderer.render(e.title, values))
                            Themer.applyTextViewStyle("segmented_control", segment.button, viewGet)
                            view.buttons.add(segment)
                            // Each segment goes into the group's buttons list, which the padding
                            // and selection loop below uses, and into its view hierarchy.
                            view.addView(segment)
                            val actions: List<String> = collectTapTargets(e.events, values)
                            segment.setOnClickListener(ButtonEventClickListener(segment, actions, fragment))
                        }

                        // Segments get this padding on their inner sides. With three segments,
                        // index 0 gets right padding, index 2 left padding and index 1 both. With
                        // a single segment, only the index-0 branch runs, so it gets right padding
                        // alone.
                        val compressed = view.resources.getDimension(R.dimen.segmented_control_segment_compressed_width).toInt()
                        for (index in 0 until view.buttons.size) {
                            val segment = view.buttons[index]
                            // The first segment is also selected through its parent group, so
                            // every control starts with segment 0 chosen.
                            if (index == 0) {
                                segment.setPadding(0, 0, compressed, 0)
                                (segment.parent as ButtonGroup).select(segment)
                            } else if (index == view.buttons.size - 1) {
                                segment.setPadding(compressed, 0, 0, 0)
                            } else {
                                segment.setPadding(compressed, 0, compressed, 0)
                            }
                        }
                        container.addView(view)
                    }

                    else -> {
                    }
                }
            }
        }
    }
}
