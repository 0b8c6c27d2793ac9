/*
 * Receives the start, success and failure events of HttpManager.webDoPost, each carrying the
 * caller's request tag and type.
 */
package com.selvonix.wlwsdk.server.network;

import org.json.JSONObject;

public interface NetworkListener {
    void onStart(int requestTag, int responseType);

    void onSuccess(int requestTag, JSONObject responseJson, int responseType);

    void onFailure(int requestTag, JSONObject responseJson, int responseType);
}
