/*
 * Sends HTTP requests that return JSON through one shared static AsyncHttpClient and forwards each
 * response event to a listener. Each event is tagged with the caller's requestTag and type, so one
 * listener can serve many requests. init must be called first for the overloads that fall back to
 * the stored base address. Every request first sets the shared client to no retries and a timeout,
 * so the setting made by the most recent call is the one in force. The pull-to-refresh overloads
 * also close the refresh or load-more state of a PullToRefreshLayout before notifying the
 * listener.
 */
package com.selvonix.wlwsdk.server.network;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.selvonix.wlwsdk.server.network.utlis.EnDecryptUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullToRefreshLayout;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class HttpManager {

    /**
     * Shared by every request, and its retry and timeout settings are changed on each call.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Base address set by init, and null until then.
     */
    private static String URL;

    /**
     * 基地址初始化
     *
     * @param url 基地址
     */
    public static void init(String url) {
        URL = url;
    }

    //普通请求

    public static RequestHandle doPost(final int requestTag, RequestParams params, final OnDataListener onDataListener, final int type) {
        // Uses the base address and a 10-second timeout.
        return doPost(null, requestTag, params, onDataListener, type, 10);
    }

    /**
     * Takes an explicit url, but a null url still falls back to the base address through the main
     * overload, again with a 10-second timeout.
     */
    public static RequestHandle doPost(String url, final int requestTag, RequestParams params, final OnDataListener onDataListener, final int type) {
        return doPost(url, requestTag, params, onDataListener, type, 10);
    }

    /**
     * 请求数据(POST请求)
     *
     * @param url              不传默认为 init 设置的基地址
     * @param requestTag       请求标记
     * @param params           请求参数
     * @param onDataListener   请求监听
     * @param type             传给监听器的loading状态标记
     * @param outTime          请求超时时间（秒）
     */
    public static RequestHandle doPost(String url, final int requestTag, RequestParams params, final OnDataListener onDataListener, final int type, int outTime) {
        // A null url falls back to the base address from init.
        if (url == null) url = URL;
        L.e("url----" + url);
        // Sets 0 retries. outTime is in seconds and is converted to milliseconds, so the default
        // 10 gives 10000 ms.
        client.setMaxRetriesAndTimeout(0, 1000 * outTime);//请求超时时间
        // Each handler callback calls super first, then the listener with the same requestTag and
        // type it was given.
        return client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                onDataListener.onStart(requestTag, type);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                onDataListener.onSuccess(requestTag, response, type);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                onDataListener.onFailure(requestTag, errorResponse, type);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                onDataListener.onCancel(requestTag, type);
            }
        });
    }

    /**
     * Posts to an explicit url with two form fields. func names the function, and words carries
     * the key followed by the AES-encrypted JSON text of param, encrypted with that same key.
     */
    public static RequestHandle webDoPost(final int requestTag, String url, String func, JSONObject param, final String key, final NetworkListener networkListener, int type) {
        //请求参数
        RequestParams params = new RequestParams();
        params.add("func", func);
        //请求体用key加密
        params.add("words", key + EnDecryptUtlis.aesEncrypt(param.toString(), key));

        Log.e("webdopost", url);

        // Fixed 10-second timeout with no retries.
        client.setMaxRetriesAndTimeout(0, 10000);
        // There is no onCancel override here, in line with NetworkListener, which has no cancel
        // event.
        return client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                networkListener.onStart(requestTag, type);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                networkListener.onSuccess(requestTag, response, type);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                networkListener.onFailure(requestTag, errorResponse, type);
            }
        });
    }

    /**
     * 请求数据（GET请求）
     *
     * @param url 请求地址
     * @param requestTag 请求标记
     * @param onDataListener onDataListener回调
     * @param type 传给监听器的loading状态标记
     */
    public static RequestHandle doGet(String url, final int requestTag, final OnDataListener onDataListener, final int type) {
        // url is used as given, with no fallback to the base address.
        client.setMaxRetriesAndTimeout(0, 10000);
        return client.get(url, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                onDataListener.onStart(requestTag, type);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                onDataListener.onSuccess(requestTag, response, type);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                onDataListener.onFailure(requestTag, errorResponse, type);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                onDataListener.onCancel(requestTag, type);
            }
        });
    }


    /**
     * 请求数据(POST请求)
     *
     * @param requestType 请求类型： 1:下拉刷新 2：上拉加载
     */
    public static RequestHandle doPost(final int requestTag, RequestParams params, final OnDataListener onDataListener,
                                       final int type, final PullToRefreshLayout pullToRefreshLayout, final int requestType) {
        // Posts to the base address from init with a fixed 10-second timeout.
        client.setMaxRetriesAndTimeout(0, 10000);
        return client.post(URL, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                onDataListener.onStart(requestTag, type);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // On success only pull-down refresh (1) is closed, with status 0. Load-more (2)
                // and other values are not touched here.
                switch (requestType) {
                    case 1://下拉刷新
                        pullToRefreshLayout.refreshFinish(0);
                        break;
                }
                onDataListener.onSuccess(requestTag, response, type);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // On failure, 1 closes the refresh and 2 closes the load-more, both with status 1.
                // pullToRefreshLayout is used only when requestType is 1 or 2.
                switch (requestType) {
                    case 1://下拉刷新
                        pullToRefreshLayout.refreshFinish(1);
                        break;
                    case 2://上拉加载
                        pullToRefreshLayout.loadmoreFinish(1);
                        break;
                }
                onDataListener.onFailure(requestTag, errorResponse, type);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                onDataListener.onCancel(requestTag, type);
            }
        });
    }

    /**
     * 请求数据(POST请求)
     *
     * @param url         请求地址
     * @param requestTag  请求标记
     * @param requestType 请求类型： 1:下拉刷新 2：上拉加载
     */
    public static RequestHandle doPost(String url, final int requestTag, RequestParams params, final OnDataListener onDataListener,
                                       final int type, final PullToRefreshLayout pullToRefreshLayout, final int requestType) {
        // Behaves like the overload above but posts to the given url, with no fallback to the base
        // address.
        client.setMaxRetriesAndTimeout(0, 10000);
        return client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                onDataListener.onStart(requestTag, type);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Same status codes as above: 0 after a successful refresh, and 1 after a failure.
                switch (requestType) {
                    case 1://下拉刷新
                        pullToRefreshLayout.refreshFinish(0);
                        break;
                }
                onDataListener.onSuccess(requestTag, response, type);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                switch (requestType) {
                    case 1://下拉刷新
                        pullToRefreshLayout.refreshFinish(1);
                        break;
                    case 2://上拉加载
                        pullToRefreshLayout.loadmoreFinish(1);
                        break;
                }
                onDataListener.onFailure(requestTag, errorResponse, type);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                onDataListener.onCancel(requestTag, type);
            }
        });
    }
}
