package com.selvonix.wlwsdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts from anywhere, on any thread. init(Context) keeps the application context; each show
 * replaces the toast still on screen, so quick repeats do not queue up.
 */
public class MToast {

    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    private static Toast mToast;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MToast() {
    }

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Shows a short toast. Empty text, or a call before init, shows nothing. */
    public static void showToast(final String text) {
        if (mContext == null || TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                cancelCurrent();
                mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
                mToast.show();
            }
        });
    }

    /**
     * Hands a fresh short toast to the callback instead of showing it, so the caller can set its
     * view or gravity and then call show().
     */
    public static void showToast(final String text, final ToastCallback callback) {
        if (mContext == null || callback == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                cancelCurrent();
                mToast = new Toast(mContext);
                mToast.setDuration(Toast.LENGTH_SHORT);
                callback.toastCallback(mContext, text, mToast);
            }
        });
    }

    private static void cancelCurrent() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    public interface ToastCallback {
        void toastCallback(Context mContext, String toastString, Toast mToast);
    }
}
