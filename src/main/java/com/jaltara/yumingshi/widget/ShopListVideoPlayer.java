/*
 * Video player for list rows that sends http and https sources through a caching proxy before
 * setup, restarts the video each time it finishes, and keeps the top and bottom control bars
 * hidden after a pause or a tap. A tap is reported to the listener with the row position stored
 * through setPosition, and the player then goes through goOnPlayOnPause. isPlay and isPreparing
 * test the inherited currentState against fixed numeric states. stopPlayView gives callers the
 * same pause call without exposing exceptions.
 */
package com.jaltara.yumingshi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.jaltara.yumingshi.ui.App;

public class ShopListVideoPlayer extends JzvdStd {

    private int position;
    private OnClickListener onClickListener;

    public ShopListVideoPlayer(Context context) {
        super(context);
    }

    public ShopListVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        String url = (String) jzDataSource.getCurrentUrl();
        // Any URL beginning with "http" takes the proxy branch, and that includes https. Other
        // sources, such as local paths, go to the parent unchanged.
        if (url.startsWith("http") || url.startsWith("https")) {
            // 网络地址走缓存代理
            String proxyUrl = App.getProxy(getContext()).getProxyUrl(url);
            // The incoming data source is replaced by one built from the proxy URL alone, so setup
            // uses the cached address rather than the original.
            jzDataSource = new JZDataSource(proxyUrl);
            super.setUp(jzDataSource, screen);
        } else {
            super.setUp(jzDataSource, screen);
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // Starting again right after the parent's completion handling makes the video loop.
        startVideo();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        // The control bars are hidden on every pause, so the paused frame shows without the
        // standard overlays.
        bottomContainer.setVisibility(View.GONE);
        topContainer.setVisibility(View.GONE);
    }

    /**
     * Left empty so that tiny-window mode is never entered from this player.
     */
    @Override
    public void startWindowTiny() {
        //小窗口模式
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        bottomContainer.setVisibility(View.GONE);
        topContainer.setVisibility(View.GONE);
        // Without a listener the tap only toggles the UI and hides the bars. With one, the
        // position is reported first, then play or pause is toggled, and any exception from that
        // call is printed and swallowed.
        if (onClickListener != null) {
            onClickListener.onVideoClick(position);
            try {
                goOnPlayOnPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否播放中
     */
    public boolean isPlay() {
        // 3：播放中
        if (currentState == 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否准备中
     */
    public boolean isPreparing() {
        // 1：准备中
        if (currentState == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayView() {
        try {
            // Exceptions are printed and swallowed, so callers can invoke this on a player in any
            // state without a try block.
            goOnPlayOnPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for row taps, receiving the value last passed to setPosition.
     */
    public interface OnClickListener {
        void onVideoClick(int position);
    }
}
