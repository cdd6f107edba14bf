/*
 * Connects `MyBanJianActivity`'s bound fields and click handler to its layout. Each view is looked
 * up by ID under `source`, and the lookup fails if a view is missing or of the wrong type. Clicks
 * on the back area and the next button go to `onViewClicked` through debouncing listeners.
 * `unbind` clears the fields and listeners and may be called only once.
 */
package com.lorvotro.caifa_android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.caifa_android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBanJianActivity_ViewBinding implements Unbinder {
  private MyBanJianActivity target;

  /**
   * Clickable views kept only so `unbind` can detach their listeners.
   */
  private View llLeftView;

  private View btnNextView;

  @UiThread
  public MyBanJianActivity_ViewBinding(MyBanJianActivity target) {
    // The decor view is used as the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBanJianActivity_ViewBinding(final MyBanJianActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvBanjian = Utils.findRequiredViewAsType(source, R.id.rv_banjian, "field 'rvBanjian'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The next button has no field, so only its listener is attached; `onViewClicked` has no case
    // for its ID, so its clicks do nothing.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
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
    MyBanJianActivity target = this.target;
    // A second call throws because `target` is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvBanjian = null;
    target.llLeft = null;
    target.refreshLayout = null;

    llLeftView.setOnClickListener(null);
    llLeftView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
