/*
 * Styles Android views from JSON theme sections and resolves device-specific variants inside those
 * sections. Most public functions follow one path: take the child named by key when the theme has
 * it (otherwise the whole theme), pass it through resolveTheme, then read fields such as
 * background_color, font_color or corner_radius to build drawables, colour lists or layout
 * changes. resolveTheme drops selector keys such as _tablet or _landscape and merges in the object
 * values whose selectors all hold. When the contrast-mode helper's appearance is not Default,
 * functions given a ContrastModeColor take their colour from it instead of the theme. Shared state
 * is the resolution cache, emptied by clearCache, and defaultColor, written by the background
 * functions and read by currentColor.
 */
package com.prirero.android.helpers

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.Pair
import android.util.StateSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.bayer.ph.bayerspotme.R
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.material.button.MaterialButton
import com.prirero.android.models.enums.TextGravity
import com.prirero.android.models.enums.VerticalGravity
import com.prirero.android.utils.image.ScaleMode
import com.viewpagerindicator.CirclePageIndicator
import app.MainApplication
import o.AvatarView
import androidx.cardview.widget.CardView
import o.CheckboxDrawable
import o.CheckmarkDrawable
import androidx.core.content.ContextCompat
import common.ServiceLocator
import o.DisclosureDrawable
import o.DeviceUtils
import o.ExpanderDrawable
import androidx.core.widget.ImageViewCompat
import common.Logger
import o.HorizontalProgressView
import o.ViewSizeObserver
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Singleton holding every theming function; the fields below are initialised once, when the object
 * is first touched.
 */
object Themer {

    /**
     * Single-method predicate behind each selector, so every selector's check can be written as a
     * lambda.
     */
    fun interface Condition {
        fun holds(): Boolean
    }

    /**
     * Device qualifiers that may appear as underscore parts of a section key; key is the suffix
     * text compared with each lowercased part, and check decides whether the qualifier applies to
     * the current device.
     */
    enum class ThemeSelector constructor(private val key: String, private val check: Condition) {
        /**
         * Always active, so _android values always merge on this platform.
         */
        Android("_android", {
            true
        }),

        /**
         * Never active, so _ios keys are removed from a section without their values being merged.
         */
        iOS("_ios", {
            false
        }),

        /**
         * Reads the orientation at the moment of the check, so the answer is only as current as
         * the cache entry that stored it.
         */
        Landscape("_landscape", {
            context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
        }),

        /**
         * Phone and Tablet are the two outcomes of the same isTablet test.
         */
        Phone("_phone", {
            !context.isTablet()
        }),

        Portrait("_portrait", {
            context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
        }),

        Tablet("_tablet", {
            ThemeSelector.isTablet()
        });

        /**
         * Any exception thrown by a predicate counts as not active, so a failing check drops the
         * variant instead of aborting theming.
         */
        val isActive: Boolean
            get() {
                try {
                    return this.check.holds()
                } catch (throwable: Exception) {
                    return false
                }
            }

        companion object {

            /**
             * Linear search over all entries; returns null for unknown suffixes, which
             * selectorsFor skips.
             */
            private fun findByKey(key: String): ThemeSelector? {
                for (selector in values()) {
                    if (selector.key == key) {
                        return selector
                    }
                }
                return null
            }

            @JvmStatic
            fun isTablet(): Boolean {
                return context.isTablet()
            }

            @JvmStatic
            fun selectorsFor(keys: String?): List<ThemeSelector> {
                val result = ArrayList<ThemeSelector>()
                if (keys != null && keys.startsWith("_")) {
                    val parts = keys.split("_")
                    val suffixes = ArrayList<String>()
                    for (part in parts) {
                        suffixes.add("_" + part.lowercase(Locale.getDefault()))
                    }
                    for (suffix in suffixes) {
                        val selector = findByKey(suffix)
                        if (selector != null) {
                            result.add(selector)
                        }
                    }
                }
                return result
            }
        }
    }

    /**
     * State variants kept inside a section. Their suffixes are not ThemeSelector keys, so
     * resolveTheme leaves them in place and callers read them as nested objects, for example
     * json.path("_selected").
     */
    enum class SpecificThemeSelector constructor(@JvmField var suffix: String) {
        Disabled("_disabled"),

        Highlighted("_highlighted"),

        Selected("_selected"),

        Secondary("_secondary"),

        Placeholder("_placeholder")
    }

    private val tag = "Themer"

    private val themeHelper = ThemeHelper.getInstance()
    /**
     * Every contrast check below compares its appearance with Default on each call, so a change of
     * appearance takes effect on the next apply call.
     */
    private val contrastModeHelper: ContrastModeHelper = ServiceLocator.contrastModeHelper()

    /**
     * Application context used by the orientation and tablet selectors.
     */
    private val context = MainApplication.getInstance()

    /**
     * Last background colour recorded by applyToolbarBackground or applyDefaultBackground; starts
     * at 0 and becomes null when a toolbar colour does not parse.
     */
    private var defaultColor: Int? = 0

    /**
     * Keys are compared by node content, since Jackson nodes implement value equality; each value
     * holds the resolved node and whether that pass merged anything. Entries stay until
     * clearCache, even when selector results such as orientation have since changed.
     */
    private val cache = ConcurrentHashMap<JsonNode, Pair<JsonNode, Boolean>>()//Caches the results of theme selection. Used internally by resolveTheme to store unwrapped nodes

