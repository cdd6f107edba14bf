/*
 * Shows the promise-letter screen for the application stored locally. On creation it binds the
 * views and sets the agreement checkbox and next button from the shared CaifaApplication.isTongyi
 * flag. It then posts a summary of the stored BaseInfoBean and its CaifaBean rows to the
 * chengnuoshu endpoint for the saved area code, and renders the returned HTML. Pressing next
 * clears the flag and sends the full application built by beanToJSon. A success response deletes
 * the local records and opens SubmitSuccessActivity. initData needs both provinceBean and
 * caiFaBean, so it runs only from the first request's success path.
 */
package com.lorvotro.caifa_android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.StringUtils;
import com.google.gson.Gson;
import com.lorvotro.caifa_android.CaifaApplication;
import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.base.BaseActivity;
import com.lorvotro.caifa_android.bean.BaseInfoBean;
import com.lorvotro.caifa_android.bean.CaifaBean;
import com.lorvotro.caifa_android.bean.CodeBean;
import com.lorvotro.caifa_android.bean.ProvinceResponse;
import com.lorvotro.caifa_android.bean.XianeBean;
import com.lorvotro.caifa_android.config.Constants;
import com.lorvotro.caifa_android.db.DBManager;
import com.lorvotro.caifa_android.impl.XukezhengImpl;
import com.lorvotro.caifa_android.utils.MySharedPreference;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/*
    承诺书界面
 */
