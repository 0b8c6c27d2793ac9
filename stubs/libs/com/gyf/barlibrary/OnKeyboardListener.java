// Stand-in for ImmersionBar 2.3.x (not served): soft keyboard shown/hidden callback.
package com.gyf.barlibrary;

public interface OnKeyboardListener {
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
