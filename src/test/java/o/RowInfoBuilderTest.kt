/*
 * Builds rows from a nav doc's mustache templates with RowInfoBuilder and checks the resulting
 * BaseRowInfo. Each test parses a doc, calls init with it, then calls buildRowInfo on one
 * RenderValues item. Titles and subtitles are rendered from the item's fields, and the item's
 * swipe_actions are parsed into SwipeAction objects. The last test needs an active event for the
 * trdata helper.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.block.SwipeAction
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import common.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A list doc's mustache templates turn each data source item into a row; its swipe_actions become SwipeActions. */
@RunWith(RobolectricTestRunner::class)
class RowInfoBuilderTest {

    /**
     * The JSON strings below use single quotes, so this mapper must accept them.
     */
    private val mapper = ObjectMapperFactory.getMapper()

    /**
     * init must run with the doc before buildRowInfo, since the templates come from that doc.
     */
    private fun builderFor(docJson: String) =
        RowInfoBuilder<BaseRowInfo>().apply { init(mapper.readValue(docJson, NavDoc::class.java)) }

    @Test
    fun templatesRenderTheRowAndSwipeActionsParse() {
        // The item's fields feed the templates, and swipe_actions is carried in the same map.
        val item = RenderValues(mapper.readValue("{'name':'Ann','org':'Acme','swipe_actions':[{'direction':'right',"
                + "'background_color':'#ff0000','icon':'trash','icon_tint':'#ffffff','action':{'path':'remove_contact'}}]}",
            Map::class.java) as Map<String, Any?>)

        // name is used twice here: {{org}} ({{name}}) renders as Acme (Ann).
        val row = builderFor("{'_id':'nav_people','mustache':{'title':'{{name}}','subtitle':'{{org}} ({{name}})'}}")
            .buildRowInfo(item)

        assertEquals("Ann", row.title)
        assertEquals("Acme (Ann)", row.subtitle)
        // The row keeps the very same item instance, not a copy.
        assertSame(item, row.renderValues)
        // single() also asserts that there is exactly one action.
        val action = row.swipeActions.single()
        assertEquals(SwipeAction.Direction.RIGHT, action.direction)
        assertEquals("#ff0000", action.backgroundColor)
        assertEquals("remove_contact", action.action.path)
    }

    @Test
    fun missingTemplateAndNoSwipeActionsLeaveFieldsEmpty() {
        // No subtitle template, and no swipe_actions key in the item.
        val row = builderFor("{'_id':'nav_people','mustache':{'title':'{{name}}'}}")
            .buildRowInfo(RenderValues(mapOf("name" to "Ben")))

        assertEquals("Ben", row.title)
        // Absent parts stay null rather than becoming an empty string or an empty list.
        assertNull(row.subtitle)
        assertNull(row.swipeActions)
    }

    @Test
    fun aDottedTranslationKeyThroughPlainTextRendersAsAMissingKey() {
        // The template helpers (trdata) come with the active event.
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = "http://127.0.0.1:1")
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }

        // "room" is plain text, not a table; "track" is missing: both show the key.
        val row = builderFor("{'_id':'nav_talks','mustache':{'title':'{{#trdata}}room.name{{/trdata}}','subtitle':'{{#trdata}}track.name{{/trdata}}'}}")
            .buildRowInfo(RenderValues(mapOf("room" to "Hall A")))

        // A missing key falls back to the key text itself.
        assertEquals("track.name", row.subtitle)
        assertEquals("room.name", row.title)
    }
}
