/*
 * Holds one tab's immutable title and icons for CommonTabLayout, which reads them through the
 * CustomTabEntity getters and the two URL getters. Each constructor fills only one kind of source:
 * the resource one leaves both URLs null, and the URL one leaves both resources 0, which
 * CommonTabLayout treats as absent.
 */
package com.selvonix.wlwsdk.widge.tablayout;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of CommonTabLayout: a title and its selected/unselected icon, given either as drawable
 * resources (0 for none) or as image URLs.
 */
public class ImageTabEntity implements CustomTabEntity {

    private final String title;
    private final int selectedIcon;
    private final int unSelectedIcon;
    private final String selectedIconUrl;
    private final String unSelectedIconUrl;

    public ImageTabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
        this.selectedIconUrl = null;
        this.unSelectedIconUrl = null;
    }

    public ImageTabEntity(String title, String selectedIconUrl, String unSelectedIconUrl) {
        this.title = title;
        this.selectedIcon = 0;
        this.unSelectedIcon = 0;
        this.selectedIconUrl = selectedIconUrl;
        this.unSelectedIconUrl = unSelectedIconUrl;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }

    /**
     * This getter is not part of CustomTabEntity; CommonTabLayout uses it over the resource when
     * it is non-empty.
     */
    public String getTabSelectedIconUrl() {
        return selectedIconUrl;
    }

    public String getTabUnselectedIconUrl() {
        return unSelectedIconUrl;
    }
}
