/*
 * Runs an application form for cutting trees, titled "一般林木采伐申请". It collects applicant details, a
 * province, city, county and township chain, forest and cutting attributes, dates and four corner
 * GPS points. It then validates them, writes a BaseInfoBean through DBManager and opens
 * CaifaShuzhongActivity. Each picker field shows its chosen name as text and keeps its code as the
 * view tag, and saveLocalDB reads both back. Lists are fetched through XingzhengImpl and
 * BaseConditionImpl, which answer through the callback methods here; the clickType and leiBie
 * fields record which list a pending reply fills and which picker it opens. In edit mode the
 * stored record refills the form, and a ProjectBean is rebuilt under a shared uuid whenever the
 * province or the tvSxzl choice changes.
 */
package com.lorvotro.caifa_android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.base.BaseActivity;
import com.lorvotro.caifa_android.bean.BaseConditionBean;
import com.lorvotro.caifa_android.bean.BaseInfoBean;
import com.lorvotro.caifa_android.bean.BianxianBean;
import com.lorvotro.caifa_android.bean.GuikouBean;
import com.lorvotro.caifa_android.bean.ProjectBean;
import com.lorvotro.caifa_android.bean.XingzhengBean;
import com.lorvotro.caifa_android.db.DBManager;
import com.lorvotro.caifa_android.impl.BaseConditionImpl;
import com.lorvotro.caifa_android.impl.IBaseCondition;
import com.lorvotro.caifa_android.impl.IXingzheng;
import com.lorvotro.caifa_android.impl.XingzhengImpl;
import com.lorvotro.caifa_android.utils.MoneyValueFilter;
import com.lorvotro.caifa_android.utils.MySharedPreference;
import com.lorvotro.caifa_android.utils.Utils;
import com.lorvotro.caifa_android.view.LoadingDialog;
import com.lorvotro.caifa_android.view.MyAlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements IXingzheng and IBaseCondition so that XingzhengImpl and BaseConditionImpl, both built
 * with this activity in initData, can deliver replies to getXZCode, getBianxianData,
 * getGuikouData, getBaseCondition, getZiCondition and getShixiangZilei. The bound views below are
 * either free-text inputs, read as they are, or picker rows whose tag carries the code that is
 * saved.
 */
