/*
 * Shows the user's saved chat messages as a paged list with pull-to-refresh, and lets each row be
 * deleted, previewed as an image or forwarded. request sends the current page number; a list
 * response (525) moves page on and hands the beans to refreshLoadComplete, and a delete response
 * (527) removes the row recorded in delPosition. Forwarding opens a contact chooser for result
 * 0x64, points ChatUiManager at the chosen receivers and shows a group-send dialog. The dialog's
 * callback inserts the saved message according to its type and, if extra text was typed, sends
 * that text 100 ms later.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.chatui.ChatUiManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.ImageItem;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseRLActivity;
import com.jaltara.yumingshi.ui.activity.chat.adapter.CollectionAdapter;
import com.jaltara.yumingshi.ui.activity.chat.bean.CollectionBean;
import com.jaltara.yumingshi.ui.activity.chat.groupsend.ChooseContactsActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.RxTimer;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.utils.imagepicker.ImagePreviewSeeActivity;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏
 */
public class CollectionActivity extends BaseRLActivity<CollectionAdapter, CollectionBean> implements BaseRLActivity.RequestListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Row of the most recent child click. Forward acts on this row, so it
     * must still point at that row when its callback runs.
     */
    private int childPosition;
    /**
     * Row whose delete request was sent last; delete success removes this row.
     */
    private int delPosition;

    @Override
    public int initResource() {
        return R.layout.activity_base_rl;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "收藏");
        setRequestListener(this);
        // The adapter works on the shared list field, so removing items from list and then
        // notifying the adapter keeps the rows in step.
        refreshLoadAdapter = new CollectionAdapter(list);
        mRefreshLoad = new RLoadListener.Builder<CollectionBean>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setRefreshLoadListener(this)
                .setOnItemChildClickListener(this)
                .setEntryRefresh(true)
                .create(mContext);
    }

    @Override
    public void request() {
        // page only moves on after a successful list response, so a failed load asks for the same
        // page again.
        requestHandleArrayList.add(requestAction.shop_tampleta_comllection_list(this, page));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        childPosition = position;
        switch (view.getId()) {
            case R.id.tv_del://删除
                // Deletion is sent only from the confirm button's handler. Closing the dialog any
                // other way sends nothing.
                DialogUtlis.twoBtnNormal(getmDialog(), "一旦删除不可恢复,确认删除该条信息?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        // The id and the row removed on success both come from the captured position.
                        delPosition = position;
                        requestHandleArrayList.add(requestAction.shop_tampleta_comllection(CollectionActivity.this, list.get(position).getId()));
                    }
                });
                break;
            case R.id.iv_pic://预览
                ArrayList<ImageItem> images = new ArrayList<>();
                ImageItem imageItem = new ImageItem();
                // Previews a single image whose path is the row's msgContent, opened at index 0.
                imageItem.path = list.get(position).getMsgContent();
                images.add(imageItem);
                startActivity(new Intent(mContext, ImagePreviewSeeActivity.class)
                        .putExtra("extra_image_items", images)
                        .putExtra("selected_image_position", 0)
                        .putExtra("extra_from_items", true));
                break;
            case R.id.tv_forward://转发
                // The chosen receivers come back to onActivityResult under request code 0x64.
                startActivityForResult(new Intent(mContext, ChooseContactsActivity.class).putExtra("type", ChooseContactsActivity.TYPE_1), 0x64);
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, object, loadingType);
        switch (requestCode) {
            case 525://列表接口
                // page is raised before refreshLoadComplete receives it.
                page++;
                // Gson builds an ArrayList for a List type, which is why the result can be
                // assigned to an ArrayList.
                ArrayList<CollectionBean> beans = new Gson().fromJson(JSONUtlis.getString(object, "list"), new TypeToken<List<CollectionBean>>() {
                }.getType());
                refreshLoadComplete(beans, page);
                break;
            case 527://删除收藏
                // Removes the row whose id was sent for deletion.
                list.remove(delPosition);
                // Only that row is notified, and later rows move up by one position.
                refreshLoadAdapter.notifyItemRemoved(delPosition);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored.
        if (requestCode == 0x64 && resultCode == RESULT_OK) {
            ArrayList cacheList = data.getParcelableArrayListExtra("list");
            final String send_names = data.getStringExtra("names");
            final String send_ids = data.getStringExtra("ids");
            final ChatUiManager chatUiManager = ChatUiManager.getInstance();
            // Aims ChatUiManager at the chosen receiver ids and names before the dialog opens. The
            // delayed text send repeats this call before sending.
            setChatUiView(send_ids, send_names, chatUiManager);

            DialogUtlis.customGroupSend(getmDialog(), mContext, cacheList, new MDialogInterface.GroupSendInter() {
                @Override
                public void callback(final String msg) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The saved row's type picks the payload. Any type other than these three
                        // inserts nothing, yet the success toast below still shows.
                        switch (list.get(childPosition).getMsgType()) {
                            case "文字":
                                jsonObject.put("text", list.get(childPosition).getMsgContent());
                                chatUiManager.insertSendMsg("文本", jsonObject);
                                break;
                            case "图片":
                                jsonObject.put("img", list.get(childPosition).getMsgContent());
                                // Image messages carry the content as both img and url, with an
                                // empty extra.
                                jsonObject.put("url", list.get(childPosition).getMsgContent());
                                jsonObject.put("extra", "");
                                chatUiManager.insertSendMsg("图片", jsonObject);
                                break;
                            case "语音":
                                // Voice messages send the stored duration as recoderTime and the
                                // content as recoderData.
                                jsonObject.put("recoderTime", list.get(childPosition).getVoiceTime());
                                jsonObject.put("recoderData", list.get(childPosition).getMsgContent());
                                jsonObject.put("extra", "");
                                chatUiManager.insertSendMsg("语音", jsonObject);
                                break;
                        }
                        // Extra text typed in the dialog is sent only when it isn't empty, 100 ms
                        // after the saved message has been inserted.
                        if (!TextUtils.isEmpty(msg))
                            new RxTimer().timer(100L, new RxTimer.RxAction() {
                                @Override
                                public void action(long number) {
                                    setChatUiView(send_ids, send_names, chatUiManager);
                                    chatUiManager.OnSendBtnClick(msg);
                                }
                            });
                        // This toast shows as soon as the delayed send is scheduled, before that
                        // send runs.
                        MToast.showToast("发送成功");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MToast.showToast("发送失败");
                    }
                    // The dialog closes whether the insert succeeded or threw.
                    getmDialog().dismiss();
                }
            });
        }
    }

    /**
     * Sets the receivers from send_ids, the sender as the current user, and the random value from
     * preferences (empty when it's missing). The receiver names go into the bundle as "people".
     */
    private void setChatUiView(String send_ids, String send_names, ChatUiManager chatUiManager) {
        HashMap<String, String> mRequestParams = new HashMap<>();
        mRequestParams.put("receiveId", send_ids);
        mRequestParams.put("sendId", myUserId);
        mRequestParams.put("random", preferences.getString("SP_RANDOMCODE", ""));
        Bundle bundle = new Bundle();
        bundle.putString("people", send_names);
        chatUiManager.setView(mContext, mRequestParams, bundle, "转发消息");
    }

}
