/*
 * Shows one list of the user's shop orders and handles each order's buttons; the "title" argument
 * picks which list is asked for. Refresh and load-more set isRefresh and request a page.
 * requestSuccess then rebuilds or extends orderBeans, the list handed to the adapter, and calls
 * notifyDataSetChanged. Each button stores its row in itemPosition before it sends a request, so
 * the response can remove that row. For a share, the dialog saves the row in preferences, and
 * onResume reads it back to report the share.
 */
package com.jaltara.yumingshi.ui.activity.my.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.GoodsBean;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.comment.CommentActivity;
import com.jaltara.yumingshi.ui.activity.my.order.adapter.OrderAdapter;
import com.jaltara.yumingshi.ui.activity.my.order.bean.OrderBean;
import com.jaltara.yumingshi.ui.activity.web.WebToPayManager;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.MToastUtils;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.jaltara.yumingshi.utlis.dialog.ShareParameter;
import com.jaltara.yumingshi.utlis.dialog.ShareWeChatDialog;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends BaseFragment implements
        RLoadListener.RefreshLoadListener, OrderAdapter.ItemBtnOnClickListener, BaseFragment.RequestErrorCallback {

    Unbinder unbinder;
    @BindView(R.id.ll_wodedingdan_nodata)
    LinearLayout llWodedingdanNodata;
    @BindView(R.id.rv_wodedingdan)
    RecyclerView rvWodedingdan;
    @BindView(R.id.sf_wodedingdan)
    SwipeRefreshLayout sfWodedingdan;

    private OrderAdapter orderAdapter;
    private RLoadListener<OrderAdapter> rLoadListener;
    /**
     * Page value from the last list response. onLoading sends it back as the next page, so the
     * server decides what comes next.
     */
    private int yeshu;
    private String dingdanType;
    private List<OrderBean> orderBeans = new ArrayList<>();
    /**
     * Number of orders in the last list response. A value of exactly 10 means a full page, so more
     * may follow.
     */
    private int count;
    /**
     * True while the latest list request came from a refresh, false for load-more. Both the
     * success path and the error path branch on it.
     */
    private boolean isRefresh = true;
    /**
     * Row that the last action button acted on, or -1 for none. The cancel, confirm-receipt and
     * share responses read it, so it has to be set before their requests go out.
     */
    private int itemPosition = -1;
    private String orderid = "1";
    /**
     * Only one share dialog is kept. itemBtn03 replaces it, and onDestroy dismisses it.
     */
    private ShareWeChatDialog shareWeChatDialog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dingdan, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Throws if the fragment was created without arguments, so the creator must pass a "title"
        // string.
        dingdanType = getArguments().getString("title");
        // This must run after ButterKnife.bind, because initAdapter uses the bound views.
        initAdapter();
        setRequestErrorCallback(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks for page 0 again without changing isRefresh. The response clears the
        // list only when isRefresh is true or the returned page value is 1.
        requestData(0);

        String shareUrl = preferences.getString("SP_WXSHARE", null);
        // "ofposition" is the row saved by the share dialog's click listener in itemBtn03. It is
        // read back here once the user returns from sharing.
        itemPosition = preferences.getInt("ofposition", -1);
        // A share is reported only if both values are set: the share data is still in preferences
        // and a row was recorded. After reporting, the share data is cleared so the same share is
        // not sent twice.
        if (!TextUtils.isEmpty(shareUrl)) {
            if (orderBeans.size() > 0) {
                if (itemPosition == -1) {
                    // This early return skips the reset below. Nothing is lost, because the stored
                    // value was already -1 or absent.
                    return;
                }
                // The saved row indexes orderBeans as it is now, so the index must still point at
                // the order that was shared.
                requestHandleArrayList.add(requestAction.shop_order_share(this, orderBeans.get(itemPosition).getOrderId()));
                CommonUtlis.clearWechatData();
                itemPosition = -1;
            }
        }
        // The saved row is cleared on every resume that gets this far, so an old position is never
        // used for a later share.
        editor.putInt("ofposition", -1);
        editor.commit();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shareWeChatDialog != null) {
            shareWeChatDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initAdapter() {
        // Settings for the pull-to-refresh spinner: where the spinner stops and how far the user
        // must pull before a refresh starts.
        sfWodedingdan.setProgressViewEndTarget(true, 300);
        sfWodedingdan.setDistanceToTriggerSync(150);
        sfWodedingdan.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        orderAdapter = new OrderAdapter(orderBeans, this);
        rvWodedingdan.setLayoutManager(new MLinearLayoutManager(mContext));
        rvWodedingdan.setAdapter(orderAdapter);
        // RLoadListener connects the swipe layout, list and adapter, and calls back onRefresh and
        // onLoading on this fragment.
        rLoadListener = new RLoadListener.Builder<OrderAdapter>().setSwipeRefreshLayout(sfWodedingdan)
                .setRecyclerView(rvWodedingdan)
                .setAdapter(orderAdapter)
                .setRefreshLoadListener(this)
                .create();
        rLoadListener.autoRefresh();
    }

    /**
     * 我的订单
     */
    private void requestData(int page) {
        // The handle is added to requestHandleArrayList, which the base fragment keeps for its
        // outstanding requests.
        requestHandleArrayList.add(requestAction.woDeDingDanList(this, dingdanType, page));
    }


    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, loadingType);
        // Codes 126 to 130 all take the same list-parsing path. The other codes are responses to
        // the action buttons.
        switch (requestCode) {
            case 126:
            case 127:
            case 128:
            case 129:
            case 130:
                yeshu = JSONUtlis.getInt(jsonObject, "页数");
                count = JSONUtlis.getInt(jsonObject, "条数");
                // A refresh always stops the spinner. A load-more stops it only when the server
                // returned page value 1, which also makes the list reset below.
                if (isRefresh) {
                    rLoadListener.setRefreshComplete();
                } else if (yeshu == 1) {
                    rLoadListener.setRefreshComplete();
                }

                //页面重置
                if (isRefresh || yeshu == 1) {
                    orderBeans.clear();
                }
                // When count is 0, the order array is not read at all. The list keeps whatever the
                // reset step left, possibly nothing.
                if (count > 0) {
                    JSONArray array = new JSONArray(JSONUtlis.getString(jsonObject, "一级列表"));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        OrderBean orderBean = new OrderBean();
                        List<GoodsBean> goodsBeans = new ArrayList<>();
                        orderBean.setOrderState(JSONUtlis.getString(object, "状态"));
                        orderBean.setOrderId(JSONUtlis.getString(object, "订单id"));
                        orderBean.setOrderNum(JSONUtlis.getString(object, "订单编号"));
                        orderBean.setBuyerName(JSONUtlis.getString(object, "收货人"));
                        orderBean.setBuyerPhone(JSONUtlis.getString(object, "收货人手机号"));
                        orderBean.setBuyerAddress(JSONUtlis.getString(object, "收货地址"));
                        orderBean.setTotal(JSONUtlis.getString(object, "合计"));
                        //是否可以分享
                        orderBean.setIsShare(JSONUtlis.getString(object, "share"));
                        // The share link is passed through CommonUtlis.mUrl2, then the shop type
                        // and this order's id are appended as query parameters.
                        orderBean.setShareUrl(CommonUtlis.mUrl2(JSONUtlis.getString(object, "shareLink")) + "&shopType=商城&orderId=" + JSONUtlis.getString(object, "订单id"));
                        orderBean.setShareTitle(JSONUtlis.getString(object, "shareTitle"));
                        orderBean.setShareText(JSONUtlis.getString(object, "shareText"));
                        orderBean.setShareImg(JSONUtlis.getString(object, "shareIcon"));

                        // The "comment" flag becomes a button label. "0" gives the first-review
                        // label, "2" gives the follow-up-review label, and any other value,
                        // including a missing one, gives the not-reviewable label.
                        if ("0".equals(JSONUtlis.getString(object, "comment"))) {
                            orderBean.setCommentType("评价");
                        } else if ("2".equals(JSONUtlis.getString(object, "comment"))) {
                            orderBean.setCommentType("追加评价");
                        } else {
                            orderBean.setCommentType("不可评价");
                        }
                        orderBean.setExpressState(JSONUtlis.getString(object, "viewExpress"));

                        orderBean.setShopId(JSONUtlis.getString(object, "userId"));
                        orderBean.setShopName(JSONUtlis.getString(object, "店铺名"));
                        orderBean.setShopPic(JSONUtlis.getString(object, "店铺图标"));
                        orderBean.setExpressFee(JSONUtlis.getString(object, "快递费"));
                        // The goods field must hold a JSON array string, or this constructor
                        // throws JSONException out of requestSuccess.
                        JSONArray goodsA = new JSONArray(JSONUtlis.getString(object, "商品"));
                        //订单内商品总数
                        int goodsNum = 0;
                        for (int j = 0; j < goodsA.length(); j++) {
                            JSONObject goodsO = goodsA.getJSONObject(j);
                            GoodsBean goodsBean = new GoodsBean();
                            goodsBean.setId(JSONUtlis.getString(goodsO, "id"));
                            goodsBean.setGoodsId(JSONUtlis.getString(goodsO, "商品id"));
                            goodsBean.setGoodsSpec(JSONUtlis.getString(goodsO, "种类详细"));
                            goodsBean.setGoodsName(JSONUtlis.getString(goodsO, "商品名称"));
                            goodsBean.setGoodsNum(JSONUtlis.getString(goodsO, "商品数量"));
                            goodsBean.setGoodsPic(JSONUtlis.getString(goodsO, "缩略图"));
                            goodsBean.setGoodsPrice(JSONUtlis.getString(goodsO, "价格"));
                            goodsBean.setExpressFee(JSONUtlis.getString(goodsO, "快递费"));
                            // homeOrAbroad is read from the order object, not the goods item, so
                            // every item in one order gets the same value.
                            goodsBean.setHomeOrAbroad(JSONUtlis.getString(object, "homeOrAbroad"));
                            // Every item's quantity must parse as an integer, or
                            // NumberFormatException ends parsing. Example: two items with
                            // quantities "2" and "3" give an order total of "5".
                            goodsNum = goodsNum + Integer.parseInt(JSONUtlis.getString(goodsO, "商品数量"));
                            goodsBeans.add(goodsBean);
                        }
                        orderBean.setAllGoodsNum(goodsNum + "");
                        orderBean.setGoodsBeans(goodsBeans);
                        orderBeans.add(orderBean);
                    }
                }


                //显示无数据
                if (orderBeans.size() == 0) {
                    llWodedingdanNodata.setVisibility(View.VISIBLE);
                } else {
                    llWodedingdanNodata.setVisibility(View.GONE);
                }
                if (isRefresh) {
                } else {
                    // A full 10-order page from load-more only ends the loading indicator, so the
                    // next scroll can load again.
                    if (count == 10) {
                        orderAdapter.loadMoreComplete();
                    }
                }
                // Any page with fewer or more than 10 orders marks the end of the data. After that
                // the adapter stops asking for more, on the refresh path too.
                if (count != 10) {
                    orderAdapter.loadMoreEnd();
                }
                rLoadListener.setRefreshLayoutTrue();
                orderAdapter.notifyDataSetChanged();
                break;
            case 121:
                // The cashier screen opens only if checkIsSetPwd returns true.
                if (checkIsSetPwd()) {
                    startActivity(WebToPayManager.toCashier(preferences, mContext, jsonObject));
                }
                break;
            case 131:
                MToastUtils.showShopToast("取消订单成功", true);
                // itemPosition was set by itemBtn02 before the cancel request went out. It must
                // still index the same row here.
                orderBeans.remove(itemPosition);
                orderAdapter.notifyItemRemoved(itemPosition);
                itemPosition = -1;
                if (orderBeans.size() == 0) {
                    llWodedingdanNodata.setVisibility(View.VISIBLE);
                }
                break;
            case 132:
                MToastUtils.showShopToast("确认收货" + jsonObject.getString("状态"), true);
                // The row set by itemBtn01 is removed. Unlike cancel, this branch does not check
                // whether the list became empty.
                orderBeans.remove(itemPosition);
                orderAdapter.notifyItemRemoved(itemPosition);
                itemPosition = -1;
                break;
            case 321:
                MToast.showToast(JSONUtlis.getString(jsonObject, "分享金额"));
                itemPosition = -1;
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, JSONObject jsonObject, int loadingType) {
        super.onFailure(requestCode, jsonObject, loadingType);
        // The base class handles the failure first. requestError then releases the refresh or
        // load-more state for list requests only.
        requestError(requestCode);
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject jsonObject) throws Exception {
        requestError(requestCode);
        // Shows the server's "状态" message on top of the shared error handling.
        MToast.showToast(JSONUtlis.getString(jsonObject, "状态"));
    }

    private void requestError(int requestCode) {
        // The branch matches how the request started. A refresh stops the spinner; a load-more
        // ends the loading indicator and re-enables pull-to-refresh.
        if (isRefresh) {
            switch (requestCode) {
                case 126:
                case 127:
                case 128:
                case 129:
                case 130:
                    rLoadListener.setRefreshComplete();
                    break;
                default:
                    break;
            }
        } else {
            switch (requestCode) {
                case 126:
                case 127:
                case 128:
                case 129:
                case 130:
                    orderAdapter.loadMoreComplete();
                    rLoadListener.setRefreshLayoutTrue();
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.tv_wodedingdan_nodata)
    public void onViewClicked() {
        // The empty-state button sets a result on the host activity and finishes it.
        getActivity().setResult(1638, new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        // Page 0 is the first page. requestSuccess then clears the list because isRefresh is true.
        requestData(0);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoading() {
        isRefresh = false;
        requestData(yeshu);
    }

    @Override
    public void itemBtn01(int position) {
        // Recorded first, because the confirm-receipt response (code 132) removes the row at this
        // index.
        itemPosition = position;
        switch (orderBeans.get(position).getOrderState()) {
            case "":
            case "卖家已发货":
                //弹窗二次确认
                if (orderBeans.get(position).getGoodsBeans().size() > 1) {
                    DialogUtlis.twoBtnNormal(getmDialog(), "提示", "是否已收到订单中所有商品（" + orderBeans.get(position).getGoodsBeans().size() + "件）？",
                            true, "否", "是",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissDialog();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissDialog();
                                    // The order id is read when the button is tapped, from
                                    // whatever order is at that position then.
                                    requestHandleArrayList.add(requestAction.queRenShouHuo(OrderFragment.this, orderBeans.get(position).getOrderId()));
                                }
                            });
                } else {
                    DialogUtlis.twoBtnNormal(getmDialog(), "提示", "是否确认收货？",
                            true, "否", "是",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissDialog();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissDialog();
                                    requestHandleArrayList.add(requestAction.queRenShouHuo(OrderFragment.this, orderBeans.get(position).getOrderId()));
                                }
                            });
                }
                break;
            case "等待买家付款":
                //在线支付
                requestHandleArrayList.add(requestAction.shop_repay(this, orderBeans.get(position).getOrderId()));
                break;
            case "交易完成":
                // Opens the review screen with the whole order as an extra.
                Intent intent = new Intent(getActivity(), CommentActivity.class);
                intent.putExtra("orderBean", orderBeans.get(position));
                getActivity().startActivity(intent);
                break;
        }

    }

    @Override
    public void itemBtn02(int position) {
        // Recorded first, because the cancel response (code 131) removes the row at this index.
        itemPosition = position;
        switch (orderBeans.get(position).getOrderState()) {
            case "等待买家付款":
                //弹窗二次确认
                DialogUtlis.twoBtnNormal(getmDialog(), "提示", "取消订单，如果订单中有抵扣金豆或者代金券，将在2小时之后自动退还，请注意查收！",
                        true, "否", "是",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog();
                                // The cancel request is sent only after the user confirms in the
                                // dialog.
                                requestHandleArrayList.add(requestAction.shop_wodedingdan_quxiao(OrderFragment.this, orderBeans.get(position).getOrderId()));
                            }
                        });
                break;
            case "交易完成":
            case "卖家已发货":
                // Express lookup uses the first goods item's picture and id, so the order needs at
                // least one item.
                Intent intent = new Intent(mContext, CheckExpressActicity.class);
                intent.putExtra("goodsPic", orderBeans.get(position).getGoodsBeans().get(0).getGoodsPic());
                intent.putExtra("orderId", orderBeans.get(position).getOrderId());
                intent.putExtra("id", orderBeans.get(position).getGoodsBeans().get(0).getId());
                intent.putExtra("type", "订单");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void itemBtn03(int positionOrder) {
        final int position = positionOrder;
        final String shareImg = orderBeans.get(position).getShareImg();
        final String shareUrl = orderBeans.get(position).getShareUrl();
        final String shareTitle = orderBeans.get(position).getShareTitle();
        final String shareText = orderBeans.get(position).getShareText();
        // An empty share URL makes the button do nothing.
        if (!TextUtils.isEmpty(shareUrl)) {
            // Created for each share so it carries this row's data. It is dismissed in onDestroy.
            if (shareWeChatDialog != null) {
                shareWeChatDialog.dismiss();
                shareWeChatDialog = null;
            }
            if (shareWeChatDialog == null) {
                shareWeChatDialog = new ShareWeChatDialog(mContext, new ShareParameter(CommonUtlis.mUrl(shareUrl), shareTitle, shareText, shareImg), new ShareWeChatDialog.ShareOnClickListener() {
                    @Override
                    public void onClick(int type) {
                        // Only the row is saved here. onResume reads it back after the user
                        // returns and reports the share for that order.
                        editor.putInt("ofposition", position);
                        editor.commit();
                    }
                });
            }
            shareWeChatDialog.show();
        }

    }

}
