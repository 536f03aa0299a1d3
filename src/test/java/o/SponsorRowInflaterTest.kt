/*
 * Builds rows through SponsorRowInflater.preCalculateRow from a minimal sponsor-list doc. It then
 * checks the label text and the two label colours, which come from the item's level, level_color
 * and text_color keys. Items lacking those keys show the fallback values.
 */
package o

import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A sponsor row's level label is upper-cased with its colours parsed; a missing level or colour gives "" and -1. */
@RunWith(RobolectricTestRunner::class)
class SponsorRowInflaterTest {

    private fun rowFor(item: Map<String, Any?>): SponsorRowInfo {
        // The doc templates only the title; label and colours are read from other keys of the
        // item.
        val doc = ObjectMapperFactory.getMapper().readValue("{'_id':'nav_sponsorlist','mustache':{'title':'{{name}}'}}", NavDoc::class.java)
        // The as cast throws if preCalculateRow gives anything other than a SponsorRowInfo.
        return SponsorRowInflater().apply { init(doc) }.preCalculateRow(RenderValues(item)) as SponsorRowInfo
    }

    @Test
    fun levelBecomesTheUpperCaseLabelWithItsColours() {
        val row = rowFor(mapOf("name" to "Acme", "level" to "gold", "level_color" to "#ff0000", "text_color" to "#00ff00"))

        assertEquals("Acme", row.title)
        assertEquals("GOLD", row.label)
        // #ff0000 becomes the opaque ARGB value 0xffff0000, which is negative once converted to a
        // signed Int.
        assertEquals(0xffff0000.toInt(), row.labelBackgroundColor)
        assertEquals(0xff00ff00.toInt(), row.labelTextColor)
    }

    @Test
    fun missingLevelAndColoursFallBack() {
        val row = rowFor(mapOf("name" to "Acme"))

        assertEquals("", row.label)
        // -1 is the fallback for a missing colour; as an ARGB value it equals opaque white,
        // 0xffffffff.
        assertEquals(-1, row.labelBackgroundColor)
        assertEquals(-1, row.labelTextColor)
    }
}
