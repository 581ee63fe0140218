/*
 * Checks push handling by calling the instance-id and messaging services directly under
 * Robolectric. It then inspects the notification manager's shadow and the set of tokens the server
 * recorded. Robolectric.setupService creates each service, so the service's own onCreate runs
 * before the callback.
 */
package com.si.fifa2017;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.si.fifa2017.FireBase.MyFirebaseInstanceIDService;
import com.si.fifa2017.FireBase.MyFirebaseMessagingService;
import com.si.fifa2017.Utils.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messaging: the host calls the services as the device would. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends TestSupport {

    private NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Wraps one key/value pair as the message's data map, which is the only payload a
     * RemoteMessage carries here. Each call gets a fresh service instance.
     */
    private void receive(String key, String value) {
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(Collections.singletonMap(key, value)));
    }

    @Test
    public void tokenRefreshStoresAndSendsTheNewToken() throws Exception {
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();

        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, ((AppController) RuntimeEnvironment.getApplication()).getToken());
        // Sending the token is asynchronous. await keeps pumping the main looper until the server
        // holds the token, or about ten seconds pass (400 rounds of a 25 ms sleep).
        await(() -> server.pushTokens.contains(token));
    }

    @Test
    public void messageBecomesANotificationThatOpensMain() {
        receive("notification", "{\"title\":\"Goal!\",\"message\":\"<b>India</b> score\"}");

        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Goal!", shadowOf(notification).getContentTitle());
        // The bold tags are gone from the expanded text, so the body is not shown as raw markup.
        assertEquals("India score", shadowOf(notification).getBigText());
        assertEquals(R.drawable.ball, notification.getSmallIcon().getResId());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void payloadWithoutNotificationIsDropped() {
        receive("message", "{\"title\":\"Goal!\"}");
        // Neither a payload under another key nor a notification value that is not JSON may post
        // anything. Both calls run before the single emptiness check.
        receive("notification", "not json");

        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }
}
