/*
 * Shows the user's linked Alipay accounts in a list with a notice header and an add-account
 * footer. initData builds the header, footer and adapter, and onResume asks the server for the
 * list each time the screen shows. requestSuccess turns the reply into ZhiFuBaoBean rows in the
 * list the adapter shares, and after the 225 reply it asks for the list again. Adding an account
 * requires real-name verification read from preferences. Deleting one needs a payment password and
 * sends a "del" edit request.
 */
package com.jaltara.yumingshi.ui.activity.my.zhifubao;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.controller.ResourceController;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.my.CertifitationActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.swipe.MySwipe;
import com.selvonix.wlwsdk.widge.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WoDeZhiFuBaoActivity extends BaseActivity {
    /**
     * Filled by WoDeZhiFuBaoActivity_ViewBinding; null before binding and after unbind.
     */
    @BindView(R.id.lv_my_zhifubao)
    ListView lvMyzhifubao;
    private View footerView;
    private View headerView;
    private ZhiFuBaoAdapter zhiFuBaoAdapter;


    @Override
    public int initResource() {
        return R.layout.activity_wode_zhifubao;
    }

    /**
     * The adapter is given this same list object, so requestSuccess clears and refills it in place
     * and then calls shuaXinShuJu.
     */
    private List<ZhiFuBaoBean> list = new ArrayList<>();

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "关联支付宝");

        headerView = View.inflate(mContext, R.layout.item_text_01, null);
        footerView = View.inflate(mContext, R.layout.item_foot_bottom, null);
        TextView tvTitle = headerView.findViewById(R.id.tv_title);
        tvTitle.setText("支付宝使用须知");
        // Only resources[0] is shown, so the callback needs at least one element.
        ResourceController.getInstance(mContext).getResource("支付宝使用须知", new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] resources) {
                TextView tvContent_header = headerView.findViewById(R.id.tv_content);
                tvContent_header.setText(resources[0]);
            }
        });
        TextView btTitle = footerView.findViewById(R.id.btn_bottom);
        btTitle.setText("添加支付宝账户");
        // Header and footer are added before the adapter is set below; the ListView shows them
        // around the rows.
        lvMyzhifubao.addHeaderView(headerView);
        lvMyzhifubao.addFooterView(footerView);
        footerView.findViewById(R.id.btn_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing key reads as empty and counts as unverified; only the exact string
                // "已认证" opens AddAlipayActivity.
                String SP_USERSMRZ = preferences.getString("SP_USERSMRZ", "");
                //如果已经实名认证,则启动添加支付宝页面
                if (SP_USERSMRZ.equals("已认证")) {
                    Intent intent = new Intent(mContext, AddAlipayActivity.class);
                    startActivity(intent);
                } else {
                    // Cancel only closes the dialog, while the second button closes it and opens
                    // CertifitationActivity.
                    DialogUtlis.twoBtnNormal(getmDialog(), "提示", "请先进行实名认证,一经认证通过，以后只能添加该认证人支付宝", true, "取消", "去认证", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissDialog();

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissDialog();
                            //去实名认证页面
                            Intent intent = new Intent(mContext, CertifitationActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                }

            }
        });

        zhiFuBaoAdapter = new ZhiFuBaoAdapter(mContext, list) {
            @Override
            public void convert(ViewHolder holder, final ZhiFuBaoBean zhiFuBaoBean) {
                super.convert(holder, zhiFuBaoBean);
                //侧滑布局
                SwipeLayout swipe = (SwipeLayout) holder.getConvertView();
                // Rows are recycled, so each bind closes the swipe to keep a reused row from
                // staying open for another account.
                swipe.close(false, false);
                //条目点击事件
                swipe.getFrontView().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
                //删除按钮
                final int zhifubao_position = holder.getmPosition();
                Button bt_alipay_delete = (Button) holder.getView(R.id.bt_alipay_delete);
                swipe.setSwipeListener(MySwipe.mSwipeListener);
                bt_alipay_delete.setTag(zhifubao_position);
                // The listener captures the final zhiFuBaoBean, so it deletes the account that was
                // bound to this row when it was drawn.
                bt_alipay_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //打开支付密码输入框
                        if (checkIsSetPwd()) {
                            //当有密码时
                            DialogUtlis.customPwd(getmDialog(), null, false, new MDialogInterface.PasswordInter() {
                                @Override
                                public void callback(String passWord) {
                                    //请求网络
                                    requestHandleArrayList.add(requestAction.shop_aliacc_edit(WoDeZhiFuBaoActivity.this, "del", zhiFuBaoBean.zhifubao_id, zhiFuBaoBean.zhifubao_zhanghao, zhiFuBaoBean.zhifubao_xingming, passWord, ""));

                                }
                            });
                        }


                    }
                });
            }

        };
        lvMyzhifubao.setAdapter(zhiFuBaoAdapter);


    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        L.e("requestSuccess: "+requestCode, jsonObject.toString());
        switch (requestCode) {
            // Empties the visible list at once, then asks for the list again; that reply comes
            // back through requestSuccess.
            case 225: {
                //刷新列表
                list.clear();
                zhiFuBaoAdapter.shuaXinShuJu();
                requestHandleArrayList.add(requestAction.shop_aliacc_list(this));
                break;
            }
            //关联支付宝账户列表
            case 224: {
                // Clearing first keeps a repeated reply from showing duplicate rows.
                list.clear();
                zhiFuBaoAdapter.shuaXinShuJu();
                // A reply without "list" throws JSONException, which this method passes on to its
                // caller.
                JSONArray listString = jsonObject.getJSONArray("list");
                for (int i = 0; i < listString.length(); i++) {
                    ZhiFuBaoBean zhiFuBaoBean = new ZhiFuBaoBean();
                    JSONObject jsonObjectEvery = listString.getJSONObject(i);
                    zhiFuBaoBean.zhifubao_id = JSONUtlis.getString(jsonObjectEvery, "id");
                    zhiFuBaoBean.zhifubao_xingming = JSONUtlis.getString(jsonObjectEvery, "name");
                    zhiFuBaoBean.zhifubao_zhanghao = JSONUtlis.getString(jsonObjectEvery, "account");
                    // If an entry has no "状态" key, its status is "正常"; for example, an entry with
                    // only id, name and account ends up as "正常".
                    zhiFuBaoBean.zhifubao_wuxiaoka = JSONUtlis.getString(jsonObjectEvery, "状态", "正常");
                    list.add(zhiFuBaoBean);
                }
                // Called again after filling so the new rows appear; the earlier call showed the
                // emptied list.
                zhiFuBaoAdapter.shuaXinShuJu();
                break;
            }
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Asking on every resume shows accounts added in AddAlipayActivity when the user returns,
        // and also loads the list the first time the screen opens.
        requestHandleArrayList.add(requestAction.shop_aliacc_list(this));
    }

}
