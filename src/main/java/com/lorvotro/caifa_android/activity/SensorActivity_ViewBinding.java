/*
 * Binds SensorActivity's views by id. The constructor looks up five required views, stores them in
 * the activity's fields, and routes clicks on btn_determine, ly_tuceng and tv_my_location to
 * onViewClicked, which switches on the view id. The three clickable views are kept here so unbind
 * can detach their listeners; unbind also clears every field, and a second unbind throws
 * IllegalStateException.
 */
package com.lorvotro.caifa_android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.imageselector.view.SquareImageView;
import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.view.MyDrawerLayout;

import org.osmdroid.views.MapView;

public class SensorActivity_ViewBinding implements Unbinder {
  private SensorActivity target;

  private View btnDetermineView;

  private View lyTucengView;

  private View tvMyLocationView;

  public SensorActivity_ViewBinding(SensorActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SensorActivity_ViewBinding(final SensorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that message.
    target.compassTextView = Utils.findRequiredViewAsType(source, R.id.compass_text_view, "field 'compassTextView'", TextView.class);
    target.ivLuopan = Utils.findRequiredViewAsType(source, R.id.iv_luopan, "field 'ivLuopan'", SquareImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", MyDrawerLayout.class);
    target.compassTextView2 = Utils.findRequiredViewAsType(source, R.id.compass_text_view2, "field 'compassTextView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_determine, "method 'onViewClicked'");
    btnDetermineView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // rapid double tap on the confirm button calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_tuceng, "method 'onViewClicked'");
    lyTucengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_location, "method 'onViewClicked'");
    tvMyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SensorActivity target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compassTextView = null;
    target.ivLuopan = null;
    target.mapView = null;
    target.drawerLayout = null;
    target.compassTextView2 = null;

    btnDetermineView.setOnClickListener(null);
    btnDetermineView = null;
    lyTucengView.setOnClickListener(null);
    lyTucengView = null;
    tvMyLocationView.setOnClickListener(null);
    tvMyLocationView = null;
  }
}
