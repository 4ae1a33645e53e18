/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications whose tap opens a
 * screen of the nav graph. onCreate fetches the NotificationManager, and onMessageReceived uses
 * it. It reads the title and body, picks a deep-link destination from the message's data map,
 * builds a notification suited to the running Android version and posts it. Messages without a
 * notification payload show nothing.
 */
package com.valrolin.cp

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder

import com.valrolin.learnpharmacyathome.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFcmService : FirebaseMessagingService() {

    private val logTag: String = "MyFcmService->"
    /**
     * Set in onCreate; the safe calls below mean nothing is posted while it is still null.
     */
    private var notificationManager: NotificationManager? = null

    /**
     * Here, we override the onMessageReceived() method. This method gives us a callback to handle the incoming FCM messages
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val notification: RemoteMessage.Notification? = message.notification
        if (notification != null) {
            Log.d(
                logTag,
                notification.title.toString() + "----" + notification.body
            )
           val title: String? = notification.title
          val body: String? = notification.body
            val intent:PendingIntent?
            val data: MutableMap<String, String?> = message.data
            // A "link" key wins over "vid". For example, data {"vid":"abc"} opens tubeFragment
            // with argument vid="abc". An empty map, or one with neither key, opens blogFragment
            // with no arguments.
            if (data.isNotEmpty()) {

                    if (data.containsKey("link")) {
                        val bundle = Bundle()
                        bundle.putString("link", data.getOrDefault("link", null))
                        // NavDeepLinkBuilder yields a PendingIntent that launches the app at the
                        // chosen nav_graph destination, passing the bundle as that destination's
                        // arguments.
                        intent = NavDeepLinkBuilder(MyApp.context)
                            .setGraph(R.xml.nav_graph)
                            .setDestination(R.id.singleBlogFragment)
                            .setArguments(bundle)
                            .createPendingIntent()
                    } else if (data.containsKey("vid")) {
                        val bundle = Bundle()
                        bundle.putString("vid", data.getOrDefault("vid", null))
                        intent = NavDeepLinkBuilder(MyApp.context)
                            .setGraph(R.xml.nav_graph)
                            .setDestination(R.id.tubeFragment)
                            .setArguments(bundle)
                            .createPendingIntent()
                    } else {
                        intent = NavDeepLinkBuilder(MyApp.context)
                            .setGraph(R.xml.nav_graph)
                            .setDestination(R.id.blogFragment)
                            .createPendingIntent()

                }

            }
            else {
                intent = NavDeepLinkBuilder(MyApp.context)
                    .setGraph(R.xml.nav_graph)
                    .setDestination(R.id.blogFragment)
                    .createPendingIntent()
            }
            val myNotification: Notification
            val channelid="msg"
            // From Android O every notification needs a channel. Creating the "msg" channel again
            // on each message does no harm, because re-creating an existing channel id does not
            // change its importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel = NotificationChannel(channelid, "Academy Messages Channel", importance)
                notificationChannel.description = "Academy Messages Channel"
                notificationManager?.createNotificationChannel(notificationChannel)
                myNotification = Notification.Builder(applicationContext, notificationChannel.id)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setOnlyAlertOnce(true)//so when data updated don't getting the notification
                    .setContentIntent(intent)
                    .setAutoCancel(true)  // clear notification on tapp
                    .build()

            }
            else{
                // Below O channels do not exist, so the "default" id is ignored here and the high
                // priority decides how prominently the notification appears.
                val  notificationBuilder = NotificationCompat.Builder(applicationContext,
                    "default")

                notificationBuilder.setSound(null)
                notificationBuilder.setContentTitle(title)
                notificationBuilder.setContentText(body)
                notificationBuilder.setSmallIcon(R.drawable.ic_notification)
                notificationBuilder.setOnlyAlertOnce(true)
                notificationBuilder.setAutoCancel(true) // clear notification on tapp
                notificationBuilder.setContentIntent(intent)
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                myNotification = notificationBuilder.build()
            }

            // The fixed id means each new message replaces the notification currently shown
            // instead of adding another one.
            notificationManager?.notify(841, myNotification)

            }

    }

    override fun onCreate() {
        super.onCreate()
        Log.d(logTag, "Service Created")
        // The service's onCreate runs before any message callback, so the manager is ready by the
        // time onMessageReceived posts.
        notificationManager =applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

}