public class PromiseBookActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_tongyi)
    RadioButton rbTongyi;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;

    /**
     * Loaded from DBManager in getProvinceInfo before the request body is built; getCaiFaZhengJson
     * and initData both read it.
     */
    private BaseInfoBean caiFaBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promise_book);
        ButterKnife.bind(this);
        // initView runs first so the checkbox state and its listener are in place while the
        // request is in flight; initData is not called here because it needs the response.
        initView();
        getProvinceInfo();
    }

    /**
     * Set only from a response with non-null data in getProvinceInfo; initData dereferences it, so
     * it must be assigned before that call.
     */
    private XianeBean.DataBean.ProvinceBean provinceBean;


    /**
     * caiFaBean is loaded first because getCaiFaZhengJson, evaluated while the request is built,
     * reads its id and fields. The URL ends with the stored area code, and the token goes in the
     * Authorization header. On error the screen shows a toast and closes. On a response with data
     * it stores provinceBean and renders it. A null response or null data leaves the text views
     * unfilled.
     */
    public void getProvinceInfo() {
        caiFaBean = DBManager.getInstance(getApplicationContext()).getBaseInfoBean();
        OkHttpUtils.postString().url(Constants.BASE_URL + "/api/v1/app/chengnuoshu/" + MySharedPreference.getAreaCode())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", MySharedPreference.getToken())
                .content(getCaiFaZhengJson())
                .build().execute(new XukezhengImpl.provinceInfoCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Log.e("TAG", "onError: " + e.getMessage());
                Toast.makeText(PromiseBookActivity.this, "服务器异常，请稍候再试", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onResponse(ProvinceResponse response, int id) {
                if (response != null && response.getData() != null) {
                    provinceBean = response.getData();
                    initData();
                }
            }
        });
    }

    /**
     * Builds the chengnuoshu request body: header fields copied from caiFaBean, plus totals summed
     * over the CaifaBean rows stored under its id.
     */
    private String getCaiFaZhengJson() {
        Map<String, Object> objectMap = new HashMap<>();
        DBManager dbManager = DBManager.getInstance(getApplicationContext());
        //开发采穗的穗信息
        List<CaifaBean> beanList = dbManager.getCaifaList(caiFaBean.getId());
        String mingcheng = "";
        Double cxjTotal = 0d;
        Double fcxjTotal = 0d;
        int zsTotal = 0;
        String szZiName = "";
        // An empty list leaves every total at zero and both name strings empty.
        if (beanList.size() > 0) {
            for (CaifaBean caifaBean : beanList) {
                // An empty field counts as "0" and adds nothing; any other text must parse as a
                // number or parseDouble/parseInt throws NumberFormatException.
                cxjTotal += Double.parseDouble(StringUtils.isEmptyString(caifaBean.getCxj()) ? "0" : caifaBean.getCxj());
                fcxjTotal += Double.parseDouble(StringUtils.isEmptyString(caifaBean.getFcxj()) ? "0" : caifaBean.getFcxj());
                zsTotal += Integer.parseInt(StringUtils.isEmptyString(caifaBean.getZs()) ? "0" : caifaBean.getZs());
                // Each non-empty name is followed by a space, so rows named A and B give "A B "
                // with a trailing space; empty names are skipped entirely.
                mingcheng += StringUtils.isEmptyString(caifaBean.getSzName()) ? "" : caifaBean.getSzName() + " ";
                szZiName += StringUtils.isEmptyString(caifaBean.getSzZiName()) ? "" : caifaBean.getSzZiName() + " ";
            }
        }

        objectMap.put("xzcodeMc", caiFaBean.getBian_xian_dwmc());
        objectMap.put("linChang", caiFaBean.getLin_chang());
        objectMap.put("linBan", caiFaBean.getLin_ban());
        objectMap.put("gongZuoQu", caiFaBean.getGong_zuo_qu());
        objectMap.put("xiaoBan", caiFaBean.getXiao_ban());
        objectMap.put("sbjDong", caiFaBean.getSbj_dong());
        objectMap.put("sbjXi", caiFaBean.getSbj_xi());
        objectMap.put("sbjNan", caiFaBean.getSbj_nan());
        objectMap.put("sbjBei", caiFaBean.getSbj_bei());
        objectMap.put("shuZhongMc", mingcheng);
        objectMap.put("caiFaLxmc", caiFaBean.getCai_fa_lxmc());
        objectMap.put("caiFaMj", caiFaBean.getCai_fa_mj());
        // caiFaMj is sent twice: as stored and as returned by swapMu(false, ...), the same call
        // initData uses for the @mu placeholder.
        objectMap.put("caiFaMjm", swapMu(false, caiFaBean.getCai_fa_mj()));
        objectMap.put("caiFaPurpose", caiFaBean.getCai_fa_purpose());
        objectMap.put("shuZhongZmc", szZiName);
        objectMap.put("caiFaZs", zsTotal);
        // The cxj and fcxj totals are added, then rounded half-up to two decimals; for example,
        // 1.5 + 2.125 = 3.625 is sent as 3.63.
        objectMap.put("caiFaXj", BigDecimal.valueOf(cxjTotal + fcxjTotal).setScale(2, BigDecimal.ROUND_HALF_UP));
        objectMap.put("gengXingSz", caiFaBean.getGeng_xing_sz());
        objectMap.put("gengXingQx", caiFaBean.getGeng_xing_qx());
        objectMap.put("caiFaQxz", caiFaBean.getCai_fa_qxz());
        // JSONObject serialises the map, nested values included; HashMap gives the keys no fixed
        // order.
        return new JSONObject(objectMap).toString();
    }

    @Override
    protected void initData() {
        tv1.setText(Html.fromHtml(provinceBean.getGaozhishu()));
        String chengnuoshuContent = provinceBean.getChengnuoshu();
        String caifaMj = caiFaBean.getCai_fa_mj();
        if (caifaMj != null && caifaMj.length() > 0) {
            chengnuoshuContent = chengnuoshuContent.replace("@mu", swapMu(false, caifaMj));
        }
        tv2.setText(Html.fromHtml(chengnuoshuContent));
        tvPersonName.setText(String.format("申请人：%s", caiFaBean.getShen_qing_ren()));
        // The date is read in the GMT+8 zone regardless of the device zone. Calendar.MONTH is
        // zero-based, hence the +1, so a March date shows month 3. No zero padding is added.
        Calendar calendar = Calendar.getInstance();
        TimeZone timeZone = TimeZone.getTimeZone("GMT+8:00");
        calendar.setTimeZone(timeZone);

        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        tvDate.setText(Html.fromHtml(year + " 年 " + month + " 月 " + day + " 日<br>"));
    }

    @Override
    protected void initView() {
        tvTitle.setText("承诺书");
        llLeft.setVisibility(View.VISIBLE);
        if (CaifaApplication.isTongyi) {
            btnNext.setEnabled(true);
            btnNext.setBackgroundResource(R.drawable.shape_login);
            rbTongyi.setChecked(true);
        } else {
            btnNext.setEnabled(false);
            btnNext.setBackgroundResource(R.drawable.shape_submit_hui);
            rbTongyi.setChecked(false);
        }
        rbTongyi.setOnCheckedChangeListener((compoundButton, isChecked) -> onCheckdChange(isChecked));
    }

    /*
        RadiButton 状态改变监听事件
     */
    private void onCheckdChange(boolean checked) {
        // Keeps the static flag in step with the checkbox and switches the next button's enabled
        // state and background together.
        if (checked) {
            CaifaApplication.isTongyi = true;
            btnNext.setEnabled(true);
            btnNext.setBackgroundResource(R.drawable.shape_login);
        } else {
            CaifaApplication.isTongyi = false;
            btnNext.setEnabled(false);
            btnNext.setBackgroundResource(R.drawable.shape_submit_hui);
        }
    }

    @OnClick({R.id.ll_left, R.id.btn_back, R.id.btn_next})
    public void onViewClicked(View view) {
        // ll_left and btn_back close the screen. Next shows the loading state, resets the shared
        // agreement flag so a later visit starts unchecked, and submits.
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_next:
                showLoading();
                CaifaApplication.isTongyi = false;
                commitApply();
                break;
        }
    }

    /**
     * Sends the beanToJSon body with the Authorization token. When the launching intent has isEdit
     * true it sends a PUT to /caifazheng; otherwise it sends a POST to /caifazhengxe. Both
     * requests share uploadCallback.
     */
    private void commitApply() {
        showLoading();
        String json = beanToJSon(this);
        Log.e("TAG", "commitApply: json   =   " + json);
        if (getIntent().getBooleanExtra("isEdit", false)) {
            OkHttpUtils.put().url(Constants.BASE_URL + "/api/v1/app/caifazheng").requestBody(
                    RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json))
                    .addHeader("Authorization", MySharedPreference.getToken())
                    .build()
                    .execute(uploadCallback);
        } else {
            OkHttpUtils.postString().url(Constants.BASE_URL + "/api/v1/app/caifazhengxe")
                    .content(json)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("Authorization", MySharedPreference.getToken())
                    .build()
                    .execute(uploadCallback);
        }
    }

    /**
     * Parses the raw body with Gson into a CodeBean. validateReponse returning true accepts every
     * HTTP status for parsing instead of rejecting non-success codes, so a server error body can
     * still reach onResponse.
     */
    private final Callback<CodeBean> uploadCallback = new Callback<CodeBean>() {
        @Override
        public CodeBean parseNetworkResponse(Response response, int id) throws Exception {
            return new Gson().fromJson(response.body().string(), CodeBean.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Toast.makeText(PromiseBookActivity.this, "服务器异常，请稍候再试", Toast.LENGTH_SHORT).show();
            dissLoading();
        }

        @Override
        public void onResponse(CodeBean response, int id) {
            dissLoading();
            // On success, success() runs on the UI thread. Otherwise a toast shows the server
            // message, or a generic text for a null response, and the user stays on this screen.
            if (response != null && response.isSuccess()) {
                runOnUiThread(PromiseBookActivity.this::success);
            } else {
                Toast.makeText(PromiseBookActivity.this, response == null ? "服务器异常，请稍候再试" : response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public boolean validateReponse(Response response, int id) {
            return true;
        }
    };

    /**
     * Deletes all local records through DBManager before opening SubmitSuccessActivity, then
     * closes this screen so Back does not return to it.
     */
    private void success() {
        DBManager.getInstance(getApplicationContext()).deleteAll();
        Intent intent = new Intent(this, SubmitSuccessActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Static, so it needs only a Context; it returns an empty string when no BaseInfoBean is
     * stored. Each CaifaBean row becomes one map in the shuZhong array. Empty row fields become
     * "0.0", except caiFaZs, which becomes "0", and the two name/code fields, which become "". The
     * remaining keys are copied from BaseInfoBean as stored.
     */
    static String beanToJSon(Context context) {
        Map<String, Object> objectMap = new HashMap<>();
        DBManager dbManager = DBManager.getInstance(context.getApplicationContext());
        BaseInfoBean baseInfoBean = dbManager.getBaseInfoBean();
        if (baseInfoBean == null) return "";
        List<CaifaBean> beanList = dbManager.getCaifaList(baseInfoBean.getId());
        List<Map<String, Object>> szlist = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            CaifaBean currentBean = beanList.get(i);
            Map<String, Object> stringMap = new HashMap<>();
            stringMap.put("shuZhongDm", StringUtils.isEmptyString(currentBean.getSzZiCode()) ? "" : currentBean.getSzZiCode());
            stringMap.put("shuZhongMc", StringUtils.isEmptyString(currentBean.getSzZiName()) ? "" : currentBean.getSzZiName());
            stringMap.put("caiFaXjSpc", StringUtils.isEmptyString(currentBean.getCxj()) ? "0.0" : currentBean.getCxj());
            stringMap.put("caiFaXjFspc", StringUtils.isEmptyString(currentBean.getFcxj()) ? "0.0" : currentBean.getFcxj());
            stringMap.put("caiFaZs", StringUtils.isEmptyString(currentBean.getZs()) ? "0" : currentBean.getZs());
            stringMap.put("chuCaiSpc", StringUtils.isEmptyString(currentBean.getSpccc()) ? "0.0" : currentBean.getSpccc());
            stringMap.put("chuCaiFspc", StringUtils.isEmptyString(currentBean.getFspccc()) ? "0.0" : currentBean.getFspccc());
            stringMap.put("xiongJing", StringUtils.isEmptyString(currentBean.getXiongJing()) ? "0.0" : currentBean.getXiongJing());
            szlist.add(stringMap);
        }
        objectMap.put("shuZhong", szlist);
        objectMap.put("bianXianDwdm", baseInfoBean.getBian_xian_dwdm());
        objectMap.put("bianXianDwmc", baseInfoBean.getBian_xian_dwmc());
        objectMap.put("guiKouDwdm", baseInfoBean.getGui_kou_dwdm());
        objectMap.put("guiKouDwmc", baseInfoBean.getGui_kou_dwmc());
        objectMap.put("telphone", baseInfoBean.getTel_phone());//手机号码
        objectMap.put("shenQinRen", baseInfoBean.getShen_qing_ren());//申请人
        objectMap.put("timberType", baseInfoBean.getTimber_type());
        objectMap.put("systemType", baseInfoBean.getSystem_type());
        objectMap.put("isXiane", baseInfoBean.getIs_xian_e()); //是否限额
        objectMap.put("applyCardtype", baseInfoBean.getApply_card_type()); //证件类型
        objectMap.put("applyCardnumber", baseInfoBean.getApply_card_number());
        objectMap.put("gpsXnx", baseInfoBean.getGps_xnx());
        objectMap.put("gpsXny", baseInfoBean.getGps_xny());
        objectMap.put("gpsDbx", baseInfoBean.getGps_dbx());
        objectMap.put("gpsDby", baseInfoBean.getGps_dby());
        objectMap.put("gpsXbx", baseInfoBean.getGps_xbx());
        objectMap.put("gpsXby", baseInfoBean.getGps_xby());
        objectMap.put("gpsDnx", baseInfoBean.getGps_dnx());
        objectMap.put("gpsDny", baseInfoBean.getGps_dny());
        objectMap.put("uuid", MySharedPreference.getUuid()); //用户id
        objectMap.put("linQuanZh", baseInfoBean.getLin_quan_zh());
        objectMap.put("linChang", baseInfoBean.getLin_chang());
        objectMap.put("linBan", baseInfoBean.getLin_ban());
        objectMap.put("gongZuoQu", baseInfoBean.getGong_zuo_qu());
        objectMap.put("xiaoBan", baseInfoBean.getXiao_ban());
        objectMap.put("xiaoDiMing", baseInfoBean.getXiao_di_ming());
        objectMap.put("sbjDong", baseInfoBean.getSbj_dong());
        objectMap.put("sbjXi", baseInfoBean.getSbj_xi());
        objectMap.put("sbjNan", baseInfoBean.getSbj_nan());
        objectMap.put("sbjBei", baseInfoBean.getSbj_bei());
        objectMap.put("linQuanMc", baseInfoBean.getLin_quan_mc());
        objectMap.put("linQuanDm", baseInfoBean.getLin_quan_dm());
        objectMap.put("qiYuanMc", baseInfoBean.getQi_yuan_mc());
        objectMap.put("qiYuanDm", baseInfoBean.getQi_yuan_dm());
        objectMap.put("linZhongMc", baseInfoBean.getLin_zhong_mc());
        objectMap.put("linZhongDm", baseInfoBean.getLin_zhong_dm());
        objectMap.put("senLinLbmc", baseInfoBean.getSen_lin_lbmc());//森林类别名称
        objectMap.put("senLinLbDm", baseInfoBean.getSen_lin_lb_dm());//森林类别代码
        objectMap.put("caiFaLxmc", baseInfoBean.getCai_fa_lxmc());//采伐类型名称
        objectMap.put("caiFaLxdm", baseInfoBean.getCai_fa_lxdm());
        objectMap.put("caiFaFsmc", baseInfoBean.getCai_fa_fsmc());//采伐方式名称
        objectMap.put("caiFaFsdm", baseInfoBean.getCai_fa_fsdm());
        objectMap.put("shuLingMc", baseInfoBean.getShu_ling_mc());//树龄名称
        objectMap.put("shuLingDm", baseInfoBean.getShu_ling_dm());//树龄代码
        objectMap.put("xiaoBanXj", baseInfoBean.getXiao_ban_xj());
        objectMap.put("caiFaMj", baseInfoBean.getCai_fa_mj());//面积
        objectMap.put("caiFaMjm", swapMu(false, baseInfoBean.getCai_fa_mj()));//采伐面积亩
        objectMap.put("caiFaPurpose", baseInfoBean.getCai_fa_purpose());
        objectMap.put("caiFaQxq", baseInfoBean.getCai_fa_qxq());//采伐期限起
        objectMap.put("caiFaQxz", baseInfoBean.getCai_fa_qxz());//采伐期限止
        objectMap.put("mianJiDw", baseInfoBean.getMian_ji_dw());
        objectMap.put("zhuShuQd", baseInfoBean.getZhu_shu_qd());
        objectMap.put("yuBiDu", baseInfoBean.getYu_bi_du());
        objectMap.put("caiFaZs", baseInfoBean.getCai_fa_zs());
        objectMap.put("address", baseInfoBean.getAddress());
        objectMap.put("zuoYeHao", baseInfoBean.getZuo_ye_hao());
        objectMap.put("zongDihao", baseInfoBean.getZong_di_hao());
        objectMap.put("muZhu", baseInfoBean.getMu_zhu());//母株
        // linFenNl is always sent as the constant "1", not read from the stored record.
        objectMap.put("linFenNl", "1");
        objectMap.put("caiFaLxmc1", baseInfoBean.getCai_fa_lxmc1());//采伐蓄积那里选择的修枝
        objectMap.put("caiFaLxdm1", baseInfoBean.getCai_fa_lxdm1());
        objectMap.put("qiTaCfdm", baseInfoBean.getQi_ta_cfdm());
        objectMap.put("qiTaCfmc", baseInfoBean.getQi_ta_cfmc());
        objectMap.put("shiXiangJbm", baseInfoBean.getShiXiangJbm());
        objectMap.put("banShi", baseInfoBean.getBanshi_qingxing());
        objectMap.put("youjiType", baseInfoBean.getYoujiType());//邮寄类型
        // caiFaXj and xuJiQd are both filled from getXu_ji_qd.
        objectMap.put("caiFaXj", baseInfoBean.getXu_ji_qd());//采穗蓄积数量定额
        objectMap.put("piWenWh", baseInfoBean.getPiWenWh());//批准文号
        objectMap.put("piWenWjm", baseInfoBean.getPiWenWjm());//批准文件名
        objectMap.put("linLing", baseInfoBean.getLin_ling());//林龄
        objectMap.put("xuJiQd", baseInfoBean.getXu_ji_qd());//蓄积强度
        objectMap.put("linZhengYi", baseInfoBean.getLin_zheng_yi());//权证证号
        objectMap.put("gengXingFsmc", baseInfoBean.getGeng_xing_fsmc());//更新方式名称
        objectMap.put("gengXingFsdm", baseInfoBean.getGeng_xing_fsdm());
        objectMap.put("gengXingMj", baseInfoBean.getGeng_xing_mj());//更新面积
        objectMap.put("gengXingZs", baseInfoBean.getGeng_xing_zs());//更新株数
        objectMap.put("gengXingQx", baseInfoBean.getGeng_xing_qx());
        objectMap.put("gengXingSz", baseInfoBean.getGeng_xing_sz());
        return new JSONObject(objectMap).toString();
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        finish();
    }
}
