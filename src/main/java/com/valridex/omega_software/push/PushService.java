/*
 * Receives Firebase push messages and turns data messages into system notifications that open
 * MainActivity, and registers a refreshed push token with the server. A data message is shown only
 * when it carries a non-empty "message" and preferences report the user as logged in. Its "id"
 * chooses which screen extra the tap intent carries. On a new token the service stores it in
 * preferences and always posts it to the server with the stored session id.
 */
package com.valridex.omega_software.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valridex.omega_software.R;
import com.valridex.omega_software.activity.MainActivity;
import com.valridex.omega_software.connectivity.modules.results.Post.SetDevicePost;
import com.valridex.omega_software.connectivity.modules.results.login.SetDeviceResult;
import com.valridex.omega_software.connectivity.service.RestClient;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PushService extends FirebaseMessagingService {
    private static final String TAG = "PushService";
    public static final String ID = "YOUR_FCM_SENDER_ID";
    private OmegaPreferences omegaPreferences;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        remoteMessage.getData();
        String message = "";
        // Stays 0 when "id" is missing or not a number, because parseInt then throws and the catch
        // leaves the value alone; 0 falls to the default branch in sendNotification.
        int pn = 0;
        // Messages with no data payload are ignored here.
        if (remoteMessage.getData().size() > 0) {
            try {
                OmegaPreferences preferences = new OmegaPreferences(getApplicationContext());
                message = remoteMessage.getData().get("message");
                try {
                    pn = Integer.parseInt(remoteMessage.getData().get("id"));
                } catch (Exception e) {
                }
                if (message != null && !message.isEmpty() && preferences.getsetLoggedIn()) {
                    sendNotification(message, pn);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token");
        omegaPreferences = new OmegaPreferences(getApplicationContext());
        String regToken = omegaPreferences.getToken();
        // The token is written when none is stored or when it differs; an equal token is left
        // alone but is still sent below.
        if (regToken == null) {
            omegaPreferences.setToken(token);
        } else {
            if (!regToken.equals(token)) {
                omegaPreferences.setToken(token);
            }
        }
        // Send the token to the app server.
        sendRegistrationToServer(this, token);
    }

    /**
     * Schedule async work using WorkManager.
     */
    private void scheduleJob() {
        // Builds a one-time request for MyWorker, which only logs and succeeds.
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(MyWorker.class)
                .build();
        WorkManager.getInstance().beginWith(work).enqueue();
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Posts the same device registration as PushRegistrationService.sendRegistrationToServer. An
     * empty token sends nothing, and any exception, including the one a null token raises at
     * isEmpty, is caught and ignored.
     */
    public static void sendRegistrationToServer(final Context ctx, String token) {
        try {
            if (!token.isEmpty()) {
                OmegaPreferences omegaPreferences = new OmegaPreferences(ctx);
                SetDevicePost post = new SetDevicePost("android", "0", Helper.getDeviceId(ctx), token);
                RestClient.getInstance(ctx).getCMSService().setDevice(post, omegaPreferences.getXsession(), new Callback<SetDeviceResult>() {
                    @Override
                    public void success(SetDeviceResult setDeviceResult, Response response) {
                        if (setDeviceResult.getMeta().getStatus().equals("OK")) {

                        } else {

                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void sendNotification(String message, int pn) {
        Intent intent;
        // id 1 adds navigate_complaint and id 3 adds navigate_inbox; 2 and every other value open
        // MainActivity with no extra.
        switch (pn) {
            case 1:
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("navigate_complaint", 1);
                break;
            case 2:
                intent = new Intent(this, MainActivity.class);
                break;
            case 3:
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("navigate_inbox", 1);
                break;
            default:
                intent = new Intent(this, MainActivity.class);
                break;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String timestamp = String.valueOf(System.currentTimeMillis());
            // Drops the first five digits of the millisecond clock and keeps the rest:
            // 1234567890123 gives "67890123", which parses to 67890123. For a 13-digit clock
            // value, the eight remaining digits stay below the int limit, and each millisecond
            // gives a new id, so notifications do not replace each other.
            int notificationId = Integer.parseInt(timestamp.substring(5));
            final String NOTIFICATION_CHANNEL_ID = "otrack_channel";
            String NOTIFICATION_CHANNEL_NAME = "otrack_channel";
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The channel is created only when absent. Once it exists, Android keeps its
            // importance and vibration, so changing these lines has no effect on a device where
            // the channel was already created.
            if (mNotificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("otrack");
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

                mNotificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder mBuilderChanel = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            // The request code is read from the clock again, so it can differ from notificationId
            // by a millisecond; FLAG_CANCEL_CURRENT replaces any earlier pending intent with the
            // same code.
            PendingIntent contentIntent = PendingIntent.getActivity(this, Integer.parseInt(String.valueOf(System.currentTimeMillis()).substring(5)), intent, PendingIntent.FLAG_CANCEL_CURRENT);
            mBuilderChanel
                    .setContentTitle("oTrack")
                    .setSmallIcon(R.drawable.ic_notif)
                    .setContentText(message)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .setTicker(message);
            mNotificationManager.notify(notificationId, mBuilderChanel.build());
        } else {
            // Opening from this notification starts MainActivity in a fresh task, clearing any
            // activities already in it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 0 with FLAG_ONE_SHOT lets this pending intent be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    intent, PendingIntent.FLAG_ONE_SHOT);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder;
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(R.drawable.ic_notif)
                    .setTicker(message)
                    .setContentTitle("oTrack")
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 0 means each new notification on this path replaces the one before.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        }
    }
}
