/*
 * Builds the "my" tab: four icon grids for orders, account, settings and shopping that open other
 * screens, plus two money labels and order-count badges that the host fills in. onCreateView reads
 * the "showMore" argument before initList, because that flag both hides cards and decides which
 * extra icons go into the third and fourth grids. Each grid has its own MyIconAdapter with a tag
 * from 0 to 3, and every icon tap goes to onItemChildClick. That method uses the tag to pick the
 * list and the title string to pick the screen. WeChat binding starts from the account grid, and
 * its result comes back through onResume and onSuccess, which share the "SP_SHIFOUBANGDINGWX"
 * preference with the tap handler.
 */
package com.jaltara.yumingshi.ui.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.App;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.chat.ChatActivity;
import com.jaltara.yumingshi.ui.activity.login.BindingPhoneActivity;
import com.jaltara.yumingshi.ui.activity.my.afterservice.AfterServiceActivity;
import com.jaltara.yumingshi.ui.activity.my.agent.LoginAgentActivity;
import com.jaltara.yumingshi.ui.activity.my.bank.MyBankCardActivity;
import com.jaltara.yumingshi.ui.activity.my.bill.MyBillActivity;
import com.jaltara.yumingshi.ui.activity.my.bill.MyVoucherActivity;
import com.jaltara.yumingshi.ui.activity.my.change_password.ChangePasswordActivity;
import com.jaltara.yumingshi.ui.activity.my.facilitator.FacilitatorInfoActivity;
import com.jaltara.yumingshi.ui.activity.my.facilitator.UpgradeFacilitatorActivity;
import com.jaltara.yumingshi.ui.activity.my.invite.MyInviteActivity;
import com.jaltara.yumingshi.ui.activity.my.invite.YaoQingMaActivity;
import com.jaltara.yumingshi.ui.activity.my.liulanjilu.LiuLanJiLuActivity;
import com.jaltara.yumingshi.ui.activity.my.order.OrderActivity;
import com.jaltara.yumingshi.ui.activity.my.reward.RewardCouponActivity;
import com.jaltara.yumingshi.ui.activity.my.shezhi.guanlianshouji.GenghuanShoujiHaoma01Activity;
import com.jaltara.yumingshi.ui.activity.my.zhifubao.WoDeZhiFuBaoActivity;
import com.jaltara.yumingshi.ui.activity.problem.unlock.UnlockAccountActivity;
import com.jaltara.yumingshi.ui.activity.shopping.ShopActivity;
import com.jaltara.yumingshi.ui.activity.shopping.dianpu.GuanZhuDianPuActivity;
import com.jaltara.yumingshi.ui.activity.shopping.dizhi.ShouhuoDizhiActivity;
import com.jaltara.yumingshi.ui.activity.shopping.wodeshoucang.ShouCangActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.widge.LoadDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MySonFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {


    Unbinder unbinder;
    @BindView(R.id.tv_my_money2)
    TextView tvMyMoney2;
    @BindView(R.id.tv_my_money3)
    TextView tvMyMoney3;
    @BindView(R.id.recyclerView00)
    RecyclerView recyclerView00;
    @BindView(R.id.recyclerView01)
    RecyclerView recyclerView01;
    @BindView(R.id.recyclerView02)
    RecyclerView recyclerView02;
    @BindView(R.id.recyclerView03)
    RecyclerView recyclerView03;
    /**
     * Copied from the "showMore" argument in onCreateView. When it is true, the order and account
     * cards and the "more" links stay visible and the grids stay short. When it is false, those
     * views are hidden and extra entries are added to list02 and list03.
     */
    private boolean showMore;
    /**
     * The grid lists are fields that outlive the view, so initList clears them before refilling.
     * Without that, a second onCreateView on the same instance would show every icon twice.
     */
    private ArrayList<MyIconBean> list00 = new ArrayList<>();
    private ArrayList<MyIconBean> list01 = new ArrayList<>();
    private ArrayList<MyIconBean> list02 = new ArrayList<>();
    private ArrayList<MyIconBean> list03 = new ArrayList<>();
    /**
     * Built in initAdapter; setOrderNum uses adapter00, so it is null until onCreateView has run.
     */
    MyIconAdapter adapter00;
    MyIconAdapter adapter01;
    MyIconAdapter adapter02;
    MyIconAdapter adapter03;
    @BindView(R.id.cv_my_order)
    CardView cvMyOrder;
    @BindView(R.id.tv_more01)
    TextView tvMore01;
    @BindView(R.id.tv_more02)
    TextView tvMore02;
    @BindView(R.id.tv_more03)
    TextView tvMore03;
    @BindView(R.id.cv_my_account)
    CardView cvMyAccount;
    @BindView(R.id.tv_more00)
    TextView tvMore00;

    /**
     * Set by the host through setGrade; the "市代理商" item and the "more" links read it. With the
     * defaults (true and ""), the agent item opens the upgrade screen.
     */
    private boolean isFacilitator = true;
    private String grade = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_my_more, container, false);
        unbinder = ButterKnife.bind(this, view);

        // getArguments() returns null if the fragment was created without an arguments bundle, so
        // a bundle must always be supplied. A missing "showMore" key reads as false, which hides
        // the cards and adds the extra icons.
        showMore = getArguments().getBoolean("showMore");
        if (!showMore) {
            cvMyOrder.setVisibility(View.GONE);
            tvMore01.setVisibility(View.GONE);
            tvMore02.setVisibility(View.GONE);
            tvMore03.setVisibility(View.GONE);
            cvMyAccount.setVisibility(View.GONE);
        }
        // initList must run after showMore is set and before initAdapter, because the adapters
        // wrap these lists and the contents depend on the flag.
        initList();
        initAdapter();
        return view;
    }

    /**
     * Writes the two money labels directly. It only works while the view is bound, between
     * onCreateView and onDestroyView, because ButterKnife's unbind clears the bound fields.
     */
    public void setMoney(String s1, String s2) {
        tvMyMoney2.setText(s1);
        tvMyMoney3.setText(s2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty stored WeChat code starts a binding request through WXBinding, and the
        // handle is kept in requestHandleArrayList. When no code is stored, the loading dialog
        // shown by the "关联微信" tap is closed here instead.
        String wxCode = preferences.getString("SP_WXCODE", null);
        if (!TextUtils.isEmpty(wxCode)) {
            requestHandleArrayList.add(requestAction.WXBinding(this, wxCode));
            // clearWechatData is called straight after the request is queued. The same stored code
            // is then not sent again on a later resume.
            CommonUtlis.clearWechatData();
        } else {
            LoadDialog.dismiss(mContext);
        }

    }

    /**
     * Only stores the values. They take effect on the next tap of the agent item or a "more" link,
     * so the views need no refresh.
     */
    public void setGrade(boolean isFacilitator, String grade) {
        this.isFacilitator = isFacilitator;
        this.grade = grade;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView. After this, setMoney and any
        // other use of the bound views would hit nulls.
        unbinder.unbind();
    }

    /**
     * Fills the four grid lists with an icon and a title each. The titles double as the dispatch
     * keys in onItemChildClick, so any title changed here must be changed there too. list00 always
     * has five order entries, and setOrderNum relies on the first four being in this order.
     */
    private void initList() {
        //订单
        list00.clear();
        list00.add(new MyIconBean(R.mipmap.ic_my_shop_payment, "待付款"));
        list00.add(new MyIconBean(R.mipmap.ic_my_shop_delivery, "待发货"));
        list00.add(new MyIconBean(R.mipmap.ic_my_shop_receipt, "待收货"));
        list00.add(new MyIconBean(R.mipmap.ic_my_shop_evaluate, "待评价"));
        list00.add(new MyIconBean(R.mipmap.ic_my_shop_service, "退换/售后"));

        // list01 has eight entries; in its 4-column grid they form two rows of four.
        list01.clear();
        list01.add(new MyIconBean(R.mipmap.ic_my_ali, "关联支付宝"));
        list01.add(new MyIconBean(R.mipmap.ic_my_vouchers, "代金券"));
        list01.add(new MyIconBean(R.mipmap.ic_my_phone, "关联手机"));
        list01.add(new MyIconBean(R.mipmap.ic_video_weixin, "关联微信"));
        list01.add(new MyIconBean(R.mipmap.ic_my_service, "客服中心"));
        list01.add(new MyIconBean(R.mipmap.ic_my_invite_friend, "邀请好友"));
        list01.add(new MyIconBean(R.mipmap.ic_my_inviter, "我的邀请人"));
        list01.add(new MyIconBean(R.mipmap.ic_my_bank, "我的银行卡"));

        list02.clear();
        list02.add(new MyIconBean(R.mipmap.ic_my_pwd, "密码管理"));
        list02.add(new MyIconBean(R.mipmap.ic_my_unlock, "解封账户"));
        list02.add(new MyIconBean(R.mipmap.ic_my_agent, "市代理商"));
        list02.add(new MyIconBean(R.mipmap.ic_my_group_training, "群培训"));
        // These two settings entries appear only when showMore is false, which is why
        // onItemChildClick dispatches by title rather than by position.
        if (!showMore) {
            list02.add(new MyIconBean(R.mipmap.ic_my_service_centre, "服务中心"));
            list02.add(new MyIconBean(R.mipmap.ic_my_voucher, "奖励券"));
        }
        list03.clear();
        list03.add(new MyIconBean(R.mipmap.ic_my_taobao, "淘宝购物"));
        list03.add(new MyIconBean(R.mipmap.ic_my_shop, "我的商城"));
        list03.add(new MyIconBean(R.mipmap.ic_my_merchant_entry, "商城商家"));
        list03.add(new MyIconBean(R.mipmap.ic_my_order, "订单管理"));

        // With showMore false, list03 grows from four to nine entries, adding the after-sale,
        // collection, followed shops, history and address items.
        if (!showMore){
        list03.add(new MyIconBean(R.mipmap.ic_my_after_sale, "退换/售后"));
        list03.add(new MyIconBean(R.mipmap.ic_my_collect, "我的收藏"));
        list03.add(new MyIconBean(R.mipmap.ic_my_follow, "关注店铺"));
        list03.add(new MyIconBean(R.mipmap.ic_my_history, "历史记录"));
        list03.add(new MyIconBean(R.mipmap.ic_my_add, "收货地址"));}
    }

    private void initAdapter() {
        // The second constructor argument is the tag that onItemChildClick reads back to know
        // which list a tapped position belongs to.
        adapter00 = new MyIconAdapter(list00, 0);
        // Five columns so that the five order states fit on one row; the other grids use four.
        recyclerView00.setLayoutManager(new GridLayoutManager(mContext, 5));
        recyclerView00.setAdapter(adapter00);
        adapter00.setOnItemChildClickListener(this);

        adapter01 = new MyIconAdapter(list01, 1);
        recyclerView01.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView01.setAdapter(adapter01);
        adapter01.setOnItemChildClickListener(this);

        adapter02 = new MyIconAdapter(list02, 2);
        recyclerView02.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView02.setAdapter(adapter02);
        adapter02.setOnItemChildClickListener(this);

        adapter03 = new MyIconAdapter(list03, 3);
        recyclerView03.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView03.setAdapter(adapter03);
        adapter03.setOnItemChildClickListener(this);
    }

    /**
     * These clicks skip the login check applied to grid items. tv_more00 opens the order screen on
     * its "全部" page, and the three other "more" links open the same screen.
     */
    @OnClick({R.id.cl_more, R.id.tv_more00, R.id.tv_more01, R.id.tv_more02, R.id.tv_more03})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_more:
                startActivity(new Intent(mContext, MyBillActivity.class));
                break;
            case R.id.tv_more00:
                startActivity(new Intent(mContext, OrderActivity.class).putExtra("显示页面", "全部"));
                break;
            case R.id.tv_more01:
            case R.id.tv_more02:
            case R.id.tv_more03:
                // Passes the current facilitator flag and grade so the next screen sees the values
                // last given to setGrade.
                startActivity(new Intent(mContext, FragmentMoreActivity.class).putExtra("isFacilitator", isFacilitator)
                        .putExtra("grade", grade));
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // When the login check fails, nothing opens. What it shows to the user is decided inside
        // check_login_tiaozhuang.
        if (!check_login_tiaozhuang()) {
            return;
        }
        // The tag maps back to the list that fed the tapped grid: 0 is list00, 1 is list01, 2 is
        // list02 and 3 is list03. The position is then valid for that list only.
        int tag = ((MyIconAdapter) adapter).getTag();
        switch (tag) {
            case 0:
                String title00 = list00.get(position).title;
                // A title with no matching case does nothing. The same "退换/售后" title in list00 and
                // list03 leads to the same screen.
                switch (title00) {
                    case "待付款":
                        startActivity(new Intent(mContext, OrderActivity.class).putExtra("显示页面", "待付款"));
                        break;
                    case "待发货":
                        startActivity(new Intent(mContext, OrderActivity.class).putExtra("显示页面", "待发货"));
                        break;
                    case "待收货":
                        startActivity(new Intent(mContext, OrderActivity.class).putExtra("显示页面", "待收货"));
                        break;
                    case "待评价":
                        startActivity(new Intent(mContext, OrderActivity.class).putExtra("显示页面", "待评价"));
                        break;
                    case "退换/售后":
                        startActivity(new Intent(mContext, AfterServiceActivity.class));
                        break;
                }
                break;
            case 1:
                String title01 = list01.get(position).title;
                switch (title01) {
                    case "关联支付宝":
                        startActivity(new Intent(mContext, WoDeZhiFuBaoActivity.class));
                        break;
                    case "代金券":
                        startActivity(new Intent(mContext, MyVoucherActivity.class));
                        break;
                    case "关联微信":
                        // Only the exact stored value "否" starts binding. An absent key reads as
                        // "", so it falls to the "already bound" toast, just as "是" does.
                        if ("否".equals(preferences.getString("SP_SHIFOUBANGDINGWX", ""))) {
                            // When WeChat is available, the loading dialog is shown and an auth
                            // request goes out through the app-wide wxapi. The dialog stays up
                            // until onResume finds a code or finds none and dismisses it.
                            if (CommonUtlis.isWXAppInstalledAndSupported(mContext)) {
                                LoadDialog.show(mContext);
                                SendAuth.Req req = new SendAuth.Req();
                                req.scope = "snsapi_userinfo";
                                req.state = "wechat_sdk_authorization";
                                App.getInstance().wxapi.sendReq(req);
                            } else {
                                LoadDialog.dismiss(mContext);
                            }
                        } else {
                            MToast.showToast("已绑定过微信");
                        }
                        break;
                    case "关联手机":
                        // An empty stored phone sends the user to first-time binding; any stored
                        // phone opens the change-number flow instead.
                        if (TextUtils.isEmpty(preferences.getString("SP_BANGDINGPHONE", ""))) {
                            startActivity(new Intent(mContext, BindingPhoneActivity.class));
                        } else {
                            startActivity(new Intent(mContext, GenghuanShoujiHaoma01Activity.class));
                        }
                        break;
                    case "客服中心":
                        startActivity(new Intent(getActivity(), ServiceCenterActivity.class));
                        break;
                    case "邀请好友":
                        startActivity(new Intent(getActivity(), WebActivity.class)
                                .putExtra("url", CommonUtlis.mUrl(ConstantUtlis.YAOQINGHAOYOU_URL)));
                        break;
                    case "我的邀请人":
                        // The choice depends on whether an inviter code "YAOQINGMA" is stored: the
                        // code-entry screen if not, the inviter details if so.
                        if (TextUtils.isEmpty(preferences.getString("YAOQINGMA", ""))) {
                            startActivity(new Intent(mContext, YaoQingMaActivity.class));
                        } else {
                            startActivity(new Intent(mContext, MyInviteActivity.class));
                        }
                        break;
                    case "我的银行卡":
                        startActivity(new Intent(mContext, MyBankCardActivity.class));
                        break;
                }
                break;
            case 2:
                String title02 = list02.get(position).title;
                switch (title02) {
                    case "密码管理":
                        // Opens password management only when check_bindingPhone returns true;
                        // otherwise this tap does nothing further here.
                        if (check_bindingPhone()) {
                            startActivity(new Intent(mContext, ChangePasswordActivity.class));
                        }
                        break;
                    case "解封账户":
                        startActivity(new Intent(mContext, UnlockAccountActivity.class));
                        break;
                    case "市代理商":
                        // When the user is not a facilitator, a "not open" toast is shown and the
                        // method returns. Only a grade equal to "市代理商" opens the info screen; any
                        // other grade, including "", opens the upgrade screen with type "upgrade".
                        if (!isFacilitator) {
                            MToast.showToast("该功能暂未开放！");
                            return;
                        }
                        if ("市代理商".equals(grade)) {
                            startActivity(new Intent(mContext, FacilitatorInfoActivity.class));
                        } else {
                            startActivity(new Intent(mContext, UpgradeFacilitatorActivity.class)
                                    .putExtra("type", "upgrade"));
                        }
                        break;
                    case "群培训":
                        startActivity(new Intent(mContext, ChatActivity.class));
                        break;
                    case "服务中心":
                        // 在 CLICK_DURATION 内连续点击 ClICK_COUNTS 次才进入
                        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                        // mHits holds the last seven tap times, oldest first. Each tap shifts the
                        // array left by one and stores the current uptime at the end.
                        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                        // The agent login opens only when the oldest and newest of the last seven
                        // taps are at most 3000 ms apart. For example, taps at 10000 and 12500 ms
                        // give 2500 ms, which opens it. The array starts at zero, so on a device
                        // with more than three seconds of uptime the first six taps always show
                        // the toast.
                        if (mHits[mHits.length - 1] - mHits[0] <= CLICK_DURATION) {
                            startActivity(new Intent(mContext, LoginAgentActivity.class));
                        } else {
                            MToast.showToast("该功能暂未开放！");
                        }
                        break;
                    case "奖励券":
                        startActivity(new Intent(mContext, RewardCouponActivity.class));
                        break;
                }
                break;
            case 3:
                String title03 = list03.get(position).title;
                switch (title03) {
                    case "淘宝购物":
                        startActivity(new Intent(mContext, WebActivity.class)
                                .putExtra("url", CommonUtlis.mUrl(ConstantUtlis.TOBAO_URL)));
                        break;
                    case "我的商城":
                        startActivity(new Intent(mContext, ShopActivity.class));
                        break;
                    case "商城商家":
                        startActivity(new Intent(mContext, WebActivity.class)
                                .putExtra("url", CommonUtlis.mUrl(ConstantUtlis.MEMBER_UPGRADE_URL)));
                        break;
                    case "订单管理":
                        startActivity(new Intent(mContext, OrderActivity.class).putExtra("显示页面", "全部"));
                        break;
                    case "退换/售后":
                        startActivity(new Intent(mContext, AfterServiceActivity.class));
                        break;
                    case "我的收藏":
                        startActivity(new Intent(mContext, ShouCangActivity.class));
                        break;
                    case "关注店铺":
                        startActivity(new Intent(mContext, GuanZhuDianPuActivity.class));
                        break;
                    case "历史记录":
                        startActivity(new Intent(mContext, LiuLanJiLuActivity.class));
                        break;
                    case "收货地址":
                        startActivity(new Intent(mContext, ShouhuoDizhiActivity.class));
                        break;
                }
                break;
        }
    }

    // 连续点击计数
    static final int ClICK_COUNTS = 7;
    /**
     * The time window in milliseconds for the seven-tap check; the "服务中心" case compares the tap
     * spread against it.
     */
    static final long CLICK_DURATION = 3000;
    // 数组的长度 ClICK_COUNTS
    // 开机后cpu自动开始计时，并将返回值保存在数组
    long[] mHits = new long[ClICK_COUNTS];


    /**
     * Handles the binding results after the base class has run. Code 200 stores "是", so a later
     * "关联微信" tap shows the "already bound" toast. Code 201 stores "否", which lets binding start
     * again. commit writes the value synchronously before the toast appears.
     */
    @Override
    public void onSuccess(int requestCode, JSONObject response, int loadingType) {
        super.onSuccess(requestCode, response, loadingType);
        switch (requestCode) {
            case 200:   //关联
                editor.putString("SP_SHIFOUBANGDINGWX", "是");
                editor.commit();
                MToast.showToast("关联成功");
                break;
            case 201:  // "解除关联成功"
                editor.putString("SP_SHIFOUBANGDINGWX", "否");
                editor.commit();
                MToast.showToast("解除关联成功");
                break;
        }
    }

    /**
     * One adapter class serves all four grids; the tag is the only thing that tells the instances
     * apart at tap time.
     */
    private class MyIconAdapter extends BaseQuickAdapter<MyIconBean, MyIconAdapter.ViewHolder> {

        private int tag;

        public MyIconAdapter(@Nullable List<MyIconBean> data, int tag) {
            super(R.layout.item_myfragment_bean, data);
            this.tag = tag;
        }

        public int getTag() {
            return tag;
        }

        @Override
        protected void convert(ViewHolder helper, MyIconBean item) {
            // Registering ll_content as a child click view is what routes taps to
            // onItemChildClick; a tap anywhere else on the item is not handled here.
            helper.setText(R.id.tv_item_my_fragment_title, item.title)
                    .setBackgroundRes(R.id.iv_item_my_fragment_img, item.icon)
                    .addOnClickListener(R.id.ll_content);
            // The badge is styled and set only when num holds text. Entries never passed to
            // setNum, which is every grid except the first four order items, keep num null and get
            // no badge set.
            if (!TextUtils.isEmpty(item.num)) {
                initBadge(helper.badge, ParseUtils.parseInt(item.num, 0));
            }
        }

        /**
         * Sets the badge at the top-end corner with a fixed background colour. The boolean
         * arguments tell QBadgeView whether each size is in dp, so the text and padding are in dp
         * and the offsets in pixels.
         */
        private Badge initBadge(Badge badge, int number) {
            badge.setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setBadgeBackgroundColor(Color.parseColor("#FF6D63"))
                    .setBadgeTextSize(10, true)
                    .setBadgePadding(6, true)
                    .setGravityOffset(20, 20, false)
                    .setBadgeNumber(number);
            return badge;
        }

        /**
         * Each holder builds its own badge bound to the item's ll_content when it is created, so
         * convert only has to update the number.
         */
        public class ViewHolder extends BaseViewHolder {
            Badge badge;

            public ViewHolder(View view) {
                super(view);
                badge = new QBadgeView(mContext).bindTarget(view.findViewById(R.id.ll_content));
            }
        }
    }

    /**
     * icon is a drawable resource id used as the item background, and title is shown and also used
     * as the dispatch key. num is an optional badge count kept as text; it stays null until setNum
     * is called.
     */
    public class MyIconBean {
        private int icon;

        private String title;

        private String num;

        public MyIconBean(int icon, String title) {
            this.icon = icon;
            this.title = title;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    /**
     * Gives the first four order entries their badge counts, in list order, and then redraws the
     * grid. The fifth entry never gets a count. This must run after onCreateView, because
     * adapter00 is null before then.
     */
    public void setOrderNum(String one, String two, String three, String four) {
        list00.get(0).setNum(one);
        list00.get(1).setNum(two);
        list00.get(2).setNum(three);
        list00.get(3).setNum(four);
        adapter00.notifyDataSetChanged();
    }
}
