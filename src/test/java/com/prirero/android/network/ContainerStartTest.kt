/*
 * One Robolectric test checks that activation runs through the app's container. The HTTP cache's
 * request count grows across EventStart.activate, and the service locator's apiClient is the very
 * object the container hands out as its attribute service.
 */
package com.prirero.android.network

import com.prirero.android.eventlist.EventListSupport
import com.prirero.android.testsupport.EventStart
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's services come from the first commit's container (o.Injection, set up by the application's start): the
 * activation's and the event home's calls reach the stand-in through the container's HTTP client, whose HTTP cache
 * counts them, and the service locator hands out the container's request facade.
 */
@RunWith(RobolectricTestRunner::class)
class ContainerStartTest {

    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        backend = StandInBackend.start()
    }

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        EventListSupport.clear()
        backend.close()
    }

    @Test
    fun theStartsCallsGoThroughTheContainersClient() {
        // The count is read first, so only requests made by the activation below are measured.
        val before = o.Injection.getHttpCache().requestCount()
        EventStart.activate(backend, """{"":{"_id":"nav_home","navtype":"enum_nav","title":"Home","elements":[]}}""")
        assertTrue(o.Injection.getHttpCache().requestCount() > before)
        // assertSame checks identity, not equality.
        assertSame(o.Injection.getAttributeService(), common.ServiceLocator.apiClient)
    }
}
