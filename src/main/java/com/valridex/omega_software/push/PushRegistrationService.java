/*
 * Sends the device's push token to the server as a device registration, using the session id
 * stored in preferences. The intent handler is empty, so starting the service does no work;
 * registration happens only through the static method.
 */
package com.valridex.omega_software.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.valridex.omega_software.connectivity.modules.results.Post.SetDevicePost;
import com.valridex.omega_software.connectivity.modules.results.login.SetDeviceResult;
import com.valridex.omega_software.connectivity.service.RestClient;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PushRegistrationService extends IntentService {

    private static final String TAG = "RegIntentService";
    private OmegaPreferences omegaPreferences;

    public PushRegistrationService() {
        super(TAG);
    }

    /**
     * Posts platform "android", a fixed "0", the device id and the token. An empty token sends
     * nothing, and any exception while building or queuing the request, including one raised by a
     * null token, is caught and ignored.
     */
    public static void sendRegistrationToServer(final Context ctx, String token) {
        try {
            if (!token.isEmpty() && token != null) {
                OmegaPreferences omegaPreferences = new OmegaPreferences(ctx);
                SetDevicePost post = new SetDevicePost("android", "0", Helper.getDeviceId(ctx), token);
                RestClient.getInstance(ctx).getCMSService().setDevice(post, omegaPreferences.getXsession(), new Callback<SetDeviceResult>() {
                    @Override
                    public void success(SetDeviceResult setDeviceResult, Response response) {
                        // Both outcomes are ignored, so a rejected registration is neither retried
                        // nor recorded.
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

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
