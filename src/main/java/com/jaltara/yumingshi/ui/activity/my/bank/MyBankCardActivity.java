/*
 * Lists the user's bank cards and opens the add screen. initData wires a RecyclerView adapter over
 * the cards list, and onResume asks for the cards each time the screen shows. requestSuccess, for
 * code 18, refills the list and toggles the empty message. The add button needs two checks in
 * order, verification then phone, before it opens AddBankCardActivity.
 */
package com.jaltara.yumingshi.ui.activity.my.bank;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的银行卡: the bound bank cards; adding one needs real-name verification and a bound phone.
 */
public class MyBankCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The adapter reads this list directly, and requestSuccess refills this same object.
     */
    private final List<JSONObject> cards = new ArrayList<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    private View tvEmpty;

    @Override
    public int initResource() {
        return R.layout.activity_my_bank_card;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "我的银行卡");
        tvEmpty = findViewById(R.id.tv_bank_card_empty);
        RecyclerView rvCards = findViewById(R.id.rv_bank_card);
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_bank_card, cards) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                String number = JSONUtlis.getString(item, "卡号");
                // Only the last four characters are shown, so 1234567890123456 gives "**** ****
                // **** 3456"; a number of four characters or fewer is shown whole.
                String tail = number.length() > 4 ? number.substring(number.length() - 4) : number;
                helper.setText(R.id.tv_bank_card_bank, JSONUtlis.getString(item, "银行"))
                        .setText(R.id.tv_bank_card_type, JSONUtlis.getString(item, "类型"))
                        .setText(R.id.tv_bank_card_number, "**** **** **** " + tail);
            }
        };
        rvCards.setLayoutManager(new LinearLayoutManager(mContext));
        rvCards.setAdapter(adapter);
        findViewById(R.id.btn_add_bank_card).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a card added on the next screen shows at once.
        requestHandleArrayList.add(requestAction.tx_myBank(this));
    }

    @Override
    public void onClick(View v) {
        // The && stops at the first failed check, so check_bindingPhone runs only after the
        // verification check passes; the message text goes to checkCertification.
        if (v.getId() == R.id.btn_add_bank_card
                && checkCertification("请先进行实名认证，银行卡须为认证人本人所有") && check_bindingPhone()) {
            startActivity(new Intent(mContext, AddBankCardActivity.class));
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int type) throws JSONException {
        super.requestSuccess(requestCode, result, type);
        if (requestCode == 18) {
            // Cleared first so each reload on resume replaces the cards instead of adding them
            // twice.
            cards.clear();
            JSONArray list = JSONUtlis.getJSONArray(result, "list");
            for (int i = 0; i < list.length(); i++) {
                cards.add(list.getJSONObject(i));
            }
            adapter.notifyDataSetChanged();
            // The empty message shows only when the answer has no cards.
            tvEmpty.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