    @JvmStatic
    fun currentColor(): Int? {
        return if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) contrastModeHelper.colorFor(ContrastModeColor.Primary, defaultColor!!) else defaultColor;
    }

    @JvmStatic
    fun mergeJson(json1: JsonNode?, json2: JsonNode?): JsonNode? {
        // A NullNode json2 counts as absent here, though a null field inside an object json2 still
        // overwrites the matching field.
        if (json2 == null || json2.isMissingNode || json2.isNull) {
            return json1
        }
        if (json1 == null || json1.isMissingNode) {
            return json2
        }
        if (json1.isArray && json2.isArray) {
            val json1Array = json1 as ArrayNode
            val json2Array = json2 as ArrayNode
            return json1Array.deepCopy().addAll(json2Array)
        }
        var json1Object: JsonNode = json1
        if (json1.isObject && json2.isObject) {
            //Merge into a deep copy so that json1 itself is left untouched
            val json2Object: ObjectNode = (json1 as ObjectNode).deepCopy()
            json1Object = json2Object
            val fields = json2.fieldNames()
            while (fields.hasNext()) {
                val key = fields.next()
                // Per key: two objects merge recursively and two arrays concatenate; when json1
                // holds an array or object but json2 does not, json1's value stays. Every other
                // case, including a key json1 lacks, takes json2's value. Example:
                // {a:{x:1,y:2},b:[1]} merged with {a:{y:3},b:[2],c:4} gives
                // {a:{x:1,y:3},b:[1,2],c:4}.
                val json1Node = json1Object.path(key)
                val json2Node = json2.path(key)
                if (json1Node.isObject && json2Node.isObject) {
                    try {
                        val json1NodeObject = json1Node as ObjectNode
                        // The recursive call gets its own copy of json1's child; if the merge
                        // throws, the failure is logged and json1's child stays as it was.
                        json2Object.put(key, mergeJson(json1NodeObject.deepCopy(), json2Node))
                    } catch (throwable: Exception) {
                        Logger.warn(tag, "Unable to merge json map")
                    }
                } else if (json1Node.isArray && json2Node.isArray) {
                    val json1ArrayNode = json1Node as ArrayNode
                    val json2ArrayNode = json2Node as ArrayNode
                    json2Object.put(key, json1ArrayNode.deepCopy().addAll(json2ArrayNode))
                } else if ((json1Node.isArray && !json2Node.isArray) || (json1Node.isObject && !json2Node.isObject)) {
                    //Nothing to do because the nodes can't be merged as one of them is an array/object and the other isn't
                } else {
                    json2Object.put(key, json2Node)
                }
            }
        }
        return json1Object
    }

    @JvmStatic
    fun mergeAll(jsons: List<JsonNode>): JsonNode {
        // Starting from MissingNode makes the first element the initial result, returned as is;
        // later elements merge over it in list order, so later objects win on conflicting scalar
        // fields. An empty list returns MissingNode.
        var result: JsonNode = MissingNode.getInstance()
        for (json in jsons) {
            result = mergeJson(result, json)!!
        }
        return result
    }

    /**
     * Strips selector keys from an object section and merges in the values whose selectors all
     * hold, repeating until a pass merges nothing; only top-level keys are examined, and
     * non-object nodes come back unchanged. Example on a tablet in portrait: {font_size:12,
     * _tablet:{font_size:16}, _landscape:{font_size:20}} loses both selector keys, merges only the
     * _tablet value to give {font_size:16}, and because that pass changed something, runs once
     * more on the result, which has no selector keys and ends the loop.
     */
    private fun resolveTheme(json: JsonNode): JsonNode {
        var json = json
        var again = true

        // Repeating lets selector keys that arrive inside a merged value be resolved on the next
        // pass; each intermediate node gets its own cache entry.
        while (again) {

            // A cache hit skips the selector checks, so a node already seen keeps the device
            // decisions made when it was first resolved.
            val tuple: Pair<JsonNode, Boolean> = if (cache.containsKey(json)) cache[json]!! else {
                if (!json.isObject) {
                    val v = Pair.create(json, false)
                    cache[json] = v
                    v
                } else {
                    // Works on a deep copy so that removing keys through the iterator never
                    // changes the caller's node, which is also the cache key.
                    val objectNode = (json as ObjectNode).deepCopy()
                    var result: JsonNode = objectNode
                    var changed = false
                    val matches = ArrayList<JsonNode>()

                    val iterator = objectNode.fields()
                    outer@ while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val tokens = ThemeSelector.selectorsFor(entry.key)
                        if (tokens.isEmpty()) {
                            //Don't trim out keys that don't match theme selectors
                            continue
                        }
                        //Always remove keys naming at least one selector, even when the selectors don't hold
                        iterator.remove()
                        val existing = entry.value
                        //Only object values can be merged
                        if (existing == null || !existing.isObject) {
                            continue
                        }
                        // Every selector in the key must hold; one inactive selector skips the
                        // value, as with _tablet_landscape on a tablet in portrait.
                        for (selector in tokens) {
                            if (!selector.isActive) {
                                continue@outer
                            }
                        }
                        // Only a merge sets changed, so a pass that merely removes non-matching
                        // keys ends the loop.
                        matches.add(existing)
                        changed = true
                    }
                    // Merged once every selector key is out of the copy, in key order, so later
                    // selector keys override earlier ones and every match is kept.
                    for (match in matches) result = mergeJson(result, match)!!
                    val v = Pair.create(result, changed)
                    cache[json] = v
                    v
                }
            }
            json = tuple.first
            again = tuple.second
        }
        return json
    }

    @JvmStatic
    fun backgroundColor(key: String, theme: JsonNode, colorId: ContrastModeColor?): Int? {
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            return contrastModeHelper.colorFor(colorId!!, Color.WHITE)
        }
        val section = if (theme.has(key)) theme.path(key) else theme
        val json = resolveTheme(section)
        return themeHelper.colorOr(json.path("background_color").asText(), Color.DKGRAY)
    }

    @JvmStatic
    fun applyToolbarBackground(key: String, view: Toolbar, theme: JsonNode) {
        val section = if (theme.has(key)) theme.path(key) else theme
        val json = resolveTheme(section)
        if (json.has("background_color")) {
            val background = json.path("background_color").asText()
            defaultColor = themeHelper.parseColorOrNull(background)
            if (defaultColor != null) {
                view.setBackgroundColor(defaultColor!!)
            }
        }
    }

    @JvmStatic
    fun applyDefaultBackground(theme: JsonNode) {
        val json = resolveTheme(theme)
        if (json.has("background_color")) {
            val background = json.path("background_color").asText()
            defaultColor = themeHelper.colorOr(background, Color.DKGRAY)
        }
    }

    @JvmStatic
    fun applyScrollBackground(key: String, view: ScrollView, theme: JsonNode, color: ContrastModeColor?) {

        return applyViewBackground(key, view, theme, color)
    }

    @JvmStatic
    fun applyRootBackground(view: View, theme: JsonNode, color: ContrastModeColor?) {

        // The empty key means the whole theme is used unless the theme has a field with that name.
        return applyViewBackground("", view, theme, color)
    }

    @JvmStatic
    fun backgroundColorOrDefault(key: String, theme: JsonNode, colorId: ContrastModeColor?): Int? {
        var section = theme
        if (theme.has(key)) {
            section = theme.path(key)
        }
        val json = resolveTheme(section)

        return if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && colorId != null) contrastModeHelper.colorFor(colorId, Color.WHITE) else themeHelper.colorOr(json.path("background_color").asText(), Color.WHITE)
    }

    @JvmStatic
    fun applyViewBackground(key: String, view: View, theme: JsonNode, color: ContrastModeColor?) {
        var section = theme
        if (theme.has(key)) {
            section = theme.path(key)
        }
        val json = resolveTheme(section)
        // A missing _selected object gives a missing node whose asText is empty, so the selected
        // colour strings below are empty rather than null.
        val selected = json.path(SpecificThemeSelector.Selected.suffix)

        val target = if (view is CardView) {//Card views are themed through their first child
            try {
                (view as ViewGroup).getChildAt(0)
            } catch (throwable: Exception) {
                throw RuntimeException("CardView must have at least on child view")
            }
        } else {
            view
        }

        // Image and colour are not exclusive: the image load and one of the colour branches below
        // may both run on the same target.
        if (json.has("background_image")) {
            themeHelper.loadImage(json.path("background_image").asText(), selected.path("background_image").asText(), target, themeHelper.cachedTheme, null)
        }
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && color != null) {
            target.setBackgroundColor(contrastModeHelper.colorFor(color, Color.WHITE))
        } else if (json.has("background_color") && !TextUtils.isEmpty(json.path("background_color").asText())) {
            if (json.has("border_color")) {
                // The stroke is 1dp wide in border_color; a non-empty border_width must be integer
                // text, or toInt throws.
                val drawable = GradientDrawable().mutate() as GradientDrawable
                val radius = json.path("border_width").asText()
                if (!TextUtils.isEmpty(radius)) {
                    val r = radius.toInt()
                    if (r > 0) {
                        drawable.cornerRadius = r.toFloat()
                    } else {
                        drawable.cornerRadius = 0f
                    }
                }
                if (json.has("background_color")) {
                    themeHelper.setDrawableColors(drawable, json.path("background_color").asText(), selected.path("background_color").asText())
                }
                val borderColor = themeHelper.parseColorOrNull(json.path("border_color").asText())
                if (borderColor != null) {
                    drawable.setStroke(DeviceUtils.dpToPx(1F).toInt(), borderColor)
                }
                ThemeHelper.applyBackground(drawable, target)
            } else {
                val regularColor = themeHelper.parseColorOrNull(json.path("background_color").asText())
                val selectedColor = themeHelper.parseColorOrNull(selected.path("background_color").asText())
                // When the normal colour fails to parse the function returns here, so hidden is
                // not applied either.
                if (regularColor == null) {
                    return
                }
                themeHelper.setRippleBackground(json.path("background_color").asText(), selected.path("background_color").asText(), target)
            }
        } else {
            // Clears through the original view, not the CardView child.
            themeHelper.setBackgroundColor(null, view)
        }
        applyVisibility(view, json)
    }

    @JvmStatic
    fun applyCornerBackground(key: String, view: View, theme: JsonNode) {
        var section = theme
        if (theme.has(key)) {
            section = theme.path(key)
        }
        val json = resolveTheme(section)

        if (json.has("background_color")) {
            val drawable = GradientDrawable().mutate() as GradientDrawable
            drawable.cornerRadius = DeviceUtils.dpToPx(10f)
            themeHelper.setDrawableColor(drawable, json.path("background_color").asText())
            view.setBackground(drawable)
        }
    }

    //Returns true if view is hidden, false otherwise
    private fun applyVisibility(view: View, json: JsonNode): Boolean {
        // hidden is read as text and String.toBoolean ignores case, so a JSON true or "TRUE" hides
        // the view with GONE; any other value shows it. Without the key visibility is left
        // untouched.
        if (json.has("hidden")) {
            val hidden = json.path("hidden").asText().toBoolean()
            if (hidden) {
                view.visibility = View.GONE
                return true
            } else {
                view.visibility = View.VISIBLE
            }
        }

        return false
    }

    @JvmStatic
    fun applyBottomBorder(view: View, theme: JsonNode) {
        val json = resolveTheme(theme)
        val selected = json.path(SpecificThemeSelector.Selected.suffix)
        if (json.has("bottom_border_color")) {
            themeHelper.setRippleBackground(json.path("bottom_border_color").asText(), selected.path("bottom_border_color").asText(), view)
        } else if (json.has("list") && json.path("list").has("separator_color")) {
            themeHelper.setRippleBackground(json.path("list").path("separator_color").asText(), json.path("list").path("separator_color").asText(), view)
        }
        applyVisibility(view, json)
    }


    @JvmStatic
    fun applyButton(key: String, view: Button, theme: JsonNode) {
        val section = if (theme.has(key)) theme.path(key) else theme
        val json = resolveTheme(section)
        val selected = json.path(SpecificThemeSelector.Selected.suffix)

        if (section.has("title")) {
            applyTextStyle(key, view, section.path("title"), null)
        }
        if (json.has("border_color")) {
            val backgroundRadius = json.path("border_width").asText()
            // Empty or missing border_width counts as 0; any other text must parse as an integer.
            val borderWidth = if (!TextUtils.isEmpty(backgroundRadius)) backgroundRadius.toInt() else 0
            var derivedDrawable: Drawable? = null

            if (json.has("background_color")) {
                val bc1 = json.path("background_color").asText()
                val bc2 = selected.path("background_color").asText()
                val bc3 = json.path("border_color").asText()

                val br = DeviceUtils.radiusToPx(borderWidth.toFloat()).toInt()
                val bg1 = if (!TextUtils.isEmpty(bc1)) themeHelper.parseColorOrNull(bc1) else null
                val bg2 = if (!TextUtils.isEmpty(bc2)) themeHelper.parseColorOrNull(bc2) else null
                val border = if (!TextUtils.isEmpty(bc3)) themeHelper.parseColorOrNull(bc3) else null
                val bw = DeviceUtils.dpToPx(1f).toInt()


                val backgroundColor1 = bg1
                val backgroundColor2 = bg2
                val borderColor = border

                val backgroundRadius2 = br
                val borderWidth2 = bw

                // With both colours known, the selected colour shows while pressed or selected and
                // the normal one otherwise. StateListDrawable takes the first matching entry, so
                // the wild-card entry has to stay last.
                if (backgroundColor1 != null && backgroundColor2 != null) {
                    val drawable1 = GradientDrawable().mutate() as GradientDrawable
                    drawable1.setColor(backgroundColor1)
                    if (borderColor != null) {
                        drawable1.setStroke(borderWidth2, borderColor)
                    }
                    drawable1.cornerRadius = backgroundRadius2.toFloat()

                    // Built from drawable1's constant state and then mutated, so setting its
                    // colour leaves drawable1 unchanged.
                    val drawable2 = drawable1.getConstantState()!!.newDrawable().mutate() as GradientDrawable
                    drawable2.setColor(backgroundColor2)
                    if (borderColor != null) {
                        drawable2.setStroke(borderWidth2, borderColor)
                    }
                    drawable2.cornerRadius = backgroundRadius2.toFloat()

                    val derivedState = StateListDrawable()
                    derivedState.addState(intArrayOf(android.R.attr.state_pressed), drawable2)
                    derivedState.addState(intArrayOf(android.R.attr.state_selected), drawable2)
                    derivedState.addState(StateSet.WILD_CARD, drawable1)
                    derivedDrawable = derivedState
                } else if (backgroundColor1 != null) {
                    val drawable = GradientDrawable().mutate() as GradientDrawable
                    drawable.setColor(backgroundColor1)
                    drawable.cornerRadius = backgroundRadius2.toFloat()
                    derivedDrawable = drawable
                }
            } else {
                // No background colour: an outline-only drawable whose stroke width is
                // border_width converted from dp.
                val borderColorString = json.path("border_color").asText()
                val strokeDrawable = GradientDrawable().mutate() as GradientDrawable
                derivedDrawable = strokeDrawable
                val borderColor = themeHelper.parseColorOrNull(borderColorString)
                if (borderColor != null) {
                    strokeDrawable.setStroke(DeviceUtils.dpToPx(borderWidth.toFloat()).toInt(), borderColor)
                }
            }
            ThemeHelper.applyBackground(derivedDrawable, view)
        } else if (json.has("background_color")) {
            // Non-bordered path: corner_radius is integer text, 0 when empty, and background_color
            // must parse, since its result is force-unwrapped.
            val bg = json.path("corner_radius").asText()


            val backgroundRadius = if (!TextUtils.isEmpty(bg)) bg.toInt() else 0

            val backgroundColor1 = themeHelper.parseColorOrNull(json.path("background_color").asText())!!

            val defaultBackgroundColor2 = backgroundColor1
            // The ripple colour is the _selected background_color, falling back to the normal
            // colour.
            val backgroundColor2 = if (selected != null) (themeHelper.colorOr(selected.path("background_color").asText(), defaultBackgroundColor2)) else defaultBackgroundColor2
            // Create color state list.
            val colorStates = arrayOf(IntArray(0))
            // One empty state set matches every state, so the ripple always uses backgroundColor2.
            val colorValues = intArrayOf(backgroundColor2)
            val colorState = ColorStateList(colorStates, colorValues)

            val backgroundDrawable = GradientDrawable().mutate() as GradientDrawable

            backgroundDrawable.setColor(backgroundColor1)
            backgroundDrawable.cornerRadius = DeviceUtils.radiusToPx(backgroundRadius.toFloat()).toInt().toFloat()

            // With a null mask the ripple is bounded by the rounded content drawable.
            view.setBackground(RippleDrawable(colorState, backgroundDrawable, null))

        }
        if (json.has("background_image")) {
            themeHelper.loadImage(json.path("background_image").asText(), selected.path("background_image").asText(), view, themeHelper.cachedTheme, null)
        }
    }

    @JvmStatic
    fun applyMaterialButton(key: String, view: MaterialButton, theme: JsonNode) {
        val section = if (theme.has(key)) theme.path(key) else theme
        val json = resolveTheme(section)
        val selected = json.path(SpecificThemeSelector.Selected.suffix)

        if (section.has("title")) {
            applyTextStyle(key, view, section.path("title"), null)
        }
        if (json.has("background_color")) {
            val defaultBackgroundColor = themeHelper.colorOr(json.path("background_color").asText(), ContextCompat.getColor(view.getContext(), 2131100058))
            val backgroundColor = if (selected != null) (themeHelper.colorOr(selected.path("background_color").asText(), defaultBackgroundColor)) else defaultBackgroundColor
            // Create color state list.
            val colorStates = arrayOf(intArrayOf(android.R.attr.state_pressed), IntArray(0))
            // Order matters: ColorStateList takes the first matching entry, and the empty set
            // matches all states, so it must follow state_pressed.
            val colorValues = intArrayOf(backgroundColor, defaultBackgroundColor)
            view.setBackgroundTintList(ColorStateList(colorStates, colorValues))
        }
        if (json.has("tint_color")) {
            val tintNum = themeHelper.parseColorOrNull(json.path("tint_color").asText())!!
            view.setIconTint(ColorStateList.valueOf(tintNum))
        }
    }



    @JvmStatic
    fun applyListView(key: String, view: ListView, theme: JsonNode) {
        val section = if (theme.has(key)) theme.path(key) else theme
        val json = resolveTheme(section)
        val selected = json.path(SpecificThemeSelector.Selected.suffix)

        if (json.has("background_color")) {
            themeHelper.setRippleBackground(json.path("background_color").asText(), selected.path("background_color").asText(), view)
        }
        if (json.has("separator_color")) {
            view.setDividerHeight(DeviceUtils.dpToPx(1F).toInt())
            val drawable = GradientDrawable().mutate() as GradientDrawable
            drawable.setSize(DeviceUtils.dpToPx(1F).toInt(), DeviceUtils.dpToPx(1F).toInt())
            themeHelper.setDrawableColor(drawable, json.path("separator_color").asText())
            view.setDivider(drawable)
        }
    }

    @JvmStatic
    fun applyRecyclerView(key: String, view: RecyclerView, theme: JsonNode, color: ContrastModeColor?) {
        val section = if (theme.has(key)) theme.path(key) else theme
        val json = resolveTheme(section)
        val selected = json.path(SpecificThemeSelector.Selected.suffix)

        // With a contrast colour the plain colour is set and the theme background is skipped.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && color != null) {
            view.setBackgroundColor(contrastModeHelper.colorFor(color, Color.WHITE))
            return
        }

        if (json.has("background_color")) {
            themeHelper.setRippleBackground(json.path("background_color").asText(), selected.path("background_color").asText(), view)
        }
    }

    @JvmStatic
    fun applyImageView(key: String, view: ImageView, theme: JsonNode) {
        val section = if (theme.has(key)) theme.path(key) else theme
        val json = resolveTheme(section)
        if (json.has("scale_mode")) {
            val scaleMode = ScaleMode.parse(json.path("scale_mode").asText())
            view.scaleType = scaleMode.scaleType
        }
        if (json.has("padding")) {
            // padding is a fraction of the size ViewSizeObserver reports: 0.1 on a 200px view
            // gives 20px on every side, recomputed on each reported change.
            val ratio = CouchTyper.toFloat(json.path("padding").asText())

            if (ratio != null) {
                ViewSizeObserver.observe(view, object : ViewSizeObserver.Listener {
                    override fun onSizeChanged(size: Int) {
                        val padding = (size * ratio).toInt()
                        view.setPadding(padding, padding, padding, padding)
                    }
                })
            }
        }
        if (json.has("icons_color")) {
            val iconsColorSection = json.path("icons_color")
            // The tint applies only when icons_color.enabled is true and a color exists; that
            // colour must parse, or the force-unwrap throws.
            if (iconsColorSection.path("enabled").asBoolean(false) && iconsColorSection.has("color")) {
                val color = iconsColorSection.path("color").asText("#000000")
                ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(themeHelper.parseColorOrNull(color)!!))
            }
        }
        if (view is AvatarView) {
            if (json.has("corner_radius")) {
                // corner_radius is read as an integer number of dp.
                view.setCornerRadius(DeviceUtils.dpToPx(json.get("corner_radius").asInt().toFloat()));
            }
            if (json.has("is_rounded") && json.get("is_rounded").asBoolean()) {
                view.setOval(true);
            }
        }
        applyVisibility(view, json);
    }

    /** The colour in [theme]'s [key] ([colorId] in contrast mode), as Compose screens read it (o.ThemeColorProvider). */
    @JvmStatic
    fun color(key: String, theme: JsonNode, colorId: ContrastModeColor): Int =
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) contrastModeHelper.colorFor(colorId)
        else themeHelper.colorOr(theme.path(key).asText(), Color.WHITE)

    @JvmStatic
    fun iconColor(key: String, theme: JsonNode): Int? {
        val section = if (theme.has(key)) theme.path(key) else theme
        val json = resolveTheme(section)
        if (json.has("icons_color")) {
            val iconsColorSection = json.path("icons_color")
            if (iconsColorSection.path("enabled").asBoolean(false) && iconsColorSection.has("color")) {
                val color = iconsColorSection.path("color").asText("#000000")
                return themeHelper.colorOr(color, Color.WHITE)
            }
        }
        return null
    }

    @JvmStatic
    fun applyMenuIcons(menu: Menu, color: ContrastModeColor?) {
        var c: Int
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && color != null) {
            c = contrastModeHelper.colorFor(color, Color.WHITE)
        } else {
            val section = themeHelper.defaultTheme().default
            c = themeHelper.colorOr(section.path("navigation_bar").path("title").path("font_color").asText(), Color.WHITE)
        }
        for (i in 0..<menu.size()) {
            val item = menu.getItem(i)
            val icon = item.icon
            if (icon != null) {
                icon.mutate()
                    icon.setColorFilter(c, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    @JvmStatic
    fun applyMenuItemIcon(item: MenuItem, color: ContrastModeColor?) {
        val icon = item.icon
        if (icon != null) {
            val c: Int
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && color != null) {
                c = contrastModeHelper.colorFor(color, Color.WHITE)
            }
            else {
                val section = themeHelper.defaultTheme().default
                c = themeHelper.colorOr(section.path("navigation_bar").path("title").path("font_color").asText(), Color.WHITE)
            }
            icon.mutate()
            icon.setColorFilter(c, PorterDuff.Mode.SRC_ATOP)
        }
    }
    @JvmStatic
    fun applySearchView(searchView: SearchView?, color: ContrastModeColor?) {
        if (searchView == null) {
            return
        }
        var c: Int
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            c = contrastModeHelper.colorFor(color!!, Color.WHITE)
        } else {
            val defaultConfig = themeHelper.defaultTheme().default
            c = themeHelper.colorOr(defaultConfig.path("navigation_bar").path("title").path("font_color").asText(), Color.WHITE)
        }
        val searchButton = searchView.findViewById<ImageView>(R.id.search_button)
        searchButton.setColorFilter(c, PorterDuff.Mode.SRC_ATOP)
        val searchClose = searchView.findViewById<ImageView>(R.id.search_close_btn)
        searchClose.setColorFilter(c, PorterDuff.Mode.SRC_ATOP)
        val searchInput = searchView.findViewById<EditText>(R.id.search_src_text)
        searchInput.setTextColor(c)
        searchInput.setHintTextColor(c)
    }

    @JvmStatic
    fun applyTintedView(key: String, view: View, theme: JsonNode) {
        val section = if (theme.has(key)) theme.path(key) else theme
        val json = resolveTheme(section)
        if (json.has("tint_color")) {
            val drawable = GradientDrawable().mutate() as GradientDrawable
            drawable.cornerRadius = DeviceUtils.dpToPx(4F)
            drawable.setColor(Color.WHITE)
            themeHelper.applyColorFilter(drawable, json.path("tint_color").asText())
            val color = themeHelper.parseColorOrNull(json.path("tint_color").asText())
            if (color != null) {
                drawable.setStroke(DeviceUtils.dpToPx(1F).toInt(), color)
            }
            ThemeHelper.applyBackground(drawable, view)
        } else {
            view.setBackgroundColor(Color.TRANSPARENT)
        }
        //Apply title style if present
        if (section.has("title") && view is TextView) {
            applyTextStyle(key, view, section.get("title"), null)
        }
    }

    @JvmStatic
    fun applyTextViewBackground(key: String, view: TextView, theme: JsonNode, bgTransparent: String?, bgHexadecimal: String?, fontName: String?) {
        applyTextStyle(key, view, theme, null)
        val section = if (theme.has(key)) theme.path(key) else theme
        val json = resolveTheme(section)
        val hasRadius = json.has("corner_radius")
        if (hasRadius) {
            val drawable = (GradientDrawable() as Drawable).mutate() as GradientDrawable
            val radius = json.path("corner_radius").asText()
            drawable.cornerRadius = DeviceUtils.radiusToPx((if (!TextUtils.isEmpty(radius)) radius.toInt() else 0).toFloat()).toInt().toFloat()

            if (!TextUtils.isEmpty(bgTransparent)) {
                themeHelper.setDrawableColor(drawable, bgTransparent!!)
            }
            if (!TextUtils.isEmpty(bgHexadecimal)) {
                val color = themeHelper.parseColorOrNull(bgHexadecimal!!)
                if (color != null) {
                    drawable.setStroke(DeviceUtils.dpToPx(1F).toInt(), color)
                }
            }
            if (!TextUtils.isEmpty(fontName)) {
                themeHelper.setTextColors(fontName!!, "", view)
            } else {
                view.setTextColor(Color.WHITE)
            }

            ThemeHelper.applyBackground(drawable, view)
        } else if (!TextUtils.isEmpty(bgTransparent)) {
            themeHelper.setBackgroundColor(bgTransparent!!, view)
        } else {
            view.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    @JvmStatic
    fun applyDisclosure(key: String, imageView: ImageView?, theme: JsonNode?) {
        val section = if (theme!!.has(key)) theme.path(key) else theme
        val json = resolveTheme(section)
        val colorString = json.path("disclosure_color").asText()
        val color = themeHelper.parseColorOrNull(colorString)
        if (imageView != null && color != null) {
            imageView.setVisibility(View.VISIBLE)
            imageView.setImageDrawable(DisclosureDrawable(color!!))
        } else {
            imageView?.setVisibility(View.GONE)
        }
    }

    @JvmStatic
    fun resolveSection(key: String, theme: JsonNode?): JsonNode? {
        val section = if (theme!!.has(key)) theme.path(key) else theme
        return resolveTheme(section)
    }

    @JvmStatic
    fun fontSize(section: JsonNode): Float? {
        var size: Float? = null
        if (section.has("font_size")) {
            val sectionFontSizeString = section.path("font_size").asText()
            val sectionFontSize = CouchTyper.toFloat(sectionFontSizeString)
            if (sectionFontSize != null) {
                size = sectionFontSize
            }
        }
        return size
    }

    @JvmStatic
    fun fontColor(section: JsonNode, color: ContrastModeColor?): Int? {
        var colorValue: Int?
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && color != null) {
            colorValue = contrastModeHelper.colorFor(color, Color.BLACK)
        } else {
            val colorString = section.path("font_color").asText()
            colorValue = themeHelper.colorOr(colorString, Color.BLACK)
        }
        return colorValue
    }

    @JvmStatic
    fun insetColor(key: String, theme: JsonNode): Int? {
        val section = if (theme.has(key)) theme.path(key) else theme
        val json = resolveTheme(section)
        var colorValue: Int? = 0
        if (json.has("inset_color")) {
            val colorString: String = json.path("inset_color").asText()
            colorValue = themeHelper.colorOr(colorString, Color.WHITE)
        }
        return colorValue
    }

    @JvmStatic
    fun applyTextStyle(key: String, view: TextView, theme: JsonNode, color: ContrastModeColor?) {
        val section = if (theme.has(key)) theme.path(key) else theme
        val json = resolveTheme(section)
        val selected = json.path(SpecificThemeSelector.Selected.suffix)

        if (json.has("font_size")) {
            val sectionFontSizeString = json.path("font_size").asText()
            val sectionFontSize = CouchTyper.toFloat(sectionFontSizeString)
            ThemeHelper.setTextSizeIfValid(sectionFontSize, view)
        }
        // Reset on every call, so a bold or custom typeface set earlier is replaced.
        view.setTypeface(Typeface.DEFAULT)

        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && color != null) {
            view.setTextColor(contrastModeHelper.colorFor(color, Color.BLACK))
        } else if (json.has("font_color")) {
            themeHelper.setTextColors(json.path("font_color").asText(), selected.path("font_color").asText(), view)
        }

        if (json.has("font_shadow_color")) {
            themeHelper.setTextShadow(json.path("font_shadow_color").asText(), json.path("font_shadow_offset").asText(), view)
        }

        if (json.has("alignment")) {
            val alignmentValue = json.path("alignment").asText()
            val textAlignment = TextGravity.fromDbStrig(alignmentValue)
            if (textAlignment != TextGravity.UNDEFINED) {
                view.setGravity(textAlignment.gravity)
            }
        }
        if (json.has("alignment_vertical")) {
            val alignmentVerticalValue = json.path("alignment_vertical").asText()
            val layoutParams = view.layoutParams
            // Vertical alignment is applied only inside a RelativeLayout. Every VerticalGravity
            // rule is removed first, so an earlier alignment does not linger beside the new one.
            if (layoutParams is RelativeLayout.LayoutParams) {
                //Reset the alignment:
                for(alignment in VerticalGravity.values()) {
                    layoutParams.removeRule(alignment.alignmentRule)
                }
                val position = VerticalGravity.fromDbStrig(alignmentVerticalValue)
                layoutParams.addRule(position.alignmentRule)

                view.setLayoutParams(layoutParams)
            }
        }
        if (json.has("corner_radius")) {
            val drawable = GradientDrawable().mutate() as GradientDrawable
            val radius = json.path("corner_radius").asText()
            // corner_radius must be integer text; empty counts as 0.
            drawable.cornerRadius = DeviceUtils.radiusToPx((if (!TextUtils.isEmpty(radius)) radius.toInt() else 0).toFloat()).toInt().toFloat()

            if (json.has("background_color")) {
                themeHelper.setDrawableColor(drawable, json.path("background_color").asText())
            }
            ThemeHelper.applyBackground(drawable, view)
        } else if (json.has("background_color")) {
            themeHelper.setRippleBackground(json.path("background_color").asText(), selected.path("background_color").asText(), view)
        } else if (json.has("inset_color")) {
            val drawable = GradientDrawable().mutate() as GradientDrawable
            drawable.cornerRadius = DeviceUtils.radiusToPx(10f).toInt().toFloat()
            if (json.has("inset_color")) {
                themeHelper.setDrawableColor(drawable, json.path("inset_color").asText())
            }
            ThemeHelper.applyBackground(drawable, view)
        }

        applyVisibility(view, json)
    }

    @JvmStatic
    fun applyTextViewStyle(key: String, view: TextView, theme: JsonNode) {
        val section = if (theme.has(key)) theme.path(key) else theme
        val json = resolveTheme(section)
        val selected = json.path(SpecificThemeSelector.Selected.suffix)

        if (view.background != null) {
            val drawable = view.background.mutate() as GradientDrawable
            val background = json.path("background_color").asText()
            themeHelper.setDrawableColor(drawable, background)
            ThemeHelper.applyBackground(drawable, view)
        }
        if (json.has("font_size")) {
            val sectionFontSizeString = json.path("font_size").asText()
            val sectionFontSize = CouchTyper.toFloat(sectionFontSizeString)
            ThemeHelper.setTextSizeIfValid(sectionFontSize, view)
        }
        view.setTypeface(Typeface.DEFAULT)
        if (json.has("font_color")) {
            themeHelper.setTextColors(json.path("font_color").asText(), selected.path("font_color").asText(), view)
        }
        if (json.has("font_shadow_color")) {
            themeHelper.setTextShadow(json.path("font_shadow_color").asText(), json.path("font_shadow_offset").asText(), view)
        }

        if (json.has("alignment")) {
            val alignmentValue = json.path("alignment").asText()
            val textAlignment = TextGravity.fromDbStrig(alignmentValue)
            if (textAlignment != TextGravity.UNDEFINED) {
                view.setGravity(textAlignment.gravity)
            }
        }
        if (json.has("alignment_vertical")) {
            val alignmentVerticalValue = json.path("alignment_vertical").asText()
            val layoutParams = view.layoutParams
            if (layoutParams is RelativeLayout.LayoutParams) {
                //Reset the alignment:
                for(alignment in VerticalGravity.values()) {
                    layoutParams.removeRule(alignment.alignmentRule)
                }
                val position = VerticalGravity.fromDbStrig(alignmentVerticalValue)
                layoutParams.addRule(position.alignmentRule)

                view.setLayoutParams(layoutParams)
            }
        }
    }

    @JvmStatic
    fun applyToolbarNavigationTint(toolbar: Toolbar) {
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            return
        }
        val navButton = toolbar.navigationIcon
        if (navButton != null) {
            val tint = contrastModeHelper.colorFor(ContrastModeColor.Primary, Color.WHITE)
            navButton.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP)
        }
    }



    @JvmStatic
    fun applyTopMargin(key: String, view: View, theme: JsonNode, screenHeight: Int) {
        // Get view layout params and cast to apply margin
        val params = view.layoutParams as ViewGroup.MarginLayoutParams

        val section = if (theme.has(key)) theme.path(key) else theme

        val json = resolveTheme(section)

        if (json.has("margin_top")) {
            val margin = CouchTyper.toFloat(json.path("margin_top").asText())!!
            if (margin < 0 || margin > 0.99f) {
                Logger.error(tag, "Unexpected vertical position: $margin : It takes target view $view away from visible screen area")
            } else {
                //Apply the new margin
                params.topMargin = (screenHeight * margin).toInt()
                view.layoutParams = params
            }
        }
    }

    @JvmStatic
    fun applyProgressBar(key: String, progressBar: ProgressBar, theme: JsonNode) {
        val section = if (theme.has(key)) theme.path(key) else theme
        val json = resolveTheme(section)

        if (json.has("tint_color")) {
            val bg = json.path("tint_color").asText()
            val color = themeHelper.parseColorOrNull(bg)
            if (color != null) {
                progressBar.indeterminateDrawable.setColorFilter(LightingColorFilter(Color.BLACK, color))
            }
        } else if (json.has("background_color")) {
            val bg = json.path("background_color").asText()
            val color = themeHelper.parseColorOrNull(bg)
            if (color != null) {
                progressBar.indeterminateDrawable.setColorFilter(LightingColorFilter(Color.BLACK, color))
            }
        }
    }

    @JvmStatic
    fun applyBackgroundFromFontColor(key: String, view: View, theme: JsonNode, color: ContrastModeColor?) {
        val section = if (theme.has(key)) theme.path(key) else theme
        val json = resolveTheme(section)
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && color != null) {
            val contrastColor = contrastModeHelper.colorFor(color, Color.WHITE)
            view.setBackgroundColor(contrastColor)
            return
        } else if (json.has("font_color")) {
            val colorString = json.path("font_color").asText().replace("#", "#1A")
            val colorValue = themeHelper.parseColorOrNull(colorString)
            if (colorValue != null) {
                view.setBackgroundColor(colorValue)
            }
        }
    }


    @JvmStatic
    fun applyExpanderColor(key: String, imageView: ImageView, theme: JsonNode) {

        try {
            val colorString = resolveTheme(theme).path(key).get("font_color").asText()
            val color = themeHelper.parseColorOrNull(colorString)
            imageView.setImageDrawable(ExpanderDrawable(color))
        } catch (e: Exception) {
            Logger.error(tag, "Unable to set the expander color: $e")
        }
    }

    @JvmStatic
    fun applyProgress(key: String, progress: HorizontalProgressView?, theme: JsonNode) {
        if (progress == null) {
            return
        }
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            progress.setBackgroundColor(contrastModeHelper.colorFor(ContrastModeColor.Background2, Color.BLACK));
            progress.setProgressColor(contrastModeHelper.colorFor(ContrastModeColor.Primary, Color.WHITE));
            return;
        }
        val sub = resolveTheme(if (theme.has(key))theme.path(key) else theme)
        // Each colour falls back to its alternative key when the primary key is empty
        val colorBarString = sub.path("progression_color").asText()
        val colorBarStringAlt = sub.path("progression_tint_color").asText()
        val selectedBarColorString = if (colorBarString.isEmpty()) colorBarStringAlt else colorBarString
        val colorTrackString = sub.path("background_color").asText()
        val colorTrackStringAlt = sub.path("track_tint_color").asText()
        val selectedBackgroundColorString = if (colorTrackString.isEmpty()) colorTrackStringAlt else colorTrackString
        // Each colour is set only when its chosen text parses, so an unparsable value leaves the
        // view's current colour.
        val color = themeHelper.parseColorOrNull(selectedBackgroundColorString)
        if (color != null) {
            progress.setBackgroundColor(color)
        }
        val progressColor = themeHelper.parseColorOrNull(selectedBarColorString)
        if (progressColor != null) {
            progress.setProgressColor(progressColor)
        }
    }

    //Sets a view width to a given fraction of the given width
    @JvmStatic
    fun applyImageWidth(key: String, imgView: View, theme: JsonNode, screenWidth: Int) {
        val section = resolveTheme(if (theme.has(key))theme.path(key) else theme)
        // image_width is a fraction: 0.4 with a screenWidth of 1080 gives a 432px width, while the
        // height is forced to MATCH_PARENT.
        if (section.has("image_width")) {
            val imageWidth = CouchTyper.toFloat(section.path("image_width").asText())
            val imgLayoutParams =
                imgView.layoutParams
            imgLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            imgLayoutParams.width = (screenWidth * imageWidth).toInt()
            imgView.layoutParams = imgLayoutParams
        }
    }

    @JvmStatic
    fun applyPageIndicator(key: String, pageIndicator: CirclePageIndicator, theme: JsonNode) {
        val section = resolveTheme(if (theme.has(key))theme.path(key) else theme)
        if (section.has("tint_color")) {
            val color = themeHelper.parseColorOrNull(section.path("tint_color").asText())
            if (color != null) {
                pageIndicator.setFillColor(color)
            }
        }
        if (section.has("circle_color")) {
            val color = themeHelper.parseColorOrNull(section.path("circle_color").asText())
            if (color != null) {
                pageIndicator.setStrokeColor(color)
            }
        }
        applyVisibility(pageIndicator, section)
    }



    @JvmStatic
    fun clearCache() {
        cache.clear()
    }



    @JvmStatic
    fun applyCheckmark(view: ImageView, theme: JsonNode) {
        val json = resolveTheme(theme)
        val colorString = json.path("checkmark_color").asText()
        val checkmark = themeHelper.parseColorOrNull(colorString)
        val background = themeHelper.parseColorOrNull(json.path("background_color").asText())
        view.setImageDrawable(CheckmarkDrawable(checkmark, background))
    }

    @JvmStatic
    fun applyCheckbox(view: ImageView, theme: JsonNode) {
        val json = resolveTheme(theme)
        val colorString = json.path("checkmark_color").asText()
        val checkmark = themeHelper.parseColorOrNull(colorString)
        val background = themeHelper.parseColorOrNull(json.path("background_color").asText())
        view.setImageDrawable(CheckboxDrawable(checkmark, background))
    }
}
