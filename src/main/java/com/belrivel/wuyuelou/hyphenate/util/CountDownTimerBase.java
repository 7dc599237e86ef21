/*
 * A named base for the chat timers that adds nothing; subclasses still implement onTick and
 * onFinish.
 */
package com.belrivel.wuyuelou.hyphenate.util;

import android.os.CountDownTimer;

/**
 * 聊天室计时器的基类：倒计时 millisInFuture，每 countDownInterval 调一次 onTick，结束时调 onFinish
 */
public abstract class CountDownTimerBase extends CountDownTimer {

    public CountDownTimerBase(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
