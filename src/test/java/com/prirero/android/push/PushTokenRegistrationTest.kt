/*
 * Builds a working FirebaseApp inside Robolectric, seeds FirebaseMessaging's token store, then
 * calls PushTokenRegistrar.registerIfNeeded for an active event whose node is the local
 * StandInBackend server. Component discovery is supplied by registering ComponentDiscoveryService
 * with the registrar meta-data. The token is saved by reflection through the library's internal
 * Store class. The test then checks the request body and auth header the node received, and the
 * push token id kept per appEIDPID in shared preferences.
 */
package com.prirero.android.push

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.ComponentDiscoveryService
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.testsupport.StandInBackend
import common.ServiceLocator
import kotlinx.coroutines.runBlocking
import o.PushTokenRegistrar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The device's FCM token is registered with the event node (the stand-in server), which answers a push token id. */
@RunWith(RobolectricTestRunner::class)
class PushTokenRegistrationTest {

    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // FirebaseApp finds its components in ComponentDiscoveryService's meta-data, which the AARs' manifests bring.
        val registrars = listOf(
            "com.google.firebase.messaging.FirebaseMessagingRegistrar",
            "com.google.firebase.installations.FirebaseInstallationsRegistrar",
        )
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            name = ComponentDiscoveryService::class.java.name
            packageName = app.packageName
            applicationInfo = app.applicationInfo
            metaData = Bundle().apply {
                // Each registrar is listed under the "com.google.firebase.components:" key prefix,
                // with ComponentRegistrar as its value.
                registrars.forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
            }
        })
        FirebaseApp.initializeApp(
            app,
            FirebaseOptions.Builder().setApplicationId("1:1234:android:abcd").setProjectId("prirero-test")
                .setApiKey("AIzaTestKey").setGcmSenderId("1234").build(),
        )
        // A token FirebaseMessaging stored on an earlier run: getToken answers it without Google's servers.
        @Suppress("DEPRECATION")
        val versionCode = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        val storeClass = Class.forName("com.google.firebase.messaging.Store")
        val store = storeClass.getConstructor(Context::class.java).apply { isAccessible = true }.newInstance(app)
        // Saved under the same sender id given to the options above and with the running app's own
        // version code.
        storeClass.getMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(store, "", "1234", "fcm-token-1", versionCode)

        backend = StandInBackend.start()
        // nodeUrl points at the local server, so the registration request lands there. "token-1"
        // is the auth key that later arrives as x-auth-token.
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
    }

    @After
    fun tearDown() {
        backend.close()
    }

    @Test
    fun tokenIsRegisteredWithTheEventNode() {
        val path = "/api/v1/eid/E1/push/register"
        val registered = ServiceLocator.sharedPreferences("push_registered_tokens")

        PushTokenRegistrar.registerIfNeeded()

        // The preference keyed by the event's appEIDPID, E1-P1, holds the id from the node's
        // answer once registration has finished.
        assertTrue(PushTestSupport.waitUntil { registered.getString("E1-P1", null) != null })
        assertEquals("pt-1", registered.getString("E1-P1", null))
        // single() also fails if the token was posted more than once.
        val body = backend.bodies(path).single()
        assertTrue(body, body.contains("\"token\":\"fcm-token-1\""))
        assertTrue(body, body.contains("\"platform\":\"android\""))
        assertEquals("token-1", backend.lastHeader(path, "x-auth-token"))
    }
}
