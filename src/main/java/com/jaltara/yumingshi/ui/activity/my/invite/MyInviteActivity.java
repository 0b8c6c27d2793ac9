/*
 * Shows the user's inviter. initData sets the title, requests the inviter info, and fetches the
 * label text for the change-inviter button through ResourceController. The reply under code 310
 * fills the account, name and circular avatar from their JSON keys. isFirst is set in initData and
 * cleared on the next onResume, so only later resumes repeat the info request. The button opens
 * YaoQingMaActivity.
 */
package com.jaltara.yumingshi.ui.activity.my.invite;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.controller.ResourceController;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请人
 */
public class MyInviteActivity extends BaseActivity {
    @BindView(R.id.activity_my_invite_head)
    ImageView mHead;
    @BindView(R.id.activity_my_invite_name)
    TextView mName;
    @BindView(R.id.activity_my_invite_account)
    TextView mAccount;
    @BindView(R.id.tv_invite_text)
    TextView tvInviteText;
    /**
     * True from initData until the first onResume; after that, each resume reloads the inviter
     * info.
     */
    private boolean isFirst;

    @Override
    public int initResource() {
        return R.layout.activity_my_invite;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "我的邀请人");
        isFirst = true;
        requestHandleArrayList.add(requestAction.shop_myInvite_info(this));
        // Only one resource key is requested, so data holds one entry and data[0] is its text.
        ResourceController.getInstance(mContext).getResource(new String[]{"更换邀请人"}, new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] data) {
                tvInviteText.setText(data[0]);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            requestHandleArrayList.add(requestAction.shop_myInvite_info(this));
        }
    }

    @Override
    public void requestSuccess(int whatRequest, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(whatRequest, jsonObject, loadingType);
        switch (whatRequest) {
            case 310:
                mAccount.setText(JSONUtlis.getString(jsonObject, "推荐人账号"));
                mName.setText(JSONUtlis.getString(jsonObject, "推荐人姓名"));
                // ic_portrait_default is passed as the placeholder for the avatar URL read from
                // the 头像 key.
                PictureUtlis.loadCircularImageViewHolder(mContext, JSONUtlis.getString(jsonObject, "头像"), R.mipmap.ic_portrait_default, mHead);
                break;
        }
    }

    @OnClick(R.id.activity_my_invite_btn)
    public void onViewClicked() {
        startActivity(new Intent(this, YaoQingMaActivity.class));
    }
}
