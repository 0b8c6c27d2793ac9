package com.jaltara.yumingshi.ui.activity.chat;

import android.os.Bundle;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.fragment.Home2Fragment;

/**
 * 群培训: the messages page (Home2Fragment) as a screen of its own; type "activity" makes the
 * fragment show its back button and the title.
 */
public class ChatActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_constant;
    }

    @Override
    public void initData() {
        Home2Fragment home2Fragment = new Home2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "activity");
        home2Fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.container, home2Fragment).commit();
    }
}
