/*
 * Shows the result of a QR scan passed in the "result" extra, in one of two ways. Text that starts
 * with "http" is loaded into an embedded WebView. Any other text is appended to an API path and
 * fetched with the stored token. The JSON reply is parsed into a ScanBean and kept in dataBean,
 * and setData then renders it as underlined HTML lines plus a QR bitmap of the scanned text. The
 * loading dialog opened in initData is dismissed after the WebView is set up, or when the request
 * reports an error or a response.
 */
package com.lorvotro.caifa_android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.donkingliang.imageselector.utils.StringUtils;
import com.google.gson.Gson;
import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.base.BaseActivity;
import com.lorvotro.caifa_android.bean.ScanBean;
import com.lorvotro.caifa_android.config.Constants;
import com.lorvotro.caifa_android.utils.MySharedPreference;
import com.lorvotro.caifa_android.view.LoadingDialog;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class ScanResultActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bianhao)
    TextView tvBianhao;
    @BindView(R.id.tv_caizi)
    TextView tvCaizi;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_cfsz)
    TextView tvCfsz;
    @BindView(R.id.tv_gps)
    TextView tvGps;
    @BindView(R.id.tv_lfqy)
    TextView tvLfqy;
    @BindView(R.id.tv_qs)
    TextView tvQs;
    @BindView(R.id.tv_cflx)
    TextView tvCflx;
    @BindView(R.id.tv_cfmj)
    TextView tvCfmj;
    @BindView(R.id.tv_cfxj)
    TextView tvCfxj;
    @BindView(R.id.tv_cfnx)
    TextView tvCfnx;
    @BindView(R.id.tv_gxnx)
    TextView tvGxnx;
    @BindView(R.id.tv_gxmj)
    TextView tvGxmj;
    @BindView(R.id.tv_zhane)
    TextView tvZhane;
    @BindView(R.id.tv_buzhane)
    TextView tvBuzhane;
    @BindView(R.id.tv_bz)
    TextView tvBz;
    @BindView(R.id.tv_fzr)
    TextView tvFzr;
    @BindView(R.id.tv_lzr)
    TextView tvLzr;
    @BindView(R.id.tv_fzrq)
    TextView tvFzrq;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.sl_content)
    ScrollView slContent;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.iv_erweima)
    ImageView ivErweima;
    /**
     * Created and shown in initData before either display path starts, so both paths can dismiss
     * it.
     */
    private LoadingDialog dialog;
    /**
     * Assigned in onResponse before setData is posted, because setData reads the reply only from
     * this field and not from a parameter.
     */
    private ScanBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because initData writes to the bound views at once and
        // they are null before binding.
        initData();
    }

    @Override
    protected void initData() {
        // Makes the back area visible; its click handler onViewClicked closes the screen.
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("扫描结果");
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(this);
        loadBuilder.setMessage("正在加载...");
        dialog = loadBuilder.create();
        dialog.show();
        Intent intent = getIntent();
        String result = intent.getStringExtra("result");
        Log.e("TAG", "initData: " + result);
        if (StringUtils.isNotEmptyString(result) && result.startsWith("http")) {
            Log.e("TAG", "http: " + result);
            showWebView(result);
        } else {
            showScrollView(result);
        }
    }

    private void showScrollView(String data) {
        // The scanned text is used as is for the last path segment, so "ABC123" requests BASE_URL
        // + "/api/v1/app/caifazheng/erweima/ABC123".
        String reqUrl = Constants.BASE_URL + "/api/v1/app/caifazheng/erweima/" + data;
        // The stored token is sent as the whole Authorization header value.
        OkHttpUtils.get().url(reqUrl).addHeader("Authorization", MySharedPreference.getToken()).build().execute(new Callback<ScanBean>() {

            @Override
            public ScanBean parseNetworkResponse(Response response, int id) throws Exception {
                return new Gson().fromJson(response.body().string(), ScanBean.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a transport error, shows a generic toast and closes the dialog so the screen
                // is not left blocked.
                Log.e("TAG", "onError: " + e.getMessage());
                Toast.makeText(ScanResultActivity.this, "服务器异常，请稍候再试", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }

            @Override
            public void onResponse(ScanBean response, int id) {
                // Success needs both a non-null bean and isSuccess(). Otherwise the toast shows
                // the server's own message, or the generic one when the bean is null.
                if (response != null && response.isSuccess()) {
                    //生成二维码图片
                    Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(data, 90);
                    dataBean = response;
                    // setData is posted to the UI thread because it changes views.
                    ScanResultActivity.this.runOnUiThread(() -> setData(bitmap));
                } else
                    Toast.makeText(ScanResultActivity.this, response == null ? "服务器异常，请稍候再试" : response.getMessage(), Toast.LENGTH_SHORT).show();
                // Reached on both the success and the failure branch, so the dialog always closes
                // once a response arrives.
                dialog.dismiss();
            }

            @Override
            public boolean validateReponse(Response response, int id) {
                return true;
            }
        });

    }

    private void showWebView(String url) {
        // The web page replaces the form; the scroll view is hidden so that only one of the two is
        // on screen.
        webView.setVisibility(View.VISIBLE);
        slContent.setVisibility(View.GONE);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);//设置是否支持缩放
        webSettings.setBuiltInZoomControls(true);//设置内置缩放控件，若为false，则该WebView不可缩放
        //显示原生缩放按钮
        webSettings.setDisplayZoomControls(true);
        //网络图片可以自动加载
        webSettings.setBlockNetworkImage(false);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置网页编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //让JavaScript脚本允许使用
        webSettings.setJavaScriptEnabled(true);
        //让JavaScript可以自动打开windows
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置不可访问文件
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置支持缩放
        webSettings.setSupportZoom(true);
        //设置内置缩放
        webSettings.setBuiltInZoomControls(true);
        //设置自适应屏幕
        webSettings.setUseWideViewPort(true);

        webSettings.setSupportMultipleWindows(true);
        // App cache is enabled here, but LOAD_NO_CACHE below still makes each page load come from
        // the network.
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //不缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(url);
        // The 90 percent text zoom applies only when no X5 extension is present.
        if (webView.getX5WebViewExtension() == null) {
            //未使用X5内核
            webView.getSettings().setTextZoom(90);
        }
        // Set after loadUrl. Reloading the tapped URL in the same view and returning true keeps
        // every link inside this screen and out of an external browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        // Closed as soon as the load has started, not when the page finishes.
        dialog.dismiss();
    }

    /**
     * Sets the QR image first, then builds each row as HTML with underlined values padded by
     * &nbsp; and renders it with Html.fromHtml. Plain spaces inside <u> collapse when parsed,
     * while &nbsp; keeps the gap. Null getter values show up as the text "null" through string
     * concatenation.
     */
    private void setData(Bitmap bitmap) {
        ivErweima.setImageBitmap(bitmap);
        // Without data, only a toast is shown and the scroll view keeps the visibility the layout
        // gave it.
        if (dataBean != null && dataBean.getData() != null) {
            tvBianhao.setText(Html.fromHtml("编号：<u>" + dataBean.getData().getYuLiu1() + "</u>"));
            // The period start is split on "-", and only its first part is used in the number
            // line. For example, a value "Y-M-D" gives split[0] = "Y".
            String[] split = dataBean.getData().getCaiFaQxq().split("-");
            tvCaizi.setText(Html.fromHtml("<u>&nbsp;&nbsp;" + dataBean.getData().getCaiZi() + "&nbsp;&nbsp;</u>采字[" + split[0] + "]<u>  " + dataBean.getData().getDaYinXh() + "  </u>号"));

            StringBuffer topSb = new StringBuffer();
            // Joins the applicant, a line break and an indented sentence that places the work
            // number, forest farm, compartment, work area and sub-compartment between underlined
            // gaps.
            topSb.append(dataBean.getData().getShenQinRen() + "<br>")
                    .append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;根据<u>&nbsp;&nbsp;")
                    .append(dataBean.getData().getZuoYeHao() + "&nbsp;&nbsp;</u>提报的伐区调查设计(申请)，经审核，批准在<u>&nbsp;&nbsp;")
                    .append(dataBean.getData().getLinChang() + "&nbsp;&nbsp;</u>林场(乡镇)<u>&nbsp;&nbsp;")
                    .append(dataBean.getData().getLinBan() + "&nbsp;&nbsp;</u>林班(村)<u>&nbsp;&nbsp;")
                    .append(dataBean.getData().getGongZuoQu() + "&nbsp;&nbsp;</u>作业区(组)<u>&nbsp;&nbsp;")
                    .append(dataBean.getData().getXiaoBan() + "&nbsp;&nbsp;</u>小班(地块)采伐。");
            tvTop.setText(Html.fromHtml(topSb.toString()));

            StringBuffer cfszSb = new StringBuffer();
            cfszSb.append("采伐四至：东<u>&nbsp;&nbsp;")
                    .append(dataBean.getData().getSbjDong() + "&nbsp;&nbsp;</u>南<u>&nbsp;&nbsp;")
                    .append(dataBean.getData().getSbjNan() + "&nbsp;&nbsp;</u>西<u>&nbsp;&nbsp;")
                    .append(dataBean.getData().getSbjXi() + "&nbsp;&nbsp;</u>北<u>&nbsp;&nbsp;")
                    .append(dataBean.getData().getSbjBei() + "&nbsp;&nbsp;</u>");
            tvCfsz.setText(Html.fromHtml(cfszSb.toString()));

            StringBuffer gpsSb = new StringBuffer();
            // Lays out eight GPS values as four x,y pairs, with "," inside a pair and ";" between
            // pairs.
            gpsSb.append("GPS定位：<u>&nbsp;&nbsp;")
                    .append(dataBean.getData().getGpsDbx() + "&nbsp;&nbsp;,&nbsp;&nbsp;")
                    .append(dataBean.getData().getGpsDby() + "&nbsp;&nbsp;;&nbsp;&nbsp;")
                    .append(dataBean.getData().getGpsDnx() + "&nbsp;&nbsp;,&nbsp;&nbsp;")
                    .append(dataBean.getData().getGpsDny() + "&nbsp;&nbsp;;&nbsp;&nbsp;")
                    .append(dataBean.getData().getGpsXbx() + "&nbsp;&nbsp;,&nbsp;&nbsp;")
                    .append(dataBean.getData().getGpsXby() + "&nbsp;&nbsp;;&nbsp;&nbsp;")
                    .append(dataBean.getData().getGpsXnx() + "&nbsp;&nbsp;,&nbsp;&nbsp;")
                    .append(dataBean.getData().getGpsXny() + "&nbsp;&nbsp;;</u>");
            tvGps.setText(Html.fromHtml(gpsSb.toString()));

            StringBuffer lfqySb = new StringBuffer();
            lfqySb.append("林分起源：<u>  " + dataBean.getData().getQiYuanMc() + "  </u>林种：<u>&nbsp;&nbsp;")
                    .append(dataBean.getData().getLinZhongMc() + "&nbsp;&nbsp;</u>树种：<u>&nbsp;&nbsp;")
                    .append(dataBean.getData().getShuZhongMc() + "&nbsp;&nbsp;</u>");
            tvLfqy.setText(Html.fromHtml(lfqySb.toString()));

            StringBuffer qsSb = new StringBuffer();
            qsSb.append("权属：<u>  " + dataBean.getData().getLinQuanMc() + "  </u>")
                    .append("林权证号(证明)<u>" + dataBean.getData().getLinQuanZh() + "</u>");
            tvQs.setText(Html.fromHtml(qsSb.toString()));

            StringBuffer cflxSb = new StringBuffer();
            cflxSb.append("采伐类型：<u>&nbsp;&nbsp;" + dataBean.getData().getCaiFaLxmc() + "&nbsp;&nbsp;</u>")
                    .append("采伐方式：<u>  " + dataBean.getData().getCaiFaFsmc() + "  </u>")
                    .append("采伐强度：<u> " + dataBean.getData().getXuJiQd() + " %" + "&nbsp;&nbsp;</u>");
            tvCflx.setText(Html.fromHtml(cflxSb.toString()));

            StringBuffer cfmjSb = new StringBuffer();
            cfmjSb.append("采伐面积：<u>&nbsp;&nbsp;" + dataBean.getData().getCaiFaMj() + "&nbsp;&nbsp;</u>公顷")
                    .append("(株数:<u>  " + dataBean.getData().getCaiFaZs() + "  </u>株)");
            tvCfmj.setText(Html.fromHtml(cfmjSb.toString()));

            StringBuffer cfxjSb = new StringBuffer();
            cfxjSb.append("采伐蓄积:<u>&nbsp;&nbsp;" + dataBean.getData().getCaiFaXj() + "&nbsp;&nbsp;</u>立方米")
                    .append("(出材量:" + dataBean.getData().getCaiFaCc() + " 立方米)");
            tvCfxj.setText(Html.fromHtml(cfxjSb.toString()));

            StringBuffer cfnxSb = new StringBuffer();
            // Both the start and end period strings must split into at least three parts, because
            // indexes 0 to 2 are read for year, month and day.
            String[] qxq = dataBean.getData().getCaiFaQxq().split("-");
            String[] qxz = dataBean.getData().getCaiFaQxz().split("-");
            cfnxSb.append("采伐期限:<u>&nbsp;&nbsp;" + qxq[0] + "&nbsp;&nbsp;</u>年")
                    .append("<u>&nbsp;&nbsp;" + qxq[1] + "&nbsp;&nbsp;</u>月")
                    .append("<u>&nbsp;&nbsp;" + qxq[2] + "&nbsp;&nbsp;</u>日至")
                    .append("<u>&nbsp;&nbsp;" + qxz[0] + "&nbsp;&nbsp;</u>年")
                    .append("<u>&nbsp;&nbsp;" + qxz[1] + "&nbsp;&nbsp;</u>月")
                    .append("<u>&nbsp;&nbsp;" + qxz[2] + "&nbsp;&nbsp;</u>日");
            tvCfnx.setText(Html.fromHtml(cfnxSb.toString()));

            StringBuffer gxnxSb = new StringBuffer();
            String[] gxqx = null;
            // An empty or null renewal period falls back to "/" in each of the three slots, so the
            // row reads "/ 年 / 月 / 日" instead of failing on the split.
            if (!TextUtils.isEmpty(dataBean.getData().getGengXingQx())) {
                gxqx = dataBean.getData().getGengXingQx().split("-");
            } else {
                gxqx = new String[]{"/", "/", "/"};
            }
            gxnxSb.append("更新期限:<u>&nbsp;&nbsp;" + gxqx[0] + "&nbsp;&nbsp;</u>年")
                    .append("<u>&nbsp;&nbsp;" + gxqx[1] + "&nbsp;&nbsp;</u>月")
                    .append("<u>&nbsp;&nbsp;" + gxqx[2] + "&nbsp;&nbsp;</u>日");
            tvGxnx.setText(Html.fromHtml(gxnxSb.toString()));

            StringBuffer gxmjSb = new StringBuffer();
            gxmjSb.append("更新面积:<u>&nbsp;&nbsp;" + dataBean.getData().getGengXingMjdw() + "&nbsp;&nbsp;</u>公顷")
                    .append("(株数:<u>&nbsp;&nbsp;" + dataBean.getData().getGengXingZs() + "&nbsp;&nbsp;</u>株)");
            tvGxmj.setText(Html.fromHtml(gxmjSb.toString()));
            // The check mark goes to tvBuzhane only for the exact string "3". Any other value,
            // including null, which "3".equals handles, marks tvZhane.
            if ("3".equals(dataBean.getData().getIsXiane())) {
                tvBuzhane.setText("√");
                tvZhane.setText("");
            } else {
                tvBuzhane.setText("");
                tvZhane.setText("√");
            }
            StringBuffer bzSb = new StringBuffer();
            bzSb.append("备注:&nbsp;&nbsp;" + dataBean.getData().getErWeiMaBeiZhu() + "&nbsp;&nbsp;");
            tvBz.setText(Html.fromHtml(bzSb.toString()));

            StringBuffer fzrSb = new StringBuffer();
            // The issuer slot is always left blank, with only padding.
            fzrSb.append("发证人(章):&nbsp;&nbsp;" + "" + "&nbsp;&nbsp;");
            tvFzr.setText(Html.fromHtml(fzrSb.toString()));
            StringBuffer lzrSb = new StringBuffer();
            lzrSb.append("领证人:&nbsp;&nbsp;" + dataBean.getData().getLingZhengRen() + "&nbsp;&nbsp;");
            tvLzr.setText(Html.fromHtml(lzrSb.toString()));

            StringBuffer fzrqSb = new StringBuffer();
            fzrqSb.append("发证日期:&nbsp;&nbsp;" + dataBean.getData().getQianFaSj() + "&nbsp;&nbsp;");
            tvFzrq.setText(Html.fromHtml(fzrqSb.toString()));
            // The form is revealed only after every row has been filled, so a partly filled form
            // is not shown.
            slContent.setVisibility(View.VISIBLE);
        } else
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        finish();
    }
}
