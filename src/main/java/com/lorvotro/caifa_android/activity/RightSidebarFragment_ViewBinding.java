/*
 * Binds the fragment's expandable list view from the given root and clears it again on unbind. It
 * registers no listeners.
 */
package com.lorvotro.caifa_android.activity;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotro.caifa_android.R;

public class RightSidebarFragment_ViewBinding implements Unbinder {
  private RightSidebarFragment target;

  @UiThread
  public RightSidebarFragment_ViewBinding(RightSidebarFragment target, View source) {
    this.target = target;

    target.elvSidebar = Utils.findRequiredViewAsType(source, R.id.elv_sidebar, "field 'elvSidebar'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightSidebarFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elvSidebar = null;
  }
}
