/*
 * Builds a spinner dialog with an optional message. The Builder collects the message and the two
 * cancel flags, and create inflates the layout and applies them to a new dialog. Both flags
 * default to false, so a dialog built without setting them ignores the back key and outside
 * touches.
 */
package com.lorvotro.caifa_android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorvotro.caifa_android.R;

/**
 * 加载框：转圈和提示文字，由 Builder 创建
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private boolean isCancelable;
        private boolean isCancelOutside;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        /**
         * Each call inflates a fresh view and returns a new dialog, so one Builder can produce
         * several independent dialogs.
         */
        public LoadingDialog create() {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            TextView tipTextView = view.findViewById(R.id.tipTextView);
            tipTextView.setText(message);
            // GONE rather than INVISIBLE, so a null or empty message takes no room in the layout.
            tipTextView.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
            LoadingDialog dialog = new LoadingDialog(context, R.style.AlertDialogStyle);
            dialog.setContentView(view);
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            return dialog;
        }
    }
}
