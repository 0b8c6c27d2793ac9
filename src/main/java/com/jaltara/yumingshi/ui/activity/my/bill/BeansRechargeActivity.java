/*
 * Shows a grid of recharge or exchange options fetched from the server and sends an order for the
 * one the user picks. The "type" extra picks the mode: when it is empty the screen sells gold
 * beans for yuan and the order leads to a web cashier; otherwise it exchanges beans for
 * entertainment coins after a payment password prompt. initData sets the labels and requests the
 * option list, requestSuccess builds the adapter, and onItemChildClick records the chosen option's
 * id, which onViewClicked then sends.
 */
package com.jaltara.yumingshi.ui.activity.my.bill;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.server.controller.ResourceController;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.web.WebToPayManager;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BeansRechargeActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.cl_notice_text)
    ConstraintLayout clNoticeText;
    /**
     * Replaced wholesale by the 418 reply, and the adapter is built on this same list object, so
     * the isChoose flags set in onItemChildClick are what convert reads back.
     */
    private ArrayList<BeanData> list = new ArrayList<>();
    /**
     * Stays empty until an option is tapped, which is how onViewClicked detects that nothing was
     * chosen.
     */
    private String id = "";
    private String s1, s2;//数量单位、金额单位
    /**
     * Null or empty means recharge mode; any other value means exchange mode and is also passed to
     * the option-list request.
     */
    private String type;

    @Override
    public int initResource() {
        return R.layout.activity_beans_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // A missing extra yields null rather than an exception, and TextUtils.isEmpty treats null
        // the same as "", so both fall into recharge mode.
        try {
            type = getIntent().getStringExtra("type");
        } catch (Exception e) {
            type = "";
        }
        if (TextUtils.isEmpty(type)) {
            CommonUtlis.setTitleBar(this, "充值");
            clNoticeText.setVisibility(View.GONE);
            s1 = "金豆";
            s2 = "元";
            tvType.setText("选择充值金豆");
        } else {
            CommonUtlis.setTitleBar(this, "兑换中心");
            clNoticeText.setVisibility(View.VISIBLE);
            s1 = "娱乐币";
            s2 = "金豆";
            tvType.setText("兑换娱乐币请详细阅读兑换须知");
            btnNext.setText("1个金豆确认兑换100娱乐币");
            tvTitle.setText("兑换须知");
            // The notice text loads asynchronously and only its first returned string is shown;
            // recharge mode never loads it because its panel is hidden.
            ResourceController.getInstance(mContext).getResource("充值须知", new ResourceController.MResourceListener() {
                @Override
                public void getSuccess(String[] s) {
                    super.getSuccess(s);
                    tvContent.setText(s[0]);
                }
            });
        }
        // Sent in both modes; the options arrive later in requestSuccess under code 418.
        requestHandleArrayList.add(requestAction.P_Jindou_chargeList(this, type));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject bodys, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, bodys, loadingType);
        switch (requestCode) {
            case 418://充值选项列表
                // The option keys are the Chinese field names declared on BeanData through
                // @SerializedName.
                list = new Gson().fromJson(JSONUtlis.getString(bodys, "list"), new TypeToken<List<BeanData>>() {
                }.getType());
                BaseQuickAdapter adapter = new BaseQuickAdapter<BeanData, BaseViewHolder>(R.layout.item_beans_recharge, list) {
                    @Override
                    protected void convert(BaseViewHolder helper, BeanData item) {
                        // Unit suffixes come from s1 and s2, so bean "100" and money "10" render
                        // as "100金豆" and "(10元)" in recharge mode. Only the background view iv_bg
                        // is clickable, and it routes to onItemChildClick.
                        helper.setText(R.id.tv_bean, item.bean + s1).setText(R.id.tv_money_key, "(" + item.money + s2 + ")")
                                .addOnClickListener(R.id.iv_bg);
                        // convert runs again for every visible cell after notifyDataSetChanged, so
                        // each branch must set background and both text colours to undo recycled
                        // styling.
                        if (item.isChoose) {
                            helper.getView(R.id.iv_bg).setBackground(getResources().getDrawable(R.drawable.bg_radius2_01b65b));
                            helper.setTextColor(R.id.tv_bean, getResources().getColor(R.color.white));
                            helper.setTextColor(R.id.tv_money_key, getResources().getColor(R.color.white));
                        } else {
                            helper.getView(R.id.iv_bg).setBackground(getResources().getDrawable(R.drawable.bg_radius2_line1_0_01b65b));
                            helper.setTextColor(R.id.tv_bean, getResources().getColor(R.color.black3));
                            helper.setTextColor(R.id.tv_money_key, getResources().getColor(R.color.black6));
                        }
                    }
                };
                adapter.setOnItemChildClickListener(this);
                // Three options per row.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                recyclerView.setAdapter(adapter);
                break;
            case 419://点击确定订单号，进入收银台
                //支付
                startActivity(WebToPayManager.toCashier(preferences, mContext, bodys));
                break;
            case 505://确定兑换
                MToast.showToast("充值成功");
                // Other screens listening for this tag can refresh their balances after the
                // exchange.
                EventBus.getDefault().post(new RefreshUIEvent<String>("BeansRechargeActivity"));
                break;
        }
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        if (TextUtils.isEmpty(id)) {
            MToast.showToast("请选择套餐");
            return;
        }
        // Recharge mode orders directly; exchange mode first asks for the payment password and
        // sends only its MD5 hash along with the chosen id.
        if (TextUtils.isEmpty(type))
            requestHandleArrayList.add(requestAction.P_Jindou_order(this, id));
        else
            DialogUtlis.customPwd(getmDialog(), "", false, new MDialogInterface.PasswordInter() {
                @Override
                public void callback(String password) {
                    requestHandleArrayList.add(requestAction.shop_funcoin_charge(BeansRechargeActivity.this, MD5Utlis.Md5(password), id));
                }
            });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Clearing every flag before setting one keeps exactly one option highlighted; for example
        // tapping position 2 after position 0 leaves only item 2 chosen.
        for (int i = 0; i < list.size(); i++)
            list.get(i).isChoose = false;
        list.get(position).isChoose = true;
        id = list.get(position).id;
        // Redraws all cells, not just the tapped one, because the previously chosen cell must lose
        // its highlight.
        adapter.notifyDataSetChanged();
    }

    /**
     * One option parsed from the list reply; isChoose is local UI state and is not in the JSON.
     */
    private class BeanData {
        @SerializedName("id")
        String id;
        @SerializedName("币值")
        String bean;
        @SerializedName("金额")
        String money;
        boolean isChoose;

        public BeanData(String id, String bean, String money, boolean isChoose) {
            this.id = id;
            this.bean = bean;
            this.money = money;
            this.isChoose = isChoose;
        }
    }
}
