/*
 * Parses small nav documents with the app's shared object mapper and checks which
 * NavDirectionsType each navtype yields, together with the fragment name or class that type
 * carries.
 */
package com.prirero.android

import com.prirero.android.fragments.BlankFragment
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.Assert.assertEquals
import org.junit.Test

/** A nav doc's navtype picks its screen through NavDirectionsType; a navtype no screen knows opens the blank one. */
class NavDirectionsTypeTest {

    /**
     * Single quotes become double quotes so the JSON can be written without escapes; an apostrophe
     * inside a value would be turned into a quote as well.
     */
    private fun doc(json: String): NavDoc = ObjectMapperFactory.getMapper().readValue(json.replace('\'', '"'), NavDoc::class.java)

    @Test
    fun navtypePicksTheFragment() {
        val menu = doc("{'_id':'nav_menu','navtype':'enum_nav','title':'Menu'}")
        assertEquals(NavDirectionsType.EnumNav, menu.navDirectionsType)
        assertEquals(EnumNavFragment::class.java.name, menu.navDirectionsType.fragmentName)
        // The type lookup is also checked directly, without parsing a document.
        assertEquals(NavDirectionsType.AgendaNav, NavDirectionsType.findByLabel("nav_agenda", "agenda_nav"))
    }

    @Test
    fun unknownNavtypeOpensTheBlankScreen() {
        val other = doc("{'_id':'nav_x','navtype':'nothing_nav'}")
        // An unknown navtype still parses and maps to UNKNOWN instead of failing.
        assertEquals(NavDirectionsType.UNKNOWN, other.navDirectionsType)
        assertEquals(BlankFragment::class.java, other.navDirectionsType.fragmentClass)
    }
}
