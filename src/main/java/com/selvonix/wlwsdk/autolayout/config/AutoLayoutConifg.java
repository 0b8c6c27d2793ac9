package com.selvonix.wlwsdk.autolayout.config;

/**
 * Settings of the auto-layout views. useDeviceSize() makes them measure the screen as the device
 * reports it (status and navigation bars included).
 */
public class AutoLayoutConifg {

    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    private boolean useDeviceSize;

    private AutoLayoutConifg() {
    }

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    public AutoLayoutConifg useDeviceSize() {
        useDeviceSize = true;
        return this;
    }

    public boolean isUseDeviceSize() {
        return useDeviceSize;
    }
}
