/*
 * Application subclass whose attachBaseContext only forwards to the superclass.
 */
package com.jaltara.yumingshi.ui;

import android.app.Application;
import android.content.Context;

public class MApplicationLike extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
