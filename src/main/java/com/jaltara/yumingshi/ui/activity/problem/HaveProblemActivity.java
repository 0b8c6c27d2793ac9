/*
 * Shows a screen titled 遇到问题 whose tappable rows are wired by ButterKnife to onViewClicked.
 * BaseActivity takes the layout from initResource and the title from initData. The click handler
 * opens RequestLossActivity for one row and UnlockAccountActivity for another.
 */
package com.jaltara.yumingshi.ui.activity.problem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.problem.loss.RequestLossActivity;
import com.jaltara.yumingshi.ui.activity.problem.unlock.UnlockAccountActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;

public class HaveProblemActivity extends BaseActivity {


    @Override
    public int initResource() {
        // The layout must contain every id listed in the @OnClick below, or binding fails when the
        // screen is created.
        return R.layout.activity_have_problem;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "遇到问题", "", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.activity_have_problem_request_loss, R.id.activity_have_problem_unlock_account_num, R.id.activity_have_problem_unlock_account})
    public void onViewClicked(View view) {
        // Picks the next screen from the tapped view's id.
        switch (view.getId()) {
            case R.id.activity_have_problem_request_loss:
                startActivity(new Intent(mContext, RequestLossActivity.class));
                break;
            case R.id.activity_have_problem_unlock_account_num:
                break;
            case R.id.activity_have_problem_unlock_account:
                startActivity(new Intent(mContext, UnlockAccountActivity.class));
                break;
        }
    }
}
