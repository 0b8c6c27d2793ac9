package com.jaltara.yumingshi.ui.activity.chat;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.fragment.ChatFragment;

/**
 * Contacts (联系人): hosts ChatFragment, whose own header carries the back button, the search bar
 * and the add menu.
 */
public class ConstantActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_constant;
    }

    @Override
    public void initData() {
        getSupportFragmentManager().beginTransaction().add(R.id.container, new ChatFragment()).commit();
    }
}
