/*
 * Shows a single video whose URL comes from the "videoUrl" intent extra, in a player from the
 * activity_dynamic_video layout under an empty title bar. The player is set up in initData and
 * released in onStop, so playback ends once the screen is no longer visible.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.os.Bundle;

import butterknife.BindView;

import cn.jzvd.JZDataSource;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.widget.MyVideoPlayer;

/**
 * 动态视频
 */

public class DynamicVideoActivity extends BaseActivity {
    @BindView(R.id.activity_dynamic_video_video)
    MyVideoPlayer mVideo;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int initResource() {
        return R.layout.activity_dynamic_video;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "");
        JZDataSource jzDataSource = new JZDataSource(getIntent().getStringExtra("videoUrl"));
        // 普通(非全屏)模式
        mVideo.setUp(jzDataSource, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mVideo.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
