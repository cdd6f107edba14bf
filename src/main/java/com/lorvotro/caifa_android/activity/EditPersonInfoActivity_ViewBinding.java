/*
 * Binds EditPersonInfoActivity's title, back area and four info TextViews to its fields. Clicks on
 * ll_left and btn_edit_password both go to onViewClicked, which tells them apart by id. The two
 * clickable views are kept only so unbind can remove their listeners. unbind clears all six
 * activity fields and throws if it runs twice.
 */
package com.lorvotro.caifa_android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.caifa_android.R;

public class EditPersonInfoActivity_ViewBinding implements Unbinder {
  private EditPersonInfoActivity target;

  private View llLeftView;

  private View btnEditPasswordView;

  @UiThread
  public EditPersonInfoActivity_ViewBinding(EditPersonInfoActivity target) {
    // Looks up ids in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPersonInfoActivity_ViewBinding(final EditPersonInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ll_left is kept both as the activity's llLeft field and in llLeftView for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are display-only, so they get fields but no listeners, and unbind only
    // nulls them.
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // btn_edit_password has no field on the activity; its view is held here only so its listener
    // can be removed.
    view = Utils.findRequiredView(source, R.id.btn_edit_password, "method 'onViewClicked'");
    btnEditPasswordView = view;
    // Debouncing keeps a fast double tap from opening two password dialogs.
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
    EditPersonInfoActivity target = this.target;
    // Clearing target first makes a repeated unbind throw before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llLeft = null;
    target.tvRealName = null;
    target.tvUserName = null;
    target.tvIdCard = null;
    target.tvPhone = null;

    llLeftView.setOnClickListener(null);
    llLeftView = null;
    btnEditPasswordView.setOnClickListener(null);
    btnEditPasswordView = null;
  }
}
