// Stand-in for Firebase's messaging service (push messaging is not rebuilt): the host calls
// onMessageReceived(new RemoteMessage(data)) where the device would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
