/*
 * Binds CaifaShuzhongActivity's title, back area and RecyclerView to its fields, and routes clicks
 * on ll_left, btn_back and btn_next to the activity's single onViewClicked method. The three
 * clickable views are held here only so unbind can take their listeners off again. unbind first
 * clears target, so calling it twice throws instead of acting on a half-cleared activity.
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

public class CaifaShuzhongActivity_ViewBinding implements Unbinder {
  private CaifaShuzhongActivity target;

  private View llLeftView;

  private View btnBackView;

  private View btnNextView;

  @UiThread
  public CaifaShuzhongActivity_ViewBinding(CaifaShuzhongActivity target) {
    // Falls back to the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaifaShuzhongActivity_ViewBinding(final CaifaShuzhongActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is looked up once and used twice: cast for the llLeft field and kept for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCaifa = Utils.findRequiredViewAsType(source, R.id.rv_caifa, "field 'rvCaifa'", RecyclerView.class);
    // btn_back and btn_next have no fields on the activity, so their views are held only here,
    // solely for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    // Debouncing means a rapid double tap on Next calls onViewClicked only once.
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
    CaifaShuzhongActivity target = this.target;
    // A second unbind throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llLeft = null;
    target.rvCaifa = null;

    // Listeners are detached so the views no longer reference the anonymous classes that capture
    // the activity.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
