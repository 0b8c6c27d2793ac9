/*
 * Lists the user's shipping addresses and routes row taps by mode. The list is reloaded in
 * onResume, so it refreshes on first show and after BianjiShouhuoDizhiActivity saves and closes; a
 * delete reloads it again from its 814 reply. Row taps come through onItemChildClick with a
 * position into list, which the adapter shares.
 */
package com.jaltara.yumingshi.ui.activity.shopping.dizhi;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shipping addresses: add, edit, delete. Started with "choose" true (from an order), a tap on an
 * address returns it ("id", "name", "phone", "address") and closes the list.
 */
public class ShouhuoDizhiActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    private RecyclerView rvShouhuoDizhi;
    private EmptyLayout elShouhuoDizhi;

    private final List<JSONObject> list = new ArrayList<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    /**
     * From the "choose" extra, false when absent; decides whether a row tap returns the address or
     * opens it for editing.
     */
    private boolean choose;

    @Override
    public int initResource() {
        return R.layout.activity_shouhuo_dizhi;
    }

    @Override
    public void initData() {
        rvShouhuoDizhi = findViewById(R.id.rv_shouhuo_dizhi);
        elShouhuoDizhi = findViewById(R.id.el_shouhuo_dizhi);
        findViewById(R.id.btn_add_dizhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened without an "address" extra, so the edit screen starts in add mode.
                startActivity(new Intent(mContext, BianjiShouhuoDizhiActivity.class));
            }
        });
        choose = getIntent().getBooleanExtra("choose", false);
        CommonUtlis.setTitleBar(this, choose ? "选择收货地址" : "收货地址");
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_shouhuo_dizhi, list) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // setGone with true shows the 默认 tag and with false hides it, so only the default
                // address carries it.
                helper.setText(R.id.tv_dizhi_name, JSONUtlis.getString(item, "收货人"))
                        .setText(R.id.tv_dizhi_phone, JSONUtlis.getString(item, "收货人手机号"))
                        .setText(R.id.tv_dizhi_address, fullAddress(item))
                        .setGone(R.id.tv_dizhi_default, "是".equals(JSONUtlis.getString(item, "默认")))
                        .addOnClickListener(R.id.ll_dizhi_content)
                        .addOnClickListener(R.id.tv_dizhi_edit)
                        .addOnClickListener(R.id.tv_dizhi_delete);
            }
        };
        adapter.setOnItemChildClickListener(this);
        rvShouhuoDizhi.setLayoutManager(new LinearLayoutManager(mContext));
        rvShouhuoDizhi.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after initData and each return from the edit
        // screen.
        requestHandleArrayList.add(requestAction.shop_address_list(this));
    }

    /** 省 + 市 + 区 + 详细地址 of an address row. */
    static String fullAddress(JSONObject item) {
        // Parts are joined with no separator: 省 "X省", 市 "Y市", 区 "Z区" and 详细地址 "1号" give
        // "X省Y市Z区1号".
        return JSONUtlis.getString(item, "省") + JSONUtlis.getString(item, "市") + JSONUtlis.getString(item, "区")
                + JSONUtlis.getString(item, "详细地址");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
        // Final because the delete dialog's click listener reads it after this method has
        // returned.
        final JSONObject item = list.get(position);
        switch (view.getId()) {
            case R.id.ll_dizhi_content:
                if (choose) {
                    // The caller receives the address already joined by fullAddress, not its
                    // separate parts.
                    setResult(RESULT_OK, new Intent()
                            .putExtra("id", JSONUtlis.getString(item, "id"))
                            .putExtra("name", JSONUtlis.getString(item, "收货人"))
                            .putExtra("phone", JSONUtlis.getString(item, "收货人手机号"))
                            .putExtra("address", fullAddress(item)));
                    finish();
                } else {
                    edit(item);
                }
                break;
            case R.id.tv_dizhi_edit:
                edit(item);
                break;
            case R.id.tv_dizhi_delete:
                // The delete request goes out only after the user confirms; the dialog is
                // dismissed first.
                DialogUtlis.twoBtnNormal(getmDialog(), "确定删除该地址吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        requestHandleArrayList.add(requestAction.shop_address_delete(ShouhuoDizhiActivity.this,
                                JSONUtlis.getString(item, "id")));
                    }
                });
                break;
            default:
                break;
        }
    }

    private void edit(JSONObject item) {
        // The whole row goes as a JSON string, which the edit screen parses back to pre-fill its
        // fields.
        startActivity(new Intent(mContext, BianjiShouhuoDizhiActivity.class).putExtra("address", item.toString()));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestTag, result, loadingType);
        switch (requestTag) {
            case 813:
                // Each 813 reply replaces the whole list.
                list.clear();
                JSONArray array = JSONUtlis.getJSONArray(result, "列表");
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getJSONObject(i));
                }
                adapter.notifyDataSetChanged();
                // The empty layout shows only when the reply holds no addresses.
                elShouhuoDizhi.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            case 814:
                MToast.showToast("删除成功");
                // Reloads instead of removing the row locally, so the list matches the server.
                requestHandleArrayList.add(requestAction.shop_address_list(this));
                break;
            default:
                break;
        }
    }
}
