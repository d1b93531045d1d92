/*
 * Request body that registers this device for push messages; the constructor fixes all four
 * values, and without getters they are read only through reflection.
 */
package com.valridex.omega_software.connectivity.modules.results.Post;

/**
 * Body of registering the device for push messages.
 */
public class SetDevicePost {
    private String platform;
    private String model;
    private String device_id;
    private String token;

    public SetDevicePost(String platform, String model, String device_id, String token) {
        this.platform = platform;
        this.model = model;
        this.device_id = device_id;
        this.token = token;
    }
}
