/*
 * Lets the user pick a bound bank card and returns it to the caller. Each onResume reloads the
 * cards, and reply code 18 refills the list. Rows show the bank, the type and a masked number, and
 * the empty view appears only when a reply holds no cards. A tap returns the card's number, bank
 * and type with RESULT_OK and finishes. Tapping the empty view opens MyBankCardActivity, and
 * coming back reloads the list.
 */
package com.jaltara.yumingshi.ui.activity.my.qianbao;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.my.bank.MyBankCardActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择提现方式: the bound bank cards; a tap returns the card ("card", "bank", "type"). With no card
 * the empty view leads to binding one.
 */
public class XuanZeTiXianActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    RecyclerView recyclerView;
    LinearLayout llXuanzetixianFault;

    /**
     * The adapter is built on this very list, so replies clear and refill it in place. Assigning a
     * new list would leave the adapter showing the old one.
     */
    private final List<JSONObject> cards = new ArrayList<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    public int initResource() {
        return R.layout.activity_xuan_ze_ti_xian;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "选择银行卡");
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_bank_card, cards) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                String number = JSONUtlis.getString(item, "卡号");
                // Only the last four characters show, so "12345678" becomes "**** **** **** 5678".
                // A number of four or fewer characters follows the mask whole.
                String tail = number.length() > 4 ? number.substring(number.length() - 4) : number;
                helper.setText(R.id.tv_bank_card_bank, JSONUtlis.getString(item, "银行"))
                        .setText(R.id.tv_bank_card_type, JSONUtlis.getString(item, "类型"))
                        .setText(R.id.tv_bank_card_number, "**** **** **** " + tail);
            }
        };
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The empty view stays hidden until a reply says there are no cards, so it does not show
        // while loading.
        llXuanzetixianFault.setVisibility(View.GONE);
        llXuanzetixianFault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyBankCardActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a card bound meanwhile can be chosen at once.
        requestHandleArrayList.add(requestAction.tx_myBank(this));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // No header is added to this adapter, so position indexes cards directly.
        JSONObject card = cards.get(position);
        // HongliTiXianActivity reads the "card" and "bank" keys from this result.
        setResult(Activity.RESULT_OK, new Intent()
                .putExtra("card", JSONUtlis.getString(card, "卡号"))
                .putExtra("bank", JSONUtlis.getString(card, "银行"))
                .putExtra("type", JSONUtlis.getString(card, "类型")));
        finish();
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int type) throws JSONException {
        super.requestSuccess(requestCode, result, type);
        if (requestCode == 18) {
            // Clearing first makes each onResume replace the list instead of appending to it.
            cards.clear();
            JSONArray list = JSONUtlis.getJSONArray(result, "list");
            for (int i = 0; i < list.length(); i++) {
                cards.add(list.getJSONObject(i));
            }
            adapter.notifyDataSetChanged();
            llXuanzetixianFault.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
