/*
 * Binds CertificateAnnexActivity's title, expandable material list and back area to its fields.
 * Clicks on ll_left, btn_back and btn_next go to onViewClicked, where back and Next are told apart
 * by view id. The three clicked views are kept in fields only so unbind can remove their
 * listeners. unbind clears the activity's three bound fields and throws if it runs a second time.
 */
package com.lorvotro.caifa_android.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.caifa_android.R;

public class CertificateAnnexActivity_ViewBinding implements Unbinder {
  private CertificateAnnexActivity target;

  private View llLeftView;

  private View btnBackView;

  private View btnNextView;

  @UiThread
  public CertificateAnnexActivity_ViewBinding(CertificateAnnexActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificateAnnexActivity_ViewBinding(final CertificateAnnexActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // expandableListView must be bound before the activity's initView runs, because initView sets
    // its adapter right after binding.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expand_list_view, "field 'expandableListView'", ExpandableListView.class);
    // The same view serves as the llLeft field and as a click source, so it is cast for the field
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // Debouncing keeps a rapid double tap on Next from calling onViewClicked twice and starting
    // two submit requests.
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
    CertificateAnnexActivity target = this.target;
    // Nulling target first turns a repeated unbind into an immediate exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.expandableListView = null;
    target.llLeft = null;

    llLeftView.setOnClickListener(null);
    llLeftView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
