/*
 * Connects PromiseBookActivity's views and click handlers. The constructor finds each required
 * view under the source view, assigns the activity's fields, and sets debounced click listeners
 * that call the activity's onViewClicked methods. unbind clears those fields and listeners and may
 * run only once.
 */
package com.lorvotro.caifa_android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.caifa_android.R;

public class PromiseBookActivity_ViewBinding implements Unbinder {
  private PromiseBookActivity target;

  private View btnNextView;

  private View llLeftView;

  private View btnBackView;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public PromiseBookActivity_ViewBinding(PromiseBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PromiseBookActivity_ViewBinding(final PromiseBookActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rbTongyi = Utils.findRequiredViewAsType(source, R.id.rb_tongyi, "field 'rbTongyi'", RadioButton.class);
    // btn_next is both a field and a click target, so its view is kept for clearing the listener
    // in unbind.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // ll_left calls both handlers in turn: onViewClicked(View) first, then onViewClicked().
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft', method 'onViewClicked', and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
        target.onViewClicked();
      }
    });
    // btn_back has no field; its view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PromiseBookActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rbTongyi = null;
    target.btnNext = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvPersonName = null;
    target.tvDate = null;
    target.llLeft = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
