/*
 * Shows a caller-supplied view in a dialog pinned to the bottom of the screen, as wide as the
 * screen and as tall as its content. The constructor only stores the view and the two cancel
 * flags. onCreate applies them, along with the window's gravity, animation and size, and the
 * platform runs it when the dialog is first shown.
 */
package com.lorvotro.caifa_android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorvotro.caifa_android.R;

/**
 *
 * 自定义Dialog,加载自定义的view,从底部弹出
 * 使用方法如下
 * Dialog dialog = new ButtomDialogView(context,view, true, true);
 *
 */

public class ButtomDialogView extends Dialog{
    private Context context;
    private View view;
    private boolean iscancelable,isBackCancelable;//是否可取消,点击外部是否可取消

    public ButtomDialogView(Context context, View view,boolean iscancelable,boolean isBackCancelable) {
        super(context,R.style.AlertDialogStyle);
        this.context=context;
        this.view=view;
        this.iscancelable=iscancelable;
        this.isBackCancelable=isBackCancelable;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimationFade);
        // The attributes are read, edited and passed back through setAttributes, so the window
        // takes the full-width, content-height size.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }


}
