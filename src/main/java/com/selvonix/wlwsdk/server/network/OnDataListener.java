/*
 * Receives the start, success, failure and cancel events of HttpManager's doPost and doGet calls,
 * each carrying the caller's request tag and type. requestSuccess may throw JSONException.
 */
package com.selvonix.wlwsdk.server.network;

import org.json.JSONException;
import org.json.JSONObject;

public interface OnDataListener {
    void onStart(int requestTag, int responseType);

    void onSuccess(int requestTag, JSONObject responseJson, int responseType);

    void requestSuccess(int requestTag, JSONObject responseJson, int responseType) throws JSONException;

    void onFailure(int requestTag, JSONObject responseJson, int responseType);

    void onCancel(int requestTag, int responseType);
}
