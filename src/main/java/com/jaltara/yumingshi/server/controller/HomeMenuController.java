/*
 * Builds and handles the home screen's pop-up menu. The constructor keeps the context as an
 * Activity, loads shared preferences and fills menuList with label and value pairs. showMenu hands
 * that list to PopUpFragment and dispatches each click by the label at the clicked position. Most
 * entries open an activity directly, the scan entry waits for camera permission first, and the
 * personal QR entry starts a request. A successful reply to that request is drawn as a QR-code
 * dialog from the stored login id, nickname and avatar.
 */
package com.jaltara.yumingshi.server.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltara.yumingshi.ui.App;
import com.jaltara.yumingshi.ui.activity.ScanActivity;
import com.jaltara.yumingshi.ui.activity.chat.ChooseFriendsActivity;
import com.jaltara.yumingshi.ui.activity.chat.ConstantActivity;
import com.jaltara.yumingshi.ui.activity.chat.GroupSentMessageActivity;
import com.jaltara.yumingshi.ui.activity.chat.search.SearchActivity;
import com.jaltara.yumingshi.ui.activity.discover.ChooseDynamicActivity;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.jaltara.yumingshi.widget.PopUpFragment;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PermissionUtil;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.LoadDialog;
import com.selvonix.wlwsdk.widge.MDialog;
import com.selvonix.wlwsdk.zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeMenuController implements OnDataListener {

    private Context mContext;
    private Activity activity;
    private SharedPreferences preferences;
    private ArrayList<String[]> menuList;

    public HomeMenuController(Context mContext) {
        this.mContext = mContext;
        // The cast requires the controller to be constructed with an Activity; any other Context
        // throws ClassCastException here.
        activity = (Activity) mContext;
        // The preferences are read when the QR reply arrives, for the dialog's login id, nickname
        // and avatar.
        preferences = SharedPreferencesUtils.getInstance().getSharedPreferences();
        initMenuList();
    }

    public void showMenu() {

        PopUpFragment
                .build(activity.getFragmentManager())
                .setGetListCallBack(new PopUpFragment.GetListCallBack() {
                    @Override
                    public List<String[]> getList() {
                        // Returns the same list instance that the click handler indexes by
                        // position, so both use one order.
                        return menuList;
                    }
                })
                .setListviewItemClickListener(new PopUpFragment.ItemClickListenerCallBack() {
                    @Override
                    public void addOnItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Dispatch is by the label in element 0 of the clicked entry, so a label
                        // must match its case string exactly to do anything.
                        switch (menuList.get(position)[0]) {

                            case "联系人":
                                activity.startActivity(new Intent(mContext, ConstantActivity.class));
                                break;
                            case "建群":
                                activity.startActivity(new Intent(mContext, ChooseFriendsActivity.class).putExtra("type", "创建群"));
                                break;
                            case "添加好友":
                                activity.startActivity(new Intent(mContext, SearchActivity.class).putExtra("searchType", "好友"));
                                break;
                            case "查找群组":
                                activity.startActivity(new Intent(mContext, SearchActivity.class).putExtra("searchType", "群组"));
                                break;
                            case "扫一扫":

                                // The scan screen is started only inside the success callback of
                                // the camera permission request.
                                PermissionUtil.camera(mContext, 0, new PermissionUtil.PermissionCallback() {
                                    @Override
                                    public void onRequestPermissionSuccess(int requestCode) {
                                        super.onRequestPermissionSuccess(requestCode);

                                        activity.startActivity(new Intent(mContext, ScanActivity.class));
                                    }
                                });
                                break;
                            case "群发消息":
                                activity.startActivity(new Intent(mContext, GroupSentMessageActivity.class));
                                break;
                            case "个人二维码":
                                // Sends a request with this controller as its listener instead of
                                // opening a screen; the dialog is built in requestSuccess under
                                // tag 401 once the status is "成功".
                                App.getInstance().getRequestAction().shop_creat_code(HomeMenuController.this, "个人", "");
                                break;
                            case "发个人秀":
                                activity.startActivity(new Intent(mContext, ChooseDynamicActivity.class));
                                break;
                        }
                    }
                })
                .show();
    }

    private void initMenuList() {

        // Each entry is {label, value}. The list is built once in the constructor, and the same
        // instance is shown on every showMenu.
        menuList = new ArrayList<>();
        menuList.add(new String[]{"联系人", "2131493222"});
        menuList.add(new String[]{"建群", "2131493223"});
        menuList.add(new String[]{"添加好友", "2131493218"});
        menuList.add(new String[]{"查找群组", "2131493219"});

        menuList.add(new String[]{"扫一扫", "2131493231"});
        menuList.add(new String[]{"个人二维码", "2131493229"});
    }

    @Override
    public void onStart(int requestTag, int loadingType) {

        LoadDialog.show(mContext);
    }

    @Override
    public void onSuccess(int requestTag, JSONObject response, int loadingType) {
        L.e("requestTag: " + requestTag + " onSuccess: " + response);
        // The loading dialog shown in onStart is dismissed on success, failure and cancel alike.
        LoadDialog.dismiss(mContext);

        try {

            // Only status "成功" reaches requestSuccess; any other status text is shown as a toast.
            if (JSONUtlis.getString(response, "状态").equals("成功")) {

                requestSuccess(requestTag, response, loadingType);
            } else {

                MToast.showToast(JSONUtlis.getString(response, "状态"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadingType) throws JSONException {

        switch (requestTag) {
            case 401:

                // The dialog fills its views through this callback, which reads response from the
                // enclosing requestSuccess call.
                DialogUtlis.customQRCode(new MDialog(mContext), new MDialogInterface.QrCodeInter() {
                    @Override
                    public void callback(TextView name, ImageView icon, ImageView qrCode, TextView decs, TextView num) {

                        // The payload is a JSON object: for login "u1" and 关联id "c9" it holds type
                        // "friend", id "u1", codeId "c9" and showNative; a missing login gives an
                        // empty id.
                        String codeId = JSONUtlis.getString(response, "关联id");
                        JSONObject qrContent = new JSONObject();
                        try {
                            qrContent.put("type", "friend");
                            qrContent.put("id", preferences.getString("SP_LOGINZHANHAO", ""));
                            qrContent.put("codeId", codeId);
                            qrContent.put("showNative", "showNative");
                        } catch (JSONException e) {
                            // A put failure is only printed, and the code is still drawn from the
                            // fields added before it.
                            e.printStackTrace();
                        }
                        name.setText(preferences.getString("SP_NICKNAME", ""));
                        PictureUtlis.loadCircularImageViewHolder(mContext, preferences.getString("SP_USERIMG", ""), icon);
                        decs.setText("扫一扫二维码，加我为好友");
                        // The payload's JSON text is encoded into a 400 by 400 bitmap.
                        qrCode.setImageBitmap(CodeUtils.createImage(qrContent.toString(), 400, 400, null));
                    }
                });
                break;
        }
    }

    @Override
    public void onFailure(int requestTag, JSONObject response, int loadingType) {
        // The request tag is appended so that the toast shows which request failed.
        MToast.showToast("请求超时,请检查你的网络! -" + requestTag);
        LoadDialog.dismiss(mContext);
    }

    @Override
    public void onCancel(int requestTag, int loadingType) {
        LoadDialog.dismiss(mContext);
    }
}
