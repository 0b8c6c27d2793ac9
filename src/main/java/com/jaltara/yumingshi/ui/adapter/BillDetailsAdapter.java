/*
 * Lays out a bill's details as label and value rows. The transaction type given to the constructor
 * picks one fixed list of labels, and each row looks up its value in the map by that label.
 * Subclasses supply convert to fill a row from the label and value. Row views come from the
 * library ViewHolder with the given layout.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvonix.wlwsdk.adapter.ViewHolder;

import java.util.Map;

public abstract class BillDetailsAdapter extends BaseAdapter {
    private String[] mList;
    private Context context;
    private Map<String,String> map;
    private int layoutId;
    private String type;

    /**
     * Each array is one detail layout. Its order is the row order on screen, and its entries must
     * match the map's keys to find values.
     */
    private String[] mRecharge = new String[]{"说明", "支付账户", "充值账号", "充值金额", "订单编号","交易时间"};
    private String[] mBounty = new String[]{"说明", "账户", "提现账户", "交易金额", "收款金额", "提现金额", "交易时间"};
    private String[] mRests = new String[]{"说明", "账户", "订单编号", "交易时间"};
    private String[] mWithdraw = new String[]{"说明", "账户","支付宝账号","到账金额","手续费", "订单编号","交易时间"};
    private String[] mTransfer = new String[]{"说明", "支付账户", "接收者账号", "接收者姓名", "订单编号","交易时间"};
    private String[] mTransferAdd = new String[]{"说明", "支付账户", "转让者账号", "转让者姓名", "订单编号","交易时间"};
    private String[] mExchange = new String[]{"说明", "账户", "代金券类型", "交易时间"};
    private String[] mPurchasing = new String[]{"说明", "代购账户", "账户", "订单编号","交易时间"};
    private String[] mPurchaser = new String[]{"说明", "代购者账户", "账户", "订单编号","交易时间"};
    private String[] mMerchantTransfer = new String[]{"说明", "账户", "付款方账号", "到账金额", "交易时间"};

    public BillDetailsAdapter(Context context, Map<String,String> map, String type, int layoutId) {
        this.map = map;
        this.context = context;
        this.layoutId = layoutId;
        // Each type string selects its label list by exact match. Any type not listed falls back
        // to the shorter general list mRests.
        if (type.equals("充值")){
            mList = mRecharge;
        }else if(type.equals("提现")){
            mList = mWithdraw;
        }else if(type.equals("金豆转让加")){
            mList = mTransferAdd;
        }else if(type.equals("金豆转让减")){
            mList = mTransfer;
        }else if(type.equals("油惠兑换代金券")){
            mList = mExchange;
        }else if(type.equals("代购账户")){
            mList = mPurchasing;
        }else if(type.equals("代购者账户")){
            mList = mPurchaser;
        }else if(type.equals("赏金币提现")){
            mList = mBounty;
        }else if("商家收益转现金红包".equals(type)){
            mList = mMerchantTransfer;
        }else{
            mList = mRests;
        }

    }

    @Override
    public int getCount() {
        // The row count is the number of labels, not the size of the map, so map entries without a
        // matching label are never shown.
        return mList.length;
    }

    @Override
    public String getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hold = ViewHolder.get(context, convertView, parent,layoutId , position);
        // A label absent from the map reaches convert with a null value, so subclasses must handle
        // that.
        convert(hold,mList[position],map.get(mList[position]));
        return hold.getConvertView();
    }

    public abstract void convert(ViewHolder holder, String key, String value);
}
