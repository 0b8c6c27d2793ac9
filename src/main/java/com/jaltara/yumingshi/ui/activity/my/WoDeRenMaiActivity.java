/*
 * Shows the user's referrer and the people they referred, both from one request. initData wires an
 * adapter over the shared list and sends the request. requestSuccess, for request code 712 only,
 * fills the referrer header and replaces the list with the returned rows.
 */
package com.jaltara.yumingshi.ui.activity.my;

import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的人脉: my contact person (the one who referred me: name, phone, state) above the list of the
 * people I referred.
 */
public class WoDeRenMaiActivity extends BaseActivity {

    TextView mTvContactsName;
    TextView mTvContactsPhone;
    TextView mTvContactsState;

    private final List<JSONObject> list = new ArrayList<>();
    private CommonAdapter<JSONObject> adapter;

    @Override
    public int initResource() {
        return R.layout.activity_wo_de_ren_mai;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "我的人脉");
        // The adapter holds the same list object that requestSuccess refills, so
        // notifyDataSetChanged is enough to show new rows.
        adapter = new CommonAdapter<JSONObject>(mContext, R.layout.item_ren_mai, list) {
            @Override
            public void convert(ViewHolder holder, JSONObject item) {
                holder.setText(R.id.tv_ren_mai_name, JSONUtlis.getString(item, "姓名"))
                        .setText(R.id.tv_ren_mai_phone, JSONUtlis.getString(item, "手机号"))
                        .setText(R.id.tv_ren_mai_state, JSONUtlis.getString(item, "状态"));
            }
        };
        ((ListView) findViewById(R.id.lv_wo_de_ren_mai)).setAdapter(adapter);
        // The handle is kept in requestHandleArrayList; the answer comes back through
        // requestSuccess with code 712.
        requestHandleArrayList.add(requestAction.shop_renmai_list(this));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int type) throws JSONException {
        // The base handling runs for every code first; answers to other requests stop right after
        // it.
        super.requestSuccess(requestCode, result, type);
        if (requestCode != 712) {
            return;
        }
        String name = JSONUtlis.getString(result, "推荐人姓名");
        // An empty name shows 暂无推荐人 in place of the label; phone and state are shown as returned.
        mTvContactsName.setText(TextUtils.isEmpty(name) ? "暂无推荐人" : "推荐人：" + name);
        mTvContactsPhone.setText(JSONUtlis.getString(result, "推荐人手机号"));
        mTvContactsState.setText(JSONUtlis.getString(result, "推荐人状态"));
        // Cleared before filling so a repeated answer replaces the rows instead of appending
        // duplicates.
        list.clear();
        JSONArray rows = JSONUtlis.getJSONArray(result, "list");
        for (int i = 0; i < rows.length(); i++) {
            list.add(rows.getJSONObject(i));
        }
        adapter.notifyDataSetChanged();
    }
}
