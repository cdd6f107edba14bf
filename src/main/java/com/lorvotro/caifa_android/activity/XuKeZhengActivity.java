/*
 * Shows one logging permit. onCreate inflates the layout, binds the views and then calls initData.
 * initData reads the xuKeZhengUrl extra and, when it is empty, shows the message view. Otherwise
 * it configures the web view and loads that address. The client set at the end keeps links tapped
 * inside the page loading in the same web view.
 */
package com.lorvotro.caifa_android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.base.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 林木采伐许可证：显示列表传来的许可证地址(xuKeZhengUrl)
 */
public class XuKeZhengActivity extends BaseActivity {

    /**
     * These four views are filled by ButterKnife.bind in onCreate, so initData must run after that
     * call or every view is still null.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_mess)
    TextView tvMess;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xukezheng);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void initData() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("林木采伐许可证");
        String url = getIntent().getStringExtra("xuKeZhengUrl");
        // A missing extra or an empty string hides the web view and shows tvMess instead, and
        // returns before any web settings are applied.
        if (TextUtils.isEmpty(url)) {
            webView.setVisibility(View.GONE);
            tvMess.setVisibility(View.VISIBLE);
            return;
        }
        tvMess.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(url);
        // The text zoom of 90 is applied only when getX5WebViewExtension returns null; when an
        // extension is present, the page keeps its default text size.
        if (webView.getX5WebViewExtension() == null) {
            webView.getSettings().setTextZoom(90);
        }
        webView.setWebViewClient(new WebViewClient() {
            // Loading the URL here and returning true keeps each followed link inside this web
            // view rather than handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    public void onViewClicked() {
        finish();
    }
}
