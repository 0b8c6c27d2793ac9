/*
 * Shows the facilitator upgrade page. On start it sets the title, uses the launching intent to
 * decide whether the price row is visible, and queues an init request. The reply handled under
 * code 521 is parsed with Gson into the bean field. That bean drives the background image and the
 * price texts, and it is passed on when the price row is tapped. A tap before that reply has been
 * parsed finds the bean still null and only shows a toast.
 */
package com.jaltara.yumingshi.ui.activity.my.facilitator;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.UpgradeFacilitatorBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeFacilitatorActivity extends BaseActivity {

    @BindView(R.id.activity_upgrade_facilitator_price)
    TextView tvPrice;
    @BindView(R.id.activity_upgrade_facilitator_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.activity_upgrade_facilitator_ll_price)
    LinearLayout llPrice;
    @BindView(R.id.activity_upgrade_facilitator_bg)
    ImageView mBg;
    /**
     * Stays null until the 521 reply is parsed; onViewClicked checks it before opening the
     * registration screen.
     */
    private UpgradeFacilitatorBean bean;

    @Override
    public int initResource() {
        return R.layout.activity_upgrade_facilitator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler for this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.upgrade_facilitator_title));
        // The literal is the receiver, so a missing "type" extra gives false and hides the row
        // instead of throwing.
        if ("upgrade".equals(getIntent().getStringExtra("type"))) {
            llPrice.setVisibility(View.VISIBLE);
        } else {
            llPrice.setVisibility(View.GONE);
        }
        // The handle is kept in requestHandleArrayList with this screen's other requests; the
        // reply arrives in requestSuccess.
        requestHandleArrayList.add(requestAction.S_service_init(this));
    }

    @Override
    public void requestSuccess(int whatRequest, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(whatRequest, jsonObject, loadingType);
        switch (whatRequest) {
            case 521://服务商初始化
                Gson gson = new Gson();
                bean = gson.fromJson(jsonObject.toString(), new TypeToken<UpgradeFacilitatorBean>() {
                }.getType());
                // The bundled new_bg_facilitator mipmap is passed as the placeholder for the
                // bean's background URL.
                PictureUtlis.loadImageViewHolderNoCrop(mContext, bean.getBg(), R.mipmap.new_bg_facilitator, mBg);
                // There are three cases. With neither explanation text, both prices are formatted
                // into the string templates. With only the original explanation empty, the price
                // explanation is shown and the original is hidden. Otherwise both explanations are
                // shown, so an empty price explanation beside a non-empty original one leaves
                // tvPrice blank.
                if (TextUtils.isEmpty(bean.getPriceExplain()) && TextUtils.isEmpty(bean.getOriginalPriceExplain())) {
                    tvPrice.setText(String.format(getString(R.string.upgrade_facilitator_price), bean.getPrice()));
                    tvOriginalPrice.setText(String.format(getString(R.string.upgrade_facilitator_original), bean.getOriginalPrice()));
                    // setFlags replaces every paint flag, so anti-aliasing has to be set again
                    // together with the strike-through.
                    tvOriginalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);// 给原价加上删除线
                } else if (TextUtils.isEmpty(bean.getOriginalPriceExplain())) {
                    tvPrice.setText(bean.getPriceExplain());
                    tvOriginalPrice.setVisibility(View.GONE);
                } else {
                    tvPrice.setText(bean.getPriceExplain());
                    tvOriginalPrice.setText(bean.getOriginalPriceExplain());
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    @OnClick({R.id.activity_upgrade_facilitator_ll_price})
    public void onViewClicked() {
        if (bean != null) {
            // Hands the parsed bean to RegisterFacilitatorActivity under the extra key "bean".
            startActivity(new Intent(mContext, RegisterFacilitatorActivity.class).putExtra("bean", bean));
        } else {
            MToast.showToast("网络异常请返回重进!");
        }
    }
}
