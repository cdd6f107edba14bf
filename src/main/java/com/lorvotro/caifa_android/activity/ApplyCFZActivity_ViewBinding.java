/*
 * Connects ApplyCFZActivity's views to its fields and its click handler. The constructor looks up
 * each id in the source view, assigns tvTitle and llLeft, and routes clicks on ll_left, ll_lnxe
 * and ll_ybcf to onViewClicked. Each clickable view is kept in a field so unbind can detach its
 * listener later. Bind once and unbind once, because a second unbind throws.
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

public class ApplyCFZActivity_ViewBinding implements Unbinder {
  private ApplyCFZActivity target;

  private View llLeftView;

  private View llLnxeView;

  private View llYbcfView;

  @UiThread
  public ApplyCFZActivity_ViewBinding(ApplyCFZActivity target) {
    // With no explicit root, the window's decor view is used, so every id is searched across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCFZActivity_ViewBinding(final ApplyCFZActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the id is not in the layout, so a missing view fails at bind time
    // rather than on the first click.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start two applications.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lnxe, "method 'onViewClicked'");
    llLnxeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ybcf, "method 'onViewClicked'");
    llYbcfView = view;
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
    ApplyCFZActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llLeft = null;

    // The listeners are removed as well as the references dropped, so the views stop holding
    // anonymous listeners that capture the activity.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llLnxeView.setOnClickListener(null);
    llLnxeView = null;
    llYbcfView.setOnClickListener(null);
    llYbcfView = null;
  }
}
