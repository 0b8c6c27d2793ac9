/*
 * Shows the conversation list under a title bar: initData sets the title text, then adds a new
 * ChatMessageFragment into the layout's container view.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;

/**
 * 微聊: the conversation list (ChatMessageFragment) under a title bar.
 */
public class ChatMessageActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_chat_message;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "微聊");
        getSupportFragmentManager().beginTransaction().add(R.id.container, new ChatMessageFragment()).commit();
    }
}
