/*
 * Application subclass whose startup only runs the platform's default onCreate.
 */
package com.valridex.omega_software;

import android.app.Application;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
