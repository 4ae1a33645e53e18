/*
 * Feeds RemoteMessages to MyFcmService and reads back the notification it posts under id 841. tap
 * sends a message that has a notification part and checks that the content intent opens
 * MainActivity. It then returns the intent's last deep-link destination together with one argument
 * from its extras. The test covers a data-only message, which posts nothing, and how link, vid or
 * neither of them choose the destination.
 */
package com.valrolin.cp

import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.valrolin.learnpharmacyathome.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class MyFcmServiceTest {
    private val service = Robolectric.setupService(MyFcmService::class.java)
    private val notifications = shadowOf(service.getSystemService(NotificationManager::class.java))

    /** Gives the deep link's destination and its [key] argument. */
    private fun tap(data: Map<String, String>, key: String): Pair<Int, String?> {
        service.onMessageReceived(RemoteMessage("/topics/acad1", data, RemoteMessage.Notification("New", "Open it")))
        val intent = shadowOf(notifications.getNotification(841).contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val args = intent.getBundleExtra("android-support-nav:controller:deepLinkExtras")
        // The deep-link id array ends with the destination itself.
        return intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds")!!.last() to args?.getString(key)
    }

    @Test
    fun postsNotificationThatDeepLinksByItsData() {
        service.onMessageReceived(RemoteMessage("/topics/acad1", mapOf("link" to "x"), null))
        assertNull(notifications.getNotification(841))
        // When both link and vid are present, link wins and the blog destination is chosen.
        assertEquals(R.id.singleBlogFragment to "https://blog/1/", tap(mapOf("link" to "https://blog/1/", "vid" to "v1"), "link"))
        assertEquals(R.id.tubeFragment to "v1", tap(mapOf("vid" to "v1"), "vid"))
        // blogFragment is the graph's start: the link opens the graph
        assertEquals(R.id.nav_graph to null, tap(mapOf("other" to "1"), "link"))
        assertEquals(R.id.nav_graph to null, tap(emptyMap(), "link"))
    }
}
