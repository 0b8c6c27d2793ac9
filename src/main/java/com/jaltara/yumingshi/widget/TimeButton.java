package com.jaltara.yumingshi.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button for sending a verification code: start() disables it and counts down ("60秒后重新获取"),
 * then it shows its first text again and can be tapped.
 */
public class TimeButton extends Button {
    private long length = 60 * 1000;
    private String textAfter = "秒后重新获取";
    private String textBefore = "获取验证码";
    private CountDownTimer timer;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() > 0) {
            textBefore = getText().toString();
        }
    }

    /** Countdown length in milliseconds. */
    public TimeButton setLength(long length) {
        this.length = length;
        return this;
    }

    /** Text shown after the remaining seconds. */
    public TimeButton setTextAfter(String textAfter) {
        this.textAfter = textAfter;
        return this;
    }

    /** Text shown while no countdown runs. */
    public TimeButton setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        setText(textBefore);
        return this;
    }

    public void start() {
        stop();
        setEnabled(false);
        timer = new CountDownTimer(length, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + textAfter);
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText(textBefore);
            }
        };
        timer.start();
    }

    /** Ends a running countdown and makes the button usable again. */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setEnabled(true);
        setText(textBefore);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
