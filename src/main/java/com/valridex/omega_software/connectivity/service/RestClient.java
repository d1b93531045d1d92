/*
 * Builds the single CMSService proxy that every caller shares, using OkHttp with fixed timeouts
 * and an endpoint that a system property can override.
 */
package com.valridex.omega_software.connectivity.service;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class RestClient {
    private CMSService cmsService;
    private static final String BASE_URL = "https://api.example/public/api/v1";
    private static volatile RestClient instance;

    private RestClient(Context context) {
        // Request logging stays off so session headers and credentials are not written to the log
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(System.getProperty("omega.api", BASE_URL))
                .setClient(new OkClient(getClient())).build();
        // Endpoint plus annotation path forms the URL, for example BASE_URL followed by
        // /Auth/Login.
        cmsService = restAdapter.create(CMSService.class);
    }

    public CMSService getCMSService() {
        return cmsService;
    }

    private OkHttpClient getClient() {
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.setConnectTimeout(30, TimeUnit.SECONDS);
        // Read timeout is five minutes, so synchronous CMSService calls can block that long.
        httpClient.setReadTimeout(5, TimeUnit.MINUTES);
        return httpClient;
    }

    /**
     * Double-checked locking on a volatile field creates the client once; later calls return it
     * whatever context they pass.
     */
    public static RestClient getInstance(Context context) {
        if (instance == null) {
            synchronized (RestClient.class) {
                if (instance == null) {
                    instance = new RestClient(context);
                }
            }
        }

        return instance;
    }
}
