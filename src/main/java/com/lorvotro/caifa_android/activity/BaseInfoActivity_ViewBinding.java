/*
 * Looks up this activity's views by resource id, stores them into the BaseInfoActivity's fields,
 * and gives many of them a click listener, all using Butterknife's helper methods. Every listener
 * sends its click to the single target.onViewClicked(View) method, so the activity must tell the
 * views apart by their id. For each view that gets a listener, a reference is kept in one of this
 * class's private View fields. unbind() clears those listeners and nulls both the activity's
 * fields and these references, and it may be called only once after binding.
 */
package com.lorvotro.caifa_android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.caifa_android.R;

/**
 * Binds the views of one BaseInfoActivity instance and releases them through the Unbinder
 * contract. After binding and before unbind(), the activity's view fields are non-null. After
 * unbind() they are all null, and the binding can no longer be used.
 */
public class BaseInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null on the first unbind() call, and that null value is
   * how a second call is detected and rejected.
   */
  private BaseInfoActivity target;

  /**
   * Each field named like this holds a view that got a click listener, so unbind() can remove the
   * listener later. Views that are only stored into activity fields have no listener and get no
   * field here.
   */
  private View llLeftView;

  private View tvCfqxqView;

  private View tvCfqxzView;

  private View tvGxqxView;

  private View tvShengView;

  private View tvShiView;

  private View tvXianView;

  private View tvXiangView;

  private View tvBianxiandanweiView;

  private View tvGuikoudanweiView;

  private View tvSxzlView;

  /**
   * Views from here to the end of the list get a click listener but no activity field. They are
   * reachable again only through these references.
   */
  private View rlLmqsView;

  private View rlLmqyView;

  private View rlLzView;

  private View rlYsszView;

  private View rlLingzuView;

  private View rlCflxView;

  private View btnNextView;

  private View btnDongView;

  private View btnNanView;

  private View btnXiView;

  private View btnBeiView;

  private View rlGxfsView;

  private View rlYjfsView;

  private View rlCflxZiView;

  private View rlLzZiView;

  private View rlYsszZiView;

  /**
   * Binds against the window's decor view. It must run after the activity's content view is set;
   * otherwise the ids are not found and the lookups below throw.
   */
  public BaseInfoActivity_ViewBinding(BaseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all lookups and listener setup in one pass. If any required id is missing from source, or
   * has the wrong view type, it throws partway through, and fields set before that point stay
   * assigned.
   */
  public BaseInfoActivity_ViewBinding(final BaseInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent. The quoted text names
    // the field and method, so the error message says which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout and throws IllegalStateException if it
    // is not. The reference goes into the activity field, and the local view is reused for the
    // listener below.
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // Butterknife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // posts a reset after each click. Two taps landing before that reset, even on different views
    // here, give only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The target captured by this anonymous listener is the final constructor parameter. The
        // view keeps a reference to the activity through this listener until unbind() replaces it
        // with null.
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType combines lookup and type check in one call. It is used for views that
    // need a field but no listener, which is why nothing is kept in a private View field for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCfzl = Utils.findRequiredViewAsType(source, R.id.tv_cfzl, "field 'tvCfzl'", TextView.class);
    target.tvCflxZi = Utils.findRequiredViewAsType(source, R.id.tv_cflx_zi, "field 'tvCflxZi'", TextView.class);
    target.etXm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'etXm'", EditText.class);
    // This field and several others named with a tv prefix are checked against EditText, not
    // TextView. The layout must declare an EditText, or a subclass of it, at this id, or binding
    // throws.
    target.tvZjhm = Utils.findRequiredViewAsType(source, R.id.tv_zjhm, "field 'tvZjhm'", EditText.class);
    target.tvSjh = Utils.findRequiredViewAsType(source, R.id.tv_sjh, "field 'tvSjh'", EditText.class);
    target.tvYjdz = Utils.findRequiredViewAsType(source, R.id.tv_yjdz, "field 'tvYjdz'", EditText.class);
    target.etLqzh = Utils.findRequiredViewAsType(source, R.id.et_lqzh, "field 'etLqzh'", EditText.class);
    target.etZdh = Utils.findRequiredViewAsType(source, R.id.et_zdh, "field 'etZdh'", EditText.class);
    target.etLchxz = Utils.findRequiredViewAsType(source, R.id.et_lchxz, "field 'etLchxz'", EditText.class);
    target.etLbhc = Utils.findRequiredViewAsType(source, R.id.et_lbhc, "field 'etLbhc'", EditText.class);
    target.etGqhz = Utils.findRequiredViewAsType(source, R.id.et_gqhz, "field 'etGqhz'", EditText.class);
    target.etXb = Utils.findRequiredViewAsType(source, R.id.et_xb, "field 'etXb'", EditText.class);
    target.tvXdm = Utils.findRequiredViewAsType(source, R.id.tv_xdm, "field 'tvXdm'", EditText.class);
    target.etDz = Utils.findRequiredViewAsType(source, R.id.et_dz, "field 'etDz'", EditText.class);
    target.tvNz = Utils.findRequiredViewAsType(source, R.id.tv_nz, "field 'tvNz'", EditText.class);
    target.etXz = Utils.findRequiredViewAsType(source, R.id.et_xz, "field 'etXz'", EditText.class);
    target.tvBeizhi = Utils.findRequiredViewAsType(source, R.id.tv_beizhi, "field 'tvBeizhi'", EditText.class);
    target.etDongX = Utils.findRequiredViewAsType(source, R.id.et_dong_x, "field 'etDongX'", EditText.class);
    target.etDongY = Utils.findRequiredViewAsType(source, R.id.et_dong_y, "field 'etDongY'", EditText.class);
    target.etNanX = Utils.findRequiredViewAsType(source, R.id.et_nan_x, "field 'etNanX'", EditText.class);
    target.etNanY = Utils.findRequiredViewAsType(source, R.id.et_nan_y, "field 'etNanY'", EditText.class);
    target.etXiX = Utils.findRequiredViewAsType(source, R.id.et_xi_x, "field 'etXiX'", EditText.class);
    target.etXiY = Utils.findRequiredViewAsType(source, R.id.et_xi_y, "field 'etXiY'", EditText.class);
    target.etBeiX = Utils.findRequiredViewAsType(source, R.id.et_bei_x, "field 'etBeiX'", EditText.class);
    target.etBeiY = Utils.findRequiredViewAsType(source, R.id.et_bei_y, "field 'etBeiY'", EditText.class);
    target.tvLmqs = Utils.findRequiredViewAsType(source, R.id.tv_lmqs, "field 'tvLmqs'", TextView.class);
    target.tvLmqy = Utils.findRequiredViewAsType(source, R.id.tv_lmqy, "field 'tvLmqy'", TextView.class);
    target.tvLz = Utils.findRequiredViewAsType(source, R.id.tv_lz, "field 'tvLz'", TextView.class);
    target.tvLzZi = Utils.findRequiredViewAsType(source, R.id.tv_lz_zi, "field 'tvLzZi'", TextView.class);
    target.tvYssz = Utils.findRequiredViewAsType(source, R.id.tv_yssz, "field 'tvYssz'", TextView.class);
    target.tvYsszZi = Utils.findRequiredViewAsType(source, R.id.tv_yssz_zi, "field 'tvYsszZi'", TextView.class);
    target.tvLingzu = Utils.findRequiredViewAsType(source, R.id.tv_lingzu, "field 'tvLingzu'", TextView.class);
    target.etXbxj = Utils.findRequiredViewAsType(source, R.id.et_xbxj, "field 'etXbxj'", EditText.class);
    target.etYbd = Utils.findRequiredViewAsType(source, R.id.et_ybd, "field 'etYbd'", EditText.class);
    target.tvCflx = Utils.findRequiredViewAsType(source, R.id.tv_cflx, "field 'tvCflx'", TextView.class);
    target.etXjqd = Utils.findRequiredViewAsType(source, R.id.et_xjqd, "field 'etXjqd'", EditText.class);
    target.etZsqd = Utils.findRequiredViewAsType(source, R.id.et_zsqd, "field 'etZsqd'", EditText.class);
    target.etCfmj = Utils.findRequiredViewAsType(source, R.id.et_cfmj, "field 'etCfmj'", EditText.class);
    // Both a field and a listener are needed here, so the view is found once and then cast. That
    // way one lookup serves both the activity field and tvCfqxqView.
    view = Utils.findRequiredView(source, R.id.tv_cfqxq, "field 'tvCfqxq' and method 'onViewClicked'");
    target.tvCfqxq = Utils.castView(view, R.id.tv_cfqxq, "field 'tvCfqxq'", TextView.class);
    tvCfqxqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cfqxz, "field 'tvCfqxz' and method 'onViewClicked'");
    target.tvCfqxz = Utils.castView(view, R.id.tv_cfqxz, "field 'tvCfqxz'", TextView.class);
    tvCfqxzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Field-only lookups and listener bindings are mixed in this order. Moving a line changes only
    // which missing id is reported first, not the final result.
    target.tvGxfs = Utils.findRequiredViewAsType(source, R.id.tv_gxfs, "field 'tvGxfs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gxqx, "field 'tvGxqx' and method 'onViewClicked'");
    target.tvGxqx = Utils.castView(view, R.id.tv_gxqx, "field 'tvGxqx'", TextView.class);
    tvGxqxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etGxmj = Utils.findRequiredViewAsType(source, R.id.et_gxmj, "field 'etGxmj'", EditText.class);
    target.etGxzs = Utils.findRequiredViewAsType(source, R.id.et_gxzs, "field 'etGxzs'", EditText.class);
    target.etGxsz = Utils.findRequiredViewAsType(source, R.id.et_gxsz, "field 'etGxsz'", EditText.class);
    target.tvYjfs = Utils.findRequiredViewAsType(source, R.id.tv_yjfs, "field 'tvYjfs'", TextView.class);
    // The type checked here is RelativeLayout. Changing the layout element's type at rl_yjdz means
    // changing this class and the field's declared type together.
    target.rlYjdz = Utils.findRequiredViewAsType(source, R.id.rl_yjdz, "field 'rlYjdz'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sheng, "field 'tvSheng' and method 'onViewClicked'");
    target.tvSheng = Utils.castView(view, R.id.tv_sheng, "field 'tvSheng'", TextView.class);
    tvShengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shi, "field 'tvShi' and method 'onViewClicked'");
    target.tvShi = Utils.castView(view, R.id.tv_shi, "field 'tvShi'", TextView.class);
    tvShiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xian, "field 'tvXian' and method 'onViewClicked'");
    target.tvXian = Utils.castView(view, R.id.tv_xian, "field 'tvXian'", TextView.class);
    tvXianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiang, "field 'tvXiang' and method 'onViewClicked'");
    target.tvXiang = Utils.castView(view, R.id.tv_xiang, "field 'tvXiang'", TextView.class);
    tvXiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The container views llXiang, llSxzl and lyPiwen are stored as LinearLayout fields with no
    // listener.
    target.llXiang = Utils.findRequiredViewAsType(source, R.id.ll_xiang, "field 'llXiang'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bianxiandanwei, "field 'tvBianxiandanwei' and method 'onViewClicked'");
    target.tvBianxiandanwei = Utils.castView(view, R.id.tv_bianxiandanwei, "field 'tvBianxiandanwei'", TextView.class);
    tvBianxiandanweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guikoudanwei, "field 'tvGuikoudanwei' and method 'onViewClicked'");
    target.tvGuikoudanwei = Utils.castView(view, R.id.tv_guikoudanwei, "field 'tvGuikoudanwei'", TextView.class);
    tvGuikoudanweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sxzl, "field 'tvSxzl' and method 'onViewClicked'");
    target.tvSxzl = Utils.castView(view, R.id.tv_sxzl, "field 'tvSxzl'", TextView.class);
    tvSxzlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here to etGxmjMu every lookup is field-only, so the matching unbind() lines only null
    // activity fields and touch no listeners.
    target.llSxzl = Utils.findRequiredViewAsType(source, R.id.ll_sxzl, "field 'llSxzl'", LinearLayout.class);
    target.lyPiwen = Utils.findRequiredViewAsType(source, R.id.ly_piwen, "field 'lyPiwen'", LinearLayout.class);
    target.etPiwenWenhao = Utils.findRequiredViewAsType(source, R.id.et_piwen_wenhao, "field 'etPiwenWenhao'", EditText.class);
    target.etPiwenWjm = Utils.findRequiredViewAsType(source, R.id.et_piwen_wjm, "field 'etPiwenWjm'", EditText.class);
    target.tvGpsDong = Utils.findRequiredViewAsType(source, R.id.tv_gps_dong, "field 'tvGpsDong'", TextView.class);
    target.tvGpsXi = Utils.findRequiredViewAsType(source, R.id.tv_gps_xi, "field 'tvGpsXi'", TextView.class);
    target.tvGpsNan = Utils.findRequiredViewAsType(source, R.id.tv_gps_nan, "field 'tvGpsNan'", TextView.class);
    target.tvGpsBei = Utils.findRequiredViewAsType(source, R.id.tv_gps_bei, "field 'tvGpsBei'", TextView.class);
    target.etCfmjMu = Utils.findRequiredViewAsType(source, R.id.et_cfmj_mu, "field 'etCfmjMu'", EditText.class);
    target.etGxmjMu = Utils.findRequiredViewAsType(source, R.id.et_gxmj_mu, "field 'etGxmjMu'", EditText.class);
    // The text "method 'onViewClicked'" mentions no field because this RelativeLayout is bound
    // only for clicks. A missing rl_lmqs still throws, since the lookup is the required kind.
    view = Utils.findRequiredView(source, R.id.rl_lmqs, "method 'onViewClicked'");
    rlLmqsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lmqy, "method 'onViewClicked'");
    rlLmqyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lz, "method 'onViewClicked'");
    rlLzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yssz, "method 'onViewClicked'");
    rlYsszView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lingzu, "method 'onViewClicked'");
    rlLingzuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cflx, "method 'onViewClicked'");
    rlCflxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btn_next reaches the same onViewClicked as every other view here. Any special handling for
    // it must happen in the activity, keyed on R.id.btn_next.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The four buttons btn_dong, btn_nan, btn_xi and btn_bei are each bound on their own. They all
    // share onViewClicked, so the activity has to separate them by view id.
    view = Utils.findRequiredView(source, R.id.btn_dong, "method 'onViewClicked'");
    btnDongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nan, "method 'onViewClicked'");
    btnNanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xi, "method 'onViewClicked'");
    btnXiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bei, "method 'onViewClicked'");
    btnBeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gxfs, "method 'onViewClicked'");
    rlGxfsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yjfs, "method 'onViewClicked'");
    rlYjfsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The rl_cflx_zi, rl_lz_zi and rl_yssz_zi rows are registered after their non-zi counterparts.
    // Each one gets its own listener, kept in its own field.
    view = Utils.findRequiredView(source, R.id.rl_cflx_zi, "method 'onViewClicked'");
    rlCflxZiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lz_zi, "method 'onViewClicked'");
    rlLzZiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yssz_zi, "method 'onViewClicked'");
    rlYsszZiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Meant to be called once, usually when the activity is destroyed, so that the views and
   * listeners no longer refer to it.
   */
  @Override
  public void unbind() {
    BaseInfoActivity target = this.target;
    // A second call, or a call after the target was cleared, fails right away with
    // IllegalStateException instead of risking a NullPointerException on the fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work. If a later step throws, the binding is still
    // marked as cleared, and a repeat call is rejected rather than repeated.
    this.target = null;

    // Every activity field assigned in the constructor is set to null here, both field-only views
    // and views with listeners. A field added to the constructor also needs a line in this list,
    // or that view stays referenced after unbind.
    target.llLeft = null;
    target.tvTitle = null;
    target.tvCfzl = null;
    target.tvCflxZi = null;
    target.etXm = null;
    target.tvZjhm = null;
    target.tvSjh = null;
    target.tvYjdz = null;
    target.etLqzh = null;
    target.etZdh = null;
    target.etLchxz = null;
    target.etLbhc = null;
    target.etGqhz = null;
    target.etXb = null;
    target.tvXdm = null;
    target.etDz = null;
    target.tvNz = null;
    target.etXz = null;
    target.tvBeizhi = null;
    target.etDongX = null;
    target.etDongY = null;
    target.etNanX = null;
    target.etNanY = null;
    target.etXiX = null;
    target.etXiY = null;
    target.etBeiX = null;
    target.etBeiY = null;
    target.tvLmqs = null;
    target.tvLmqy = null;
    target.tvLz = null;
    target.tvLzZi = null;
    target.tvYssz = null;
    target.tvYsszZi = null;
    target.tvLingzu = null;
    target.etXbxj = null;
    target.etYbd = null;
    target.tvCflx = null;
    target.etXjqd = null;
    target.etZsqd = null;
    target.etCfmj = null;
    target.tvCfqxq = null;
    target.tvCfqxz = null;
    target.tvGxfs = null;
    target.tvGxqx = null;
    target.etGxmj = null;
    target.etGxzs = null;
    target.etGxsz = null;
    target.tvYjfs = null;
    target.rlYjdz = null;
    target.tvSheng = null;
    target.tvShi = null;
    target.tvXian = null;
    target.tvXiang = null;
    target.llXiang = null;
    target.tvBianxiandanwei = null;
    target.tvGuikoudanwei = null;
    target.tvSxzl = null;
    target.llSxzl = null;
    target.lyPiwen = null;
    target.etPiwenWenhao = null;
    target.etPiwenWjm = null;
    target.tvGpsDong = null;
    target.tvGpsXi = null;
    target.tvGpsNan = null;
    target.tvGpsBei = null;
    target.etCfmjMu = null;
    target.etGxmjMu = null;

    // Replacing the listener with null drops the anonymous listener, and with it that listener's
    // reference to the activity. Then the stored View reference is cleared too.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    tvCfqxqView.setOnClickListener(null);
    tvCfqxqView = null;
    tvCfqxzView.setOnClickListener(null);
    tvCfqxzView = null;
    tvGxqxView.setOnClickListener(null);
    tvGxqxView = null;
    tvShengView.setOnClickListener(null);
    tvShengView = null;
    tvShiView.setOnClickListener(null);
    tvShiView = null;
    tvXianView.setOnClickListener(null);
    tvXianView = null;
    tvXiangView.setOnClickListener(null);
    tvXiangView = null;
    tvBianxiandanweiView.setOnClickListener(null);
    tvBianxiandanweiView = null;
    tvGuikoudanweiView.setOnClickListener(null);
    tvGuikoudanweiView = null;
    tvSxzlView.setOnClickListener(null);
    tvSxzlView = null;
    // These listener-only views have no activity field to null, so clearing the listener and the
    // private reference is all unbind does for them.
    rlLmqsView.setOnClickListener(null);
    rlLmqsView = null;
    rlLmqyView.setOnClickListener(null);
    rlLmqyView = null;
    rlLzView.setOnClickListener(null);
    rlLzView = null;
    rlYsszView.setOnClickListener(null);
    rlYsszView = null;
    rlLingzuView.setOnClickListener(null);
    rlLingzuView = null;
    rlCflxView.setOnClickListener(null);
    rlCflxView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnDongView.setOnClickListener(null);
    btnDongView = null;
    btnNanView.setOnClickListener(null);
    btnNanView = null;
    btnXiView.setOnClickListener(null);
    btnXiView = null;
    btnBeiView.setOnClickListener(null);
    btnBeiView = null;
    rlGxfsView.setOnClickListener(null);
    rlGxfsView = null;
    rlYjfsView.setOnClickListener(null);
    rlYjfsView = null;
    rlCflxZiView.setOnClickListener(null);
    rlCflxZiView = null;
    rlLzZiView.setOnClickListener(null);
    rlLzZiView = null;
    // The last listener is removed. After this, no view set up by the constructor holds a listener
    // created here, and this object keeps no view references.
    rlYsszZiView.setOnClickListener(null);
    rlYsszZiView = null;
  }
}
