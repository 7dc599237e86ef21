/*
 * Countdown for a verification-code button. Each tick disables the button and shows whole seconds
 * left, and finishing re-enables it and restores its label. Remaining time is stored in a static
 * field shared by all instances.
 */
package com.belrivel.wuyuelou.util;

import android.os.CountDownTimer;
import android.widget.Button;

public class VerifyCodeTimer extends CountDownTimer {
    /**
     * 保存剩余时间
     */
    private static long remainingMillis = 60000;
    private Button button;

    public VerifyCodeTimer(long millisInFuture, long countDownInterval, Button mBtn) {
        super(millisInFuture, countDownInterval);
        this.button = mBtn;
    }

    /**
     * 定时结束执行
     */
    @Override
    public void onFinish() {
        if (button != null) {
            remainingMillis = 60000;
            button.setClickable(true);
            button.setText("获取验证码");
        }
    }

    /**
     * 定时过程中执行
     */
    @Override
    public void onTick(long l) {
        if (button != null) {
            remainingMillis = l;
            // Integer division truncates, so 59500 ms shows as 59.
            button.setText(l / 1000 + "秒后可重发");
            button.setClickable(false);
        }
    }
}
