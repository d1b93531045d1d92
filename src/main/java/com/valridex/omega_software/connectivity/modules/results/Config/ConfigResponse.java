package com.valridex.omega_software.connectivity.modules.results.Config;

import java.io.Serializable;

/**
 * App configuration: the latest Android version, compared with the installed one.
 */
public class ConfigResponse implements Serializable {
    private float android_version;

    public float getAndroid_version() {
        return android_version;
    }
}
