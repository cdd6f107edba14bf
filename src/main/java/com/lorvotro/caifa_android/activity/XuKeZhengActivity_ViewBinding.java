/*
 * Binds XuKeZhengActivity's views. tvTitle, tvMess, llLeft and webView are looked up by id as
 * required views, and a click on ll_left calls onViewClicked through a debouncing listener. unbind
 * nulls the four fields and removes the listener, and throws if it is called a second time.
 */
package com.lorvotro.caifa_android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.caifa_android.R;
import com.tencent.smtt.sdk.WebView;

public class XuKeZhengActivity_ViewBinding implements Unbinder {
  private XuKeZhengActivity target;

  private View llLeftView;

  public XuKeZhengActivity_ViewBinding(XuKeZhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XuKeZhengActivity_ViewBinding(final XuKeZhengActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMess = Utils.findRequiredViewAsType(source, R.id.tv_mess, "field 'tvMess'", TextView.class);
    // ll_left is both a field and a click source, so it is found once as a plain View and then
    // cast. The same view is kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The field's WebView is the imported SDK class, not Android's own, so the layout's web_view
    // must be that type or the cast fails.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    XuKeZhengActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMess = null;
    target.llLeft = null;
    target.webView = null;

    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
