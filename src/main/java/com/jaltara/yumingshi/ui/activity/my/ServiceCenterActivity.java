/*
 * Shows a customer-service screen. On load it sets the titles and fetches a tip text by key into
 * tvContent. Its two buttons either open the feedback screen or send a service lookup request
 * whose reply is read in requestSuccess. Depending on a flag in that reply, the method either
 * shows a toast or opens a chat conversation with the first listed contact.
 */
package com.jaltara.yumingshi.ui.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.controller.ResourceController;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.my.yijianfankui.YiJianFanKuiActivity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceCenterActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public int initResource() {
        return R.layout.activity_service_center;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "客服中心");
        tvTitle.setText("客服中心温馨提示");

        // The resource is fetched by a fixed key, and only the first string of the returned array
        // is shown.
        ResourceController.getInstance(mContext).getResource("客服中心温馨提示", new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] data) {
                super.getSuccess(data);
                tvContent.setText(data[0]);
            }
        });
    }

    @OnClick({R.id.btn_1, R.id.btn_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_1:
                startActivity(new Intent(this, YiJianFanKuiActivity.class));
                break;
            case R.id.btn_2:
                // The returned handle is stored in the inherited list, and the reply is read by
                // requestSuccess below, not here.
                requestHandleArrayList.add(requestAction.SelectService(this, "商城"));
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, result, loadingType);
        // requestCode is not checked, so the body is always parsed as the service lookup reply.
        String type = JSONUtlis.getString(result, "接入客服");
        JSONArray jsonArray = JSONUtlis.getJSONArray(result, "list");
        // The first list entry is read even when the flag leads to the toast. With an empty list,
        // getJSONObject throws JSONException, which the throws clause passes on.
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        String receiverId = JSONUtlis.getString(jsonObject, "account");
        String receiverName = JSONUtlis.getString(jsonObject, "name");
        // Only the exact value 否 blocks the chat; any other value opens the conversation using the
        // account and name read above.
        if (type.equals("否")){
            MToast.showToast("请先下单！");
        }else {
            Intent intent = new Intent(new Intent(mContext, ConversationActivity.class));
            intent.putExtra("receiverId", receiverId);
            intent.putExtra("receiverName", receiverName);
            startActivity(intent);
        }
    }
}
