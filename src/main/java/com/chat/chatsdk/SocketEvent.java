/*
 * Keeps one process-wide instance holding the application context and the single status listener
 * of the chat link. init fills the context once, and getInstance creates a context-less instance
 * when none exists yet, which a later init can still complete. onChanged passes each status text
 * to whatever listener is set at that moment and does nothing when none is set.
 */
package com.chat.chatsdk;

import android.content.Context;

/**
 * Holds the application context of the chat link and passes the link's sign-in status texts
 * (Constant.RENZHENG_*) to the app's ConnectionStatusListener.
 */
public class SocketEvent {
    private static SocketEvent instance;
    private Context context;
    private ConnectionStatusListener connectionStatusListener;

    private SocketEvent(Context context) {
        // Only the application context is kept, so an Activity passed in is not held after it
        // closes.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SocketEvent(context);
        } else if (instance.context == null && context != null) {
            instance.context = context.getApplicationContext();
        }
    }

    public static synchronized SocketEvent getInstance() {
        if (instance == null) {
            instance = new SocketEvent(null);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setConnectionStatusListener(ConnectionStatusListener connectionStatusListener) {
        this.connectionStatusListener = connectionStatusListener;
    }

    /**
     * Reports a status text; called from the link's thread.
     */
    public void onChanged(String connectionMsg) {
        // Reads the field once, so a listener cleared on another thread between the null check and
        // the call cannot cause a NullPointerException.
        ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) {
            listener.onChanged(connectionMsg);
        }
    }

    public interface ConnectionStatusListener {
        void onChanged(String connectionMsg);
    }
}
