/*
 * Transfers points to another account in two lookups and one final call, all sent through
 * requestAction. On open, transferInfo("ps") loads the kinds of points; the reply fills kinds and
 * picks the current kind, whose 类型, 可用 and 转让类型 show in the form. Tapping the receiver row sends
 * transferInfo("name"), and the reply shows the receiver's name with its first character masked.
 * transfer checks the form, asks for the pay password and sends shop_jifen_transfer; reply 705
 * shows a toast and closes the screen.
 */
package com.jaltara.yumingshi.ui.activity.my.qianbao;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分转让: choose a kind of points, give the receiver's phone or account, fetch the receiver's
 * masked name, then send the amount and a remark with the MD5 pay password. Extra "jifenType"
 * preselects a kind.
 */
public class ZhuanrangJifenActivity extends BaseActivity {

    EditText etZrShouji;
    TextView tvZrName;
    TextView tvZrJifenleixing;
    TextView tvZrKeyongjifen;
    Button btnJifen;
    EditText etZrJifen;
    EditText etZrBeizhu;
    RelativeLayout activityMyZhuanrangjifen;
    RelativeLayout rlJieshourenXinming;
    RelativeLayout rl_zr_leixing;
    RelativeLayout rlKeyongJifen;
    TextView tvZrZhuanrangleixing;

    /**
     * Kinds of points from the "ps" reply: 类型, 可用 and 转让类型 each.
     */
    private final List<JSONObject> kinds = new ArrayList<>();
    /**
     * The chosen kind is null until a kind is picked, and transfer refuses to go on while it is
     * null.
     */
    private JSONObject kind;
    /**
     * Kind of the last 704 request sent ("ps" or "name"); the reply is read by it.
     */
    private String infoType;

    @Override
    public int initResource() {
        return R.layout.activity_zhuanrang_jifen;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "积分转让", "明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ZhuanRangJiFenMingXiActivity.class));
            }
        });
        // Editing the account clears the fetched name, and transfer requires that name, so the
        // receiver must be looked up again after any change.
        etZrShouji.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A fetched name belongs to the old account.
                tvZrName.setText("");
            }
        });
        transferInfo("ps", "");
    }

    /**
     * Records the type before sending, because requestSuccess reads infoType to tell a kinds reply
     * from a name reply.
     */
    private void transferInfo(String type, String key) {
        infoType = type;
        requestHandleArrayList.add(requestAction.shop_jifen_transfer_info(this, type, key));
    }

    /**
     * Setting kind here is what makes the 全部转让 row and transfer usable.
     */
    private void chooseKind(JSONObject item) {
        kind = item;
        tvZrJifenleixing.setText(JSONUtlis.getString(item, "类型"));
        tvZrKeyongjifen.setText(JSONUtlis.getString(item, "可用"));
        tvZrZhuanrangleixing.setText(JSONUtlis.getString(item, "转让类型"));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_zr_shouji:
                CommonUtlis.showInput(mContext, view);
                break;
            case R.id.rl_zr_leixing:
            case R.id.tv_zr_jifenleixing:
                showKinds();
                break;
            // Copies the kind's whole 可用 balance into the amount field; with no kind chosen the
            // tap does nothing.
            case R.id.rl_keyong_jifen://全部转让
                if (kind != null) {
                    etZrJifen.setText(JSONUtlis.getString(kind, "可用"));
                }
                break;
            case R.id.rl_jieshouren_xinming://获取接收人姓名
                String account = etZrShouji.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    MToast.showToast("请输入接收人手机号");
                } else {
                    transferInfo("name", account);
                }
                break;
            case R.id.btn_jifen:
                transfer();
                break;
        }
    }

    /**
     * The dialog lists the kinds in the same order as the kinds list, so the tapped index maps
     * straight back to its JSONObject.
     */
    private void showKinds() {
        List<String> names = new ArrayList<>();
        for (JSONObject item : kinds) {
            names.add(JSONUtlis.getString(item, "类型"));
        }
        DialogUtlis.customListView(getmDialog(), "选择积分类型", names,
                new MDialogInterface.ListViewOnClickInter() {
                    @Override
                    public void onItemClick(String value, int index) {
                        chooseKind(kinds.get(index));
                    }
                });
    }

    /**
     * account and money are read once here and captured for the password callback; the remark is
     * read only when the password is confirmed.
     */
    private void transfer() {
        final String account = etZrShouji.getText().toString().trim();
        final String money = etZrJifen.getText().toString().trim();
        // The checks run in this order and stop at the first failure, each with its own toast:
        // kind, account, fetched name, amount.
        if (kind == null) {
            MToast.showToast("请选择积分类型");
        } else if (TextUtils.isEmpty(account)) {
            MToast.showToast("请输入接收人手机号");
        } else if (TextUtils.isEmpty(tvZrName.getText())) {
            MToast.showToast("请获取接收人姓名");
        } else if (TextUtils.isEmpty(money)) {
            MToast.showToast("请输入转让积分");
        } else if (CommonUtlis.checkMoney(JSONUtlis.getString(kind, "可用"), money) && checkIsSetPwd()) {
            DialogUtlis.customPwd(getmDialog(), money + "积分", true, new MDialogInterface.PasswordInter() {
                @Override
                public void callback(String password) {
                    // An empty password, or one shorter than 6 characters, sends nothing;
                    // otherwise its MD5 is sent, never the typed text.
                    if (!TextUtils.isEmpty(password) && password.length() >= 6) {
                        requestHandleArrayList.add(requestAction.shop_jifen_transfer(ZhuanrangJifenActivity.this,
                                JSONUtlis.getString(kind, "类型"), money, account,
                                etZrBeizhu.getText().toString().trim(), MD5Utlis.Md5(password)));
                    } else {
                        MToast.showToast("请输入支付密码");
                    }
                }
            });
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int type) throws JSONException {
        super.requestSuccess(requestCode, result, type);
        switch (requestCode) {
            case 704:
                // The list test keeps a kinds reply on this branch even if a name lookup sent
                // later has already set infoType to name.
                if ("ps".equals(infoType) || result.has("list")) {
                    kinds.clear();
                    JSONArray rows = JSONUtlis.getJSONArray(result, "list");
                    // With no jifenType extra, the first row becomes the kind; with one, the first
                    // row whose 类型 equals it does. Because of the kind == null test, a later reply
                    // never replaces a kind already chosen, and if no row matches, kind stays
                    // null.
                    String wanted = getIntent().getStringExtra("jifenType");
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject item = rows.getJSONObject(i);
                        kinds.add(item);
                        boolean matches = TextUtils.isEmpty(wanted) || wanted.equals(JSONUtlis.getString(item, "类型"));
                        if (kind == null && matches) {
                            chooseKind(item);
                        }
                    }
                } else {
                    String name = JSONUtlis.getString(result, "name");
                    // Only the first character is masked: a three-character name is shown as a
                    // star and its last two characters, while a one-character name is shown as it
                    // is.
                    tvZrName.setText(name.length() > 1 ? "*" + name.substring(1) : name);
                }
                break;
            case 705:
                MToast.showToast("转让成功");
                finish();
                break;
        }
    }
}
