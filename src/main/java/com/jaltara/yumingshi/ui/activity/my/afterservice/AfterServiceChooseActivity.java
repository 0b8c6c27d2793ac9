/*
 * Lets the user choose between a refund request and a return-goods request for an after-sales
 * order. initData reads the AfterServiceBean passed as "info", shows its first goods entry, and
 * hides the return-goods option when the order state is 买家已付款. Either option forwards the same
 * bean to AfterServiceApplyActivity with type 退款 or 退货 and closes this screen.
 */
package com.jaltara.yumingshi.ui.activity.my.afterservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.GoodsBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.my.afterservice.bean.AfterServiceBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

/**
 * 询问退货1(选择则和申请售后)
 */

public class AfterServiceChooseActivity extends BaseActivity {


    @BindView(R.id.iv_item_goods_pic)
    ImageView ivItemGoodsPic;
    @BindView(R.id.tv_item_goods_name)
    TextView tvItemGoodsName;
    @BindView(R.id.tv_item_goods_spec)
    TextView tvItemGoodsSpec;
    @BindView(R.id.tv_item_goods_num)
    TextView tvItemGoodsNum;
    @BindView(R.id.rl_as_choose_refund_goods)
    RelativeLayout rlAsChooseRefundGoods;
    /**
     * Read from the launching intent and passed on unchanged as the info extra.
     */
    private AfterServiceBean afterServiceBean;

    @Override
    public int initResource() {
        return R.layout.activity_after_service_choose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "申请售后");
        afterServiceBean = (AfterServiceBean) getIntent().getSerializableExtra("info");
        // Only the first goods entry is displayed, so the bean's goods list must hold at least one
        // item.
        GoodsBean goodsBean = afterServiceBean.getGoodsBeans().get(0);
        PictureUtlis.loadImageViewHolder(mContext, goodsBean.getGoodsPic(), R.drawable.default_image, ivItemGoodsPic);
        tvItemGoodsName.setText(goodsBean.getGoodsName());
        tvItemGoodsSpec.setText(goodsBean.getGoodsSpec());
        // A quantity of 2 is shown as X2.
        tvItemGoodsNum.setText("X" + goodsBean.getGoodsNum());
        // With the constant first, a null order state simply leaves the return option visible.
        if ("买家已付款".equals(afterServiceBean.getOrderState())) {
            rlAsChooseRefundGoods.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_as_choose_refund, R.id.rl_as_choose_refund_goods})
    public void onViewClicked(View view) {
        // Built once before the switch because both branches share the target screen and the info
        // extra.
        Intent intent = new Intent(mContext, AfterServiceApplyActivity.class);
        intent.putExtra("info", afterServiceBean);
        switch (view.getId()) {
            case R.id.rl_as_choose_refund:
                intent.putExtra("type", "退款");
                startActivity(intent);
                // Finishing after the start means pressing back on the apply screen skips this
                // chooser.
                finish();
                break;
            case R.id.rl_as_choose_refund_goods:
                intent.putExtra("type", "退货");
                startActivity(intent);
                finish();
                break;
        }
    }


}
