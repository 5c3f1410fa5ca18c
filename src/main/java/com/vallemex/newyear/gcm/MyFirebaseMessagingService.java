/*
 * Turns incoming Firebase messages that carry a notification payload into a system notification;
 * tapping it fires a VIEW intent for the message's "link" value, if there is one.
 * onMessageReceived extracts the title, body and link and passes them to sendNotification, which
 * creates the channel on Android 8 and above and then posts the notification. Exceptions raised
 * while building or posting are caught and printed, not thrown.
 */
package com.vallemex.newyear.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.vallemex.newyearcard.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMessagingService";


    /**
     * link may be null, and then the tap intent carries no data. messageTitle and messageBody go
     * straight into the builder.
     */
    private void sendNotification( String messageTitle, String messageBody,  String link) {

        try {

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // From API 26, notifications need a channel. Creating channel "26" again on later
            // messages keeps the user's existing changes to that channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channel_name = "NewYearCard";
                String channel_id = "26";
                int importance = NotificationManager.IMPORTANCE_HIGH;

                NotificationChannel channel = new NotificationChannel(channel_id, channel_name, importance);
                channel.enableLights(true);
                channel.setLightColor(Color.BLUE);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }

            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // The builder names the same channel id "26" created above; below API 26 that id is
            // ignored. Auto-cancel removes the notification when it is tapped.
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this, "26")
                            .setAutoCancel(true)
                            .setSmallIcon(R.drawable.app_icon)
                            .setSound(sound)
                            .setAutoCancel(true)
                            .setContentTitle(messageTitle)
                            .setContentText(messageBody);

            // The link is parsed as a URI, so the tap opens whatever app handles that URI, such as
            // a browser for an https link.
            Intent resultIntent = new Intent(Intent.ACTION_VIEW);
            if (link != null) {
                resultIntent.setData(Uri.parse(link));
            }

            // FLAG_ONE_SHOT lets this pending intent be sent only once.
            PendingIntent resultPendingIntent =
                    PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);
            mBuilder.setContentIntent(resultPendingIntent);

            if (notificationManager != null) {
                // A notification is keyed by tag plus id. The id is fixed at 1 and the tag is the
                // current time in milliseconds, so messages arriving at different milliseconds
                // stack as separate entries rather than replacing each other.
                notificationManager.notify(String.valueOf(System.currentTimeMillis()), 1, mBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * link ends up as the "link" value from remoteMessage.getData() only when getNotification() is
     * non-null and the map has at least one entry; otherwise it stays null.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String link = null;
        try {
            if (remoteMessage.getNotification() != null) {

                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                    link = remoteMessage.getData().get("link");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Messages where getNotification() is null produce no notification at all.
        if (remoteMessage.getNotification() != null) {
            sendNotification( remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody(), link);
        }
    }

}
