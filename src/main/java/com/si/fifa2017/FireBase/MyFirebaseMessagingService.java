/*
 * Turns each incoming Firebase data message into a system notification. onMessageReceived parses
 * the string form of the data payload as JSON and passes the result to showNotification.
 * showNotification reads "title" and "message" from the "notification" object, strips the HTML
 * from both, and hands them to NotificationHelper with an intent that opens MainActivity. Any JSON
 * error is logged, and that message produces no notification.
 */
package com.si.fifa2017.FireBase;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.si.fifa2017.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e("MyFirebaseMsgService", "Data Payload: " + remoteMessage.getData().toString());
        try {
            // The payload map's toString output is the text that gets parsed, so a JSONException
            // here drops the message after logging it.
            JSONObject json = new JSONObject(remoteMessage.getData().toString());
            showNotification(json);
        } catch (JSONException e) {
            Log.i("JSON EXCEPTION:", e.toString());
        }
    }

    public void showNotification(JSONObject data) {
        Log.e("MyFirebaseMsgService", "Notification JSON " + data.toString());
        try {
            JSONObject notiObj = data.getJSONObject("notification");
            // Html.fromHtml(...).toString() keeps only the text, so markup in the title or message
            // never shows up as tags.
            String title = Html.fromHtml(notiObj.getString("title")).toString();
            String desc = Html.fromHtml(notiObj.getString("message")).toString();

            Bundle b = new Bundle();
            b.putInt("pos", 0);

            NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());

            Intent i = new Intent(getApplicationContext(), MainActivity.class);

            notificationHelper.showNotification(title, desc, i);


        } catch (JSONException e) {
            Log.i("JSONEXCEPTION", e.toString());
        }
    }
}
