/*
 * Connects MainActivity to its layout. The constructor puts the tv_title view into target.tvTitle
 * and gives each of nine clickable views a debouncing listener that forwards to
 * target.onViewClicked, keeping a reference to each view. Every lookup uses findRequiredView,
 * which throws if an id is missing, so the layout must hold all ten ids. unbind reverses the
 * wiring and may run only once: it nulls target, and a second call throws IllegalStateException.
 */
package com.lorvotro.caifa_android;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks the bindings as released.
   */
  private MainActivity target;

  /**
   * Each view field is kept only so unbind can remove its click listener later.
   */
  private View ivTopLeftView;

  private View ivTopRightView;

  private View llSqcfzView;

  private View llWdbjView;

  private View llCfzView;

  private View llGrxxView;

  private View llEwmsmView;

  private View llCjwtsView;

  private View rlBottomView;

  public MainActivity_ViewBinding(MainActivity target) {
    // The activity window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_left, "method 'onViewClicked'");
    ivTopLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_right, "method 'onViewClicked'");
    ivTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sqcfz, "method 'onViewClicked'");
    llSqcfzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdbj, "method 'onViewClicked'");
    llWdbjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cfz, "method 'onViewClicked'");
    llCfzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grxx, "method 'onViewClicked'");
    llGrxxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ewmsm, "method 'onViewClicked'");
    llEwmsmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cjwts, "method 'onViewClicked'");
    llCjwtsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom, "method 'onViewClicked'");
    rlBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Copying target to a local lets the released check and the clearing of this.target happen
    // before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // The listeners capture target, so clearing them stops these views from keeping the activity
    // reachable.
    ivTopLeftView.setOnClickListener(null);
    ivTopLeftView = null;
    ivTopRightView.setOnClickListener(null);
    ivTopRightView = null;
    llSqcfzView.setOnClickListener(null);
    llSqcfzView = null;
    llWdbjView.setOnClickListener(null);
    llWdbjView = null;
    llCfzView.setOnClickListener(null);
    llCfzView = null;
    llGrxxView.setOnClickListener(null);
    llGrxxView = null;
    llEwmsmView.setOnClickListener(null);
    llEwmsmView = null;
    llCjwtsView.setOnClickListener(null);
    llCjwtsView = null;
    rlBottomView.setOnClickListener(null);
    rlBottomView = null;
  }
}
