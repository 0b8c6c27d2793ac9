package com.jaltara.yumingshi.ui.activity.shopping;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.fragment.ShopFragment;

/**
 * The mall home (ShopFragment) as a screen of its own, opened from 我的商城 and the mall tiles.
 */
public class ShopActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_shop;
    }

    @Override
    public void initData() {
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_shop, new ShopFragment()).commit();
        }
    }
}
