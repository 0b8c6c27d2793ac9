/*
 * Lets the user keep up to nine saved accounts and switch between them. The accounts live in a
 * local SQLite table (account, password, portrait URL), which getSQLite loads into accountBeans
 * for a three-column grid. Tapping a cell either deletes it (in edit mode) or logs in with its
 * stored credentials. A successful login (code 162) rewrites the session preferences, reconnects
 * the socket, upserts the row and notifies other screens. A "different device" error sends the
 * user to a verification screen, whose result is relayed back to this activity's caller.
 */
package com.jaltara.yumingshi.ui.activity.my.shezhi;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.socket.SocketListener;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.login.LoginActivity;
import com.jaltara.yumingshi.ui.activity.my.shezhi.guanlianshouji.TianxieYanzhengmaActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.DeviceUtils;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SwitchingAccountsActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseActivity.RequestErrorCallback {

    @BindView(R.id.toptitle_more)
    TextView toptitleMore;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private BaseQuickAdapter adapter;
    /**
     * The adapter is built on this same list, so getSQLite clears and refills it in place and then
     * only needs to notify the adapter.
     */
    private ArrayList<AccountBean> accountBeans = new ArrayList<>();
    @BindView(R.id.tv_del_all)
    TextView tvDelAll;
    /**
     * True while in edit mode; the adapter reads it on each bind to show or hide the per-cell
     * delete marker.
     */
    private boolean isDel = false;
    /**
     * Opened in initData and closed in onDestroy; the dialog callbacks and requestSuccess all
     * write through this one handle.
     */
    private SQLiteDatabase sqLiteDatabase;

    @Override
    public int initResource() {
        return R.layout.activity_switching_accounts;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "支持多个账号", "编辑");
        setRequestErrorCallback(this);
        //切换账户数据库
        sqLiteDatabase = openOrCreateDatabase("shang_cheng.db", Context.MODE_PRIVATE, null);//新建数据库
        // zhanghao is the primary key, so each account has at most one row, and the later replace
        // call updates it rather than adding a duplicate.
        sqLiteDatabase.execSQL("CREATE TABLE if not exists qiehuan_zhanghao (zhanghao VARCHAR PRIMARY KEY, mima VARCHAR, imgUrl VARCHAR)");
        // Must come before getSQLite, which calls adapter.notifyDataSetChanged and would fail on a
        // null adapter.
        initAdapter();
        getSQLite();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sqLiteDatabase.close();
    }

    @OnClick({R.id.iv_add, R.id.toptitle_more,R.id.tv_del_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // Same limit of nine that getSQLite applies when loading rows.
                if (accountBeans.size()>=9) {
                    MToast.showToast( "最多添加9个账号！！！");
                }else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // The activity finishes after launching the login screen, so it is rebuilt and
                    // reloads the table when the user comes back.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.activity_open, 0);
                    finish();
                }
                break;
            case R.id.toptitle_more:
                if (isDel) {
                    toptitleMore.setText("编辑");
                    isDel = false;
                    tvDelAll.setVisibility(View.GONE);
                } else {
                    toptitleMore.setText("完成");
                    isDel = true;
                    tvDelAll.setVisibility(View.VISIBLE);
                }
                // Rebinds every cell so the delete markers follow the new isDel value.
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_del_all:
                DialogUtlis.twoBtnNormal(getmDialog(), "提示", "删除之后将会被清除,下次使用需要重新添加,是否确定删除？", true, "取消", "确认",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismissDialog();
                            }
                        }
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismissDialog();
                                // Every row except the logged-in account is deleted; getSQLite
                                // then reloads, leaving at most the current account.
                                for (int i=0;i<accountBeans.size();i++){
                                    if (!accountBeans.get(i).isCurrentAccount) {
                                        sqLiteDatabase.delete("qiehuan_zhanghao", "zhanghao=?", new String[]{accountBeans.get(i).account});
                                    }
                                }
                                getSQLite();
                            }
                        });
                break;
        }
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<AccountBean, BaseViewHolder>(R.layout.item_switching_accounts, accountBeans) {
            @Override
            protected void convert(BaseViewHolder helper, AccountBean item) {
                // The delete marker shows only for non-current accounts in edit mode, but the
                // click is registered on the whole cell (cl_main) and routed to onItemChildClick.
                helper.setText(R.id.tv_account_key, item.account)
                        .setVisible(R.id.tv_del, !item.isCurrentAccount && isDel)
                        .setVisible(R.id.tv_now, item.isCurrentAccount)
                        .addOnClickListener(R.id.cl_main);
                PictureUtlis.loadImageViewHolder(mContext, item.portrait, (ImageView) helper.getView(R.id.iv_portrait));
            }
        };
        adapter.setOnItemChildClickListener(this);
        // Three columns, so the nine-account cap fills at most three rows.
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.setAdapter(adapter);
    }
    /**
     * Rebuilds accountBeans from the table and marks the row whose account equals the stored login
     * account (SP_LOGINZHANHAO) as current.
     */
    private void getSQLite() {
        Cursor cursor1 = sqLiteDatabase.rawQuery("select * from qiehuan_zhanghao", null);
        //清空list
        accountBeans.clear();
        while (cursor1.moveToNext()) {
            AccountBean accountBean = new AccountBean();
            // Column indexes 0–2 follow the CREATE TABLE order: zhanghao, mima, imgUrl.
            accountBean.account = cursor1.getString(0);
            accountBean.pwd = cursor1.getString(1);
            accountBean.portrait = cursor1.getString(2);
            if (accountBean.account.equals(preferences.getString("SP_LOGINZHANHAO", ""))){
                accountBean.isCurrentAccount=true;
            }else {
                accountBean.isCurrentAccount=false;

            }
            accountBeans.add(accountBean);
            // Stops after nine rows, so a table with 12 rows shows only the first 9 the cursor
            // returns.
            if (accountBeans.size()==9){
                //跳出循环
                break;
            }
        }
        cursor1.close();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // In edit mode a confirmed tap deletes that row from both the table and the list;
        // otherwise the tap starts a login as that account.
        if (isDel) {
            DialogUtlis.twoBtnNormal(getmDialog(), "提示", "删除之后将会被清除,下次使用需要重新添加,是否确定删除？", true, "取消", "确认",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissDialog();
                        }
                    }
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissDialog();
                            // position is captured when the cell is tapped and used once the
                            // dialog is confirmed; the row is removed from the database, then from
                            // the list, then animated out with notifyItemRemoved.
                            sqLiteDatabase.delete("qiehuan_zhanghao", "zhanghao=?", new String[]{accountBeans.get(position).account});
                            accountBeans.remove(position);
                            adapter.notifyItemRemoved(position);
                        }
                    });

        } else {
            if (accountBeans.get(position).isCurrentAccount){
                MToast.showToast( "当前登录账号已是该账号");
            }else {
                // Kept in fields because requestSuccess and requestErrorcallback need them later
                // to save the row or pass them on for verification.
                mAccount=accountBeans.get(position).account;
                mPwd=accountBeans.get(position).pwd;
                //登录
                requestHandleArrayList.add(requestAction.numAccountLogin(this, mAccount, mPwd.length()==32?mPwd: MD5Utlis.Md5(mPwd), DeviceUtils.buildDeviceUUID(mContext)));
            }
        }
    }
    /**
     * Opens the authenticated socket connection only when a user phone is stored, using that phone
     * and the stored random code.
     */
    private void imSocket() {
        if (!TextUtils.isEmpty(preferences.getString("SP_USERPHONE", ""))) {
            //创建认证连接
            SocketListener.getInstance().connectionRenZheng(preferences.getString("SP_USERPHONE", ""), preferences.getString("SP_RANDOMCODE", ""));
        }
    }
    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        L.e("requestSuccess :" + requestCode, "response received");
        switch (requestCode) {
            case 162:
                //换号
                CommonUtlis.clearPersonalData();
                //断开以前的认证连接
                SocketListener.getInstance().signoutRenZheng();
                editor.putString("SP_BANGDINGPHONE", JSONUtlis.getString(response, "手机号"));
                editor.putString("SP_HAIWAIZHUCE", JSONUtlis.getString(response, "是否海外注册"));
                editor.putString("SP_LOGINTYPE", "成功");
                editor.putString("SP_USERPHONE", JSONUtlis.getString(response, "账号"));
                editor.putString("SP_USERSMRZ", JSONUtlis.getString(response, "实名认证"));
                editor.putString("SP_RANDOMCODE", JSONUtlis.getString(response, "随机码"));
                editor.putString("SP_USERIMG", JSONUtlis.getString(response, "头像"));
                editor.putString("SP_NICKNAME", JSONUtlis.getString(response, "昵称"));
                editor.putString("SP_GENDER", JSONUtlis.getString(response, "性别"));
                editor.putString("SP_LOCATION", JSONUtlis.getString(response, "位置"));
                editor.putString("SP_MYPWD", JSONUtlis.getString(response, "是否设置过支付密码"));
                editor.putString("SP_MYLOGINPWD", JSONUtlis.getString(response, "是否设置过登录密码"));
                editor.putString("SP_ONLYID", JSONUtlis.getString(response, "唯一id"));
                editor.putString("SP_SUPERMERCHANT", JSONUtlis.getString(response, "是否显示超级商家"));
                editor.putString("SP_KEFUCENTER", JSONUtlis.getString(response, "是否显示客服中心"));
                editor.putString("SP_TRUENAME", JSONUtlis.getString(response, "真实名"));
                editor.putString("SP_LOGINZHANHAO", JSONUtlis.getString(response, "账号"));
                editor.putString("SP_SHIFOUBANGDINGWX", JSONUtlis.getString(response, "是否绑定微信"));
                editor.putString("YAOQINGMA", JSONUtlis.getString(response, "invite_code"));
                //存换号成功所需要的随机码信息
                HashMap<String, Object> reqstMap = new HashMap<>();
                reqstMap.put("账号", JSONUtlis.getString(response, "账号"));
                reqstMap.put("随机码", JSONUtlis.getString(response, "随机码"));
                reqstMap.putAll(CommonUtlis.loadMap("SP_PHONEINFO_JSON"));
                CommonUtlis.saveMap("SP_REQUESTINFO_JSON", reqstMap);
                // Committed before imSocket, which reads SP_USERPHONE and SP_RANDOMCODE back
                // through preferences.
                editor.commit();
                //创建认证连接
                imSocket();
                ContentValues values=new ContentValues();
                values.put("zhanghao",mAccount);
                values.put("mima",mPwd);
                values.put("imgUrl",JSONUtlis.getString(response, "头像"));
                // Inserts or overwrites the row for this account, so the password and the latest
                // portrait from the response are saved.
                sqLiteDatabase.replace("qiehuan_zhanghao",null,values);//添加数据
                Intent intent11 = new Intent();
                intent11.putExtra("onlyid", JSONUtlis.getString(response, "唯一id"));
                this.setResult(101, intent11);
                Intent intent = new Intent();
                intent.putExtra("type", "成功");
                intent.putExtra("onlyid", JSONUtlis.getString(response, "唯一id"));
                // Only the last setResult before finish is delivered, so the caller gets code 256
                // with type and onlyid.
                this.setResult(256, intent);
                //刷新聊天页面，消息页面
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                EventBus.getDefault().post(new RefreshUIEvent<String>("StudyListFragment"));
                EventBus.getDefault().post(new RefreshUIEvent<String>("StudyFragment"));
                EventBus.getDefault().post(new RefreshUIEvent<String>("SpeechFragment"));
                finish();
                break;
        }
    }

    private String mAccount;
    private String mPwd;
    @Override
    public void requestErrorcallback(int logintag, JSONObject response) throws Exception {
        // Compares the server's 状态 text: a locked account gets a one-button notice, a new device
        // gets the verification prompt, and any other text is shown as a toast.
        if (response.getString("状态").equals("当前账户登录过于频繁已被锁定,请24小时之后重试")) {
            DialogUtlis.oneBtnNormal(getmDialog(), "当前账户登录过于频繁已被锁定,请24小时之后重试");
        } else if (response.getString("状态").equals("与上次登录的设备不同")) {
            String finalPhone = response.getString("手机号");
            Log.e("phoneeee1",finalPhone);
            //对话框中显示打码后的手机号
            String maskedPhone;
            // An 11-character number keeps its first 3 and last 4, e.g. 13812345678 becomes
            // 138****5678; any other length keeps only the last 4 (or fewer), e.g. 12345 becomes
            // ****2345.
            if (finalPhone.length()!=11){
                maskedPhone = "****"+ finalPhone.substring(Math.max(0, finalPhone.length() - 4), finalPhone.length());
            }else {
                maskedPhone = finalPhone.substring(0, 3)+"****"+ finalPhone.substring(finalPhone.length() - 4, finalPhone.length());
            }
            DialogUtlis.twoBtnNormal(getmDialog(), "提示", "由于你在新设备登录，我们需要验证你的身份，是否发送验证码到该账号绑定的手机号" + maskedPhone, true, "取消", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("phoneeee2",finalPhone);
                    dismissDialog();
                    // Passes the phone and the same credentials to the verification screen; its
                    // result arrives in onActivityResult under request code 256.
                    Intent intent11 = new Intent(mContext, TianxieYanzhengmaActivity.class);
                    intent11.putExtra("type", "common_phone");
                    intent11.putExtra("newPhoneNum", finalPhone);
                    intent11.putExtra("storage", true);
                    intent11.putExtra("zhanghao", mAccount);
                    intent11.putExtra("mima", mPwd);
                    startActivityForResult(intent11, 256);
                }
            });
        } else {
            MToast.showToast(response.getString("状态"));
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 256 with type 成功 is relayed; it is passed on to this activity's caller
        // as code 101 with onlyid, and the activity closes.
        if (resultCode == 256) {
            //登录成功
            if (data.getStringExtra("type").equals("成功")){
                Intent intent = new Intent();
                intent.putExtra("onlyid", data.getStringExtra("onlyid"));
                this.setResult(101, intent);
                finish();
            }
        }
    }

    /**
     * One grid cell, filled from a table row; isCurrentAccount is set by getSQLite and controls
     * the "now" label and the delete marker.
     */
    public class AccountBean{
        private String portrait;
        private String account;
        private String pwd;
        private boolean isCurrentAccount=false;//当前账号

        public AccountBean() {
            this.portrait = "";
            this.account = "";
            this.pwd = "";
            this.isCurrentAccount = false;
        }
    }
}
