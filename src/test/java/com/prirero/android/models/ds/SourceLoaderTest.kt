/*
 * Tests SourceLoader, which turns a nav doc's data source into a flow of parsed results. url
 * sources GET their path under the active event's /api/v1/eid/E1 prefix with the event's token. js
 * sources POST rendered params to an app-scripts path, and enum sources emit their inline list.
 * Each test builds a NavDoc from JSON, calls forDataSource(dataSource, id).load, and reads the
 * first value or collects for a while. The tests that close the backend check what stored answers
 * are given once the node fails.
 */
package com.prirero.android.models.ds

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.testsupport.StandInBackend
import common.ServiceLocator
import core.ApiClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A nav doc's data source loads from the event node (the stand-in server) and lands in the Room responses cache. */
@RunWith(RobolectricTestRunner::class)
class SourceLoaderTest {

    private lateinit var backend: StandInBackend
    private lateinit var event: PrireRoEvent

    @Before
    fun setUp() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        backend = StandInBackend.start()
        // "token-1" is what the url test expects in the x-auth-token header, and "E1-P1" is a key
        // of the cache row read later.
        event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        val repository = ServiceLocator.eventRepository()
        runBlocking {
            repository.saveEvent(event)
            repository.setActiveEvent(event)
        }
    }

    @After
    fun tearDown() {
        backend.close()
    }

    /**
     * Wraps a ds JSON in a list nav, so each test states only its data source.
     */
    private fun navDoc(ds: String): NavDoc =
        ApiClient.mapper().readValue("""{"_id":"nav_sessions","navtype":"list_nav","title":"Sessions","ds":$ds}""", NavDoc::class.java)

    @Test
    fun urlSourceLoadsWithAuthHeaderAndIsCached() {
        backend.seed("/api/v1/eid/E1/sessions", """{"response":[{"title":"Keynote"},{"title":"Lunch"}],"events":[]}""")
        val doc = navDoc("""{"type":"url","method":"GET","source":"/sessions"}""")

        val rows = runBlocking {
            // cache = false still writes the response to the cache, as the row read below shows.
            SourceLoader.forDataSource(doc.dataSource, doc.id).load<List<Map<String, Any?>>>(false, cache = false).first()
        }

        assertEquals(listOf("Keynote", "Lunch"), rows!!.map { it["title"] })
        // The header comes from the event's auth token, not from the nav doc.
        assertEquals("token-1", backend.lastHeader("/api/v1/eid/E1/sessions", "x-auth-token"))
        val cached = runBlocking {
            // The cache row is keyed by the full request URL (the backend's address plus the path)
            // and by the event's E1-P1 key.
            ServiceLocator.database.prireRoDao().watchNetworkState(backend.url() + "/api/v1/eid/E1/sessions", 0, "E1-P1").first()
        }
        assertTrue(cached!!.responseJson!!.contains("Keynote"))
    }

    @Test
    fun cachedResponseIsServedWhenTheNodeFails() {
        backend.seed("/api/v1/eid/E1/sessions", """{"response":[{"title":"Keynote"}]}""")
        val doc = navDoc("""{"type":"url","method":"GET","source":"/sessions"}""")
        // This first load fills the cache while the backend is up; closing the backend next makes
        // every later request fail.
        runBlocking { SourceLoader.forDataSource(doc.dataSource, doc.id).load<List<Map<String, Any?>>>(false).first() }
        backend.close()

        // The flow keeps following the cache row, so it is watched for a while instead of to its end.
        val rows = mutableListOf<List<Map<String, Any?>>?>()
        runBlocking {
            // toList(rows) adds into the outer list, so what arrived before the timeout is kept
            // when withTimeoutOrNull cancels the flow.
            withTimeoutOrNull(1000) { SourceLoader.forDataSource(doc.dataSource, doc.id).load<List<Map<String, Any?>>>(false, cache = true).toList(rows) }
        }

        // Exactly one emission, the cached list, so the failed request adds no null value.
        assertEquals(listOf(listOf("Keynote")), rows.map { list -> list!!.map { it["title"] } })
    }

    @Test
    fun enumSourceGivesItsInlineDataWithoutARequest() {
        val doc = navDoc("""{"type":"enum","source":[{"title":"Home"}]}""")

        val rows = runBlocking {
            SourceLoader.forDataSource(doc.dataSource, doc.id).load<List<Map<String, Any?>>>(false).first()
        }

        assertEquals("Home", rows!!.single()["title"])
        // requestCount() counts every path, so 0 proves that no request was made at all.
        assertEquals(0, backend.requestCount())
    }

    @Test
    fun appScriptSourcePostsRenderedParamsWithPlatform() {
        backend.seed("/api/v1/eid/E1/app-scripts/agenda/day", """{"response":{"day":"Monday"}}""")
        // "{{appeid}}" is filled from the active event, here E1, while the number 1 passes through
        // as is.
        val doc = navDoc("""{"type":"js","source":{"path":"agenda/day","params":{"eid":"{{appeid}}","page":1}}}""")

        val result = runBlocking {
            SourceLoader.forDataSource(doc.dataSource, doc.id).load<Map<String, Any?>>(false, cache = false).first()
        }

        assertEquals("Monday", result!!["day"])
        // The POST body carries the params under "params" and the caller's platform under
        // "platform".
        val body = ApiClient.mapper().readValue(backend.bodies("/api/v1/eid/E1/app-scripts/agenda/day").single(), Map::class.java)
        assertEquals(mapOf("eid" to "E1", "page" to 1), body["params"])
        assertEquals("android", body["platform"])
    }

    @Test
    fun appScriptSourceGivesItsStoredAnswerWhenTheNodeFails() {
        backend.seed("/api/v1/eid/E1/app-scripts/agenda/day", """{"response":{"day":"Monday"}}""")
        val doc = navDoc("""{"type":"js","source":{"path":"agenda/day","params":{"page":1}}}""")
        runBlocking { SourceLoader.forDataSource(doc.dataSource, doc.id).load<Map<String, Any?>>(false).first() }
        backend.close()

        // Even with cache = false, the js source gives its stored answer when the node is down.
        val result = runBlocking { SourceLoader.forDataSource(doc.dataSource, doc.id).load<Map<String, Any?>>(false, cache = false).first() }

        assertEquals("Monday", result!!["day"])
    }
}
