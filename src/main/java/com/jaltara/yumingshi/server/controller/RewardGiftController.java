/*
 * Loads the gift list for the account in MemoryVariableUtlis.accountName and passes it, with the
 * response's 账户 and bili values, to a RewardGiftListener. One shared instance is reached through
 * getInstance. getList stores the listener, starts the request and returns at once the list the
 * instance already holds. That list is empty on the first call and otherwise comes from the last
 * successful load. The loading dialog is shown only while that held list is empty, so later loads
 * refresh without blocking the screen.
 */
package com.jaltara.yumingshi.server.controller;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.bean.RewardGiftBean;
import com.jaltara.yumingshi.ui.App;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.widge.LoadDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardGiftController implements OnDataListener
{
    private static RewardGiftController instance;
    private Context context;
    /**
     * Each success replaces this reference instead of filling it, so a list returned earlier by
     * getList keeps its old contents.
     */
    private ArrayList<RewardGiftBean> list = new ArrayList<>();
    private RewardGiftListener rewardGiftListener;

    /**
     * The latest caller's context is kept for later loading dialogs.
     */
    public static RewardGiftController getInstance(Context context) {
        if (instance == null) {
            synchronized (RewardGiftController.class) {
                if (instance == null)
                    instance = new RewardGiftController(context);
            }
        }
        instance.context = context;
        return instance;
    }

    public RewardGiftController(Context context) {
        this.context = context;
    }

    /**
     * The returned list is only the previous result; fresh data arrive later through the listener.
     */
    public ArrayList<RewardGiftBean> getList(RewardGiftListener rewardGiftListener) {
        this.rewardGiftListener = rewardGiftListener;
        App.getInstance().getRequestAction().shop_find_giftList(this, MemoryVariableUtlis.accountName);
        return list;
    }

    @Override
    public void onStart(int requestTag, int liveTag) {
        if (list.size() == 0) {
            LoadDialog.show(context);
        }
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int liveTag) throws JSONException {
        // Replacing the list here also makes later onStart calls skip the loading dialog, as long
        // as the new list is not empty.
        list = new Gson().fromJson(JSONUtlis.getString(response, "list"), new TypeToken<List<RewardGiftBean>>() {
        }.getType());
        // The result goes to whichever listener the latest getList call stored, even if the
        // response answers an earlier request.
        rewardGiftListener.getSuccess(list, JSONUtlis.getString(response, "账户"), JSONUtlis.getString(response, "bili"));
    }

    @Override
    public void onSuccess(int requestTag, JSONObject response, int liveTag) {
        L.e("requestTag: " + requestTag + " onSuccess: " + response);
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
        MToast.showToast("请求超时,请检查你的网络! -" + requestTag);
        if (rewardGiftListener != null) {
            // The dialog is dismissed before getFailure runs, so the listener can show its own UI.
            LoadDialog.dismiss(context);
            rewardGiftListener.getFailure();
        }
    }

    @Override
    public void onCancel(int requestTag, int liveTag) {
        LoadDialog.dismiss(context);
    }

    public interface RewardGiftListener {
        void getSuccess(ArrayList<RewardGiftBean> list, String account, String bili);

        void getFailure();
    }
}
