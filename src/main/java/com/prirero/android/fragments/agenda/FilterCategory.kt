/*
 * Models an agenda filter category as Jackson reads it: the field it applies to, a display mode,
 * and options that each carry a request value, a selection flag and optional colours. Both classes
 * ignore unknown JSON properties, so extra keys do not fail parsing. Both are Serializable and can
 * be stored with Java serialization, and copy() returns an editable deep copy whose option changes
 * never reach the source.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** A filter category of the agenda (its filters data source): the field it filters on and its options. */
@JsonIgnoreProperties(ignoreUnknown = true)
class FilterCategory : Serializable {

    /** How the category's options are shown: a list of check rows or tags. */
    enum class FilterCategoryMode {
        /**
         * The JSON string "list" maps to List and "tags" maps to Tags.
         */
        @JsonProperty("list") List,
        @JsonProperty("tags") Tags,
    }

    /** One option: its label, the value sent in the request's filters, and whether it is selected. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class FilterOption : Serializable {
        @JsonProperty("label")
        var label: String? = null

        @JsonProperty("value")
        var value: String = ""

        @JsonProperty("selected")
        var isSelected: Boolean = false

        @JsonProperty("font_color")
        var fontColor: String? = null

        @JsonProperty("background_color")
        var backgroundColor: String? = null

        companion object {
            private const val serialVersionUID = 1L
        }
    }

    @JsonProperty("label")
    var label: String? = null

    @JsonProperty("field")
    var field: String? = null

    /**
     * Defaults to List when the JSON omits "mode".
     */
    @JsonProperty("mode")
    var mode: FilterCategoryMode = FilterCategoryMode.List

    /**
     * Defaults to an empty list, so a category without "options" iterates over nothing instead of
     * holding null.
     */
    @JsonProperty("options")
    var options: List<FilterOption> = emptyList()

    /** A deep copy, so the filters screen can change selections without touching the agenda's categories. */
    fun copy(): FilterCategory = FilterCategory().also { copy ->
        copy.label = label
        copy.field = field
        copy.mode = mode
        // Every option is rebuilt field by field, so toggling isSelected on the copy leaves the
        // original options untouched; the strings are shared, as String is immutable.
        copy.options = options.map { option ->
            FilterOption().also {
                it.label = option.label
                it.value = option.value
                it.isSelected = option.isSelected
                it.fontColor = option.fontColor
                it.backgroundColor = option.backgroundColor
            }
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
