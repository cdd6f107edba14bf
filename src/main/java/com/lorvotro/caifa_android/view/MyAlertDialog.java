/*
 * Wraps a Dialog built from view_alert_dialog that shows a title, a message and up to two buttons,
 * configured by chained setters. builder must run first, because it inflates the views and creates
 * the dialog that every other method uses. The setters only fill in text and raise flags. show
 * turns the flags into visibilities, so any part not set since the last setGone stays hidden, and
 * the divider appears only when both buttons are set.
 */
package com.lorvotro.caifa_android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotro.caifa_android.R;

/**
 * 提示弹窗：标题、内容，一个或两个按钮。
 * 用法：new MyAlertDialog(context).builder().setGone().setTitle(..).setMsg(..).setPositiveButton(..).show();
 * 按钮点击交给监听器；监听器为 null 时只关闭弹窗。
 */
public class MyAlertDialog {

    private final Context context;
    /**
     * Null until builder runs; every method except the constructor and builder relies on the
     * fields builder fills.
     */
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title, txt_msg;
    private Button btn_neg, btn_pos;
    private View img_line;
    /**
     * Which parts the setters asked for; they take effect only in show.
     */
    private boolean showTitle, showMsg, showPosBtn, showNegBtn;

    public MyAlertDialog(Context context) {
        this.context = context;
    }

    public MyAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        lLayout_bg = view.findViewById(R.id.lLayout_bg);
        txt_title = view.findViewById(R.id.txt_title);
        txt_msg = view.findViewById(R.id.txt_msg);
        btn_neg = view.findViewById(R.id.btn_neg);
        btn_pos = view.findViewById(R.id.btn_pos);
        img_line = view.findViewById(R.id.img_line);
        // Starts with every part hidden and every flag false, including when builder runs again on
        // the same object.
        setGone();

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Fixes the card width at 85% of the screen width, truncated to whole pixels (918 px on a
        // 1080 px display), while the height wraps the content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * 隐藏全部部件，之后设置的才会显示
     */
    public MyAlertDialog setGone() {
        showTitle = showMsg = showPosBtn = showNegBtn = false;
        txt_title.setVisibility(View.GONE);
        txt_msg.setVisibility(View.GONE);
        btn_neg.setVisibility(View.GONE);
        btn_pos.setVisibility(View.GONE);
        img_line.setVisibility(View.GONE);
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        showTitle = true;
        txt_title.setText(title);
        return this;
    }

    public MyAlertDialog setMsg(String msg) {
        showMsg = true;
        txt_msg.setText(msg);
        return this;
    }

    public MyAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        setButton(btn_pos, text, listener);
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        setButton(btn_neg, text, listener);
        return this;
    }

    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        // With a listener, the dialog stays open unless the listener dismisses it. Without one, a
        // click only dismisses it.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            } else {
                dismiss();
            }
        });
    }

    public void show() {
        // Applying visibility here means setter order does not matter, and a later setGone cancels
        // any earlier setter.
        txt_title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        txt_msg.setVisibility(showMsg ? View.VISIBLE : View.GONE);
        btn_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        // The line between the buttons appears only when both buttons are set, so a dialog with a
        // single OK button shows none.
        img_line.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
