/*
 * Shows a customer-service screen: a two-column grid of service agents under a header text, with
 * the title bar's transparency tied to how far the list has scrolled. initData sets the title from
 * the "type" extra, starts a SelectService request and builds the adapter over the shared
 * userInfos list. requestSuccess refills that list and the header text and stores the access flag.
 * Tapping an agent either shows a toast asking for an order first or opens ConversationActivity
 * with that agent's account and name.
 */
package com.jaltara.yumingshi.ui.activity.my.afterservice;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.chatsdk.db.entity.UserInfoEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客服中心
 */

public class AfterServiceCenterActivity extends BaseActivity {

    /**
     * Not bound by the view binder; initData looks it up inside the inflated header view, so it is
     * usable only after initData has run.
     */
    TextView tvService;
    @BindView(R.id.rv_service)
    RecyclerView rvService;
    /**
     * The adapter is given this list instance, so requestSuccess clears and refills this same
     * object instead of replacing it.
     */
    private List<UserInfoEntity> userInfos = new ArrayList<>();
    /**
     * Running vertical scroll offset, summed from each dy the scroll listener receives.
     */
    private int mDistance = 0;
    /**
     * Raw value of the response field 接入客服; the click handler blocks chat only when it equals 否.
     */
    private String isAccess;
    private BaseQuickAdapter baseQuickAdapter;

    @Override
    public int initResource() {
        return R.layout.activity_after_service_center;
    }

    @Override
    public void initData() {
        String type = getIntent().getStringExtra("type");
        CommonUtlis.setTitleBarTransparent(this, type + "客服中心");
        requestHandleArrayList.add(requestAction.SelectService(this, type));
        // For example, scrolling down by 30 and then by 40 gives mDistance 70; once the list
        // cannot scroll further up, it is forced back to 0, so error from summed deltas never
        // leaves the title bar non-zero at the top.
        rvService.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mDistance += dy;
                if (!recyclerView.canScrollVertically(-1)) mDistance = 0;
                CommonUtlis.setTitleBarAlpha(AfterServiceCenterActivity.this, mDistance);
            }
        });
        rvService.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The parent is passed only to supply layout params, and attach is false because the
        // adapter adds this view as its header.
        View headerView = getLayoutInflater().inflate(R.layout.item_service_top, (ViewGroup) rvService.getParent(), false);
        tvService = headerView.findViewById(R.id.tv_service);
        baseQuickAdapter = new BaseQuickAdapter<UserInfoEntity, BaseViewHolder>(R.layout.item_service, userInfos) {
            @Override
            protected void convert(BaseViewHolder helper, UserInfoEntity item) {
                PictureUtlis.loadImageViewHolder(mContext, item.getPortrait(), R.mipmap.ic_xuanze_kefu, (ImageView) helper.getView(R.id.iv_item_service_pic));
                helper.setText(R.id.tv_item_service_name, item.getName());
                helper.setOnClickListener(R.id.ll_item_service, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the exact string 否 blocks; any other value opens the conversation.
                        if (isAccess.equals("否")) {
                            MToast.showToast("请先下单！");
                        } else {
                            Intent intent = new Intent(new Intent(mContext, ConversationActivity.class));
                            // The agent's account field, stored as the user id, becomes the chat
                            // receiver.
                            intent.putExtra("receiverId", item.getUserId());
                            intent.putExtra("receiverName", item.getName());
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        baseQuickAdapter.addHeaderView(headerView);
        rvService.setAdapter(baseQuickAdapter);
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int type) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, type);
        tvService.setText(JSONUtlis.getString(jsonObject, "text"));
        isAccess = JSONUtlis.getString(jsonObject, "接入客服");
        JSONArray arrays = JSONUtlis.getJSONArray(jsonObject, "list");
        // Clearing first makes each response replace the grid instead of appending to it; a list
        // of 3 entries yields exactly 3 agent cells below the header.
        userInfos.clear();
        for (int i = 0; i < arrays.length(); i++) {
            JSONObject jsonObject1 = arrays.getJSONObject(i);
            UserInfoEntity userInfoEntity = new UserInfoEntity();
            userInfoEntity.setUserId(JSONUtlis.getString(jsonObject1, "account"));
            userInfoEntity.setName(JSONUtlis.getString(jsonObject1, "name"));
            userInfoEntity.setPortrait(JSONUtlis.getString(jsonObject1, "icon"));
            userInfos.add(userInfoEntity);
        }
        baseQuickAdapter.notifyDataSetChanged();
    }
}
