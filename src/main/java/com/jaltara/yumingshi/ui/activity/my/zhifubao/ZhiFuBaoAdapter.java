package com.jaltara.yumingshi.ui.activity.my.zhifubao;

import android.content.Context;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;

import java.util.List;

/**
 * Linked Alipay accounts: a swipe row (item_zhifubao) with name, account and, for an account that
 * is no longer valid, its state; the delete button sits behind the row.
 */
public class ZhiFuBaoAdapter extends CommonAdapter<ZhiFuBaoBean> {

    public ZhiFuBaoAdapter(Context context, List<ZhiFuBaoBean> list) {
        super(context, R.layout.item_zhifubao, list);
    }

    @Override
    public void convert(ViewHolder holder, ZhiFuBaoBean bean) {
        boolean valid = bean.zhifubao_wuxiaoka == null || "正常".equals(bean.zhifubao_wuxiaoka);
        holder.setText(R.id.tv_name, bean.zhifubao_xingming);
        holder.setText(R.id.tv_account, bean.zhifubao_zhanghao);
        holder.setText(R.id.tv_state, valid ? "" : bean.zhifubao_wuxiaoka);
        holder.setVisible(R.id.tv_state, !valid);
    }

    /**
     * Shows the list again after it was changed in place.
     */
    public void shuaXinShuJu() {
        notifyDataSetChanged();
    }
}
