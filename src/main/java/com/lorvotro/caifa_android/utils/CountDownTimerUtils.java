/*
 * Counts down on a code button. Each tick disables it and shows the remaining whole seconds; at
 * the end it restores the saved text and enables it again.
 */
package com.lorvotro.caifa_android.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码按钮倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView textView;
    private final CharSequence text;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        // The text is captured at construction, so onFinish restores the label the button had
        // before counting.
        this.text = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Adding 999 rounds up, so 59001 ms shows 60 and 1 ms shows 1, never 0.
        textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setText(text);
        textView.setEnabled(true);
    }
}
