/*
 * Drives the two Firebase services by calling their callbacks directly under Robolectric. The
 * first test listens for the local "registrationComplete" broadcast, triggers a token refresh and
 * expects the token both stored in the "Patient_Details" preferences and broadcast exactly once.
 * The second hands RemoteMessages to the messaging service and reads the NotificationManager
 * shadow. A message carrying only data must post nothing, and one with a notification part must
 * post exactly one.
 */
package com.vallemex.newyear.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.vallemex.newyearcard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void tokenRefreshStoresAndBroadcastsTheToken() {
        Context app = RuntimeEnvironment.getApplication();
        final List<String> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getStringExtra("token"));
            }
        }, new IntentFilter("registrationComplete"));

        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        // LocalBroadcastManager delivers through a handler on the main looper, so the receiver has
        // run only after this idle.
        shadowOf(Looper.getMainLooper()).idle();

        // The expected value is whatever token the instance id returns, so the test does not
        // depend on its content.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, app.getSharedPreferences("Patient_Details", 0).getString("DeviceToken", null));
        assertEquals(Collections.singletonList(token), received);
    }

    @Test
    public void aMessageWithANotificationPostsOneAndOneWithoutPostsNone() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        // Only a data map and a null notification part, which must leave the manager empty.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("link", "https://example.org"), null));
        assertEquals(0, shadowOf(manager).size());

        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("link", "https://example.org"),
                new RemoteMessage.Notification("Happy New Year", "A new card is waiting")));
        assertEquals(1, shadowOf(manager).size());
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        // The notification must go to channel "26", and that channel must exist with the visible
        // name "NewYearCard".
        assertEquals("26", posted.getChannelId());
        assertEquals("NewYearCard", manager.getNotificationChannel("26").getName().toString());
        assertEquals("Happy New Year", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new card is waiting", posted.extras.getString(Notification.EXTRA_TEXT));
        // Auto-cancel means tapping the notification also removes it.
        assertTrue((posted.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(R.drawable.app_icon, posted.getSmallIcon().getResId());
        // The content intent is a PendingIntent; its saved intent must carry the message's "link"
        // value as data, so a tap opens that address.
        assertEquals(Uri.parse("https://example.org"), shadowOf(posted.contentIntent).getSavedIntent().getData());
    }
}
