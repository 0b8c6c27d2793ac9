/*
 * Shows a course purchase summary and places an order for it. The title and amounts come from
 * intent extras, and a tip text is loaded by key. The pay button sends an order with the course id
 * and the shown price. On success, if checkIsSetPwd passes, the cashier screen built from the
 * reply is opened and this screen closes.
 */
package com.jaltara.yumingshi.ui.activity.study.group;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.controller.ResourceController;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.web.WebToPayManager;
import com.jaltara.yumingshi.utlis.CommonUtlis;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyCourseActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title_son)
    TextView tvTitleSon;
    @BindView(R.id.tv_money_give)
    TextView tvMoneyGive;
    @BindView(R.id.tv_give)
    TextView tvGive;
    @BindView(R.id.tv_money1)
    TextView tvMoney1;
    @BindView(R.id.tv_money2)
    TextView tvMoney2;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "购买本课程");
        tvTitle.setText("学堂温馨提示");
        // The tip arrives later through the callback, and only the first element of the returned
        // array is shown.
        ResourceController.getInstance(mContext).getResource("学堂温馨提示", new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] resources) {
                super.getSuccess(resources);
                tvContent.setText(resources[0]);
            }
        });

        tvTitleSon.setText(getIntent().getStringExtra("title"));
        // money1 and giveType are inserted into string-resource templates; money2 is shown with a
        // "¥" prefix, and giveMoney is shown as given.
        tvMoney1.setText(String.format(getString(R.string.BuyCourse_money2), getIntent().getStringExtra("money1")));
        tvMoney2.setText("¥" + getIntent().getStringExtra("money2"));
        tvGive.setText(String.format(getString(R.string.BuyCourse_give), getIntent().getStringExtra("giveType")));
        tvMoneyGive.setText(getIntent().getStringExtra("giveMoney"));
    }

    @Override
    public int initResource() {
        return R.layout.activity_buy_course;
    }

    /**
     * The click target is given by its numeric resource id rather than an R reference.
     */
    @OnClick(2131231227)
    public void onViewClicked() {
        // The order sends the same money2 value that is displayed above.
        requestHandleArrayList.add(requestAction.p_learnbar_Order(this, getIntent().getStringExtra("courseId"), getIntent().getStringExtra("money2")));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject returnJsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, returnJsonObject, loadingType);
        // When checkIsSetPwd returns false, no cashier opens and the screen stays open.
        if (checkIsSetPwd()) {
            startActivity(WebToPayManager.toCashier(preferences, mContext, returnJsonObject));
            finish();
        }
    }
}
