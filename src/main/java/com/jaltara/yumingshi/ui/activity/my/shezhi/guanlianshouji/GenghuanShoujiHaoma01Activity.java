/*
 * First step of changing the bound phone. It reads the bound number from preferences, shows it
 * masked, fetches the 更换手机号须知 text from ResourceController, and lists the accounts on that number
 * from the phone_accounts reply (tag 169). 下一步, and 解绑 after confirmation, both open
 * TianxieYanzhengmaActivity for a result with the bound number. A RESULT_OK back closes this step.
 */
package com.jaltara.yumingshi.ui.activity.my.shezhi.guanlianshouji;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.controller.ResourceController;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换手机号 step 1: the bound phone and the accounts that use it. "下一步" checks the phone by SMS
 * and goes on to GenghuanShoujiHaoma02Activity; "解绑" unbinds it after an SMS check.
 */
public class GenghuanShoujiHaoma01Activity extends BaseActivity implements View.OnClickListener {

    /**
     * One request code serves both the change check and the unbind check, and onActivityResult
     * treats them alike.
     */
    private static final int REQUEST_CODE_CHECK = 1;

    @BindView(R.id.tv_original_phonenum)
    TextView mTvOriginalPhoneNum;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.rv_account)
    RecyclerView rvAccount;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * The bound phone from SP_BANGDINGPHONE, or an empty string when none is stored.
     */
    private String phone;
    /**
     * The backing list handed to the adapter; it is refilled in place, so the adapter keeps seeing
     * the same list.
     */
    private final List<JSONObject> accounts = new ArrayList<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    public int initResource() {
        return R.layout.activity_genghuan_shouji_haoma01;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "更换手机号码");
        phone = preferences.getString("SP_BANGDINGPHONE", "");
        // Only an 11-character number is masked, keeping its first three and last four characters
        // around ****; a number of any other length, including an empty one, is shown unchanged.
        mTvOriginalPhoneNum.setText(phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        tvTitle.setText("更换手机号须知");
        ResourceController.getInstance(mContext).getResource("更换手机号须知", new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] resources) {
                super.getSuccess(resources);
                // Only the first returned string is used as the notice text.
                tvContent.setText(resources[0]);
            }
        });
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_phone_account, accounts) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // Each row shows 昵称 and 账号 and loads 头像 as a circular image.
                helper.setText(R.id.tv_phone_account_name, JSONUtlis.getString(item, "昵称"))
                        .setText(R.id.tv_phone_account, JSONUtlis.getString(item, "账号"));
                PictureUtlis.loadCircularImageViewHolder(mContext, JSONUtlis.getString(item, "头像"), R.mipmap.ic_portrait_default,
                        (ImageView) helper.getView(R.id.iv_phone_account_portrait));
            }
        };
        rvAccount.setLayoutManager(new LinearLayoutManager(mContext));
        rvAccount.setAdapter(adapter);
        // The account list is requested with the same number that is shown, even when it is empty.
        requestHandleArrayList.add(requestAction.phone_accounts(this, phone));
    }

    @OnClick({R.id.btn_next, R.id.btn_untie})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // The bound number travels under the newPhoneNum extra, which
                // TianxieYanzhengmaActivity reads as the phone to send the code to.
                startActivityForResult(new Intent(mContext, TianxieYanzhengmaActivity.class)
                        .putExtra("type", TianxieYanzhengmaActivity.TYPE_OLD_PHONE)
                        .putExtra("newPhoneNum", phone), REQUEST_CODE_CHECK);
                break;
            case R.id.btn_untie:
                // The SMS check for unbinding starts only after 解绑 is tapped in this dialog; 取消
                // just closes it.
                DialogUtlis.twoBtnNormal(getmDialog(), "提示", "解绑后将无法用该手机号登录和找回密码，是否继续？", true, "取消", "解绑",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismissDialog();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismissDialog();
                                startActivityForResult(new Intent(mContext, TianxieYanzhengmaActivity.class)
                                        .putExtra("type", TianxieYanzhengmaActivity.TYPE_UNTIE_PHONE)
                                        .putExtra("newPhoneNum", phone), REQUEST_CODE_CHECK);
                            }
                        });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TianxieYanzhengmaActivity returns RESULT_OK after it has opened step 2 or finished
        // unbinding, so this screen leaves the back stack then; a cancel keeps it open.
        if (requestCode == REQUEST_CODE_CHECK && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int type) throws JSONException {
        super.requestSuccess(requestCode, result, type);
        if (requestCode == 169) {
            // The list is cleared first, so a repeated reply replaces the rows instead of adding
            // to them.
            accounts.clear();
            JSONArray list = JSONUtlis.getJSONArray(result, "list");
            for (int i = 0; i < list.length(); i++) {
                accounts.add(list.getJSONObject(i));
            }
            adapter.notifyDataSetChanged();
        }
    }
}
