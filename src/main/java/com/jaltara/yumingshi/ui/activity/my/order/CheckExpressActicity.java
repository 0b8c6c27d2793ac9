/*
 * Shows the shipping progress of one order. initData reads the goods picture and three identifiers
 * from the launching Intent, shows the picture and queues a tracking query. requestSuccess handles
 * the answer that arrives with request code 125: it fills the status and carrier lines, then
 * either shows the empty panel or parses the entries into allWuliu and lists them as a timeline.
 * The list adapter reads allWuliu's size to decide where the connecting line stops, so the list
 * must be complete before the adapter is set.
 */
package com.jaltara.yumingshi.ui.activity.my.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.shopping.bean.WuliuBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckExpressActicity extends BaseActivity {

    @BindView(R.id.iv_check_express_img)
    ImageView ivCheckExpressImg;
    @BindView(R.id.tv_check_express_zhuangtai)
    TextView tvCheckExpressZhuangtai;
    @BindView(R.id.tv_check_express_kuaidi)
    TextView tvCheckExpressKuaidi;
    @BindView(R.id.ll_check_express_null)
    RelativeLayout llCheckExpressNull;
    @BindView(R.id.lv_check_express)
    ListView lvCheckExpress;

    private CommonAdapter adapter;
    /**
     * Filled only in requestSuccess, in the order the response array lists its entries; nothing
     * here empties it, so each handled response appends to what is already there.
     */
    private List<WuliuBean> allWuliu = new ArrayList<>();


    /**
     * 得到布局资源
     *
     * @return
     */
    @Override
    public int initResource() {
        return R.layout.activity_check_express;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "查看物流");
        // getStringExtra yields null for any extra the caller did not put, and these values go on
        // unchecked to the image loader and the query.
        String goodsPic = getIntent().getStringExtra("goodsPic");
        String orderId = getIntent().getStringExtra("orderId");
        String id = getIntent().getStringExtra("id");
        String type = getIntent().getStringExtra("type");

        // The mipmap resource is the fallback image the loader is given alongside goodsPic.
        PictureUtlis.loadImageViewHolder(mContext,goodsPic,R.mipmap.bg_spxq_shibaitu,ivCheckExpressImg);
        //接口 查询快递
        requestHandleArrayList.add(requestAction.shop_kuaidi_query(this, orderId, id, type));

    }

    /**
     * 请求成功
     *
     * @param requestCode
     * @param jsonObject
     * @param type
     * @throws JSONException
     */
    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int type) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, type);
        // 125: 快递查询请求
        if (requestCode == 125) {
            // getJSONObject throws JSONException when "list" is absent, and that exception leaves
            // this method as declared.
            JSONObject list = jsonObject.getJSONObject("list");
            tvCheckExpressZhuangtai.setText(JSONUtlis.getString(list,"courier_state"));
            // Joins carrier and tracking number with a colon: values "A" and "123" display as
            // "A:123".
            tvCheckExpressKuaidi.setText(JSONUtlis.getString(list,"快递公司") + ":" + JSONUtlis.getString(list,"快递单号"));
            JSONArray express = JSONUtlis.getJSONArray(jsonObject,"express");
            if (express.length() <= 0) {
                //显示无物流方法
                llCheckExpressNull.setVisibility(View.VISIBLE);
                lvCheckExpress.setVisibility(View.GONE);
            } else {
                llCheckExpressNull.setVisibility(View.GONE);
                lvCheckExpress.setVisibility(View.VISIBLE);
                // Each entry must carry time, context and ftime; a missing key makes getString
                // throw and stops the loop.
                for(int i=0;i<express.length();i++){
                    JSONObject jo = express.getJSONObject(i);
                    String time = jo.getString("time");
                    String context = jo.getString("context");
                    String ftime = jo.getString("ftime");
                    WuliuBean wuliu = new WuliuBean(time, context, ftime);
                    allWuliu.add(wuliu);
                }
                // Index 0 exists here because this branch runs only when the array is non-empty.
                allWuliu.get(0).setFirst(true);

                adapter = new CommonAdapter<WuliuBean>(this, R.layout.item_check_express, allWuliu) {
                    @Override
                    public void convert(ViewHolder helper, WuliuBean item) {
                        ImageView iv_dian = ((ImageView) helper.getView(R.id.iv_item_check_express_dian));
                        View xian = helper.getView(R.id.iv_item_check_express_xian);
                        // Hides the connector under the last row, so the line runs only between
                        // dots and ends at the final entry.
                        if (helper.getmPosition() == allWuliu.size() - 1) {
                            xian.setVisibility(View.GONE);
                        } else {
                            xian.setVisibility(View.VISIBLE);
                        }
                        // ListView reuses row views, so the tag stays on the view itself. The
                        // first time a view without a tag is drawn at position 0, it gets
                        // ic_quanquan and the tag "first". When a view already tagged "first" is
                        // drawn at position 0 again, it shows ic_wancheng. Every other position
                        // always gets ic_quanquan.
                        if (helper.getmPosition() == 0) {
                            if (iv_dian.getTag() != null) {
                                if (iv_dian.getTag().equals("first")) {
                                    helper.setImageResource(R.id.iv_item_check_express_dian, R.mipmap.ic_wancheng);
                                }
                            } else {
                                helper.setImageResource(R.id.iv_item_check_express_dian, R.mipmap.ic_quanquan);
                                iv_dian.setTag("first");
                            }
                        } else {
                            helper.setImageResource(R.id.iv_item_check_express_dian, R.mipmap.ic_quanquan);
                        }
                        try {
                            helper.setText(R.id.tv_item_check_express_context, item.getContext());
                            // Takes characters 5–9 and 11–15 of time, which for a "yyyy-MM-dd
                            // HH:mm:ss" value are MM-dd and HH:mm. A shorter string throws here;
                            // the empty catch then leaves the texts already set in place and skips
                            // the rest.
                            helper.setText(R.id.tv_item_check_express_date, item.getTime().substring(5, 10));
                            helper.setText(R.id.tv_item_check_express_time, item.getTime().substring(11, 16));
                        }catch (Exception e){

                        }
                    }
                };
                // The adapter is created and set only in the non-empty branch; with no entries the
                // list stays hidden.
                lvCheckExpress.setAdapter(adapter);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
