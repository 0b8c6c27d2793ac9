/*
 * Callback for network-state changes, reported as an int code.
 */
package com.jaltara.yumingshi.utlis;

public interface NetEvent {
    void onNetChange(int netMobile);
}
