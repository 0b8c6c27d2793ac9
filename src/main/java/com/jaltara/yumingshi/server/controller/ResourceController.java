/*
 * Serves resource strings by key from the local DataBase, fetching the server's full resource list
 * when any requested key has no cached value. One shared instance is reached through getInstance.
 * Its constructor sends a list request before any listener or loading flag is set, so that first
 * response only fills the cache. getResource keeps the keys, the listener and the result array in
 * fields, answers at once when every key is cached, and otherwise requests. requestSuccess stores
 * the list and re-reads every key before calling the listener. Because these are fields, a second
 * getResource made before a response arrives replaces the first, and only the latest caller is
 * answered.
 */
package com.jaltara.yumingshi.server.controller;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.db.DataBase;
import com.jaltara.yumingshi.db.entity.ResourceEntity;
import com.jaltara.yumingshi.ui.App;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.LoadDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceController implements OnDataListener
{
    private static ResourceController instance;
    private Context context;
    private MResourceListener resourceListener;
    private String[] keys, values;
    private boolean isShowLoad;

    /**
     * The instance keeps the context of the latest caller for later loading dialogs.
     */
    public static ResourceController getInstance(Context context) {
        if (instance == null) {
            synchronized (ResourceController.class) {
                if (instance == null)
                    instance = new ResourceController(context);
            }
        }
        instance.context = context;
        return instance;
    }

    /**
     * This runs while isShowLoad is still false and resourceListener is null, so onStart shows no
     * dialog and requestSuccess only inserts the list.
     */
    public ResourceController(Context context) {
        this.context = context;
        App.getInstance().getRequestAction().PictureList(this);
    }

    public void getResource(String key, MResourceListener resourceListener) {
        getResource(new String[]{key}, resourceListener);
    }

    /**
     * 获取指定Key的资源
     *
     * @param keys             要获取的资源Key集合
     * @param resourceListener 回调数据监听
     */
    public void getResource(String[] keys, MResourceListener resourceListener) {
        this.context = context;
        this.keys = keys;
        this.resourceListener = resourceListener;
        // Once set, the flag is never cleared, so every later request from this instance shows the
        // loading dialog.
        isShowLoad = true;
        values = new String[keys.length];
        boolean isRequest = false;
        for (int i = 0; i < keys.length; i++) {
            values[i] = DataBase.getInstance().queryResourceData(keys[i]);
            // A key counts as missing when its cached value is null or empty. A single missing key
            // fetches the whole list: keys {a, b} with only b cached still sends a request.
            if (TextUtils.isEmpty(values[i])) {
                isRequest = true;
            }
        }
        if (isRequest) {
            App.getInstance().getRequestAction().PictureList(this);
        } else {
            resourceListener.getSuccess(values);
        }
    }

    @Override
    public void onStart(int requestTag, int liveTag) {
        if (isShowLoad) {
            LoadDialog.show(context);
        }
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int liveTag) throws JSONException {
        ArrayList<ResourceEntity> list = new Gson().fromJson(JSONUtlis.getString(response, "list"), new TypeToken<List<ResourceEntity>>() {
        }.getType());
        // The fetched list is stored before the keys are read again, so the values below come from
        // the refreshed cache.
        DataBase.getInstance().insertResource(list);
        if (resourceListener != null) {
            values = new String[keys.length];
            for (int i = 0; i < keys.length; i++) {
                // A lookup that throws yields an empty string, so the listener still gets
                // keys.length values in the same order as the keys.
                try {
                    values[i] = DataBase.getInstance().queryResourceData(keys[i]);
                } catch (Exception e) {
                    values[i] = "";
                }
            }
            resourceListener.getSuccess(values);
        }
    }

    @Override
    public void onSuccess(int requestTag, JSONObject response, int liveTag) {
        L.e("requestTag: " + requestTag + " onSuccess: " + response);
        // The dialog is dismissed before the status is checked, so it closes on both success and
        // error.
        LoadDialog.dismiss(context);
        try {
            if (JSONUtlis.getString(response, "状态").equals("成功")) {
                requestSuccess(requestTag, response, liveTag);
            } else {
                MToast.showToast(JSONUtlis.getString(response, "状态"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int requestTag, JSONObject response, int liveTag) {
        // The request tag is appended to the message. The listener's getFailure then runs, which
        // in MResourceListener shows 资源获取失败.
        MToast.showToast("请求超时,请检查你的网络! -" + requestTag);
        LoadDialog.dismiss(context);
        if (resourceListener != null) {
            resourceListener.getFailure();
        }
    }

    @Override
    public void onCancel(int requestTag, int liveTag) {
        LoadDialog.dismiss(context);
    }

    public interface ResourceListener {
        void getSuccess(String[] values);

        void getFailure();
    }

    /**
     * Both methods have defaults, so callers override only getSuccess; failures fall back to the
     * generic toast.
     */
    public static class MResourceListener implements ResourceListener {

        @Override
        public void getSuccess(String[] values) {
        }

        @Override
        public void getFailure() {
            MToast.showToast("资源获取失败");
        }
    }
}
