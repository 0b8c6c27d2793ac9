/*
 * Shows the notes for publishing works, loaded from a named resource, and offers a choice between
 * posting pictures and posting a video. Each choice opens the matching release screen with this
 * screen's "type" extra passed through unchanged, and then this screen closes.
 */
package com.jaltara.yumingshi.ui.activity.socialcontact;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.controller.ResourceController;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;

public class ReleaseWorksActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.Culture_release_works_title));
        tvTitle.setText("发布作品须知");
        // The same key serves as both the heading text and the resource name that is looked up.
        ResourceController.getInstance(mContext).getResource("发布作品须知", new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] strings) {
                super.getSuccess(strings);
                // Only the first returned string is shown.
                tvContent.setText(strings[0]);
            }
        });
    }

    @OnClick({R.id.btn_video, R.id.btn_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pic:
                // Passes the incoming "type" extra through unchanged, so the picture screen loads
                // types for the same category.
                startActivity(new Intent(mContext, ReleaseCulturePicActivity.class).putExtra("type", getIntent().getStringExtra("type")));
                break;
            case R.id.btn_video:
                startActivity(new Intent(mContext, ReleaseCultureActivity.class).putExtra("type", getIntent().getStringExtra("type")));
                break;
        }
        // finish runs after either button, so going back from the opened screen skips this
        // chooser.
        finish();
    }

    @Override
    public int initResource() {
        return R.layout.activity_release_works;
    }
}
