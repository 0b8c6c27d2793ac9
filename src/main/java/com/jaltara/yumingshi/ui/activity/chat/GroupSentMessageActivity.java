/*
 * Lists the user's past group-send messages with pull-to-refresh and paging, using the list, page
 * counter and adapter inherited from BaseRLActivity. request sends the list query for the current
 * page. requestSuccess turns code 508 replies into a page of beans, and code 509 replies into
 * removing the row stored in childPosition. Row buttons resend a message through
 * ConversationActivity, delete it after a confirmation dialog, or preview its image. Coming back
 * to the screen reloads the list, and pausing or destroying it stops MediaManager playback.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.chatui.keyboard.recorder.MediaManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.GroupSentMessageBean;
import com.jaltara.yumingshi.ui.BaseRLActivity;
import com.jaltara.yumingshi.ui.activity.chat.groupsend.ChooseContactsActivity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.ui.adapter.GroupSentMessageAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.imagepicker.ImagePreviewSeeActivity;
import com.selvonix.wlwsdk.widge.loadmore.LoadMoreBottomView;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 群发消息记录
 */
public class GroupSentMessageActivity extends BaseRLActivity<GroupSentMessageAdapter, GroupSentMessageBean> implements BaseQuickAdapter.OnItemChildClickListener, BaseRLActivity.RequestListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Row index of the last child click. The 509 handler removes this row, so it must still point
     * at the deleted item when the reply arrives.
     */
    private int childPosition;

    @Override
    public int initResource() {
        return R.layout.activity_group_sent_message;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.group_sent_message));
        // This activity supplies request(), which issues each page query for the loader built
        // below.
        setRequestListener(this);
        refreshLoadAdapter = new GroupSentMessageAdapter(list);
        refreshLoadAdapter.setLoadMoreView(new LoadMoreBottomView());
        mRefreshLoad = new RLoadListener.Builder<>().setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setRefreshLoadListener(this)
                .setEmptyViewText("无相关记录")
                .setEntryRefresh(true)
                .setOnItemChildClickListener(this)
                .create(mContext);
    }

    @Override
    public void request() {
        requestHandleArrayList.add(requestAction.group_groupMes_list(this, page));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonResponse, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonResponse, loadingType);
        switch (requestCode) {
            case 508:
                // page is incremented before refreshLoadComplete, so a reply to the query sent
                // with page 0 arrives here as page 1, and the check below scrolls back to the top.
                page++;
                // Rows come from the "列表" field, a JSON array parsed by Gson into
                // GroupSentMessageBean objects.
                refreshLoadComplete(new Gson().fromJson(JSONUtlis.getString(jsonResponse, "列表"),
                        new TypeToken<List<GroupSentMessageBean>>() {
                        }.getType()), page);
                if (page == 1) {
                    recyclerView.scrollToPosition(0);
                }
                break;
            case 509:
                // Removes the row by its stored index and notifies only that row instead of
                // redrawing the whole list.
                list.remove(childPosition);
                refreshLoadAdapter.notifyItemRemoved(childPosition);
                break;
        }
    }

    @OnClick(R.id.btn_create)
    public void onViewClicked() {
        startActivity(new Intent(mContext, ChooseContactsActivity.class).putExtra("type", ChooseContactsActivity.TYPE_0));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        childPosition = position;
        switch (view.getId()) {
            case R.id.btn_send:
                Bundle bundle = new Bundle();
                bundle.putString("topType", "groupSend");
                // The conversation header gets the recipient count formatted into
                // group_send_people, plus the names from this row.
                bundle.putString("peopleNum", String.format(getString(R.string.group_send_people), list.get(position).getPeopleNum()));
                bundle.putString("people", list.get(position).getName());
                // The receiver id is the row's ids string behind the fixed "_____GroupSend_____"
                // prefix. CLEAR_TOP closes any activities above an existing ConversationActivity
                // in the task instead of stacking a new one on top.
                startActivityForResult(new Intent(mContext, ConversationActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("receiverId", "_____GroupSend_____" + list.get(position).getIds())
                        .putExtra("receiverName", "群发消息")
                        .putExtra("data", bundle), 200);
                break;
            case R.id.btn_del:
                DialogUtlis.twoBtnNormal(getmDialog(), "一旦删除不可恢复,确认删除该条信息?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        // The delete request uses the clicked item's id captured in this call; the
                        // 509 reply then removes the row at childPosition.
                        requestHandleArrayList.add(requestAction.group_groupMes_list_del(GroupSentMessageActivity.this, list.get(position).getId()));
                    }
                });
                break;
            case R.id.iv_img:
                ArrayList arrayList = new ArrayList();
                // The row's content field holds JSON whose "url" is the single image, so the
                // preview opens with a one-item list at index 0.
                arrayList.add(JSONUtlis.getString(JSONUtlis.getJSONObject(list.get(position).getContent()), "url"));
                startActivity(new Intent(mContext, ImagePreviewSeeActivity.class)
                        .putExtra("imageList", arrayList)
                        .putExtra("position", 0));
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the list each time the activity returns to the front, so records created through
        // ChooseContactsActivity appear.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops audio played through the shared MediaManager singleton so it does not outlive the
        // screen.
        MediaManager.getInstance().stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also stops playback, so audio ends as soon as the screen leaves the foreground.
        MediaManager.getInstance().stop();
    }
}
