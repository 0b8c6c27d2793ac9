/*
 * Shows one shop order's details and lets the buyer act on it. initData reads an OrderBean from
 * the launching intent, builds a JSON list of the order's sale-line ids, sets state-driven
 * visibility in initState and binds the goods list. Each onResume then requests the full order
 * using the current state, order id and that list. requestSuccess routes responses by request
 * code: one fills the page, overwrites the order id and refills the goods list in place, while
 * others close the screen or show a toast. onViewClicked branches on orderState, so the state
 * taken from the intent decides what each button does.
 */
package com.jaltara.yumingshi.ui.activity.my.order;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.GoodsBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.comment.CommentActivity;
import com.jaltara.yumingshi.ui.activity.my.order.bean.OrderBean;
import com.jaltara.yumingshi.ui.activity.shopping.ShangPinXiangQingActivity;
import com.jaltara.yumingshi.ui.activity.shopping.dianpu.ShangJiaDianPuActivity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.ui.activity.web.WebToPayManager;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.MToastUtils;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.jaltara.yumingshi.utlis.dialog.ShareParameter;
import com.jaltara.yumingshi.utlis.dialog.ShareWeChatDialog;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.zxing.activity.CodeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsActivity extends BaseActivity {


    @BindView(R.id.tv_order_details_state)
    TextView tvOrderDetailsState;
    @BindView(R.id.tv_order_details_time)
    TextView tvOrderDetailsTime;
    @BindView(R.id.tv_order_details_shop_name)
    TextView tvOrderDetailsShopName;
    @BindView(R.id.lv_order_details_goods)
    ListView lvOrderDetailsGoods;
    @BindView(R.id.tv_order_details_goods_total)
    TextView tvOrderDetailsGoodsTotal;
    @BindView(R.id.tv_order_details_express)
    TextView tvOrderDetailsExpress;
    @BindView(R.id.tv_order_details_total)
    TextView tvOrderDetailsTotal;
    @BindView(R.id.tv_order_details_buyer_name)
    TextView tvOrderDetailsBuyerName;
    @BindView(R.id.tv_order_details_buyer_phone)
    TextView tvOrderDetailsBuyerPhone;
    @BindView(R.id.tv_order_details_buyer_address)
    TextView tvOrderDetailsBuyerAddress;
    @BindView(R.id.tv_order_details_explain)
    TextView tvOrderDetailsExplain;
    @BindView(R.id.tv_order_details_ordernum)
    TextView tvOrderDetailsOrdernum;
    @BindView(R.id.tv_order_details_time1)
    TextView tvOrderDetailsTime1;
    @BindView(R.id.tv_order_details_pay)
    TextView tvOrderDetailsPay;
    @BindView(R.id.tv_order_details_time2)
    TextView tvOrderDetailsTime2;
    @BindView(R.id.tv_order_details_time3)
    TextView tvOrderDetailsTime3;
    @BindView(R.id.iv_order_details_qrcode)
    ImageView ivOrderDetailsQrcode;
    @BindView(R.id.rl_order_details_qrcode)
    RelativeLayout rlOrderDetailsQrcode;
    @BindView(R.id.ll_order_details_bottom)
    LinearLayout llOrderDetailsBottom;
    @BindView(R.id.btn_order_details_cancel)
    Button btnOrderDetailsCancel;
    @BindView(R.id.btn_order_details_express)
    Button btnOrderDetailsExpress;
    @BindView(R.id.btn_order_details_all)
    Button btnOrderDetailsAll;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    /**
     * Days the countdown runs from the creation time. initState sets 3 for awaiting payment and 15
     * for shipped, and it stays 0 otherwise, so countDown then yields the zero text in other
     * states.
     */
    private int countDownDay = 0;// 倒计时时间 天
    /**
     * Set once from the intent and never updated from server responses. initState, the detail
     * response and the main button all switch on it.
     */
    private String orderState;//订单状态
    /**
     * Starts as the intent's id but is replaced by the "订单id" value from each detail response, so
     * later cancel, repay and receipt requests use the server's value.
     */
    private String orderId;
    private String payOrderNum;
    /**
     * One JSON object per goods line, each keyed "订单销售id" with that line's id. It is built only in
     * initData from the intent's goods, and onResume sends it as a string.
     */
    private JSONArray idList = new JSONArray();
    /**
     * Shared with goodsAdapter. The detail response clears and refills this same list object
     * instead of assigning a new one, which is why notifyDataSetChanged is enough to redraw.
     */
    private List<GoodsBean> goodsBeans = new ArrayList<>();
    private CommonAdapter goodsAdapter;
    private OrderBean orderBean;
    /**
     * Created lazily on the first share tap and reused afterwards. onDestroy dismisses it.
     */
    private ShareWeChatDialog shareWeChatDialog;
    /**
     * Holds the server's comment category, which is then renamed to the button label before being
     * stored on orderBean for CommentActivity.
     */
    private String commentType;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "订单详情");
        // Requires the "info" extra. If it is missing, orderBean is null and the next line throws.
        orderBean= (OrderBean) getIntent().getSerializableExtra("info");
        goodsBeans= orderBean.getGoodsBeans();
        orderState = orderBean.getOrderState();
        orderId = orderBean.getOrderId();
        // A JSONException from put leaves an empty object, and that object is still added so
        // idList keeps one entry per goods line.
        for (int i = 0; i < goodsBeans.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("订单销售id", goodsBeans.get(i).getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            idList.put(jsonObject);
        }
        // initState must run before the detail response arrives, because countDownDay is only set
        // there and the response uses it.
        initState();
        initGoodsAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initResource() {
        return R.layout.activity_order_details;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches on every resume, not just the first, so returning from payment, logistics or
        // comment screens shows current data. It reads orderState, orderId and idList, which
        // initData fills.
        requestHandleArrayList.add(requestAction.shop_c_ordersInfo(this, orderState, orderId, idList.toString()));
        // A non-empty "SP_WXSHARE" preference triggers the share-reward request. If that
        // preference stays set, every resume sends the request again.
        if(!TextUtils.isEmpty( preferences.getString("SP_WXSHARE",null)) && orderBean!=null){

            requestHandleArrayList.add(requestAction.shop_order_share(this,(orderBean).getOrderId()));
            CommonUtlis.clearWechatData();
        }
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-showing share dialog from staying attached to the finished
        // activity's window.
        if(shareWeChatDialog!=null){
            shareWeChatDialog.dismiss();
        }
    }

    private void initState() {
        // Only sets the initial layout. The detail response later overrides payment text, payment
        // time, the express button and, for completed orders, the main button's label. A null
        // orderState throws here, since a Java string switch dereferences its argument.
        switch (orderState) {
            case "等待买家付款":
                tvOrderDetailsState.setText(orderState);
                // Only the unpaid and shipped states show the countdown line, matching the two
                // states that give countDownDay a non-zero value.
                tvOrderDetailsTime.setVisibility(View.VISIBLE);
                countDownDay = 3;
                llOrderDetailsBottom.setVisibility(View.VISIBLE);
                btnOrderDetailsCancel.setVisibility(View.VISIBLE);
                btnOrderDetailsAll.setVisibility(View.VISIBLE);
                // The same btnOrderDetailsAll button is relabelled per state. onViewClicked picks
                // the action from orderState, not from this label.
                btnOrderDetailsAll.setText("去付款");
                break;
            case "买家已付款":
                tvOrderDetailsState.setText(orderState);
                tvOrderDetailsPay.setVisibility(View.VISIBLE);
                tvOrderDetailsTime2.setVisibility(View.VISIBLE);
                break;
            case "卖家已发货":
                tvOrderDetailsState.setText(orderState);
                tvOrderDetailsTime.setVisibility(View.VISIBLE);
                countDownDay = 15;
                llOrderDetailsBottom.setVisibility(View.VISIBLE);
                btnOrderDetailsExpress.setVisibility(View.VISIBLE);
                btnOrderDetailsAll.setVisibility(View.VISIBLE);
                btnOrderDetailsAll.setText("确认收货");
                tvOrderDetailsPay.setVisibility(View.VISIBLE);
                tvOrderDetailsTime2.setVisibility(View.VISIBLE);
                break;
            case "作废":
                tvOrderDetailsState.setText(orderState);
                break;
            case "交易完成":
                // The stored state "交易完成" is shown as "交易成功". Other switches in this class compare
                // against "交易完成", so that stored value must stay unchanged.
                tvOrderDetailsState.setText("交易成功");
                llOrderDetailsBottom.setVisibility(View.VISIBLE);
                btnOrderDetailsExpress.setVisibility(View.VISIBLE);
                btnOrderDetailsAll.setVisibility(View.VISIBLE);
                btnOrderDetailsAll.setText("评论");
                tvOrderDetailsPay.setVisibility(View.VISIBLE);
                tvOrderDetailsTime2.setVisibility(View.VISIBLE);
                break;
            // Any state not listed shows the raw state text with payment info, and it gets no
            // bottom buttons.
            default:
                tvOrderDetailsState.setText(orderState);
                tvOrderDetailsPay.setVisibility(View.VISIBLE);
                tvOrderDetailsTime2.setVisibility(View.VISIBLE);
                break;
        }
        // Only the exact string "true" shows the share icon. A null or any other value hides it.
        if ("true".equals(orderBean.getIsShare())) {
            Glide.with(this).load(R.mipmap.share).into(ivShare);
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }
    }

    /**
     * 商品列表
     */
    private void initGoodsAdapter() {
        goodsAdapter = new CommonAdapter<GoodsBean>(this, R.layout.item_goods, goodsBeans) {
            @Override
            public void convert(ViewHolder holder, GoodsBean goodsBean) {
                // Falls back to default_image while loading or when the picture cannot be shown.
                PictureUtlis.loadImageViewHolder(mContext, goodsBean.getGoodsPic(), R.drawable.default_image, (ImageView) holder.getView(R.id.iv_item_goods_pic));
                holder.setText(R.id.tv_item_goods_name, goodsBean.getGoodsName());
                // Goods marked "国外" get the global-purchasing icon to the left of the name, with
                // 10 pixels of padding.
                if (goodsBean.getHomeOrAbroad().equals("国外")) {
                    ((TextView) holder.getView(R.id.tv_item_goods_name)).setCompoundDrawablePadding(10);
                    ((TextView) holder.getView(R.id.tv_item_goods_name)).setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_global_purchasing), null, null, null);
                }
                holder.setText(R.id.tv_item_goods_spec, goodsBean.getGoodsSpec());
                holder.setText(R.id.tv_item_goods_price, "¥" + goodsBean.getGoodsPrice());
                holder.setText(R.id.tv_item_goods_num, "X" + goodsBean.getGoodsNum());
                // Tapping a row opens the goods detail screen for that row's goods id, not the
                // sale-line id.
                holder.setOnClickListener(R.id.rl_item_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(OrderDetailsActivity.this, ShangPinXiangQingActivity.class);
                        intent.putExtra("id", goodsBean.getGoodsId());
                        startActivity(intent);
                    }
                });
            }
        };
        lvOrderDetailsGoods.setAdapter(goodsAdapter);
        // The list sits inside a scrolling page, so its height is set from its rows here and again
        // after each refresh.
        CommonUtlis.setListViewHeightBasedOnChildren(lvOrderDetailsGoods);
    }

    @OnClick({R.id.tv_order_details_ordernum_copy, R.id.tv_order_details_serller, R.id.tv_order_details_shop_name, R.id.btn_order_details_cancel, R.id.btn_order_details_express, R.id.btn_order_details_all,R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_details_ordernum_copy:
                // Copies the text as displayed, so the label prefix ("订单编号：" or "支付订单号：") set by
                // the detail response is copied along with the number.
                ClipboardManager clip = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
                clip.setText(tvOrderDetailsOrdernum.getText().toString().trim());
                MToast.showToast("已复制");
                break;
            case R.id.tv_order_details_serller:
                Intent conversationIntent = new Intent(new Intent(mContext, ConversationActivity.class));
                // shopId and shopName are filled by the detail response. Tapping before it arrives
                // passes whatever the intent's OrderBean carried.
                conversationIntent.putExtra("receiverId", orderBean.getShopId());//商家的userId
                conversationIntent.putExtra("receiverName", orderBean.getShopName());//商家名称
                startActivity(conversationIntent);
                break;
            case R.id.tv_order_details_shop_name:
                Intent intent = new Intent(mContext, ShangJiaDianPuActivity.class);
                // Passes the first goods line's goods id, not a shop id. An empty goods list
                // throws IndexOutOfBoundsException here.
                intent.putExtra("id",goodsBeans.get(0).getGoodsId());//商家的一件id
                startActivity(intent);
                break;
            case R.id.btn_order_details_cancel://取消订单
                // Asks for confirmation first. Only the "是" button sends the cancel request, and
                // its success response closes the screen.
                DialogUtlis.twoBtnNormal(getmDialog(), "提示", "取消订单，如果订单中有抵扣金豆或者代金券，将在2小时之后自动退还，请注意查收！", true, "否", "是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDialog();
                        requestHandleArrayList.add(requestAction.shop_wodedingdan_quxiao(OrderDetailsActivity.this, orderId));
                    }
                });
                break;
            case R.id.btn_order_details_express://查看物流
                // Reuses the intent variable declared in the shop-name case, which Java allows
                // because the whole switch shares one scope. Only the first goods line's picture
                // and sale id are passed.
                intent = new Intent(mContext, CheckExpressActicity.class);
                intent.putExtra("goodsPic", goodsBeans.get(0).getGoodsPic());
                intent.putExtra("orderId", orderId);
                intent.putExtra("id", goodsBeans.get(0).getId());
                intent.putExtra("type", "订单");
                startActivity(intent);
                break;
            case R.id.btn_order_details_all:
                // States without a case here, such as "买家已付款" and "作废", do nothing. initState does
                // not show this button for them anyway.
                switch (orderState) {
                    case "等待买家付款":
                        requestHandleArrayList.add(requestAction.shop_repay(this,orderId));
                        break;
                    case "卖家已发货":
                        // With more than one goods line, the prompt states how many items must all
                        // have arrived. For example, 3 lines gives "（3件）". Both branches send the
                        // same receipt request.
                        if (goodsBeans.size() > 1) {//大于一个商品
                            DialogUtlis.twoBtnNormal(getmDialog(), "提示", "是否已收到订单中所有商品（" + goodsBeans.size() + "件）？", true, "否", "是", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismissDialog();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismissDialog();
                                    requestHandleArrayList.add(requestAction.queRenShouHuo(OrderDetailsActivity.this, orderId));
                                }
                            });
                        } else {
                            DialogUtlis.twoBtnNormal(getmDialog(), "提示", "是否确认收货？", true, "否", "是", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismissDialog();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismissDialog();
                                    requestHandleArrayList.add(requestAction.queRenShouHuo(OrderDetailsActivity.this, orderId));
                                }
                            });
                        }
                        break;
                    case "交易完成":
                        intent = new Intent(mContext, CommentActivity.class);
                        // orderBean carries the commentType set from the latest detail response,
                        // so CommentActivity can tell a first review from a follow-up.
                        intent.putExtra("orderBean", orderBean);
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.iv_share:
                String shareImg = orderBean.getShareImg();
                String shareUrl = orderBean.getShareUrl();
                String shareTitle = orderBean.getShareTitle();
                String shareText = orderBean.getShareText();
                // An empty share URL makes the tap do nothing. The dialog keeps the parameters
                // from its first creation for every later show.
                if (!TextUtils.isEmpty(shareUrl)) {
                    if(shareWeChatDialog==null){
                        shareWeChatDialog = new ShareWeChatDialog(mContext, new ShareParameter(CommonUtlis.mUrl(shareUrl), shareTitle, shareText, shareImg), new ShareWeChatDialog.ShareOnClickListener() {
                            @Override
                            public void onClick(int e) {

                            }
                        });
                    }
                    shareWeChatDialog.show();
                }
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        switch (requestCode) {
            case 121:
                // The cashier opens only when checkIsSetPwd() returns true. Otherwise the response
                // is dropped and the screen stays open.
                if(checkIsSetPwd()){
                    startActivity(WebToPayManager.toCashier(preferences, mContext, jsonObject));
                    // Finishing here means returning from the cashier does not land back on this
                    // now-stale order page.
                    finish();
                }
                break;
            case 133:
                // Computed for every state but visible only when initState showed
                // tvOrderDetailsTime.
                tvOrderDetailsTime.setText("剩余：" + countDown(JSONUtlis.getString(jsonObject, "创建时间"), countDownDay));
                tvOrderDetailsShopName.setText(JSONUtlis.getString(jsonObject, "店铺名"));
                // Stored on orderBean so the chat button and CommentActivity get the shop's id,
                // name and picture.
                orderBean.setShopName(JSONUtlis.getString(jsonObject, "店铺名"));
                orderBean.setShopId(JSONUtlis.getString(jsonObject, "userId"));
                orderBean.setShopPic(JSONUtlis.getString(jsonObject, "店铺图标"));
                orderBean.setExpressState(JSONUtlis.getString(jsonObject, "viewExpress"));
                tvOrderDetailsBuyerName.setText(JSONUtlis.getString(jsonObject, "收货人"));
                tvOrderDetailsBuyerPhone.setText(JSONUtlis.getString(jsonObject, "收货人手机号"));
                tvOrderDetailsBuyerAddress.setText(JSONUtlis.getString(jsonObject, "收货地址"));
                tvOrderDetailsGoodsTotal.setText("¥" + JSONUtlis.getString(jsonObject, "商品总额"));
                tvOrderDetailsExpress.setText("¥" + JSONUtlis.getString(jsonObject, "快递费"));
                tvOrderDetailsTotal.setText("¥" + JSONUtlis.getString(jsonObject, "合计"));
                // An empty buyer message shows "无" instead of a blank line.
                if ("".equals(JSONUtlis.getString(jsonObject, "买家留言"))) {
                    tvOrderDetailsExplain.setText("无");
                } else {
                    tvOrderDetailsExplain.setText(JSONUtlis.getString(jsonObject, "买家留言"));
                }
                orderId = JSONUtlis.getString(jsonObject, "订单id");
                payOrderNum=JSONUtlis.getString(jsonObject,"payOrderNum");
                // Unpaid and void orders show the order id. Paid, shipped and completed orders
                // show the payment order number instead. Other states keep the layout's text.
                switch (orderState) {
                    case "等待买家付款":
                    case "作废":
                        tvOrderDetailsOrdernum.setText("订单编号：" + orderId);
                        break;
                    case "买家已付款":
                    case "卖家已发货":
                    case "交易完成":
                        tvOrderDetailsOrdernum.setText("支付订单号："+payOrderNum);
                        break;
                }
                tvOrderDetailsTime1.setText("创建时间：" + JSONUtlis.getString(jsonObject, "创建时间"));
                // These checks replace initState's visibility for payment method and payment time:
                // each line shows only when the server sends a non-empty value.
                if (!TextUtils.isEmpty(JSONUtlis.getString(jsonObject, "支付方式"))){
                    tvOrderDetailsPay.setVisibility(View.VISIBLE);
                    tvOrderDetailsPay.setText("支付方式：" + JSONUtlis.getString(jsonObject, "支付方式"));
                }else{
                    tvOrderDetailsPay.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(JSONUtlis.getString(jsonObject, "付款时间"))){
                    tvOrderDetailsTime2.setVisibility(View.VISIBLE);
                    tvOrderDetailsTime2.setText("付款时间：" + JSONUtlis.getString(jsonObject, "付款时间"));
                }else{
                    tvOrderDetailsTime2.setVisibility(View.GONE);
                }
                // An empty receipt code hides the QR block. A completed order hides it and shows
                // the receipt time. Any other state renders "qrcode_url" as a 400 by 400 bitmap.
                if ("".equals(JSONUtlis.getString(jsonObject, "收货码"))) {
                    //不存在
                    rlOrderDetailsQrcode.setVisibility(View.GONE);
                } else {
                    if(orderState.equals("交易完成")){
                        //收货了
                        rlOrderDetailsQrcode.setVisibility(View.GONE);
                        tvOrderDetailsTime3.setVisibility(View.VISIBLE);
                        tvOrderDetailsTime3.setText("完成时间：" + JSONUtlis.getString(jsonObject, "收货时间"));
                    }else{
                        //没收
                        rlOrderDetailsQrcode.setVisibility(View.VISIBLE);
                        ivOrderDetailsQrcode.setImageBitmap(CodeUtils.createImage(JSONUtlis.getString(jsonObject, "qrcode_url"), 400, 400, null));
                    }
                }
                if("交易完成".equals(orderState)){
                    commentType = JSONUtlis.getString(jsonObject, "评价类别");//"不可评论","评论","追评"
                    // "不可评论" hides the button. "评论" and "追评" are renamed to the labels "评价" and
                    // "追加评价". Any other value keeps initState's "评论" label and is stored
                    // unchanged.
                    if ("不可评论".equals(commentType)) {
                        btnOrderDetailsAll.setVisibility(View.GONE);
                    } else if ("评论".equals(commentType)) {
                        commentType="评价";
                        btnOrderDetailsAll.setText("评价");
                    }else if ("追评".equals(commentType)) {
                        commentType="追加评价";
                        btnOrderDetailsAll.setText("追加评价");
                    }
                    orderBean.setCommentType(commentType);
                }
                // With "否" passed as the fallback, a missing "viewExpress" hides the button. Even
                // "是" shows it only for completed or shipped orders, which can hide a button that
                // initState had shown.
                if ("是".equals(JSONUtlis.getString(jsonObject, "viewExpress","否"))) {
                    if ("交易完成".equals(orderState)||"卖家已发货".equals(orderState)) {
                        llOrderDetailsBottom.setVisibility(View.VISIBLE);
                        btnOrderDetailsExpress.setVisibility(View.VISIBLE);
                    }else{
                        btnOrderDetailsExpress.setVisibility(View.GONE);
                    }
                }else{
                    btnOrderDetailsExpress.setVisibility(View.GONE);
                }

                // Rebuilt from the response rather than merged, so rows removed on the server
                // disappear and idList keeps the ids from the intent.
                goodsBeans.clear();
                JSONArray jsonArray = JSONUtlis.getJSONArray(jsonObject, "商品");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    GoodsBean goodsBean = new GoodsBean();
                    goodsBean.setGoodsId(JSONUtlis.getString(object, "商品id"));
                    goodsBean.setGoodsNum(JSONUtlis.getString(object, "商品数量"));
                    goodsBean.setGoodsName(JSONUtlis.getString(object, "商品名称"));
                    goodsBean.setGoodsPrice(JSONUtlis.getString(object, "价格"));
                    goodsBean.setGoodsPic(JSONUtlis.getString(object, "缩略图"));
                    goodsBean.setId(JSONUtlis.getString(object, "id"));
                    goodsBean.setGoodsSpec(JSONUtlis.getString(object, "种类详细"));
                    // The origin flag is read from the order-level object, so every line gets the
                    // same "homeOrAbroad" value.
                    goodsBean.setHomeOrAbroad(JSONUtlis.getString(jsonObject, "homeOrAbroad"));
                    goodsBeans.add(goodsBean);
                }
                CommonUtlis.setListViewHeightBasedOnChildren(lvOrderDetailsGoods);
                goodsAdapter.notifyDataSetChanged();
                break;
            case 131:
                // Cancel and receipt success both close the screen, so the refreshed state is not
                // shown here.
                MToastUtils.showShopToast("取消订单成功",true);
                finish();
                break;
            case 132:
                MToastUtils.showShopToast("确认收货成功",true);
                finish();
                break;
            case 321:
                // Shows the "分享金额" value from the response as a toast.
                MToast.showToast(JSONUtlis.getString(jsonObject,"分享金额"));//奖励
                break;
        }
    }

    private String countDown(String date, int day) {
        // Returned unchanged only if the try block is skipped. Every path through it overwrites
        // this value.
        String CountDay = day + "";
        long count = 0;
        long day1 = 0;
        long hour = 0;
        long min = 0;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long nowTime = System.currentTimeMillis();//当前时间
            // The deadline is the creation time plus day whole days. For example, day 3 means 72
            // hours after creation.
            long endTime = df.parse(date).getTime() + 1000 * 60 * 60 * 24 * day;//结束时间
            count = endTime - nowTime;
            // Splits the remaining milliseconds into whole days, leftover hours and leftover
            // minutes. For example, 40 hours 30 minutes left gives day1 1, hour 16, min 30, shown
            // as "1天16小时". 19 hours 30 minutes left gives "19小时30分钟".
            day1 = count / (24 * 60 * 60 * 1000);//天
            hour = (count % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);//时
            min = (count / (60 * 1000) - day1 * 24 * 60 - hour * 60);
            // Java division truncates toward zero, so a past deadline gives negative day, hour or
            // minute parts, and those fall to the zero text. Under one day left, the text shows hours and
            // minutes. Otherwise it shows days and hours.
            if (day1 > -1 && hour > -1 && min > -1) {
                if (day1 == 0) {
                    CountDay = hour + "小时" + min + "分钟";
                } else {
                    CountDay = day1 + "天" + hour + "小时";
                }
            } else {
                CountDay = "0天0小时0分钟";
            }
        } catch (ParseException e) {
            // An unparsable creation time, such as one not in "yyyy-MM-dd HH:mm:ss" form, yields
            // "0", shown as "剩余：0".
            CountDay = "0";
        }
        return CountDay;
    }

}
