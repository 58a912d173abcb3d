// Stand-in for Firebase Messaging's FirebaseMessagingService (a remote push service that needs a
// vendor config): a plain Service whose onNewToken a subclass overrides; nothing delivers tokens.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
