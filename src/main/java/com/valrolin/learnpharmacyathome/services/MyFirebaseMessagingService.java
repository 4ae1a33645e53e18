/*
 * Turns each received cloud message that carries a notification part into a system notification.
 * onMessageReceived logs the sender, any data payload and the body, then hands off to
 * showNotification, which registers a channel on API 26 and up and posts under a fixed id.
 */
package com.valrolin.learnpharmacyathome.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.valrolin.learnpharmacyathome.R;
import com.valrolin.learnpharmacyathome.ui.MainTabsActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Every incoming message with a notification part is shown as a system notification that opens
 * MainTabsActivity.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Set by createChannel just before showNotification reads its id; stays null below API 26.
     */
    private NotificationChannel channel;

    /**
     * Called for every notification on API 26 and up; creating a channel whose id already exists
     * does not add a second one.
     */
    private void createChannel(){
        channel = new NotificationChannel("myChannelId", "My Channel Name", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("Reminders");
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);


    }
    private void showNotification(RemoteMessage remoteMessage){
        RemoteMessage.Notification notificationDesc = remoteMessage.getNotification();
        // Data-only messages stop here and show nothing.
        if (notificationDesc == null) {
            return;
        }
        Intent intent = new Intent(this, MainTabsActivity.class);
        // If MainTabsActivity is already in the task, the activities above it are closed instead
        // of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With FLAG_ONE_SHOT this PendingIntent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
            notificationBuilder = new NotificationCompat.Builder(this, channel.getId());
        } else {
            // Below API 26 the channel id is ignored.
            notificationBuilder = new NotificationCompat.Builder(this, "default");
        }
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(notificationDesc.getTitle())
                .setContentText(notificationDesc.getBody())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 means each new message replaces the notification already shown rather
        // than adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("MyFBMessagingSVC->","Service Destroyed");
    }
    /**
     * FCM calls this for every data message, but for a notification message only while the app is
     * in the foreground; in the background the system tray shows those itself.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFBMessagingSVC->", "From: " + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFBMessagingSVC->", "Message data payload: " + remoteMessage.getData());
            remoteMessage.getData();
        }
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFBMessagingSVC->", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }


        showNotification(remoteMessage);
    }


}
