/*
 * Lists the caller's friend or group requests fetched from the server and keeps three things in
 * step: the rows, a parallel list of record ids, and the adapter. initData picks the mode from the
 * "type" extra and sends one fetch. requestSuccess rebuilds both lists from the fetch answer, then
 * updates or removes a single row on each accept or delete answer, finding that row through the
 * remembered bean rather than a stored position. A tap on a row records clickPosition, so the
 * detail screen's result can be written back to that row in onActivityResult.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.broadcast.BroadcastManager;
import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.ApplyBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.adapter.ApplyAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Friend requests ("type" 好友) or group requests and notices ("type" 群组). A row opens
 * FriendApplyActivity or GroupApplyActivity, whose result updates the row; the add button accepts
 * a pending request here and the delete button removes the record on the server.
 */
public class ApplyActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    private LinearLayout llNodata;
    /**
     * Set once in initData; every choice between friend and group endpoints, titles and detail
     * screens reads this flag.
     */
    private boolean isFriend;
    private List<ApplyBean> list = new ArrayList<>();
    /**
     * The server's record id of each row, by position: ApplyBean carries none.
     */
    private List<String> recordIds = new ArrayList<>();
    private ApplyAdapter applyAdapter;
    /**
     * Position of the last row child tapped, -1 until the first tap. It is checked against the
     * list size before use, because rows can be refetched or removed after the tap.
     */
    private int clickPosition = -1;
    /**
     * The rows of the last accept and delete request sent; their answers update these rows wherever
     * they now are.
     */
    private ApplyBean agreeing;
    private ApplyBean deleting;

    @Override
    public int initResource() {
        return R.layout.activity_apply;
    }

    @Override
    public void initData() {
        // A missing or unknown type, null included, falls to group mode, because equals is called
        // on the literal.
        isFriend = "好友".equals(getIntent().getStringExtra("type"));
        CommonUtlis.setTitleBar(this, isFriend ? getString(R.string.NewFriendInfo_title) : "群通知");
        applyAdapter = new ApplyAdapter(R.layout.item_apply, list);
        applyAdapter.setOnItemChildClickListener(this);
        llNodata = findViewById(R.id.ll_nodata);
        RecyclerView rvApply = findViewById(R.id.rv_apply);
        rvApply.setLayoutManager(new MLinearLayoutManager(mContext));
        rvApply.setAdapter(applyAdapter);
        // Only one list fetch is sent here; its answer, 900 or 901 in requestSuccess, fills the
        // rows.
        if (isFriend) {
            requestHandleArrayList.add(requestAction.group_selectFriendRecord(this));
        } else {
            requestHandleArrayList.add(requestAction.group_selectFlockRecord(this));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Stored for every child click, not only the row body, though only the detail-screen
        // result reads it.
        clickPosition = position;
        final ApplyBean applyBean = list.get(position);
        switch (view.getId()) {
            case R.id.cl_item_content:
                Intent intent = new Intent(mContext, isFriend ? FriendApplyActivity.class : GroupApplyActivity.class);
                intent.putExtra("applyBean", applyBean);
                startActivityForResult(intent, ForResultConstant.APPLY);
                break;
            case R.id.btn_add:
                // Kept as the object, not the position, so the answer can locate the row with
                // indexOf after the list changes; a second accept before the first answer replaces
                // it.
                agreeing = applyBean;
                if (isFriend) {
                    requestHandleArrayList.add(requestAction.group_agreeFriend(this, applyBean.getAccount()));
                } else {
                    requestHandleArrayList.add(requestAction.group_agreeFlock(this, applyBean.getGroupId(), applyBean.getAccount(), applyBean.getName()));
                }
                break;
            case R.id.tv_del:
                DialogUtlis.twoBtnNormal(getmDialog(), "是否要删除该记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is looked up again when the dialog is confirmed, because the
                        // list can have been refetched since the tap. If the row is gone, nothing
                        // is sent, but the dialog still closes.
                        int index = list.indexOf(applyBean);
                        if (index >= 0) {
                            deleting = applyBean;
                            if (isFriend) {
                                // recordIds.get(index) gives this row's id only because recordIds
                                // is kept the same length and order as list.
                                requestHandleArrayList.add(requestAction.group_deleteFriendRecord(ApplyActivity.this, recordIds.get(index)));
                            } else {
                                requestHandleArrayList.add(requestAction.group_deleteFlockRecord(ApplyActivity.this, recordIds.get(index)));
                            }
                        }
                        getmDialog().dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        switch (requestCode) {
            case 900://好友申请记录
            case 901://群通知记录
                // Both lists are cleared and refilled in the same loop, so position i of recordIds
                // is always the id of row i.
                list.clear();
                recordIds.clear();
                JSONArray records = JSONUtlis.getJSONArray(response, "list");
                Gson gson = new Gson();
                for (int i = 0; i < records.length(); i++) {
                    JSONObject record = records.getJSONObject(i);
                    list.add(gson.fromJson(record.toString(), ApplyBean.class));
                    recordIds.add(JSONUtlis.getString(record, "id"));
                }
                applyAdapter.notifyDataSetChanged();
                showNoData();
                break;
            case 336://同意好友申请
                // Matched through ApplyBean's equals. When the row is no longer in the list,
                // indexOf gives -1 and the update is skipped.
                int agreed = list.indexOf(agreeing);
                if (agreed >= 0) {
                    list.get(agreed).setState("已添加");
                    applyAdapter.notifyItemChanged(agreed);
                }
                // Asks listeners of this action to reload contacts; it is sent even when the
                // accepted row is no longer shown.
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                break;
            case 343://同意入群
                int joined = list.indexOf(agreeing);
                if (joined >= 0) {
                    list.get(joined).setState("已同意");
                    // Records the current user as the handler of the group request, the same field
                    // the detail screen's manageAccount extra fills.
                    list.get(joined).setManageAccount(myUserId);
                    applyAdapter.notifyItemChanged(joined);
                }
                break;
            case 346://删除群通知记录
            case 902://删除好友申请记录
                int removed = list.indexOf(deleting);
                if (removed >= 0) {
                    // Removing the same index from both lists keeps them parallel. A full notify
                    // is used because every later row shifts up by one.
                    list.remove(removed);
                    recordIds.remove(removed);
                    applyAdapter.notifyDataSetChanged();
                }
                showNoData();
                break;
        }
    }

    /**
     * Shows the empty placeholder exactly when no rows remain, after a fetch or after a delete.
     */
    private void showNoData() {
        llNodata.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screens answer with the request's new state (and, for groups, who handled it).
        if (requestCode == ForResultConstant.APPLY && resultCode == ForResultConstant.APPLY && data != null
                && clickPosition >= 0 && clickPosition < list.size()) {
            // For example, with three rows and clickPosition 1, the second row takes the returned
            // state and only that row is redrawn; manageAccount stays as it was when the extra is
            // absent.
            ApplyBean applyBean = list.get(clickPosition);
            applyBean.setState(data.getStringExtra("state"));
            if (data.hasExtra("manageAccount")) {
                applyBean.setManageAccount(data.getStringExtra("manageAccount"));
            }
            applyAdapter.notifyItemChanged(clickPosition);
        }
    }
}
