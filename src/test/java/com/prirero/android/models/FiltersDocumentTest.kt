/*
 * Builds a FiltersDocument from Filter objects whose settings are parsed from JSON, applies it to
 * BaseRowInfo rows carrying room and track render values, and checks which rows pass. It also
 * checks that clearing the selections restores every row.
 */
package com.prirero.android.models

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import core.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The filter rule: a row shows when, for every filter with picked choices, one of its rendered choices is picked. */
@RunWith(RobolectricTestRunner::class)
class FiltersDocumentTest {

    /**
     * Each row exposes room and track through RenderValues, and a filter's choice template reads
     * from those values.
     */
    private fun row(title: String, room: String, track: String) = BaseRowInfo().apply {
        this.title = title
        renderValues = RenderValues(mapOf("room" to room, "track" to track))
    }

    private fun filter(choice: String, vararg picked: String) = Filter().apply {
        // The choice template, {{room}} or {{track}}, names the render value that the filter
        // compares against its picked choices.
        settings = ApiClient.mapper().readValue("""{"title":"$choice","choice":"{{$choice}}"}""", FilterSettings::class.java)
        selectedChoices = picked.toList()
    }

    private val rows = listOf(row("Keynote", "Hall A", "Main"), row("Workshop", "Room 2", "Dev"), row("Panel", "Hall A", "Dev"))

    @Test
    fun pickedChoicesNarrowTheRowsAndClearingShowsAllAgain() {
        // The track filter has no picked choices, so it restricts nothing: only the Hall A rows,
        // Keynote and Panel, pass.
        val doc = FiltersDocument().apply { availableFilters = listOf(filter("room", "Hall A"), filter("track")) }
        assertEquals(listOf("Keynote", "Panel"), doc.filter(rows).map { it.title })

        // Within a filter any picked choice passes; across filters every one must pass.
        doc.availableFilters[0].selectedChoices = listOf("Hall A", "Room 2")
        doc.availableFilters[1].selectedChoices = listOf("Dev")
        // Room in Hall A or Room 2 lets all three rows through; track Dev then drops Keynote,
        // whose track is Main, leaving Workshop and Panel.
        assertEquals(listOf("Workshop", "Panel"), doc.filter(rows).map { it.title })

        doc.clearSelectedFilters()
        // After clearing, no filter has picked choices, so all 3 rows pass.
        assertFalse(doc.hashSelectedFilters())
        assertEquals(3, doc.filter(rows).size)
    }
}
