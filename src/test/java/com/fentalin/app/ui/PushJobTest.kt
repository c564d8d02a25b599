/*
 * Feeds PushNotificationService one notification message after home has launched, then checks what
 * the service logs under the FCM tag.
 */
package com.fentalin.app.ui

import android.os.Bundle
import com.fentalin.app.PushNotificationService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PushJobTest {
    @After
    fun endTheStart() = AppStart.reset()

    @Test
    fun aPushMessageIsReadWithItsNotification() {
        AppStart.launchHome()
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
        // The gcm.n keys make the RemoteMessage carry a notification with this title and body, and
        // from sets the sender.
        val bundle = Bundle().apply {
            putString("from", "000000000000")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New TVs")
            putString("gcm.n.body", "Now with LG")
        }
        service.onMessageReceived(RemoteMessage(bundle))
        val logs = ShadowLog.getLogsForTag("FCM").map { it.msg }
        assertTrue(logs.contains("From: 000000000000"))
        // The expected log line keeps a trailing space after the body.
        assertTrue(logs.contains("Message Notification title:New TVs, Body: Now with LG "))
    }
}
