/*
 * Shows download progress in a dialog that neither the back key nor an outside touch can dismiss,
 * so it stays until code dismisses it. Callers push the percentage through setProgress and the
 * caption through setTipTextView.
 */
package com.lorvotro.caifa_android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvotro.caifa_android.R;

/**
 * 下载进度框：提示文字、进度条和百分比
 */
public class DownloadDialog extends Dialog {

    private final ProgressBar progressBar;
    private final TextView tvTip, tvProgress;

    public DownloadDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_download, null);
        progressBar = view.findViewById(R.id.pb_download);
        tvTip = view.findViewById(R.id.tv_download_tip);
        tvProgress = view.findViewById(R.id.tv_download_progress);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // One value drives both the bar and the label: 42 sets the bar to 42 and shows 42%. The
        // value is not clamped here.
        tvProgress.setText(progress + "%");
    }

    public void setTipTextView(String tip) {
        tvTip.setText(tip);
    }
}