public class BaseInfoActivity extends BaseActivity implements IXingzheng, IBaseCondition {
    @BindView(R.id.tv_sheng)
    TextView tvSheng;
    @BindView(R.id.tv_shi)
    TextView tvShi;
    @BindView(R.id.tv_xian)
    TextView tvXian;
    @BindView(R.id.tv_xiang)
    TextView tvXiang;
    @BindView(R.id.tv_bianxiandanwei)
    TextView tvBianxiandanwei;
    @BindView(R.id.tv_guikoudanwei)
    TextView tvGuikoudanwei;
    @BindView(R.id.tv_sxzl)
    TextView tvSxzl;
    @BindView(R.id.tv_yjfs)
    TextView tvYjfs;
    @BindView(R.id.tv_yjdz)
    EditText tvYjdz;
    @BindView(R.id.rl_yjdz)
    RelativeLayout rlYjdz;
    @BindView(R.id.et_xm)
    EditText etXm;
    @BindView(R.id.tv_zjhm)
    EditText tvZjhm;
    @BindView(R.id.tv_sjh)
    EditText tvSjh;
    @BindView(R.id.ll_xiang)
    LinearLayout llXiang;
    @BindView(R.id.tv_cfqxq)
    TextView tvCfqxq;
    @BindView(R.id.tv_cfqxz)
    TextView tvCfqxz;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gps_dong)
    TextView tvGpsDong;
    @BindView(R.id.tv_gps_xi)
    TextView tvGpsXi;
    @BindView(R.id.tv_gps_nan)
    TextView tvGpsNan;
    @BindView(R.id.tv_gps_bei)
    TextView tvGpsBei;
    @BindView(R.id.tv_lmqs)
    TextView tvLmqs;
    @BindView(R.id.tv_cfzl)
    TextView tvCfzl;
    @BindView(R.id.tv_lmqy)
    TextView tvLmqy;
    @BindView(R.id.tv_lz)
    TextView tvLz;
    @BindView(R.id.tv_lz_zi)
    TextView tvLzZi;
    @BindView(R.id.tv_yssz)
    TextView tvYssz;
    @BindView(R.id.tv_yssz_zi)
    TextView tvYsszZi;
    @BindView(R.id.tv_lingzu)
    TextView tvLingzu;
    @BindView(R.id.tv_cflx)
    TextView tvCflx;
    @BindView(R.id.tv_cflx_zi)
    TextView tvCflxZi;
    @BindView(R.id.et_bei_x)
    EditText etBeiX;
    @BindView(R.id.et_bei_y)
    EditText etBeiY;
    @BindView(R.id.et_dong_x)
    EditText etDongX;
    @BindView(R.id.et_dong_y)
    EditText etDongY;
    @BindView(R.id.et_nan_x)
    EditText etNanX;
    @BindView(R.id.et_nan_y)
    EditText etNanY;
    @BindView(R.id.et_xi_x)
    EditText etXiX;
    @BindView(R.id.et_xi_y)
    EditText etXiY;
    @BindView(R.id.et_lqzh)
    EditText etLqzh;
    @BindView(R.id.et_zdh)
    EditText etZdh;
    @BindView(R.id.et_lchxz)
    EditText etLchxz;
    @BindView(R.id.et_lbhc)
    EditText etLbhc;
    @BindView(R.id.et_gqhz)
    EditText etGqhz;
    @BindView(R.id.et_xb)
    EditText etXb;
    @BindView(R.id.tv_xdm)
    EditText tvXdm;
    @BindView(R.id.et_dz)
    EditText etDz;
    @BindView(R.id.tv_nz)
    EditText tvNz;
    @BindView(R.id.et_xz)
    EditText etXz;
    @BindView(R.id.tv_beizhi)
    EditText tvBeizhi;
    @BindView(R.id.et_xbxj)
    EditText etXbxj;
    @BindView(R.id.et_ybd)
    EditText etYbd;
    @BindView(R.id.et_xjqd)
    EditText etXjqd;
    @BindView(R.id.et_zsqd)
    EditText etZsqd;
    @BindView(R.id.et_cfmj)
    EditText etCfmj;
    @BindView(R.id.tv_gxfs)
    TextView tvGxfs;
    @BindView(R.id.tv_gxqx)
    TextView tvGxqx;
    @BindView(R.id.et_gxmj)
    EditText etGxmj;
    @BindView(R.id.et_gxzs)
    EditText etGxzs;
    @BindView(R.id.et_gxsz)
    EditText etGxsz;
    @BindView(R.id.ll_sxzl)
    LinearLayout llSxzl;
    /**
     * Used by newProjectBean to delete and insert the ProjectBean; the other database calls fetch
     * DBManager.getInstance again instead of using this field.
     */
    private DBManager dbManager;
    @BindView(R.id.ly_piwen)
    LinearLayout lyPiwen;
    @BindView(R.id.et_piwen_wenhao)
    EditText etPiwenWenhao;
    @BindView(R.id.et_piwen_wjm)
    EditText etPiwenWjm;
    @BindView(R.id.et_cfmj_mu)
    EditText etCfmjMu;
    @BindView(R.id.et_gxmj_mu)
    EditText etGxmjMu;

    /**
     * Kept as a field because the confirm and back buttons of the custom picker layout call
     * returnData and dismiss on it when clicked, which is after build has returned and the field
     * has been assigned.
     */
    private TimePickerView pvCustomTime;
    /**
     * Tells onActivityResult which pair of GPS fields the next location result fills: 1 east, 2
     * south, 3 west, 4 north, set by the four GPS buttons; -1, the start value, matches no case,
     * so a result fills nothing.
     */
    private int direction = -1;
    private XingzhengImpl impl;
    private BaseConditionImpl conditionImpl;
    /**
     * Each name list has a code list kept parallel by index: a picker reports one index, and that
     * index reads the name for the text and the code for the tag. Most pairs are swapped for new
     * empty lists just before their request, so a reply never appends to an earlier result.
     */
    private List<String> shengList = new ArrayList<>();
    private List<String> shengCodeList = new ArrayList<>();
    private List<String> shiList = new ArrayList<>();
    private List<String> shiCodeList = new ArrayList<>();
    private List<String> xianList = new ArrayList<>();
    private List<String> xianCodeList = new ArrayList<>();
    private List<String> xiangList = new ArrayList<>();
    private List<String> xiangCodeList = new ArrayList<>();
    private List<String> bianxianList = new ArrayList<>();
    private List<String> bianxianCodeList = new ArrayList<>();
    private List<String> guikouList = new ArrayList<>();
    private List<String> guikouCodeList = new ArrayList<>();
    /**
     * Records which area request is pending so getXZCode knows where rows go: 1 province, 2 city,
     * 3 county, 6 township list, 7 the township check after a county pick; 4 and 5 are set before
     * the unit requests, which have their own callbacks.
     */
    private int clickType = -1;
    /**
     * Row id of the saved record, or -1 while none exists. saveLocalDB inserts while it is -1 and
     * keeps the returned id, so tapping next again updates that row instead of adding a second
     * one.
     */
    private long infoId;
    private List<String> cflxName = new ArrayList<>();
    private List<String> cflxCode = new ArrayList<>();
    private List<String> cflxZiName = new ArrayList<>();
    private List<String> cflxZiCode = new ArrayList<>();
    private List<String> sxzlName = new ArrayList<>();
    private List<String> sxzlCode = new ArrayList<>();
    private List<String> lmqsName = new ArrayList<>();
    private List<String> lmqsCode = new ArrayList<>();
    private List<String> lmqyName = new ArrayList<>();
    private List<String> lmqyCode = new ArrayList<>();
    /**
     * Unlike the other pairs, the forest-type lists are filled once in initData with two fixed
     * entries and are never requested, so rl_lz opens its picker directly.
     */
    private List<String> lzName = new ArrayList<>();
    private List<String> lzCode = new ArrayList<>();
    private List<String> lzZiName = new ArrayList<>();
    private List<String> lzZiCode = new ArrayList<>();
    private List<String> ysszName = new ArrayList<>();
    private List<String> ysszCode = new ArrayList<>();
    private List<String> ysszZiName = new ArrayList<>();
    private List<String> ysszZiCode = new ArrayList<>();
    private List<String> lingzuName = new ArrayList<>();
    private List<String> lingzuCode = new ArrayList<>();
    private List<String> gxfsName = new ArrayList<>();
    private List<String> gxfsCode = new ArrayList<>();
    /**
     * Selects which pair getBaseCondition fills and which picker it then opens. Only 1, 2, 4, 6, 7
     * and 9 have cases there; the values 3, 11, 12 and 13 set by other handlers match none, so a
     * reply arriving under them changes no list.
     */
    private int leiBie = -1;
    /**
     * Copied from the intent's isEdit extra in setInfoValue. The province, city and county click
     * handlers refuse changes while it is true, and newProjectBean then reuses the stored record's
     * uuid.
     */
    private boolean isEditDetail;
    /**
     * County code handed to CaifaShuzhongActivity as the xianDm extra. It comes from the
     * preference area code in initData, from a county pick, or from the stored record in edit
     * mode, whichever ran last.
     */
    private String xianDm;
    private MyAlertDialog alertDialog;
    /**
     * Fixed entries for the delivery picker: index 0 is "自取" and sets the tvYjfs tag to "1", index
     * 1 is the mail option and sets it to "2".
     */
    private List<String> yjfsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_info);
        ButterKnife.bind(this);
        // -1 makes saveLocalDB insert a new row unless setInfoValue later loads the stored id.
        infoId = -1;
        // initView must run before initData, because it sets the parent tags ("2", "01", "100")
        // that initData's default child requests repeat.
        initView();
        initData();
        // Listeners attach before setInfoValue, so when setBaseInfo restores etCfmj and etGxmj
        // their watchers also fill etCfmjMu and etGxmjMu.
        initListener();
        setInfoValue();
    }

    /**
     * Mirrors an edit of etGxmjMu into etGxmj through swapMu(true, ...). The opposite watcher is
     * detached around setText because setText fires afterTextChanged on attached watchers, and the
     * pair would otherwise keep rewriting each other without end.
     */
    private final TextWatcher etGxmjMuWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            etGxmj.removeTextChangedListener(etGxmjWatcher);
            etGxmj.setText(swapMu(true, s.toString()));
            etGxmj.addTextChangedListener(etGxmjWatcher);
        }
    };

    /**
     * Same mirroring as the watcher above, from etCfmjMu into etCfmj, with etCfmjWatcher detached
     * during the write.
     */
    private final TextWatcher etCfmjMuWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {

            etCfmj.removeTextChangedListener(etCfmjWatcher);
            etCfmj.setText(swapMu(true, s.toString()));
            etCfmj.addTextChangedListener(etCfmjWatcher);
        }
    };

    /**
     * Mirrors an edit of etGxmj into etGxmjMu through swapMu(false, ...), the reverse direction of
     * etGxmjMuWatcher. The final fields let the very instance added in initListener be removed and
     * added again here.
     */
    private final TextWatcher etGxmjWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            etGxmjMu.removeTextChangedListener(etGxmjMuWatcher);
            etGxmjMu.setText(swapMu(false, s.toString()));
            etGxmjMu.addTextChangedListener(etGxmjMuWatcher);
        }
    };

    /**
     * Reverse of etCfmjMuWatcher: writes swapMu(false, ...) of etCfmj into etCfmjMu with that
     * field's watcher detached.
     */
    private final TextWatcher etCfmjWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            etCfmjMu.removeTextChangedListener(etCfmjMuWatcher);
            etCfmjMu.setText(swapMu(false, s.toString()));
            etCfmjMu.addTextChangedListener(etCfmjMuWatcher);
        }
    };

    /**
     * Links each area field to its paired field in both directions: etGxmj with etGxmjMu and
     * etCfmj with etCfmjMu.
     */
    private void initListener() {

        etGxmjMu.addTextChangedListener(etGxmjMuWatcher);
        etCfmjMu.addTextChangedListener(etCfmjMuWatcher);
        etGxmj.addTextChangedListener(etGxmjWatcher);
        etCfmj.addTextChangedListener(etCfmjWatcher);
    }

    @Override
    protected void initData() {
        yjfsList = new ArrayList<>();
        yjfsList.add("自取");
        yjfsList.add("邮寄（快递到付）");

        // The address starts as "自取" to match the default delivery tag "1". saveLocalDB rejects an
        // empty address, so this text lets the self-pickup case pass that check.
        tvYjdz.setText("自取");
        // Both helpers are given this activity, and their results come back through the interface
        // methods further down.
        impl = new XingzhengImpl(this);
        conditionImpl = new BaseConditionImpl(this);
        dbManager = DBManager.getInstance(getApplicationContext());
        // The area code gives cumulative tags. For "330102": province tag "33", city "3301",
        // county "330102". A code shorter than 6 leaves the later tags as "", and one shorter
        // than 2 leaves all three "".
        String areaCode = MySharedPreference.getXzCode();
        int length = areaCode.length();
        int provNum = length / 2;
        String code = "";
        String code1 = "";
        String code2 = "";
        if (provNum > 0) {
            // Iterations past the third match no case. An eight-character code such as "33010201"
            // gives provNum 4, but the tags are still "33", "3301" and "330102".
            for (int i = 0; i < provNum; i++) {
                if (i == 0) {
                    code = areaCode.substring(0, 2);
                }
                if (i == 1) {
                    code1 = areaCode.substring(0, 4);
                }
                if (i == 2) {
                    code2 = areaCode.substring(0, 6);
                }
            }
        }
        tvSheng.setText(String.format("    %s    ", MySharedPreference.getProvince()));
        // The province tag is set only when the stored name is not the placeholder "请选择";
        // otherwise it keeps whatever value it had.
        if (!"请选择".equals(MySharedPreference.getProvince())) {
            tvSheng.setTag(code);
        }
        tvSheng.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSheng.getPaint().setAntiAlias(true);
        tvShi.setText(String.format("    %s    ", MySharedPreference.getCity()));
        tvShi.setTag(code1);
        tvShi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvShi.getPaint().setAntiAlias(true);
        tvXian.setText(String.format("    %s    ", MySharedPreference.getCounty()));
        tvXian.setTag(code2);
        // xianDm takes the same six-character prefix as the county tag, so an area code shorter
        // than six characters leaves it empty.
        xianDm = code2;
        tvXian.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvXian.getPaint().setAntiAlias(true);
        tvXiang.setText(String.format("    %s    ", MySharedPreference.getXiang()));
        // The township tag comes from its own preference, not from a prefix of the area code.
        tvXiang.setTag(MySharedPreference.getXiangCode());
        tvXiang.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvXiang.getPaint().setAntiAlias(true);

        // Both unit pickers start with an empty tag and the padded placeholder. The
        // tv_guikoudanwei click requests data with the bianxian tag, so that request uses "" until
        // a unit has been picked.
        tvBianxiandanwei.setTag("");
        tvBianxiandanwei.setText("    请选择    ");
        tvBianxiandanwei.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvBianxiandanwei.getPaint().setAntiAlias(true);

        tvGuikoudanwei.setTag("");
        tvGuikoudanwei.setText("    请选择    ");
        tvGuikoudanwei.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvGuikoudanwei.getPaint().setAntiAlias(true);

        lzName.add("商品林");
        lzCode.add("2");

        lzName.add("公益林");
        lzCode.add("1");

        // Default codes for the tvSxzl choice and for self-pickup delivery; saveLocalDB reads both
        // tags even when the user never opens these pickers.
        tvSxzl.setTag("1");
        tvYjfs.setTag("1");

        // In a new form, child lists are requested for the default parents with isSetFirst true,
        // so each child row shows the first entry returned. In edit mode this is skipped, so the
        // stored child choices are not overwritten.
        if (!getIntent().getBooleanExtra("isEdit", false)) {
            conditionImpl.getConditionZiData("03", "2", true);
            conditionImpl.getConditionZiData("09", "01", true);
            conditionImpl.getConditionZiData("04", "100", true);
        }
    }

    @Override
    protected void initView() {
        // The cutting period starts today and ends at Utils.getNext3Month of today; both are
        // formatted by Utils.getDate, the format saveLocalDB later parses with "yyyy-MM-dd".
        String curDate = Utils.getDate(new Date());
        tvCfqxq.setText(curDate);
        String next3Month = Utils.getNext3Month(new Date());
        tvCfqxz.setText(next3Month);
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("一般林木采伐申请");
        new LoadingDialog.Builder(this)
                .setMessage("请稍候...")
                .setCancelable(false)
                .setCancelOutside(false);

        // The name, phone and ID number are prefilled from preferences; an empty stored ID card
        // leaves tvZjhm as it was.
        tvSjh.setText(MySharedPreference.getUserPhone());
        String idCard = MySharedPreference.getIdCard();
        if (!TextUtils.isEmpty(idCard)) {
            tvZjhm.setText(idCard);
        }
        etXm.setText(MySharedPreference.getRealName());

        // Codes for rows whose text comes from the layout. tvZjhm's "31" and tvCfzl's "1" are
        // never changed in this class and are saved as the card type and Mu_zhu code; the others
        // are overwritten when the user picks.
        tvZjhm.setTag("31");
        tvCfzl.setTag("1");
        tvLmqs.setTag("3");
        tvLmqy.setTag("2");
        tvLz.setTag("2");
        tvLzZi.setTag("231");
        tvYssz.setTag("01");
        tvYsszZi.setTag("01");
        tvLingzu.setTag("4");
        tvCflx.setTag("100");
        tvCflxZi.setTag("01");

        tvGxfs.setTag("1");

        // setFilters replaces the view's whole filter array. The four area fields and etXbxj use
        // MoneyValueFilter with setDigits(4); the density and count fields use the filter's
        // default.
        etXbxj.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(4)});
        etXjqd.setFilters(new InputFilter[]{new MoneyValueFilter()});
        etYbd.setFilters(new InputFilter[]{new MoneyValueFilter()});
        etCfmj.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(4)});
        etZsqd.setFilters(new InputFilter[]{new MoneyValueFilter()});
        etGxmj.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(4)});
        etGxmjMu.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(4)});
        etCfmjMu.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(4)});

        tvGpsDong.setText("GPS坐标");
        tvGpsXi.setText("GPS坐标");
        tvGpsNan.setText("GPS坐标");
        tvGpsBei.setText("GPS坐标");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each single-level picker here has this shape: Utils.setOptionsPickerBuilder builds the view
     * with a title and a callback, only options1 is used, and the name and code at that index go
     * to the text and the tag. The list must already be filled, or there is nothing to choose
     * from.
     */
    private void showGxfsOptions(TextView tv) {
        //选项选择器
        OptionsPickerView customOptions = Utils.setOptionsPickerBuilder(this, "选择采伐种类", (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String name = gxfsName.get(options1);
            String code = gxfsCode.get(options1);
            tv.setText(name);
            tv.setTag(code);
        });
        customOptions.setPicker(gxfsName);//条件选择器
        customOptions.show();
    }

    private void showLmqsOptions(TextView tv) {
        //选项选择器
        OptionsPickerView customOptions = Utils.setOptionsPickerBuilder(this, "选择林木权属", (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String name = lmqsName.get(options1);
            String code = lmqsCode.get(options1);
            tv.setText(name);
            tv.setTag(code);
        });
        customOptions.setPicker(lmqsName);//条件选择器
        customOptions.show();
    }

    private void showLmqyOptions(TextView tv) {
        //选项选择器
        OptionsPickerView customOptions = Utils.setOptionsPickerBuilder(this, "选择林木起源", (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String name = lmqyName.get(options1);
            String code = lmqyCode.get(options1);
            tv.setText(name);
            tv.setTag(code);
        });
        customOptions.setPicker(lmqyName);//条件选择器
        customOptions.show();
    }

    /**
     * The forest-type picker also drives the child row tvLzZi. It is opened straight from the
     * static lists filled in initData.
     */
    private void showLzOptions(TextView tv) {
        //选项选择器
        OptionsPickerView customOptions = Utils.setOptionsPickerBuilder(this, "选择林种", (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String name = lzName.get(options1);
            String code = lzCode.get(options1);
            // Compared with the old text before it is overwritten below. Only a real change clears
            // the child lists and requests the children of the new code with isSetFirst true, so
            // tvLzZi jumps to the first child of the new type.
            if (!name.equals(tvLz.getText().toString())) {
                lzZiCode = new ArrayList<>();
                lzZiName = new ArrayList<>();
                leiBie = 13;
                conditionImpl.getConditionZiData("03", code, true);
            }

            tv.setText(name);
            tv.setTag(code);
        });
        customOptions.setPicker(lzName);//条件选择器
        customOptions.show();
    }

    /**
     * Shows whatever lzZiName holds. It is filled only by getZiCondition, so before any child
     * reply the picker has no entries.
     */
    private void showLzZiOptions(TextView tv) {
        //选项选择器
        OptionsPickerView customOptions = Utils.setOptionsPickerBuilder(this, "选择林种", (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String name = lzZiName.get(options1);
            String code = lzZiCode.get(options1);

            tv.setText(name);
            tv.setTag(code);
        });
        customOptions.setPicker(lzZiName);//条件选择器
        customOptions.show();
    }

    private void showYsszOptions(TextView tv) {
        //选项选择器
        OptionsPickerView customOptions = Utils.setOptionsPickerBuilder(this, "选择优势树种", (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String name = ysszName.get(options1);
            String code = ysszCode.get(options1);
            // Same parent and child pattern as the forest type: a different tree-species group
            // clears the ysszZi lists and requests category "09" children for the new code.
            if (!name.equals(tvYssz.getText().toString())) {
                ysszZiCode = new ArrayList<>();
                ysszZiName = new ArrayList<>();
                leiBie = 11;
                conditionImpl.getConditionZiData("09", code, true);
            }
            tv.setText(name);
            tv.setTag(code);
        });
        customOptions.setPicker(ysszName);//条件选择器
        customOptions.show();
    }

    /**
     * Child picker for tvYsszZi, reading the ysszZi lists that getZiCondition fills.
     */
    private void showYsszZiOptions(TextView tv) {
        //选项选择器
        OptionsPickerView customOptions = Utils.setOptionsPickerBuilder(this, "选择优势树种", (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String name = ysszZiName.get(options1);
            String code = ysszZiCode.get(options1);
            tv.setText(name);
            tv.setTag(code);

        });
        customOptions.setPicker(ysszZiName);//条件选择器
        customOptions.show();
    }

    private void showLingzuOptions(TextView tv) {
        //选项选择器
        OptionsPickerView customOptions = Utils.setOptionsPickerBuilder(this, "选择龄组", (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String name = lingzuName.get(options1);
            String code = lingzuCode.get(options1);

            tv.setText(name);
            tv.setTag(code);
        });
        customOptions.setPicker(lingzuName);//条件选择器
        customOptions.show();
    }

    private void showCflxOptions(TextView tv) {
        //选项选择器
        OptionsPickerView customOptions = Utils.setOptionsPickerBuilder(this, "选择采伐类型", (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String name = cflxName.get(options1);
            String code = cflxCode.get(options1);
            // A different cutting type clears the cflxZi lists and requests category "04"
            // children, resetting tvCflxZi to the first new entry.
            if (!name.equals(tvCflx.getText().toString())) {
                cflxZiCode = new ArrayList<>();
                cflxZiName = new ArrayList<>();
                leiBie = 12;
                conditionImpl.getConditionZiData("04", code, true);
            }

            tv.setText(name);
            tv.setTag(code);
        });
        customOptions.setPicker(cflxName);//条件选择器
        customOptions.show();
    }

    private void showCflxZiOptions(TextView tv) {
        //选项选择器
        OptionsPickerView customOptions = Utils.setOptionsPickerBuilder(this, "选择采伐类型", (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String name = cflxZiName.get(options1);
            String code = cflxZiCode.get(options1);

            tv.setText(name);
            tv.setTag(code);
        });
        customOptions.setPicker(cflxZiName);//条件选择器
        customOptions.show();
    }

    /**
     * Province tag "33" is the only one that shows the tvSxzl row and passes its current tag into
     * the rebuilt ProjectBean. Any other province hides the row and passes "", which also hides
     * lyPiwen in newProjectBean.
     */
    private void selectSheng(String areaCode){
        if ("33".equals(areaCode)) {
            llSxzl.setVisibility(View.VISIBLE);
            changeProjectBean(areaCode, tvSxzl.getTag().toString());
        } else {
            llSxzl.setVisibility(View.GONE);
            changeProjectBean(areaCode, "");
        }

    }

    /**
     * 选择省
     *
     * @param tv
     */
    private void showShengOptions(TextView tv) {
        //选项选择器
        OptionsPickerView customOptions = Utils.setOptionsPickerBuilder(this, "省", (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (!TextUtils.equals(tv.getText().toString().trim(), shengList.get(options1))) {
                // The current text is trimmed because it carries padding. Lower levels are reset
                // before the new name is written, so the province itself ends up showing the
                // chosen value.
                selectArea(1);
            }
            tv.setText(String.format(" %s ", shengList.get(options1)));
            tv.setTag(shengCodeList.get(options1));
            // Runs on every pick, even of the same province, so the ProjectBean is rebuilt and the
            // area preference rewritten each time.
            selectSheng(shengCodeList.get(options1));

        });
        customOptions.setPicker(shengList);//条件选择器
        customOptions.show();
    }

    private void setInfoValue() {
        // Assigned before selectSheng runs below, so newProjectBean sees edit mode and keeps the
        // stored record's uuid rather than a new one.
        isEditDetail = getIntent().getBooleanExtra("isEdit", false);
        if (!isEditDetail) {
            return;
        }
        // With no stored record the form keeps the preference-based defaults from initData and
        // initView.
        BaseInfoBean baseInfoBean = DBManager.getInstance(getApplicationContext()).getBaseInfoBean();
        if (baseInfoBean == null) {
            return;
        }
        infoId = baseInfoBean.getId();
        String gui_kou_dwdm = baseInfoBean.getGui_kou_dwdm();
        tvSheng.setText(getIntent().getStringExtra("shengName"));
        // The province, city and county tags are rebuilt as prefixes of the stored code:
        // "330102001" gives "33", "3301" and "330102". The names come from intent extras, not from
        // the record.
        tvSheng.setTag(gui_kou_dwdm.substring(0, 2));

        tvShi.setText(getIntent().getStringExtra("shiName"));
        tvShi.setTag(gui_kou_dwdm.substring(0, 4));

        tvXian.setText(getIntent().getStringExtra("xianName"));
        tvXian.setTag(gui_kou_dwdm.substring(0, 6));

        // The township row is restored only when a township name was passed; its tag is then the
        // whole stored code.
        if (getIntent().getStringExtra("xiangName") != null && !TextUtils.isEmpty(getIntent().getStringExtra("xiangName"))) {
            tvXiang.setText(getIntent().getStringExtra("xiangName"));
            tvXiang.setTag(gui_kou_dwdm);
            llXiang.setVisibility(View.VISIBLE);
        }

        tvSxzl.setText(getIntent().getStringExtra("banshiName"));
        tvSxzl.setTag(baseInfoBean.getBanshi_qingxing());
        // Read back from the county tag just set, so the next screen receives the stored county
        // prefix.
        xianDm =  tvXian.getTag().toString();
        // A stored youjiType of "1" means self-pickup. Any other non-empty value selects mail,
        // shows the address row and restores the address. An empty type leaves the defaults from
        // initData.
        if (!TextUtils.isEmpty(baseInfoBean.getYoujiType())) {
            if (baseInfoBean.getYoujiType().equals("1")) {
                tvYjfs.setText("自取");
                tvYjfs.setTag("1");
            } else {
                tvYjfs.setText("邮寄（快递到付）");
                tvYjfs.setTag("2");
                rlYjdz.setVisibility(View.VISIBLE);
                tvYjdz.setText(baseInfoBean.getAddress());
            }
        }
        // Shows or hides the tvSxzl row for the restored province and rebuilds the ProjectBean
        // under the stored uuid.
        selectSheng(tvSheng.getTag().toString());
        setBaseInfo();
        // The child lists are requested with isSetFirst false, so the pickers get entries while
        // the child names restored by setBaseInfo stay shown.
        conditionImpl.getConditionZiData("03", baseInfoBean.getSen_lin_lb_dm(), false);
        conditionImpl.getConditionZiData("09", baseInfoBean.getShu_zhong_zdm(), false);
        conditionImpl.getConditionZiData("04", baseInfoBean.getCai_fa_lxdm(), false);
    }

    /**
     * Reads the record again and copies each column into its view. Picker rows get both name and
     * code, so saveLocalDB writes them back unchanged if untouched.
     */
    private void setBaseInfo() {
        BaseInfoBean baseInfoBean = DBManager.getInstance(getApplicationContext()).getBaseInfoBean();
        if (baseInfoBean == null) {
            return;
        }
        etXm.setText(baseInfoBean.getShen_qing_ren());
        tvZjhm.setText(baseInfoBean.getApply_card_number());
        tvSjh.setText(baseInfoBean.getTel_phone());
        etLqzh.setText(baseInfoBean.getLin_quan_zh());
        etZdh.setText(baseInfoBean.getZong_di_hao());
        etLchxz.setText(baseInfoBean.getLin_chang());
        etLbhc.setText(baseInfoBean.getLin_ban());
        etGqhz.setText(baseInfoBean.getGong_zuo_qu());
        etXb.setText(baseInfoBean.getXiao_ban());
        tvXdm.setText(baseInfoBean.getXiao_di_ming());
        etDz.setText(baseInfoBean.getSbj_dong());
        tvNz.setText(baseInfoBean.getSbj_nan());
        etXz.setText(baseInfoBean.getSbj_xi());
        tvBeizhi.setText(baseInfoBean.getSbj_bei());
        // Each corner's X field holds the *y column and its Y field the *x column, the same
        // pairing saveLocalDB uses when writing them back.
        etDongX.setText(baseInfoBean.getGps_dby());
        etDongY.setText(baseInfoBean.getGps_dbx());
        etNanX.setText(baseInfoBean.getGps_dny());
        etNanY.setText(baseInfoBean.getGps_dnx());
        etXiX.setText(baseInfoBean.getGps_xny());
        etXiY.setText(baseInfoBean.getGps_xnx());
        etBeiX.setText(baseInfoBean.getGps_xby());
        etBeiY.setText(baseInfoBean.getGps_xbx());

        tvLmqs.setText(baseInfoBean.getLin_quan_mc());
        tvLmqs.setTag(baseInfoBean.getLin_quan_dm());

        tvLmqy.setText(baseInfoBean.getQi_yuan_mc());
        tvLmqy.setTag(baseInfoBean.getQi_yuan_dm());

        tvLz.setText(baseInfoBean.getSen_lin_lbmc());
        tvLz.setTag(baseInfoBean.getSen_lin_lb_dm());

        tvLzZi.setText(baseInfoBean.getLin_zhong_mc());
        tvLzZi.setTag(baseInfoBean.getLin_zhong_dm());

        tvYssz.setText(baseInfoBean.getShu_zhong_zmc());
        tvYssz.setTag(baseInfoBean.getShu_zhong_zdm());

        tvYsszZi.setText(baseInfoBean.getShu_zhong_mc());
        tvYsszZi.setTag(baseInfoBean.getShu_zhong_dm());

        tvLingzu.setText(baseInfoBean.getShu_ling_mc());
        tvLingzu.setTag(baseInfoBean.getShu_ling_dm());
        etXbxj.setText(baseInfoBean.getXiao_ban_xj());
        etYbd.setText(baseInfoBean.getYu_bi_du());

        tvCflx.setText(baseInfoBean.getCai_fa_lxmc());
        tvCflx.setTag(baseInfoBean.getCai_fa_lxdm());

        tvCflxZi.setText(baseInfoBean.getCai_fa_lxmc1());
        tvCflxZi.setTag(baseInfoBean.getCai_fa_lxdm1());

        etXjqd.setText(baseInfoBean.getXu_ji_qd());
        etZsqd.setText(baseInfoBean.getZhu_shu_qd());
        // With the listeners already attached, this setText also fills etCfmjMu through
        // etCfmjWatcher, and the etGxmj line below does the same for etGxmjMu.
        etCfmj.setText(baseInfoBean.getCai_fa_mj());
        tvGxfs.setText(baseInfoBean.getGeng_xing_fsmc());
        tvGxfs.setTag(baseInfoBean.getGeng_xing_fsdm());
        tvGxqx.setText(baseInfoBean.getGeng_xing_qx());
        etGxmj.setText(baseInfoBean.getGeng_xing_mj());
        etGxzs.setText(baseInfoBean.getGeng_xing_zs());
        etGxsz.setText(baseInfoBean.getGeng_xing_sz());
    }

    /**
     * 保存地区代码并重新生成项目
     *
     * @param areaCode
     */
    private void changeProjectBean(String areaCode, String banshiQingxing) {
        // The key is written before newProjectBean runs, and newProjectBean builds its ProjectBean
        // from MySharedPreference.getAreaCode().
        MySharedPreference.put("areaCode", areaCode);
        newProjectBean(banshiQingxing);
    }

    /**
     * type 为 2 时显示批文信息
     *
     * @param type
     */
    private void newProjectBean(String type) {
        // Only one ProjectBean is kept: the old one is deleted before the new one is inserted.
        dbManager.deleteProjectBean();
        // A new UUID per call in a new form; in edit mode the stored record's uuid replaces it, so
        // the rebuilt project stays linked to that record.
        String uuId = Utils.getUUID();
        if (isEditDetail) {
            BaseInfoBean baseInfoBean = DBManager.getInstance(getApplicationContext()).getBaseInfoBean();
            if (baseInfoBean != null) {
                uuId = baseInfoBean.getUuId();
            }
        }
        ProjectBean projectBean = new ProjectBean(uuId, MySharedPreference.getUserId(), MySharedPreference.getApplyType(),
                MySharedPreference.getAreaCode());
        dbManager.insertProjectBean(projectBean);
        // saveLocalDB reads MySharedPreference.getUuid() into the record it saves, tying the base
        // info to this project.
        MySharedPreference.put("uuid", projectBean.getUuid());

        // lyPiwen is visible only for type "2"; an empty or any other type hides it. saveLocalDB
        // requires the approval fields only in that same case.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("2")) {
                lyPiwen.setVisibility(View.VISIBLE);
            } else {
                lyPiwen.setVisibility(View.GONE);
            }
        } else {
            lyPiwen.setVisibility(View.GONE);
        }

    }

    private void showShiOptions(TextView tv) {
        //选项选择器
        OptionsPickerView customOptions = Utils.setOptionsPickerBuilder(this, "市", (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (!TextUtils.equals(tv.getText().toString().trim(), shiList.get(options1))) {
                // A city change calls selectArea(2), which also blanks the county text; the city's
                // own text is set after the reset.
                selectArea(2);
            }
            tv.setText(String.format(" %s ", shiList.get(options1)));
            tv.setTag(shiCodeList.get(options1));


        });
        customOptions.setPicker(shiList);//条件选择器
        customOptions.show();
    }

    private void showXianOptions(TextView tv) {
        //选项选择器
        OptionsPickerView customOptions = Utils.setOptionsPickerBuilder(this, "县", (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (!TextUtils.equals(tv.getText().toString().trim(), xianList.get(options1))) {
                // A county change uses the same reset, which blanks tvXian as well; the setText
                // below then writes the new county name.
                selectArea(2);
            }
            tv.setText(String.format(" %s ", xianList.get(options1)));
            tv.setTag(xianCodeList.get(options1));

            // After a county pick, its children are requested with clickType 7, so getXZCode only
            // shows or hides the township row depending on whether any townships came back.
            xianDm = xianCodeList.get(options1);
            showLoading();
            clickType = 7;
            impl.getXingzhengData(xianCodeList.get(options1));
        });
        customOptions.setPicker(xianList);//条件选择器
        customOptions.show();
    }

    private void showXiangOptions(TextView tv) {
        //选项选择器
        OptionsPickerView customOptions = Utils.setOptionsPickerBuilder(this, "乡(镇)", (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (!TextUtils.equals(tv.getText().toString().trim(), xiangList.get(options1))) {
                // Case 6 blanks the township and the second unit; the township's new name is
                // written right after.
                selectArea(6);
            }
            tv.setText(String.format(" %s ", xiangList.get(options1)));
            tv.setTag(xiangCodeList.get(options1));


        });
        customOptions.setPicker(xiangList);//条件选择器
        customOptions.show();
    }

    private void showBianXianOptions(TextView tv) {
        //选项选择器
        OptionsPickerView customOptions = Utils.setOptionsPickerBuilder(this, "编限单位", (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (!TextUtils.equals(tv.getText().toString().trim(), bianxianList.get(options1))) {
                // A change of unit runs selectArea(3), which blanks the township text and both
                // unit texts before the new unit name is set below.
                selectArea(3);
            }
            tv.setText(String.format("    %s    ", bianxianList.get(options1)));
            tv.setTag(bianxianCodeList.get(options1));


        });
        customOptions.setPicker(bianxianList);//条件选择器
        customOptions.show();
    }

    private void showGuiKouOptions(TextView tv) {
        //选项选择器
        OptionsPickerView customOptions = Utils.setOptionsPickerBuilder(this, "编限单位", (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            tv.setText(String.format("    %s    ", guikouList.get(options1)));
            tv.setTag(guikouCodeList.get(options1));

        });
        customOptions.setPicker(guikouList);//条件选择器
        customOptions.show();
    }

    private void showYjfsOptions(TextView tv) {
        //选项选择器
        OptionsPickerView customOptions = Utils.setOptionsPickerBuilder(this, "选择邮寄方式", (options1, options2, options3, v) -> {
            tv.setText(yjfsList.get(options1));
            // Index 0 is self-pickup: the address is forced to "自取" and hidden, so the non-empty
            // address check in saveLocalDB passes. The mail option clears that placeholder so the
            // user must type a real address.
            if (options1 == 0) {
                tvYjdz.setText("自取");
                rlYjdz.setVisibility(View.GONE);
                tvYjfs.setTag("1");
            } else {
                rlYjdz.setVisibility(View.VISIBLE);
                if (TextUtils.equals("自取", tvYjdz.getText().toString())) {
                    tvYjdz.setText("");
                }
                tvYjfs.setTag("2");
            }

        });
        customOptions.setPicker(yjfsList);//条件选择器
        customOptions.show();
    }

    private void showSxzlOptions(TextView tv) {
        //选项选择器
        OptionsPickerView customOptions = Utils.setOptionsPickerBuilder(this, "选择办事情形", (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String name = sxzlName.get(options1);
            String code = sxzlCode.get(options1);
            // Runs only on an actual change, or when the tag is empty. The change rebuilds the
            // ProjectBean with the new code, which also decides whether lyPiwen shows.
            if (TextUtils.isEmpty(tv.getTag().toString()) || !code.equals(tv.getTag().toString())) {
                tv.setText(name);
                tv.setTag(code);
                newProjectBean(code);
            }
        });
        customOptions.setPicker(sxzlName);//条件选择器
        customOptions.show();
    }

    @OnClick({R.id.ll_left, R.id.tv_sheng, R.id.tv_shi, R.id.btn_next, R.id.tv_xian, R.id.tv_bianxiandanwei,
            R.id.rl_lmqs, R.id.rl_lmqy, R.id.rl_lz, R.id.tv_sxzl, R.id.rl_lz_zi, R.id.tv_cfqxq, R.id.tv_gxqx,
            R.id.tv_cfqxz, R.id.rl_yssz, R.id.rl_yssz_zi, R.id.btn_dong, R.id.btn_xi, R.id.btn_nan, R.id.btn_bei,
            R.id.rl_lingzu, R.id.tv_xiang, R.id.rl_cflx, R.id.rl_cflx_zi, R.id.tv_guikoudanwei, R.id.rl_yjfs, R.id.rl_gxfs})
    public void onViewClicked(View view) {
        // Each list click empties its lists, sets clickType or leiBie, and sends a request whose
        // reply opens the picker. The child rows and the forest-type row open pickers at once from
        // lists already held.
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_sheng:
                // Province, city and county are locked in edit mode; the township and unit rows
                // stay editable.
                if (isEditDetail) {
                    Toast.makeText(this, "省不可修改", Toast.LENGTH_SHORT).show();
                    return;
                }
                shengList = new ArrayList<>();
                shengCodeList = new ArrayList<>();
                showLoading();
                clickType = 1;
                // "0" is the parent code sent to fetch the province list.
                impl.getXingzhengData("0");
                break;
            case R.id.tv_bianxiandanwei:
                bianxianList = new ArrayList<>();
                bianxianCodeList = new ArrayList<>();
                // No request is sent while the county still shows the placeholder, so the unit
                // picker opens only after a county is chosen.
                clickType = 4;
                if (!"请选择".equals(tvXian.getText().toString().trim())) {
                    showLoading();
                    impl.getBianxianData(tvXian.getTag().toString());
                }
                break;
            case R.id.tv_guikoudanwei:
                showLoading();
                guikouList = new ArrayList<>();
                guikouCodeList = new ArrayList<>();
                clickType = 5;
                // The second unit list is requested for the code in tvBianxiandanwei's tag, which
                // stays "" until a unit is picked.
                impl.getGuikouData(tvBianxiandanwei.getTag().toString());
                break;
            case R.id.tv_shi:
                if (isEditDetail) {
                    Toast.makeText(this, "市不可修改", Toast.LENGTH_SHORT).show();
                    return;
                }
                shiCodeList = new ArrayList<>();
                shiList = new ArrayList<>();
                // clickType is set even when no request is sent because the province is unset, so
                // the value waits for the next reply.
                clickType = 2;
                if (!"请选择".equals(tvSheng.getText().toString().trim())) {
                    showLoading();
                    impl.getXingzhengData(tvSheng.getTag().toString());
                }
                break;
            case R.id.tv_xian:
                if (isEditDetail) {
                    Toast.makeText(this, "区（县）不可修改", Toast.LENGTH_SHORT).show();
                    return;
                }
                xianList = new ArrayList<>();
                xianCodeList = new ArrayList<>();
                clickType = 3;
                if (!"请选择".equals(tvShi.getText().toString().trim())) {
                    showLoading();
                    impl.getXingzhengData(tvShi.getTag().toString());
                }
                break;
            case R.id.tv_xiang:
                xiangList = new ArrayList<>();
                xiangCodeList = new ArrayList<>();
                clickType = 6;
                if (!"请选择".equals(tvXian.getText().toString().trim())) {
                    showLoading();
                    impl.getXingzhengData(tvXian.getTag().toString());
                }
                break;
            case R.id.btn_next:
                try {
                    // saveLocalDB validates and saves; a date that fails to parse throws
                    // ParseException, which shows the format toast here.
                    saveLocalDB();
                } catch (ParseException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "请检查时间格式", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_sxzl:
                sxzlCode = new ArrayList<>();
                sxzlName = new ArrayList<>();
                showLoading();
                conditionImpl.getShixiangZileiData();
                break;
            case R.id.rl_lmqs:
                lmqsName = new ArrayList<>();
                lmqsCode = new ArrayList<>();
                leiBie = 1;
                conditionImpl.getBaseConditionData("01", "", "");
                break;
            case R.id.rl_lmqy:
                lmqyCode = new ArrayList<>();
                lmqyName = new ArrayList<>();
                leiBie = 2;
                conditionImpl.getBaseConditionData("02", "", "");
                break;
            case R.id.rl_lz:
                // leiBie 3 has no case in getBaseCondition; the forest-type picker opens from the
                // fixed lists without a request.
                leiBie = 3;
                showLzOptions(tvLz);
                break;
            case R.id.rl_lz_zi:
                showLzZiOptions(tvLzZi);
                break;
            case R.id.rl_yssz:
                ysszName = new ArrayList<>();
                ysszCode = new ArrayList<>();
                leiBie = 9;
                conditionImpl.getBaseConditionData("09", "0", "");
                break;
            case R.id.rl_yssz_zi:
                showYsszZiOptions(tvYsszZi);
                break;
            case R.id.rl_lingzu:
                lingzuCode = new ArrayList<>();
                lingzuName = new ArrayList<>();
                leiBie = 7;
                conditionImpl.getBaseConditionData("07", "", "");
                break;
            case R.id.rl_cflx:
                cflxCode = new ArrayList<>();
                cflxName = new ArrayList<>();
                leiBie = 4;
                // The cutting-type list is requested with "100" as its third argument when the
                // forest type text is "公益林" and "300" for anything else, so the list follows the
                // chosen forest type.
                String s = "公益林".equals(tvLz.getText().toString()) ? "100" : "300";
                conditionImpl.getBaseConditionData("04", "", s);
                break;
            case R.id.rl_cflx_zi:
                showCflxZiOptions(tvCflxZi);
                break;
            case R.id.rl_gxfs:
                gxfsCode = new ArrayList<>();
                gxfsName = new ArrayList<>();
                leiBie = 6;
                conditionImpl.getBaseConditionData("06", "", "");
                break;
            case R.id.tv_cfqxq:
                // timeType tells initCustomTimePicker where the range starts and onTimeSelect
                // which field to fill: 1 start date, 2 end date, 3 the tvGxqx date.
                timeType = 1;
                initCustomTimePicker();
                break;
            case R.id.tv_cfqxz:
                timeType = 2;
                initCustomTimePicker();
                break;
            case R.id.tv_gxqx:
                timeType = 3;
                initCustomTimePicker();
                break;
            case R.id.rl_yjfs:
                showYjfsOptions(tvYjfs);
                break;
            case R.id.btn_dong:
                // direction is stored before the permission check because the location comes back
                // later, in onActivityResult, which reads it to pick the fields.
                direction = 1;
                methodRequiresTwoPermission();
                break;
            case R.id.btn_xi:
                direction = 3;
                methodRequiresTwoPermission();
                break;
            case R.id.btn_nan:
                direction = 2;
                methodRequiresTwoPermission();
                break;
            case R.id.btn_bei:
                direction = 4;
                methodRequiresTwoPermission();
                break;
        }
    }

    /**
     * 获取传感器GPS坐标
     */
    private void toSelectPoint() {
        // Request code 0 is the one onActivityResult checks before reading the latitude and
        // longitude extras.
        startActivityForResult(new Intent(this, SensorActivity.class), 0);
    }

    private int timeType;

    private void initCustomTimePicker() {
        // The earliest choosable day is today for the start date, tomorrow for the end date, and
        // today plus three months and one day for the tvGxqx date. Calendar.add clamps month ends,
        // so adding three months to a 31st lands on the last day of that month before the extra
        // day.
        Calendar selectedDate = Calendar.getInstance();
        if (timeType == 2) {
            selectedDate.add(Calendar.DATE, 1);
        } else if (timeType == 3) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.MONTH, 3);
            calendar.add(Calendar.DATE, 1);
            selectedDate.setTime(calendar.getTime());
        }
        Calendar endDate = Calendar.getInstance();
        // The latest choosable day is fixed in code; setRangDate limits the wheels to the span
        // from selectedDate to it.
        endDate.set(2029, Calendar.DECEMBER, 31);

        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (timeType == 1) {
                    tvCfqxq.setText(Utils.getDate(date));
                } else if (timeType == 2) {
                    tvCfqxz.setText(Utils.getDate(date));
                } else {
                    tvGxqx.setText(Utils.getDate(date));
                }
            }
        }).setDividerColor(Color.parseColor("#48b789"))
                .setTextColorCenter(Color.parseColor("#1f9a67")) //设置选中项的颜色
                .setDate(selectedDate)
                .setRangDate(selectedDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    // returnData delivers the shown date to onTimeSelect, and dismiss closes the
                    // picker; the back button only dismisses, so no date is written.
                    v.findViewById(R.id.bzd_success).setOnClickListener(view -> {
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    });
                    v.findViewById(R.id.bzd_back).setOnClickListener(view -> pvCustomTime.dismiss());
                }).setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvCustomTime.show();
    }

    private void saveLocalDB() throws ParseException {

        // The area texts are padded, so they are trimmed before comparing with the placeholder;
        // checks stop at the first failure with a toast.
        if (TextUtils.equals("请选择", tvSheng.getText().toString().trim())) {
            Toast.makeText(this, "请选择省份", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.equals("请选择", tvShi.getText().toString().trim())) {
            Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.equals("请选择", tvXian.getText().toString().trim())) {
            Toast.makeText(this, "请选择区（县）", Toast.LENGTH_SHORT).show();
            return;
        }

        // The tvSxzl choice counts only for province tag "33"; elsewhere it is saved as "".
        String banshiQingTx = "";
        if ("33".equals(tvSheng.getTag().toString().trim())) {
            banshiQingTx = tvSxzl.getTag().toString();
        }

        // Tags read with a null guard fall back to ""; the others below call toString directly,
        // relying on the defaults set in initView and initData.
        String muZhu = tvCfzl.getTag() == null ? "" : tvCfzl.getTag().toString();

        // The county is saved as the first unit, code and name; the two unit pickers on the screen
        // are not read here.
        String bian_xian_dwdm = tvXian.getTag().toString().trim();
        String bian_xian_dwmc = tvXian.getText().toString().trim();
        String address = tvYjdz.getText().toString();
        String lin_quan_zh = etLqzh.getText().toString();
        String zong_di_hao = etZdh.getText().toString();
        String lin_chang = etLchxz.getText().toString();
        String lin_ban = etLbhc.getText().toString();
        String gong_zuo_qu = etGqhz.getText().toString();
        String xiao_ban = etXb.getText().toString();
        String xiao_di_ming = tvXdm.getText().toString();
        String sbj_dong = etDz.getText().toString();
        String sbj_nan = tvNz.getText().toString();
        String sbj_xi = etXz.getText().toString();
        String sbj_bei = tvBeizhi.getText().toString();
        // X fields go to the *y columns and Y fields to the *x columns, matching setBaseInfo.
        String gps_dby = etDongX.getText().toString();
        String gps_dbx = etDongY.getText().toString();
        String gps_dny = etNanX.getText().toString();
        String gps_dnx = etNanY.getText().toString();
        String gps_xny = etXiX.getText().toString();
        String gps_xnx = etXiY.getText().toString();
        String gps_xby = etBeiX.getText().toString();
        String gps_xbx = etBeiY.getText().toString();
        String lin_quan_mc = tvLmqs.getText().toString();
        String lin_quan_dm = tvLmqs.getTag() == null ? "" : tvLmqs.getTag().toString();
        String qi_yuan_mc = tvLmqy.getText().toString();
        String qi_yuan_dm = tvLmqy.getTag() == null ? "" : tvLmqy.getTag().toString();
        String shu_ling_mc = tvLingzu.getText().toString();
        String shu_ling_dm = tvLingzu.getTag() == null ? "" : tvLingzu.getTag().toString();
        String xiao_ban_xj = etXbxj.getText().toString();
        String yu_bi_du = etYbd.getText().toString();

        String xu_ji_qd = etXjqd.getText().toString();
        String zhu_shu_qd = etZsqd.getText().toString();
        String cai_fa_mj = etCfmj.getText().toString();
        String cai_fa_qxq = tvCfqxq.getText().toString();
        String cai_fa_qxz = tvCfqxz.getText().toString();
        String geng_xing_fsmc = tvGxfs.getText().toString();
        String geng_xing_fsdm = tvGxfs.getTag().toString();
        String geng_xing_qx = tvGxqx.getText().toString();
        String geng_xing_mj = etGxmj.getText().toString();
        String geng_xing_zs = etGxzs.getText().toString();
        String geng_xing_sz = etGxsz.getText().toString();

        String apply_card_number = tvZjhm.getText().toString();
        String apply_card_type = tvZjhm.getTag().toString();
        String sen_lin_lbmc = tvLz.getText().toString();
        String sen_lin_lb_dm = tvLz.getTag().toString();
        String lin_zhong_mc = tvLzZi.getText().toString();
        String lin_zhong_dm = tvLzZi.getTag().toString();
        String cai_fa_lxmc = tvCflx.getText().toString();
        String cai_fa_lxdm = tvCflx.getTag().toString();
        String cai_fa_lxmc1 = tvCflxZi.getText().toString();
        String cai_fa_lxdm1 = tvCflxZi.getTag().toString();
        String shu_zhong_zmc = tvYssz.getText().toString();
        String shu_zhong_zdm = tvYssz.getTag().toString();
        String shu_zhong_mc = tvYsszZi.getText().toString();
        String shu_zhong_dm = tvYsszZi.getTag().toString();

        String piwenWenhao = etPiwenWenhao.getText().toString();
        String piwenWenjm = etPiwenWjm.getText().toString();

        if (TextUtils.isEmpty(etXm.getText().toString())) {
            Toast.makeText(this, "请填写申请人姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(apply_card_number)) {
            Toast.makeText(this, "请填写身份证号码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Utils.personIdValidation checks the ID number's form after the empty check;
        // Utils.isMobileNO does the same for the phone below.
        if (!Utils.personIdValidation(apply_card_number)) {
            Toast.makeText(this, "请检查身份证号码格式", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(tvSjh.getText().toString())) {
            Toast.makeText(this, "请填写手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!Utils.isMobileNO(tvSjh.getText().toString())) {
            Toast.makeText(this, "请检查手机号码格式", Toast.LENGTH_SHORT).show();
            return;
        }

        // In self-pickup mode the address holds "自取", so this check only stops an empty address in
        // mail mode.
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "请填写邮寄地址", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(lin_chang)) {
            Toast.makeText(this, "请填写林场或乡镇", Toast.LENGTH_SHORT).show();
            return;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String dateStartTime = tvCfqxq.getText().toString();
        String dateEndTime = tvCfqxz.getText().toString();
        // 校验开始日期格式
        sdf.parse(dateStartTime);
        // The start date is parsed only to check its format; a parse error throws out of this
        // method. DateFormat.parse is lenient by default and needs only a leading match.
        Date endDate = sdf.parse(dateEndTime);
        // The tvGxqx date is optional. When present it may equal the end date but not fall before
        // it: an end date on the 20th with a tvGxqx date on the 19th of the same month shows the
        // toast.
        if (!TextUtils.isEmpty(tvGxqx.getText().toString())) {
            Date geng_xing_qx1 = sdf.parse(tvGxqx.getText().toString());
            if (endDate.getTime() > geng_xing_qx1.getTime()) {
                Toast.makeText(this, "更新日期不能小于" + dateEndTime, Toast.LENGTH_SHORT).show();
                return;
            }
        }


        // Approval number and file name are required only for province "33" with tvSxzl code "2",
        // the case in which newProjectBean showed lyPiwen.
        if ("33".equals(tvSheng.getTag().toString().trim()) && banshiQingTx.equals("2")) {
            if (TextUtils.isEmpty(piwenWenhao)) {
                Toast.makeText(this, "请填写批文文号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(piwenWenjm)) {
                Toast.makeText(this, "请填写批文文件名", Toast.LENGTH_SHORT).show();
                return;
            }
        }


        BaseInfoBean baseInfoBean = new BaseInfoBean();

        baseInfoBean.setUserId(MySharedPreference.getUserId());
        // The uuid written by newProjectBean links this record to the current ProjectBean.
        baseInfoBean.setUuId(MySharedPreference.getUuid());

        baseInfoBean.setBian_xian_dwdm(bian_xian_dwdm);
        baseInfoBean.setBian_xian_dwmc(bian_xian_dwmc);
        baseInfoBean.setTel_phone(!TextUtils.isEmpty(tvSjh.getText().toString()) ? tvSjh.getText().toString() : "");
        baseInfoBean.setShen_qing_ren(etXm.getText().toString());


        baseInfoBean.setTimber_type("1");
        baseInfoBean.setSystem_type("5");
        baseInfoBean.setShiXiangJbm("许可-00344-001");

        baseInfoBean.setBanshi_qingxing(banshiQingTx);
        // The same condition chooses the fixed code set stored with the record, and outside it the
        // approval fields are saved as "".
        if ("33".equals(tvSheng.getTag().toString().trim()) && banshiQingTx.equals("2")) {
            baseInfoBean.setIs_xian_e("3");
            baseInfoBean.setQi_ta_cfdm("5");
            baseInfoBean.setQi_ta_cfmc("征占用林地");
            baseInfoBean.setPiWenWh(piwenWenhao);
            baseInfoBean.setPiWenWjm(piwenWenjm);

        } else {
            baseInfoBean.setIs_xian_e("2");
            baseInfoBean.setQi_ta_cfdm("1");
            baseInfoBean.setQi_ta_cfmc("常规限额");
            baseInfoBean.setPiWenWh("");
            baseInfoBean.setPiWenWjm("");
        }

        baseInfoBean.setApply_card_type(apply_card_type);
        baseInfoBean.setApply_card_number(apply_card_number);
        baseInfoBean.setCai_fa_qxq(cai_fa_qxq);
        baseInfoBean.setCai_fa_qxz(cai_fa_qxz);

        // A picked township is saved as the second unit; with the township row hidden or still on
        // the placeholder, the county is used. setInfoValue later cuts this code into the area
        // prefixes.
        if (llXiang.getVisibility() == View.VISIBLE && !TextUtils.equals("请选择", tvXiang.getText().toString().trim())) {
            baseInfoBean.setGui_kou_dwdm(tvXiang.getTag().toString().trim());
            baseInfoBean.setGui_kou_dwmc(tvXiang.getText().toString().trim());
        } else {
            baseInfoBean.setGui_kou_dwdm(bian_xian_dwdm);
            baseInfoBean.setGui_kou_dwmc(bian_xian_dwmc);
        }

        baseInfoBean.setGps_dbx(gps_dbx);
        baseInfoBean.setGps_dby(gps_dby);
        baseInfoBean.setGps_dnx(gps_dnx);
        baseInfoBean.setGps_dny(gps_dny);
        baseInfoBean.setGps_xnx(gps_xnx);
        baseInfoBean.setGps_xny(gps_xny);
        baseInfoBean.setGps_xbx(gps_xbx);
        baseInfoBean.setGps_xby(gps_xby);

        baseInfoBean.setAddress(address);
        baseInfoBean.setLin_quan_zh(lin_quan_zh);
        baseInfoBean.setLin_chang(lin_chang);
        baseInfoBean.setLin_ban(lin_ban);
        baseInfoBean.setGong_zuo_qu(gong_zuo_qu);
        baseInfoBean.setXiao_ban(xiao_ban);

        baseInfoBean.setXiao_di_ming(xiao_di_ming);
        baseInfoBean.setSbj_dong(sbj_dong);
        baseInfoBean.setSbj_nan(sbj_nan);
        baseInfoBean.setSbj_xi(sbj_xi);
        baseInfoBean.setSbj_bei(sbj_bei);
        baseInfoBean.setQi_yuan_mc(qi_yuan_mc);
        baseInfoBean.setQi_yuan_dm(qi_yuan_dm);
        baseInfoBean.setSen_lin_lbmc(sen_lin_lbmc);
        baseInfoBean.setSen_lin_lb_dm(sen_lin_lb_dm);
        baseInfoBean.setLin_zhong_mc(lin_zhong_mc);
        baseInfoBean.setLin_zhong_dm(lin_zhong_dm);
        baseInfoBean.setShu_zhong_zmc(shu_zhong_zmc);
        baseInfoBean.setShu_zhong_zdm(shu_zhong_zdm);
        baseInfoBean.setShu_zhong_mc(shu_zhong_mc);
        baseInfoBean.setShu_zhong_dm(shu_zhong_dm);
        baseInfoBean.setXiao_ban_xj(xiao_ban_xj);
        baseInfoBean.setYu_bi_du(yu_bi_du);

        baseInfoBean.setCai_fa_lxmc(cai_fa_lxmc);
        baseInfoBean.setCai_fa_lxdm(cai_fa_lxdm);

        baseInfoBean.setCai_fa_lxmc1(cai_fa_lxmc1);
        baseInfoBean.setCai_fa_lxdm1(cai_fa_lxdm1);

        // The sub-type pair is saved twice, as Cai_fa_lxmc1 and dm1 and again as Cai_fa_fsmc and
        // fsdm.
        baseInfoBean.setCai_fa_fsmc(cai_fa_lxmc1);
        baseInfoBean.setCai_fa_fsdm(cai_fa_lxdm1);

        baseInfoBean.setXu_ji_qd(xu_ji_qd);
        baseInfoBean.setZhu_shu_qd(zhu_shu_qd);
        baseInfoBean.setCai_fa_mj(cai_fa_mj);
        baseInfoBean.setShu_ling_mc(shu_ling_mc);
        baseInfoBean.setShu_ling_dm(shu_ling_dm);

        baseInfoBean.setLin_quan_mc(lin_quan_mc);
        baseInfoBean.setLin_quan_dm(lin_quan_dm);
        baseInfoBean.setZong_di_hao(zong_di_hao);
        baseInfoBean.setMu_zhu(muZhu);
        baseInfoBean.setGeng_xing_fsmc(geng_xing_fsmc);
        baseInfoBean.setGeng_xing_fsdm(geng_xing_fsdm);
        baseInfoBean.setGeng_xing_qx(geng_xing_qx);
        baseInfoBean.setGeng_xing_mj(geng_xing_mj);
        baseInfoBean.setGeng_xing_zs(geng_xing_zs);
        baseInfoBean.setGeng_xing_sz(geng_xing_sz);
        baseInfoBean.setYoujiType(tvYjfs.getTag().toString());

        // The province tag is written to the "areaCode" preference before the record is saved.
        MySharedPreference.put("areaCode", tvSheng.getTag().toString());
        // The first save inserts and keeps the new row id; later saves from this screen, or any
        // save in edit mode, update that row.
        if (infoId == -1) {
            infoId = DBManager.getInstance(getApplicationContext()).insertBaseInfoBean(baseInfoBean);
        } else {
            baseInfoBean.setId(infoId);
            DBManager.getInstance(getApplicationContext()).updateBaseInfo(baseInfoBean);
        }
        // The next screen gets the county code and the same edit flag this screen was opened with;
        // this activity stays open under it.
        Intent intent = new Intent(this, CaifaShuzhongActivity.class);
        intent.putExtra("xianDm", xianDm);
        intent.putExtra("isEdit", getIntent().getBooleanExtra("isEdit", false));
        startActivity(intent);
    }

    /**
     * 请求定位权限
     */
    @AfterPermissionGranted(1)
    private void methodRequiresTwoPermission() {
        // Both location permissions are required before the location screen is opened.
        String[] perms = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            toSelectPoint();
        } else {
            // Do not have permissions, request them now
            alertDialog = new MyAlertDialog(this).builder();
            // Without permission, a notice is shown first and the system request is sent only when
            // its button is tapped. On grant, EasyPermissions calls this method again through
            // @AfterPermissionGranted(1), matching request code 1, and the check now succeeds.
            alertDialog.setGone()
                    .setTitle("提示")
                    .setMsg("地图功能需要您的位置信息，请允许以下权限")
                    .setPositiveButton("我知道了", (view) -> {
                        alertDialog.dismiss();
                        EasyPermissions.requestPermissions(this, "请同意以下权限\n我的位置", 1, perms);
                    })
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to EasyPermissions is what lets it run the annotated method after a grant.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data are ignored. A missing extra reads as 0, and each value is written
        // through Utils.conductDecimal with 8.
        if (requestCode == 0 && data != null) {
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);
            // The latitude goes to the X field and the longitude to the Y field of the corner
            // chosen by the last GPS button.
            switch (direction) {
                case 1:
                    //东
                    etDongX.setText(Utils.conductDecimal(latitude, 8));
                    etDongY.setText(Utils.conductDecimal(longitude, 8));
                    break;
                case 2:
                    //南
                    etNanX.setText(Utils.conductDecimal(latitude, 8));
                    etNanY.setText(Utils.conductDecimal(longitude, 8));
                    break;
                case 3:
                    // 西
                    etXiX.setText(Utils.conductDecimal(latitude, 8));
                    etXiY.setText(Utils.conductDecimal(longitude, 8));
                    break;
                case 4:
                    etBeiX.setText(Utils.conductDecimal(latitude, 8));
                    etBeiY.setText(Utils.conductDecimal(longitude, 8));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showMess(String e) {
        // Called by the impl objects with a message, which is shown as a short toast.
        Toast.makeText(this, e, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dissDialog() {
        // Hides the loading view shown by showLoading before the area, unit and tvSxzl requests.
        dissLoading();
    }

    @Override
    public void getBaseCondition(BaseConditionBean baseCondition) {
        // A null or empty reply changes nothing and opens no picker.
        if (baseCondition != null && baseCondition.getData() != null) {
            if (baseCondition.getData().size() > 0) {
                for (int i = 0; i < baseCondition.getData().size(); i++) {
                    BaseConditionBean.DataBean dataBean = baseCondition.getData().get(i);
                    // leiBie chooses the list pair each row joins; the second switch then opens
                    // the matching picker once all rows are added. Any leiBie without a case is
                    // skipped in both switches.
                    switch (leiBie) {
                        case 1:
                            lmqsName.add(dataBean.getMingCheng());
                            lmqsCode.add(dataBean.getBianMa());
                            break;
                        case 2:
                            lmqyName.add(dataBean.getMingCheng());
                            lmqyCode.add(dataBean.getBianMa());
                            break;
                        case 6:
                            // 更新方式
                            gxfsName.add(dataBean.getMingCheng());
                            gxfsCode.add(dataBean.getBianMa());
                            break;
                        case 4:
                            cflxName.add(dataBean.getMingCheng());
                            cflxCode.add(dataBean.getBianMa());
                            break;
                        case 7:
                            // 龄组
                            lingzuName.add(dataBean.getMingCheng());
                            lingzuCode.add(dataBean.getBianMa());
                            break;
                        case 9:
                            // 优势树种
                            ysszName.add(dataBean.getMingCheng());
                            ysszCode.add(dataBean.getBianMa());
                            break;
                        default:
                            break;
                    }
                }

                switch (leiBie) {
                    case 1:
                        showLmqsOptions(tvLmqs);
                        break;
                    case 2:
                        showLmqyOptions(tvLmqy);
                        break;
                    case 6:
                        showGxfsOptions(tvGxfs);
                        break;
                    case 4:
                        showCflxOptions(tvCflx);
                        break;
                    case 7:
                        showLingzuOptions(tvLingzu);
                        break;
                    case 9:
                        showYsszOptions(tvYssz);
                        break;
                    default:
                        break;
                }


            }
        }
    }

    @Override
    public void getZiCondition(BaseConditionBean baseCondition, boolean isSetFirst) {
        // Rows are sorted by each item's own category code ("03", "09" or "04"), not by the leiBie
        // field, which the local variable hides.
        if (baseCondition != null && baseCondition.getData() != null) {
            if (baseCondition.getData().size() > 0) {
                // After the loop the local holds the last row's category, so one reply is expected
                // to carry a single category, and that category chooses which child row gets its
                // first entry.
                String leiBie = "";
                for (int i = 0; i < baseCondition.getData().size(); i++) {
                    BaseConditionBean.DataBean dataBean = baseCondition.getData().get(i);
                    leiBie = dataBean.getLeiBie();
                    switch (leiBie) {
                        case "03":
                            lzZiName.add(dataBean.getMingCheng());
                            lzZiCode.add(dataBean.getBianMa());
                            break;
                        case "09":
                            ysszZiName.add(dataBean.getMingCheng());
                            ysszZiCode.add(dataBean.getBianMa());
                            break;
                        case "04":
                            cflxZiName.add(dataBean.getMingCheng());
                            cflxZiCode.add(dataBean.getBianMa());
                            break;
                        default:
                            break;
                    }

                }
                // isSetFirst is true for the defaults in initData and after a parent change, and
                // false for the edit-mode loads, where the stored child choice must stay shown.
                if (isSetFirst) {
                    switch (leiBie) {
                        case "03":
                            tvLzZi.setText(lzZiName.get(0));
                            tvLzZi.setTag(lzZiCode.get(0));
                            break;
                        case "09":
                            tvYsszZi.setText(ysszZiName.get(0));
                            tvYsszZi.setTag(ysszZiCode.get(0));
                            break;
                        case "04":
                            tvCflxZi.setText(cflxZiName.get(0));
                            tvCflxZi.setTag(cflxZiCode.get(0));
                            break;
                        default:
                            break;
                    }
                }
            }
        }

    }

    @Override
    public void getShixiangZilei(BaseConditionBean bean) {
        // Fills the tvSxzl lists and opens the picker; an empty reply opens nothing.
        if (bean != null && bean.getData() != null) {
            if (bean.getData().size() > 0) {
                for (int i = 0; i < bean.getData().size(); i++) {
                    BaseConditionBean.DataBean dataBean = bean.getData().get(i);
                    sxzlName.add(dataBean.getMingCheng());
                    sxzlCode.add(dataBean.getBianMa());
                }
                showSxzlOptions(tvSxzl);
            }
        }
    }

    @Override
    public void getXZCode(XingzhengBean bean) {
        // A null reply changes nothing, not even the township row.
        if (bean == null || bean.getData() == null) {

        } else {
            if (bean.getData().size() > 0) {
                for (int i = 0; i < bean.getData().size(); i++) {
                    XingzhengBean.DataBean dataBean = bean.getData().get(i);
                    // clickType, set by the click or county pick that sent the request, chooses
                    // the target lists; the switch after the loop opens the matching picker.
                    if (clickType == 1) {
                        shengList.add(dataBean.getCmc());
                        shengCodeList.add(dataBean.getCfrcode());
                    } else if (clickType == 2) {
                        shiList.add(dataBean.getCmc());
                        shiCodeList.add(dataBean.getCfrcode());
                    } else if (clickType == 3) {
                        xianList.add(dataBean.getCmc());
                        xianCodeList.add(dataBean.getCfrcode());
                    } else if (clickType == 6) {
                        // Any township row returned makes the township row visible, both for a
                        // township list and for the check after a county pick.
                        llXiang.setVisibility(View.VISIBLE);
                        xiangList.add(dataBean.getCmc());
                        xiangCodeList.add(dataBean.getCfrcode());
                    } else if (clickType == 7) {
                        llXiang.setVisibility(View.VISIBLE);
                    }
                }
                switch (clickType) {
                    case 1:
                        showShengOptions(tvSheng);
                        break;
                    case 2:
                        showShiOptions(tvShi);
                        break;
                    case 3:
                        showXianOptions(tvXian);
                        break;
                    case 6:
                        showXiangOptions(tvXiang);
                        break;
                    default:
                        break;
                }
            } else {
                // An empty reply to a township request or to the check after a county pick hides
                // the township row, so saveLocalDB then falls back to the county code.
                if (clickType == 6 || clickType == 7) {
                    llXiang.setVisibility(View.GONE);
                }
            }


        }
    }

    @Override
    public void getBianxianData(BianxianBean bean) {
        // Fills the first unit lists and opens its picker; a null or empty reply opens nothing.
        if (bean == null || bean.getData() == null) {

        } else {
            if (bean.getData().size() > 0) {
                for (int i = 0; i < bean.getData().size(); i++) {
                    BianxianBean.DataBean dataBean = bean.getData().get(i);
                    bianxianList.add(dataBean.getCmc());
                    bianxianCodeList.add(dataBean.getCfrcode());
                }

                showBianXianOptions(tvBianxiandanwei);
            }
        }
    }

    @Override
    public void getGuikouData(GuikouBean bean) {
        // Fills the second unit lists from the reply and opens its picker only when at least one
        // row came back.
        if (bean == null || bean.getData() == null) {
        } else {
            if (bean.getData().size() > 0) {
                for (int i = 0; i < bean.getData().size(); i++) {
                    GuikouBean.DataBean dataBean = bean.getData().get(i);
                    guikouList.add(dataBean.getCmc());
                    guikouCodeList.add(dataBean.getCfrcode());
                }
                showGuiKouOptions(tvGuikoudanwei);
            }
        }
    }

    /**
     * 选择地址后将下级重置成请选择
     *
     * @param i
     */
    private void selectArea(int i) {
        // Resets only the texts of the levels below the one changed, and does so before the caller
        // writes the new value. Case 1 clears everything under the province, and case 2 also
        // clears the county that a county pick then refills.
        switch (i) {
            case 1:
                tvShi.setText("    请选择    ");
                tvXian.setText("    请选择    ");
                tvXiang.setText("    请选择    ");
                tvBianxiandanwei.setText("    请选择    ");
                tvGuikoudanwei.setText("    请选择    ");
                break;
            case 2:
                tvXian.setText("    请选择    ");
                tvXiang.setText("    请选择    ");
                tvBianxiandanwei.setText("    请选择    ");
                tvGuikoudanwei.setText("    请选择    ");
                break;
            case 3:
                tvXiang.setText("    请选择    ");
                tvBianxiandanwei.setText("    请选择    ");
                tvGuikoudanwei.setText("    请选择    ");
                break;
            case 4:
                tvGuikoudanwei.setText("    请选择    ");
                break;
            case 6:
                tvXiang.setText("    请选择    ");
                tvGuikoudanwei.setText("    请选择    ");
                break;
            default:
                break;
        }
    }
}
