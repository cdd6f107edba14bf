/*
 * Binds the activity's view fields and click handlers from its layout, and clears them again. The
 * one-argument constructor uses the window's decor view as the root for lookups. The two-argument
 * one finds each required view by id, assigns it to the target's field, and attaches debounced
 * click listeners that call onViewClicked. unbind nulls those fields and detaches both listeners;
 * calling it a second time throws.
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

public class XuKeZhengListActivity_ViewBinding implements Unbinder {
  private XuKeZhengListActivity target;

  /**
   * Kept so unbind can remove the listeners from the same views they were set on.
   */
  private View llLeftView;
  private View btnNextView;

  @UiThread
  public XuKeZhengListActivity_ViewBinding(XuKeZhengListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XuKeZhengListActivity_ViewBinding(final XuKeZhengListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvXkz = Utils.findRequiredViewAsType(source, R.id.rv_xkz, "field 'rvXkz'", RecyclerView.class);
    // ll_left is both a field and a click target, so it is looked up once, cast for the field,
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMess = Utils.findRequiredViewAsType(source, R.id.tv_mess, "field 'tvMess'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // btn_next has no field, only the click binding.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XuKeZhengListActivity target = this.target;
    // target is nulled by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvXkz = null;
    target.llLeft = null;
    target.tvMess = null;
    target.refreshLayout = null;

    llLeftView.setOnClickListener(null);
    llLeftView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
