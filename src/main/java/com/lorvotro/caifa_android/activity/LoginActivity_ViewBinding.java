/*
 * Connects `LoginActivity`'s bound fields and click handler to its layout. The constructor looks
 * up each view by ID under `source`, fails if a view is missing or of the wrong type, and routes
 * clicks on the code button, register link and login button to `onViewClicked`. `unbind` nulls
 * those fields and removes the listeners; it may be called only once.
 */
package com.lorvotro.caifa_android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.caifa_android.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clickable views are kept here only so `unbind` can remove their listeners.
   */
  private View btnYzmView;

  private View tvJumpView;

  private View btnLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the window's decor view is searched, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception whose message includes the quoted description if the ID is absent or
    // the view is not an `EditText`.
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_yzm, "field 'btnYzm' and method 'onViewClicked'");
    target.btnYzm = Utils.castView(view, R.id.btn_yzm, "field 'btnYzm'", TextView.class);
    btnYzmView = view;
    // `DebouncingOnClickListener` drops clicks that arrive while an earlier click is still being
    // handled, limiting repeated code requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgLoginMode = Utils.findRequiredViewAsType(source, R.id.rg_login_mode, "field 'rgLoginMode'", RadioGroup.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etPassMm = Utils.findRequiredViewAsType(source, R.id.et_pass_mm, "field 'etPassMm'", EditText.class);
    target.llMm = Utils.findRequiredViewAsType(source, R.id.ll_mm, "field 'llMm'", LinearLayout.class);
    target.llYzm = Utils.findRequiredViewAsType(source, R.id.ll_yzm, "field 'llYzm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClicked'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login button has no field in `LoginActivity`, so only its listener is attached and kept.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second `unbind` call throws, because `target` was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPass = null;
    target.btnYzm = null;
    target.rgLoginMode = null;
    target.etMobileNumber = null;
    target.etUserName = null;
    target.etPassMm = null;
    target.llMm = null;
    target.llYzm = null;
    target.tvJump = null;

    btnYzmView.setOnClickListener(null);
    btnYzmView = null;
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
