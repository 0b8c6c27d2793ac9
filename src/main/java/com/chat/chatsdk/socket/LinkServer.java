package com.chat.chatsdk.socket;

import android.util.Log;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * The chat server's address and the one socket.io socket to it. The socket is made on first use
 * and reconnects by itself; it is opened by SocketServer.socketOnConnect.
 */
public class LinkServer {
    private static final String TAG = "LinkServer";
    private static String serverUrl;
    private static Socket socket;

    private LinkServer() {
    }

    /**
     * Sets the server address (scheme, host and port, e.g. "http://127.0.0.1:7988").
     */
    public static synchronized void init(String url) {
        if (socket != null && url != null && !url.equals(serverUrl)) {
            socket.disconnect();
            socket.off();
            socket = null;
        }
        serverUrl = url;
    }

    public static synchronized String getServerUrl() {
        return serverUrl;
    }

    /**
     * The socket, or null when no valid address was given.
     */
    public static synchronized Socket getSocket() {
        if (socket == null && serverUrl != null) {
            IO.Options options = new IO.Options();
            options.reconnection = true;
            options.reconnectionDelay = 2000;
            options.reconnectionDelayMax = 10000;
            try {
                socket = IO.socket(serverUrl, options);
            } catch (URISyntaxException e) {
                Log.e(TAG, "bad chat server address " + serverUrl + ": " + e);
            }
        }
        return socket;
    }

    public static synchronized boolean isConnected() {
        return socket != null && socket.connected();
    }
}
