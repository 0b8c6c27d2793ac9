// Stand-in for FlycoTabLayout (not served): data of one CommonTabLayout tab.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
