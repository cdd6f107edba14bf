/*
 * A loading dialog with a hint text and an optional cancel text that has its own click handler.
 * The constructor sets the context as owner activity when it is one, inflates the layout, shows
 * the dialog, then sets the content view. Every show overload ends in the three-argument show,
 * which displays the dialog only when an owner activity exists, is not finishing, and the dialog
 * is not already showing.
 */
package com.lorvotro.caifa_android.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvotro.caifa_android.R;

/**
 * 公共加载框
 */
public class CommonLoadingDialog extends AlertDialog {
    private Context mContext;
    private TextView tvHint;
    private TextView tvCancer;

    public CommonLoadingDialog(Context context) {
        super(context, R.style.comm_loading);
        mContext=context;
        if (context instanceof Activity) {
            super.setOwnerActivity((Activity) context);
        }
        final View view = getLayoutInflater().inflate(R.layout.dialog_comm_loading, null);
        tvHint = view.findViewById(R.id.tv_hint);
        tvCancer=view.findViewById(R.id.tv_cancer);
        // This runs show(""), which clears the hint text before the first display.
        show();
        setContentView(view);
    }


    @Override
    public void show() {
        show("");
    }

    public void show(String hint, String cancelHint, View.OnClickListener clickListener) {
        tvHint.setText(hint);
        // An empty or null cancel text leaves the cancel view's text and listener as they were, so
        // a listener from an earlier call stays attached.
        if (cancelHint != null && cancelHint.length() > 0){
            tvCancer.setText(cancelHint);
            tvCancer.setOnClickListener(clickListener);
        }
        // If the context was not an Activity, no owner is set and this check keeps the dialog from
        // ever appearing.
        if (super.getOwnerActivity() != null && !super.getOwnerActivity().isFinishing() && !super.isShowing()) {
            super.show();
        }
    }
    public void show(String hint) {
       show(hint,"",null);
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }



}
