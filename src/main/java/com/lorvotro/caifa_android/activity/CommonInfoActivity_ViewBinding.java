/*
 * Attaches a CommonInfoActivity's views to its fields and sends clicks on a fixed set of views to
 * one handler, target.onViewClicked, then undoes both in unbind. The constructor looks up each
 * view by resource id under a root view and casts it to the field's type. Views that get a
 * listener are also kept in a private field here, so unbind can still reach them after the
 * activity's fields are cleared. The activity's view fields are set only between construction and
 * unbind. Construction needs an inflated layout, and unbind may run only once.
 */
package com.lorvotro.caifa_android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.caifa_android.R;

/**
 * Holds the bound activity plus one View reference for every view that had a click listener set,
 * including clickable views the activity has no field for.
 */
public class CommonInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used there as the already-unbound check. The click listeners do not
     * read this field; they capture the constructor parameter.
     */
    private CommonInfoActivity target;

    /**
     * Each of these refers to the same instance that received a listener. Where the activity also
     * has a field for that id, both point at one view. unbind nulls the activity fields before it
     * removes listeners, so these are the only remaining path to the views.
     */
    private View llLeftClick;
    private View tvCfzlClick;
    private View tvZjlxClick;
    private View tvShengClick;
    private View tvShiClick;
    private View tvXianClick;
    private View tvXiangClick;
    private View tvBianxiandanweiClick;
    private View tvGuikoudanweiClick;
    private View tvSxzlClick;
    private View tvGxqxClick;
    private View tvCfytClick;
    private View tvZhengyiClick;
    private View rlLmqsClick;
    private View rlLmqyClick;
    private View rlLzClick;
    private View rlLzZiClick;
    private View btnNextClick;
    private View btnDongClick;
    private View btnNanClick;
    private View btnXiClick;
    private View btnBeiClick;
    private View rlYjfsClick;
    private View rlCflxClick;
    private View rlCflxZiClick;
    private View rlGxfsClick;
    private View btnBackClick;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window. This only works after the activity has set its content view; otherwise the first
     * required lookup fails and the constructor throws.
     */
    public CommonInfoActivity_ViewBinding(CommonInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds fields and sets listeners in one pass, in this fixed order. A missing id or a view of
     * the wrong type throws at that point. Bindings made before the failure stay in place, and no
     * Unbinder is returned to undo them.
     */
    public CommonInfoActivity_ViewBinding(final CommonInfoActivity target, View source) {
        this.target = target;

        // Temporary reused for every view that needs both a field and a listener, or only a
        // listener.
        View view;
        // The description string is used only to build the exception message when the id is
        // absent. It names both the field and the handler that depend on the view.
        view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
        // castView checks the found view against LinearLayout before assigning it. A layout whose
        // ll_left is some other type fails here, not later in the activity.
        target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        // Kept so unbind can remove the listener even though target.llLeft will already be null by
        // then.
        llLeftClick = view;
        // The library's debouncing listener drops a click that arrives before the previous click's
        // re-enable has run on the main thread. That flag is shared by these listeners, so a
        // near-simultaneous tap on a second bound view is also dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every wired view calls this same method with itself as the argument, so the
                // handler must tell the sources apart from the passed view, for example by its id.
                target.onViewClicked(v);
            }
        });
        // Bound as a field only, with no listener; taps on it are not routed to the handler.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Same pattern as ll_left: required lookup, cast to TextView, keep the reference, then
        // attach the shared handler.
        view = Utils.findRequiredView(source, R.id.tv_cfzl, "field 'tvCfzl' and method 'onViewClicked'");
        target.tvCfzl = Utils.castView(view, R.id.tv_cfzl, "field 'tvCfzl'", TextView.class);
        tvCfzlClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Typed as EditText, so the view with id et_xm must be an EditText or a subclass.
        target.etXm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'etXm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_zjlx, "field 'tvZjlx' and method 'onViewClicked'");
        target.tvZjlx = Utils.castView(view, R.id.tv_zjlx, "field 'tvZjlx'", TextView.class);
        tvZjlxClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Despite the tv prefix, these three are cast to EditText, so the layout views under
        // tv_zjhm, tv_sjh and tv_yjdz must be EditText instances. The same holds for tv_xdm, tv_nz
        // and tv_beizhi below.
        target.tvZjhm = Utils.findRequiredViewAsType(source, R.id.tv_zjhm, "field 'tvZjhm'", EditText.class);
        target.tvSjh = Utils.findRequiredViewAsType(source, R.id.tv_sjh, "field 'tvSjh'", EditText.class);
        target.tvYjdz = Utils.findRequiredViewAsType(source, R.id.tv_yjdz, "field 'tvYjdz'", EditText.class);
        target.etLqzh = Utils.findRequiredViewAsType(source, R.id.et_lqzh, "field 'etLqzh'", EditText.class);
        target.etLchxz = Utils.findRequiredViewAsType(source, R.id.et_lchxz, "field 'etLchxz'", EditText.class);
        target.etLbhc = Utils.findRequiredViewAsType(source, R.id.et_lbhc, "field 'etLbhc'", EditText.class);
        target.etGqhz = Utils.findRequiredViewAsType(source, R.id.et_gqhz, "field 'etGqhz'", EditText.class);
        target.etXb = Utils.findRequiredViewAsType(source, R.id.et_xb, "field 'etXb'", EditText.class);
        target.tvXdm = Utils.findRequiredViewAsType(source, R.id.tv_xdm, "field 'tvXdm'", EditText.class);
        target.etDz = Utils.findRequiredViewAsType(source, R.id.et_dz, "field 'etDz'", EditText.class);
        target.tvNz = Utils.findRequiredViewAsType(source, R.id.tv_nz, "field 'tvNz'", EditText.class);
        target.etXz = Utils.findRequiredViewAsType(source, R.id.et_xz, "field 'etXz'", EditText.class);
        target.tvBeizhi = Utils.findRequiredViewAsType(source, R.id.tv_beizhi, "field 'tvBeizhi'", EditText.class);
        // Eight EditText fields bound as four X/Y pairs. They are fields only; the btn_dong,
        // btn_nan, btn_xi and btn_bei views that do get listeners are bound near the end.
        target.etDongX = Utils.findRequiredViewAsType(source, R.id.et_dong_x, "field 'etDongX'", EditText.class);
        target.etDongY = Utils.findRequiredViewAsType(source, R.id.et_dong_y, "field 'etDongY'", EditText.class);
        target.etNanX = Utils.findRequiredViewAsType(source, R.id.et_nan_x, "field 'etNanX'", EditText.class);
        target.etNanY = Utils.findRequiredViewAsType(source, R.id.et_nan_y, "field 'etNanY'", EditText.class);
        target.etXiX = Utils.findRequiredViewAsType(source, R.id.et_xi_x, "field 'etXiX'", EditText.class);
        target.etXiY = Utils.findRequiredViewAsType(source, R.id.et_xi_y, "field 'etXiY'", EditText.class);
        target.etBeiX = Utils.findRequiredViewAsType(source, R.id.et_bei_x, "field 'etBeiX'", EditText.class);
        target.etBeiY = Utils.findRequiredViewAsType(source, R.id.et_bei_y, "field 'etBeiY'", EditText.class);
        // tvLmqs and tvLmqy receive no listener themselves. Clicks for this pair are registered
        // later on the rl_lmqs and rl_lmqy ids, so the handler sees those views, not these.
        target.tvLmqs = Utils.findRequiredViewAsType(source, R.id.tv_lmqs, "field 'tvLmqs'", TextView.class);
        target.tvLmqy = Utils.findRequiredViewAsType(source, R.id.tv_lmqy, "field 'tvLmqy'", TextView.class);
        target.etZs = Utils.findRequiredViewAsType(source, R.id.et_zs, "field 'etZs'", EditText.class);
        target.etPjxj = Utils.findRequiredViewAsType(source, R.id.et_pjxj, "field 'etPjxj'", EditText.class);
        target.etCfxj = Utils.findRequiredViewAsType(source, R.id.et_cfxj, "field 'etCfxj'", EditText.class);
        target.etCfmj = Utils.findRequiredViewAsType(source, R.id.et_cfmj, "field 'etCfmj'", EditText.class);
        // Field only; the listener for this pair goes on rl_yjfs further down.
        target.tvYjfs = Utils.findRequiredViewAsType(source, R.id.tv_yjfs, "field 'tvYjfs'", TextView.class);
        // Cast to RelativeLayout. It has no listener, unlike the rl_ views wired at the end.
        target.rlYjdz = Utils.findRequiredViewAsType(source, R.id.rl_yjdz, "field 'rlYjdz'", RelativeLayout.class);
        // Four clickable TextViews bound back to back, each stored in its own click field. Each
        // forwards to the same handler, which gets the specific TextView as its argument.
        view = Utils.findRequiredView(source, R.id.tv_sheng, "field 'tvSheng' and method 'onViewClicked'");
        target.tvSheng = Utils.castView(view, R.id.tv_sheng, "field 'tvSheng'", TextView.class);
        tvShengClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shi, "field 'tvShi' and method 'onViewClicked'");
        target.tvShi = Utils.castView(view, R.id.tv_shi, "field 'tvShi'", TextView.class);
        tvShiClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xian, "field 'tvXian' and method 'onViewClicked'");
        target.tvXian = Utils.castView(view, R.id.tv_xian, "field 'tvXian'", TextView.class);
        tvXianClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xiang, "field 'tvXiang' and method 'onViewClicked'");
        target.tvXiang = Utils.castView(view, R.id.tv_xiang, "field 'tvXiang'", TextView.class);
        tvXiangClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Layout field without a listener, bound between the tv_xiang and tv_bianxiandanwei
        // registrations.
        target.llXiang = Utils.findRequiredViewAsType(source, R.id.ll_xiang, "field 'llXiang'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_bianxiandanwei, "field 'tvBianxiandanwei' and method 'onViewClicked'");
        target.tvBianxiandanwei = Utils.castView(view, R.id.tv_bianxiandanwei, "field 'tvBianxiandanwei'", TextView.class);
        tvBianxiandanweiClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_guikoudanwei, "field 'tvGuikoudanwei' and method 'onViewClicked'");
        target.tvGuikoudanwei = Utils.castView(view, R.id.tv_guikoudanwei, "field 'tvGuikoudanwei'", TextView.class);
        tvGuikoudanweiClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both are fields only. The clickable views for this pair are rl_lz and rl_lz_zi,
        // registered after all field bindings.
        target.tvLz = Utils.findRequiredViewAsType(source, R.id.tv_lz, "field 'tvLz'", TextView.class);
        target.tvLzZi = Utils.findRequiredViewAsType(source, R.id.tv_lz_zi, "field 'tvLzZi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sxzl, "field 'tvSxzl' and method 'onViewClicked'");
        target.tvSxzl = Utils.castView(view, R.id.tv_sxzl, "field 'tvSxzl'", TextView.class);
        tvSxzlClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Field only, right after the clickable tv_sxzl registration.
        target.llSxzl = Utils.findRequiredViewAsType(source, R.id.ll_sxzl, "field 'llSxzl'", LinearLayout.class);
        // The field name differs from the id: whatever view carries expand_list_view is assigned
        // here, and it must be an ExpandableListView.
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expand_list_view, "field 'expandableListView'", ExpandableListView.class);
        target.lyPiwen = Utils.findRequiredViewAsType(source, R.id.ly_piwen, "field 'lyPiwen'", LinearLayout.class);
        target.etPiwenWenhao = Utils.findRequiredViewAsType(source, R.id.et_piwen_wenhao, "field 'etPiwenWenhao'", EditText.class);
        target.etPiwenWjm = Utils.findRequiredViewAsType(source, R.id.et_piwen_wjm, "field 'etPiwenWjm'", EditText.class);
        target.tvGps = Utils.findRequiredViewAsType(source, R.id.tv_gps, "field 'tvGps'", TextView.class);
        // tvCflx, tvCflxZi and tvGxfs get no listeners. The clickable ids rl_cflx, rl_cflx_zi and
        // rl_gxfs are wired later.
        target.tvCflx = Utils.findRequiredViewAsType(source, R.id.tv_cflx, "field 'tvCflx'", TextView.class);
        target.tvCflxZi = Utils.findRequiredViewAsType(source, R.id.tv_cflx_zi, "field 'tvCflxZi'", TextView.class);
        target.etCfmjMu = Utils.findRequiredViewAsType(source, R.id.et_cfmj_mu, "field 'etCfmjMu'", EditText.class);
        target.tvCfqxq = Utils.findRequiredViewAsType(source, R.id.tv_cfqxq, "field 'tvCfqxq'", TextView.class);
        target.tvCfqxz = Utils.findRequiredViewAsType(source, R.id.tv_cfqxz, "field 'tvCfqxz'", TextView.class);
        target.tvGxfs = Utils.findRequiredViewAsType(source, R.id.tv_gxfs, "field 'tvGxfs'", TextView.class);
        // Clickable TextView stored in tvGxqxClick, bound among the fields without listeners that
        // surround it.
        view = Utils.findRequiredView(source, R.id.tv_gxqx, "field 'tvGxqx' and method 'onViewClicked'");
        target.tvGxqx = Utils.castView(view, R.id.tv_gxqx, "field 'tvGxqx'", TextView.class);
        tvGxqxClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etGxmj = Utils.findRequiredViewAsType(source, R.id.et_gxmj, "field 'etGxmj'", EditText.class);
        target.etGxmjMu = Utils.findRequiredViewAsType(source, R.id.et_gxmj_mu, "field 'etGxmjMu'", EditText.class);
        target.etGxzs = Utils.findRequiredViewAsType(source, R.id.et_gxzs, "field 'etGxzs'", EditText.class);
        target.etGxsz = Utils.findRequiredViewAsType(source, R.id.et_gxsz, "field 'etGxsz'", EditText.class);
        // Last clickable TextView before the untyped bindings, stored in tvCfytClick.
        view = Utils.findRequiredView(source, R.id.tv_cfyt, "field 'tvCfyt' and method 'onViewClicked'");
        target.tvCfyt = Utils.castView(view, R.id.tv_cfyt, "field 'tvCfyt'", TextView.class);
        tvCfytClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound with findRequiredView and no castView, so only the view's presence is checked, not
        // its type. The fields just receive a View.
        target.zhengyi_line = Utils.findRequiredView(source, R.id.zhengyi_line, "field 'zhengyi_line'");
        target.rl_zhengyi = Utils.findRequiredView(source, R.id.rl_zhengyi, "field 'rl_zhengyi'");
        // Clickable TextView placed between two untyped bindings. Its reference goes to
        // tvZhengyiClick for unbind.
        view = Utils.findRequiredView(source, R.id.tv_zhengyi, "field 'tvZhengyi' and method 'onViewClicked'");
        target.tvZhengyi = Utils.castView(view, R.id.tv_zhengyi, "field 'tvZhengyi'", TextView.class);
        tvZhengyiClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Untyped layout and line bindings, plus the EditText etQiangdu. None of them gets a
        // listener.
        target.ll_qiangdu = Utils.findRequiredView(source, R.id.ll_qiangdu, "field 'll_qiangdu'");
        target.qiangdu_line = Utils.findRequiredView(source, R.id.qiangdu_line, "field 'qiangdu_line'");
        target.etQiangdu = Utils.findRequiredViewAsType(source, R.id.et_qiangdu, "field 'etQiangdu'", EditText.class);
        // Same mix for this group: untyped views plus the EditText etLinling, all without
        // listeners.
        target.rl_linling = Utils.findRequiredView(source, R.id.rl_linling, "field 'rl_linling'");
        target.linling_line = Utils.findRequiredView(source, R.id.linling_line, "field 'linling_line'");
        target.etLinling = Utils.findRequiredViewAsType(source, R.id.et_linling, "field 'etLinling'", EditText.class);
        // Last two field bindings. Everything after this only sets listeners.
        target.rl_yongtu = Utils.findRequiredView(source, R.id.rl_yongtu, "field 'rl_yongtu'");
        target.yongtu_line = Utils.findRequiredView(source, R.id.yongtu_line, "field 'yongtu_line'");
        // From here on, views get a listener but no activity field. The description names only the
        // method, and the reference lives solely in the click field, so the activity cannot reach
        // these views through the binding.
        view = Utils.findRequiredView(source, R.id.rl_lmqs, "method 'onViewClicked'");
        rlLmqsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same listener-only pattern as rl_lmqs; the view is held only in rlLmqyClick.
        view = Utils.findRequiredView(source, R.id.rl_lmqy, "method 'onViewClicked'");
        rlLmqyClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Listener-only registration; clicks arrive at the handler as the rl_lz view.
        view = Utils.findRequiredView(source, R.id.rl_lz, "method 'onViewClicked'");
        rlLzClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Listener-only registration for rl_lz_zi, stored in rlLzZiClick.
        view = Utils.findRequiredView(source, R.id.rl_lz_zi, "method 'onViewClicked'");
        rlLzZiClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Listener-only button; nothing else in this file references btn_next.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        btnNextClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Four listener-only buttons follow. Each is stored in its own click field and sends
        // itself to the shared handler.
        view = Utils.findRequiredView(source, R.id.btn_dong, "method 'onViewClicked'");
        btnDongClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Listener-only registration for btn_nan, held in btnNanClick.
        view = Utils.findRequiredView(source, R.id.btn_nan, "method 'onViewClicked'");
        btnNanClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Listener-only registration for btn_xi, held in btnXiClick.
        view = Utils.findRequiredView(source, R.id.btn_xi, "method 'onViewClicked'");
        btnXiClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Listener-only registration for btn_bei, held in btnBeiClick.
        view = Utils.findRequiredView(source, R.id.btn_bei, "method 'onViewClicked'");
        btnBeiClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Listener-only registration for rl_yjfs.
        view = Utils.findRequiredView(source, R.id.rl_yjfs, "method 'onViewClicked'");
        rlYjfsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Listener-only registration for rl_cflx, followed by rl_cflx_zi.
        view = Utils.findRequiredView(source, R.id.rl_cflx, "method 'onViewClicked'");
        rlCflxClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Listener-only registration, stored in rlCflxZiClick.
        view = Utils.findRequiredView(source, R.id.rl_cflx_zi, "method 'onViewClicked'");
        rlCflxZiClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Listener-only registration for rl_gxfs.
        view = Utils.findRequiredView(source, R.id.rl_gxfs, "method 'onViewClicked'");
        rlGxfsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last registration. A missing btn_back id throws only after every earlier field and
        // listener is already in place.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the activity's view fields, then detaches every listener set in the constructor.
     * Calling it a second time throws IllegalStateException.
     */
    @Override
    public void unbind() {
        // Copied into a local because the field is nulled on the next step but still needed for
        // the field clearing below.
        CommonInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a second call hits the check above even if this call
        // fails partway.
        this.target = null;

        // After these assignments, activity code that reads any of these fields gets null. Views
        // must not be accessed through the activity after unbind.
        target.llLeft = null;
        target.tvTitle = null;
        target.tvCfzl = null;
        target.etXm = null;
        target.tvZjlx = null;
        target.tvZjhm = null;
        target.tvSjh = null;
        target.tvYjdz = null;
        target.etLqzh = null;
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
        target.etZs = null;
        target.etPjxj = null;
        target.etCfxj = null;
        target.etCfmj = null;
        target.tvYjfs = null;
        target.rlYjdz = null;
        target.tvSheng = null;
        target.tvShi = null;
        target.tvXian = null;
        target.tvXiang = null;
        target.llXiang = null;
        target.tvBianxiandanwei = null;
        target.tvGuikoudanwei = null;
        target.tvLz = null;
        target.tvLzZi = null;
        target.tvSxzl = null;
        target.llSxzl = null;
        target.expandableListView = null;
        target.lyPiwen = null;
        target.etPiwenWenhao = null;
        target.etPiwenWjm = null;
        target.tvGps = null;
        target.tvCflx = null;
        target.tvCflxZi = null;
        target.etCfmjMu = null;
        target.tvCfqxq = null;
        target.tvCfqxz = null;
        target.tvGxfs = null;
        target.tvGxqx = null;
        target.etGxmj = null;
        target.etGxmjMu = null;
        target.etGxzs = null;
        target.etGxsz = null;
        target.tvCfyt = null;
        target.zhengyi_line = null;
        target.rl_zhengyi = null;
        target.tvZhengyi = null;
        target.ll_qiangdu = null;
        target.qiangdu_line = null;
        target.etQiangdu = null;
        target.rl_linling = null;
        target.linling_line = null;
        target.etLinling = null;
        target.rl_yongtu = null;
        target.yongtu_line = null;

        // The listeners capture the constructor's target parameter. Until they are removed here, a
        // click would still call onViewClicked on the activity, even though this.target and its
        // fields are already null.
        llLeftClick.setOnClickListener(null);
        // Dropping the reference after removing the listener leaves this binding holding no views.
        llLeftClick = null;
        tvCfzlClick.setOnClickListener(null);
        tvCfzlClick = null;
        tvZjlxClick.setOnClickListener(null);
        tvZjlxClick = null;
        tvShengClick.setOnClickListener(null);
        tvShengClick = null;
        tvShiClick.setOnClickListener(null);
        tvShiClick = null;
        tvXianClick.setOnClickListener(null);
        tvXianClick = null;
        tvXiangClick.setOnClickListener(null);
        tvXiangClick = null;
        tvBianxiandanweiClick.setOnClickListener(null);
        tvBianxiandanweiClick = null;
        tvGuikoudanweiClick.setOnClickListener(null);
        tvGuikoudanweiClick = null;
        tvSxzlClick.setOnClickListener(null);
        tvSxzlClick = null;
        tvGxqxClick.setOnClickListener(null);
        tvGxqxClick = null;
        tvCfytClick.setOnClickListener(null);
        tvCfytClick = null;
        tvZhengyiClick.setOnClickListener(null);
        tvZhengyiClick = null;
        // Listener-only views such as this one were reachable only through these fields, so this
        // is the only place their listeners can be removed.
        rlLmqsClick.setOnClickListener(null);
        rlLmqsClick = null;
        rlLmqyClick.setOnClickListener(null);
        rlLmqyClick = null;
        rlLzClick.setOnClickListener(null);
        rlLzClick = null;
        rlLzZiClick.setOnClickListener(null);
        rlLzZiClick = null;
        btnNextClick.setOnClickListener(null);
        btnNextClick = null;
        btnDongClick.setOnClickListener(null);
        btnDongClick = null;
        btnNanClick.setOnClickListener(null);
        btnNanClick = null;
        btnXiClick.setOnClickListener(null);
        btnXiClick = null;
        btnBeiClick.setOnClickListener(null);
        btnBeiClick = null;
        rlYjfsClick.setOnClickListener(null);
        rlYjfsClick = null;
        rlCflxClick.setOnClickListener(null);
        rlCflxClick = null;
        rlCflxZiClick.setOnClickListener(null);
        rlCflxZiClick = null;
        rlGxfsClick.setOnClickListener(null);
        rlGxfsClick = null;
        // Last entry. Each of the 27 click fields is cleared in the same two steps: listener
        // removed, then reference dropped.
        btnBackClick.setOnClickListener(null);
        btnBackClick = null;
    }
}
