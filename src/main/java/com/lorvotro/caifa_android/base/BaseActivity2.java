/*
 * Abstract base for screens that supply their own layout: onCreate runs the parent setup,
 * registers the activity with ActivityCollector, replaces the base layout with getContentLayoutId
 * and binds views with ButterKnife. onDestroy undoes this, unbinding views, unregistering and
 * closing the loading dialog before the parent teardown. A second, lazily created loading dialog
 * shows a caller-supplied message.
 */
package com.lorvotro.caifa_android.base;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvotro.caifa_android.utils.ActivityCollector;
import com.lorvotro.caifa_android.view.CommonLoadingDialog;

public abstract class BaseActivity2 extends BaseActivity {

    protected Context mContext;

    private Unbinder unbinder;


    private CommonLoadingDialog dialogLoading;

    protected abstract int getContentLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        ActivityCollector.addActivity(this);

        // Called after the parent onCreate, so this layout replaces activity_base; ButterKnife
        // binding must follow it to find the views.
        setContentView(getContentLayoutId());
        // Clears the window background drawable, leaving the content layout to paint the screen.
        getWindow().setBackgroundDrawable(null);
        unbinder = ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        // The unbinder is nulled after use so a second pass through onDestroy does not unbind
        // twice.
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
        ActivityCollector.removeActivity(this);
        dismissLoadingDialog();
        super.onDestroy();
    }

    protected void initView() {

    }

    protected void initData() {

    }

    public void showLoadingDialog(String msg) {
        // The dialog is built on first use and reused afterwards; an open one is closed first so
        // the new message is shown.
        if (dialogLoading == null) {
            dialogLoading = new CommonLoadingDialog(this);
        }

        if (dialogLoading.isShowing()) {
            dialogLoading.dismiss();
        }
        dialogLoading.setCancelable(false);
        dialogLoading.setCanceledOnTouchOutside(false);
        dialogLoading.show(msg);

    }

    public void dismissLoadingDialog() {
        if (null != dialogLoading && dialogLoading.isShowing()) {
            dialogLoading.dismiss();
        }
    }


}
