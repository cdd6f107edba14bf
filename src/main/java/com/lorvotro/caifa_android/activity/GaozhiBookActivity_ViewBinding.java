/*
 * Binds the title and document text views and the back row of GaozhiBookActivity, and sends clicks
 * on the back row and on the agree and disagree buttons to the activity's onViewClicked(View).
 * That method must tell the three sources apart by view id. Construction looks up every view and
 * attaches the listeners; unbind later clears the activity's fields and detaches the listeners,
 * and it may run only once.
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

public class GaozhiBookActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here marks a binding that has already been cleared.
   */
  private GaozhiBookActivity target;

  /**
   * Kept only so unbind can remove the click listener. The two button fields below have the same
   * role.
   */
  private View llLeftView;

  private View btnTongyiView;

  private View btnButongyiView;

  @UiThread
  public GaozhiBookActivity_ViewBinding(GaozhiBookActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GaozhiBookActivity_ViewBinding(final GaozhiBookActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGaozhishu = Utils.findRequiredViewAsType(source, R.id.tv_gaozhishu, "field 'tvGaozhishu'", TextView.class);
    // ll_left is both a field and a click target, so it is fetched as a plain View first and cast
    // afterwards. A missing id makes construction throw.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_tongyi and btn_butongyi have no field on the activity, so only the listener view is kept
    // here.
    view = Utils.findRequiredView(source, R.id.btn_tongyi, "method 'onViewClicked'");
    btnTongyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_butongyi, "method 'onViewClicked'");
    btnButongyiView = view;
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
    GaozhiBookActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvGaozhishu = null;
    target.llLeft = null;

    // Removing the listeners stops the views from holding on to the activity after unbind.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    btnTongyiView.setOnClickListener(null);
    btnTongyiView = null;
    btnButongyiView.setOnClickListener(null);
    btnButongyiView = null;
  }
}
