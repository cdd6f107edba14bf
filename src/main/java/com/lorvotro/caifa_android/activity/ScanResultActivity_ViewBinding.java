/*
 * Links ScanResultActivity's annotated fields to the views in its layout, looking each one up by
 * id under a root view and assigning it into the activity. The ll_left view also gets a debounced
 * click listener that calls the activity's onViewClicked. unbind reverses this: it nulls every
 * field, removes that listener and marks the binding as cleared, so a second call throws.
 */
package com.lorvotro.caifa_android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.caifa_android.R;
import com.tencent.smtt.sdk.WebView;

public class ScanResultActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs; null is how a cleared binding is detected.
     */
    private ScanResultActivity target;

    /**
     * Kept only so unbind can detach the click listener from the same view.
     */
    private View llLeftClickView;

    public ScanResultActivity_ViewBinding(ScanResultActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
        this.target = target;

        // The description string names the field, so the lookup helper can report which binding
        // failed when a view is missing or of the wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBianhao = Utils.findRequiredViewAsType(source, R.id.tv_bianhao, "field 'tvBianhao'", TextView.class);
        target.tvCaizi = Utils.findRequiredViewAsType(source, R.id.tv_caizi, "field 'tvCaizi'", TextView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.tvCfsz = Utils.findRequiredViewAsType(source, R.id.tv_cfsz, "field 'tvCfsz'", TextView.class);
        target.tvGps = Utils.findRequiredViewAsType(source, R.id.tv_gps, "field 'tvGps'", TextView.class);
        target.tvLfqy = Utils.findRequiredViewAsType(source, R.id.tv_lfqy, "field 'tvLfqy'", TextView.class);
        target.tvQs = Utils.findRequiredViewAsType(source, R.id.tv_qs, "field 'tvQs'", TextView.class);
        target.tvCflx = Utils.findRequiredViewAsType(source, R.id.tv_cflx, "field 'tvCflx'", TextView.class);
        target.tvCfmj = Utils.findRequiredViewAsType(source, R.id.tv_cfmj, "field 'tvCfmj'", TextView.class);
        target.tvCfxj = Utils.findRequiredViewAsType(source, R.id.tv_cfxj, "field 'tvCfxj'", TextView.class);
        target.tvCfnx = Utils.findRequiredViewAsType(source, R.id.tv_cfnx, "field 'tvCfnx'", TextView.class);
        target.tvGxnx = Utils.findRequiredViewAsType(source, R.id.tv_gxnx, "field 'tvGxnx'", TextView.class);
        target.tvGxmj = Utils.findRequiredViewAsType(source, R.id.tv_gxmj, "field 'tvGxmj'", TextView.class);
        target.tvZhane = Utils.findRequiredViewAsType(source, R.id.tv_zhane, "field 'tvZhane'", TextView.class);
        target.tvBuzhane = Utils.findRequiredViewAsType(source, R.id.tv_buzhane, "field 'tvBuzhane'", TextView.class);
        target.tvBz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tvBz'", TextView.class);
        target.tvFzr = Utils.findRequiredViewAsType(source, R.id.tv_fzr, "field 'tvFzr'", TextView.class);
        target.tvLzr = Utils.findRequiredViewAsType(source, R.id.tv_lzr, "field 'tvLzr'", TextView.class);
        target.tvFzrq = Utils.findRequiredViewAsType(source, R.id.tv_fzrq, "field 'tvFzrq'", TextView.class);
        // Fetched as a plain View first, so the same reference can be cast into llLeft and also
        // receive the click listener.
        View view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
        target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        llLeftClickView = view;
        // The debouncing listener drops rapid repeat taps, so onViewClicked is not fired twice by
        // a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.slContent = Utils.findRequiredViewAsType(source, R.id.sl_content, "field 'slContent'", ScrollView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.ivErweima = Utils.findRequiredViewAsType(source, R.id.iv_erweima, "field 'ivErweima'", ImageView.class);
    }

    @Override
    public void unbind() {
        ScanResultActivity target = this.target;
        // Guards against unbinding twice, which would otherwise null fields on an already released
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding is marked released even while the
        // rest of unbind runs.
        this.target = null;

        target.tvTitle = null;
        target.tvBianhao = null;
        target.tvCaizi = null;
        target.tvTop = null;
        target.tvCfsz = null;
        target.tvGps = null;
        target.tvLfqy = null;
        target.tvQs = null;
        target.tvCflx = null;
        target.tvCfmj = null;
        target.tvCfxj = null;
        target.tvCfnx = null;
        target.tvGxnx = null;
        target.tvGxmj = null;
        target.tvZhane = null;
        target.tvBuzhane = null;
        target.tvBz = null;
        target.tvFzr = null;
        target.tvLzr = null;
        target.tvFzrq = null;
        target.llLeft = null;
        target.slContent = null;
        target.webView = null;
        target.ivErweima = null;

        // Removing the listener drops the anonymous class's reference to the activity, so the view
        // no longer keeps it alive.
        llLeftClickView.setOnClickListener(null);
        llLeftClickView = null;
    }
}
