/*
 * Shows the user's bill notices, which are locally stored chat messages from sender id "003", as a
 * paged list whose rows open an order, refund or web screen. initData either shows an empty state
 * when the "data" extra is "no", or it loads the first batch, registers a receiver that reloads on
 * new "003" messages, and installs click and scroll listeners. getData fills the shared list that
 * the adapter from setAdapter reads. The scroll listener calls getData(false) to append the next
 * batch, and onDestroy removes the broadcast registration.
 */
package com.jaltara.yumingshi.ui.activity.social;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.ChatEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.GoodsBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.my.XiangQingActivity;
import com.jaltara.yumingshi.ui.activity.my.afterservice.AfterServiceDetailsActivity;
import com.jaltara.yumingshi.ui.activity.my.afterservice.bean.AfterServiceBean;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhangDanMessageActivity extends BaseActivity {
    @BindView(R.id.lv_wuliu_message)
    ListView lvMessage;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    private CommonAdapter commonAdapter;
    /**
     * The adapter and the click handler share this list, and a row position i indexes it directly.
     * Change it only together with setAdapter or notifyDataSetChanged.
     */
    private List<ChatEntity> list = new ArrayList<>();

    /**
     * 当前页
     */
    int page = 1;

    @Override
    public int initResource() {
        return R.layout.activity_wuliu_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        String data = getIntent().getStringExtra("data");
        CommonUtlis.setTitleBar(this, "账单通知");
        // For "no", only the empty-state layout and its text are shown. No data, receiver or
        // listeners are set up.
        if (data.equals("no")) {
            lvMessage.setVisibility(View.GONE);
            llNodata.setVisibility(View.VISIBLE);
            tvNodata.setText("暂无账单通知");
        } else {
            lvMessage.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
            //初始化数据
            getData(true);


            //实时更新消息提示
            BroadcastManager.getInstance(mContext).addAction("B_GLOIOT_NEW_MESSAGE", new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ChatEntity chatEntity = intent.getParcelableExtra("data");
                    if (chatEntity.getSenderId().equals("003")) {
                        getData(true);
                    }
                }
            });


            lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // msgData is an outer JSON object whose "append" field is itself a JSON
                    // string. That string is parsed again into jsonObject, which holds the ids and
                    // links, while "type" and "shop_type" come from the outer object.
                    org.json.JSONObject json = JSONUtlis.getJSONObject(list.get(i).getMsgData());
                    //获取append
                    String append = JSONUtlis.getString(json, "append");
                    org.json.JSONObject jsonObject = JSONUtlis.getJSONObject(append);
                    //获取类型
                    String type = JSONUtlis.getString(json, "type");
                    String shopType = JSONUtlis.getString(json, "shop_type");
                    // type picks the target. Purchases and fuel orders open XiangQingActivity with
                    // the order id, refunds open the after-sale screen or a web page, and any
                    // other type only shows a toast.
                    switch (type) {
                        case "商城购物":
                            //订单详情 id
                            Intent intent = new Intent(mContext, XiangQingActivity.class);
                            // When shopType is "金豆转让", the append's transferType is passed along
                            // as well.
                            if (shopType.equals("金豆转让")) {
                                String transferType = JSONUtlis.getString(jsonObject, "transferType");
                                intent.putExtra("transferType", transferType);
                            }
                            String id = JSONUtlis.getString(jsonObject, "订单id");
                            intent.putExtra("id", id);
                            intent.putExtra("type", type);
                            intent.putExtra("shop_type", shopType);
                            startActivity(intent);
                            break;
                        case "购物退款":
                            // For shop refunds, an AfterServiceBean is assembled from the append
                            // fields. It holds a single GoodsBean, and its state is fixed to
                            // "退款成功".
                            if ("商城".equals(shopType)) {
                                AfterServiceBean afterServiceBean = new AfterServiceBean();
                                GoodsBean goodsBean = new GoodsBean();
                                goodsBean.setGoodsId(JSONUtlis.getString(jsonObject, "商品id"));
                                goodsBean.setId(JSONUtlis.getString(jsonObject, "id"));
                                List<GoodsBean> goodsBeans = new ArrayList<>();
                                goodsBeans.add(goodsBean);
                                afterServiceBean.setGoodsBeans(goodsBeans);
                                afterServiceBean.setOrderId(JSONUtlis.getString(jsonObject, "订单id"));
                                afterServiceBean.setAfterServiceType(JSONUtlis.getString(jsonObject, "类别"));
                                afterServiceBean.setAfterServiceState("退款成功");
                                Intent repentIntent = new Intent(mContext, AfterServiceDetailsActivity.class);
                                repentIntent.putExtra("info", afterServiceBean);
                                startActivity(repentIntent);
                            } else {
                                String url = JSONUtlis.getString(jsonObject, "跳转地址");
                                // Other refunds open the "跳转地址" link in WebActivity after
                                // CommonUtlis.mUrl2 processes it. An empty or absent link does
                                // nothing.
                                if (!TextUtils.isEmpty(url)) {
                                    Intent intents = new Intent(mContext, WebActivity.class);
                                    intents.putExtra("url", CommonUtlis.mUrl2(url));
                                    startActivity(intents);
                                }
                            }
                            break;
                        case "油站加油":
                            //订单详情 id
                            Intent in = new Intent(mContext, XiangQingActivity.class);
                            in.putExtra("id", JSONUtlis.getString(jsonObject, "订单id"));
                            in.putExtra("type", type);
                            in.putExtra("shop_type", shopType);
                            startActivity(in);
                            break;
                        default:
                            MToast.showToast("暂无相关详情");
                            break;
                    }
                }
            });

            lvMessage.setOnScrollListener(mScrollFirstItem);
        }
    }

    /**
     * 获取账单通知
     */
    private void getData(boolean type) {
        List<ChatEntity> entities = new ArrayList<>();

        // true refreshes: the list is emptied and the query starts at offset 0. false appends,
        // using the current list.size() as the offset, so 40 loaded rows give offset 40.
        if (type) {
            list.clear();
            entities = ChatDataBase.getInstance().queryChatMsg(myUserId, "003", 0);
        } else {
            entities = ChatDataBase.getInstance().queryChatMsg(myUserId, "003", list.size());
        }

        // A full batch of 20 counts as a page, while a shorter batch means no more stored messages
        // follow.
        if (entities.size() == 20) {
            page += 1;
        }

        list.addAll(entities);

        // A refresh builds a new adapter over the same list, but an append only notifies the
        // existing one. getData(false) therefore needs commonAdapter from an earlier
        // getData(true), and the scroll listener is installed only after that call.
        if (type) {
            setAdapter();
        } else {
            commonAdapter.notifyDataSetChanged();
        }
    }

    private void setAdapter() {
        commonAdapter = new CommonAdapter<ChatEntity>(mContext, R.layout.item_message_zhangdan, list) {
            @Override
            public void convert(ViewHolder viewHolder, ChatEntity item) {
                // Only rows whose msgType is "图文_0" get their views filled here.
                if (item.getMsgType().equals("图文_0")) {
                    if (!TextUtils.isEmpty(item.getSendTime())) {
                        viewHolder.setVisible(R.id.tv_message_time, true);
                        viewHolder.setText(R.id.tv_message_time, item.getSendTime());
                    } else {
                        // An empty sendTime hides the time line, so no blank gap shows.
                        viewHolder.setVisible(R.id.tv_message_time, false);
                    }

                    try {
                        // The image url and the title come from msgData, while the content text
                        // comes from pushData. If parsing fails, the stack trace is printed and
                        // none of the three is set.
                        JSONObject jsonObject = new JSONObject(item.getMsgData());
                        PictureUtlis.loadImageViewHolder(mContext, jsonObject.optString("img"), R.drawable.default_image, (ImageView) viewHolder.getView(R.id.iv_message_icon));
                        viewHolder.setText(R.id.tv_message_content, item.getPushData());
                        viewHolder.setText(R.id.tv_money_key, jsonObject.optString("title"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        lvMessage.setAdapter(commonAdapter);
    }

    //判断是否滑动到了listView的最后
    private AbsListView.OnScrollListener mScrollFirstItem = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            // 当不滚动时
            if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                //得到最后一条显示的item的position
                int lastVisItem = lvMessage.getLastVisiblePosition();
                // More is loaded only when scrolling stops on the last row and the size is a
                // nonzero multiple of 20. With 40 rows a query from offset 40 runs, while 27 rows
                // mean the last batch came back short, so nothing runs.
                if (lastVisItem == list.size() - 1) {
                    Log.e("----mDatas", list.size() + "--" + (list.size() % 20));
                    if (list.size() != 0 && list.size() % 20 == 0) {
                        getData(false);
                    }
                }
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {

        }
    };


    @Override
    protected void onDestroy() {
        // Removes the receiver that initData registered under the same action name, before the
        // base class tears down.
        BroadcastManager.getInstance(mContext).destroy("B_GLOIOT_NEW_MESSAGE");

        super.onDestroy();
    }
}
