/*
 * Runs an application form: it pre-fills fields from MySharedPreference, or in edit mode from the
 * BaseInfoBean in DBManager, gathers choices through pickers and attachments, and on the next
 * button validates, saves a BaseInfoBean and a CaifaBean, and opens CaifaShuzhongActivity. Click
 * handlers reset a name/code list pair, set clickType or leiBie, and call XingzhengImpl,
 * BaseConditionImpl or MaterialImpl. Callbacks such as getXZCode and getBaseCondition fill those
 * lists and read the same selector to open the right picker. Most pickers leave the display name
 * in a TextView's text and the code in its tag, which saveLocalDB reads back. Back actions start
 * GaozhiBookActivity, and a GaozhiFinishEvent finishes the screen.
 */
package com.lorvotro.caifa_android.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.donkingliang.imageselector.utils.StringUtils;
import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.adapter.MaterialExpandableAdapter;
import com.lorvotro.caifa_android.base.BaseActivity;
import com.lorvotro.caifa_android.bean.BaseConditionBean;
import com.lorvotro.caifa_android.bean.BaseInfoBean;
import com.lorvotro.caifa_android.bean.BianxianBean;
import com.lorvotro.caifa_android.bean.CaifaBean;
import com.lorvotro.caifa_android.bean.CodeBean;
import com.lorvotro.caifa_android.bean.GuikouBean;
import com.lorvotro.caifa_android.bean.MaterialBean;
import com.lorvotro.caifa_android.bean.ProjectBean;
import com.lorvotro.caifa_android.bean.ProvinceResponse;
import com.lorvotro.caifa_android.bean.SfzBean;
import com.lorvotro.caifa_android.bean.UploadBean;
import com.lorvotro.caifa_android.bean.XianeBean;
import com.lorvotro.caifa_android.bean.XingzhengBean;
import com.lorvotro.caifa_android.config.Constants;
import com.lorvotro.caifa_android.db.DBManager;
import com.lorvotro.caifa_android.event.GaozhiFinishEvent;
import com.lorvotro.caifa_android.impl.BaseConditionImpl;
import com.lorvotro.caifa_android.impl.IBaseCondition;
import com.lorvotro.caifa_android.impl.IMaterial;
import com.lorvotro.caifa_android.impl.IXingzheng;
import com.lorvotro.caifa_android.impl.MaterialImpl;
import com.lorvotro.caifa_android.impl.XingzhengImpl;
import com.lorvotro.caifa_android.impl.XukezhengImpl;
import com.lorvotro.caifa_android.utils.Fun;
import com.lorvotro.caifa_android.utils.MoneyValueFilter;
import com.lorvotro.caifa_android.utils.MySharedPreference;
import com.lorvotro.caifa_android.utils.Utils;
import com.lorvotro.caifa_android.view.ButtomDialogView;
import com.lorvotro.caifa_android.view.MyAlertDialog;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.leon.lfilepickerlibrary.utils.Constant;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements IXingzheng, IBaseCondition and IMaterial so the three impl objects built in initData
 * with this as their argument can report results through the overridden callbacks, and
 * MaterialExpandableAdapter.UploadDeleteImageClick so the attachment list can report taps on its
 * upload and delete controls.
 */
public class CommonInfoActivity extends BaseActivity implements IXingzheng, IBaseCondition, IMaterial, MaterialExpandableAdapter.UploadDeleteImageClick {

    /**
     * Views below are injected by ButterKnife.bind in onCreate, so nothing may touch them before
     * that call; the line and row views bound as plain View are used only by setGuangxiVisibility.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.expand_list_view)
    ExpandableListView expandableListView;
    @BindView(R.id.et_xm)
    EditText etXm;
    @BindView(R.id.tv_zjlx)
    TextView tvZjlx;
    /**
     * Besides the number text, this field's tag carries the certificate type code: initView sets
     * it and saveLocalDB reads it as zjlxdm, so the tag must never be cleared.
     */
    @BindView(R.id.tv_zjhm)
    EditText tvZjhm;
    @BindView(R.id.tv_sheng)
    TextView tvSheng;
    @BindView(R.id.tv_shi)
    TextView tvShi;
    @BindView(R.id.tv_xian)
    TextView tvXian;
    @BindView(R.id.tv_xiang)
    TextView tvXiang;
    @BindView(R.id.tv_sxzl)
    TextView tvSxzl;
    @BindView(R.id.tv_bianxiandanwei)
    TextView tvBianxiandanwei;
    @BindView(R.id.tv_guikoudanwei)
    TextView tvGuikoudanwei;
    @BindView(R.id.ll_sxzl)
    LinearLayout llSxzl;
    @BindView(R.id.ll_xiang)
    LinearLayout llXiang;
    @BindView(R.id.tv_sjh)
    EditText tvSjh;
    @BindView(R.id.tv_yjfs)
    TextView tvYjfs;
    @BindView(R.id.tv_yjdz)
    EditText tvYjdz;
    @BindView(R.id.et_lqzh)
    EditText etLqzh;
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
    /**
     * For the eight coordinate fields, onActivityResult writes latitude into each X view and
     * longitude into each Y view, while setBaseInfo and saveLocalDB cross over, storing an X view
     * in the bean's matching y property and a Y view in its x property, so the two methods must
     * stay mirror images.
     */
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
    @BindView(R.id.et_bei_x)
    EditText etBeiX;
    @BindView(R.id.et_bei_y)
    EditText etBeiY;
    /**
     * These picker views start with default tags from initView; saveLocalDB reads text as the name
     * and tag as the code, so any new default must set both.
     */
    @BindView(R.id.tv_lmqs)
    TextView tvLmqs;
    @BindView(R.id.tv_lmqy)
    TextView tvLmqy;
    @BindView(R.id.tv_lz)
    TextView tvLz;
    @BindView(R.id.tv_lz_zi)
    TextView tvLzZi;
    @BindView(R.id.et_pjxj)
    EditText etPjxj;
    @BindView(R.id.et_cfxj)
    EditText etCfxj;
    @BindView(R.id.et_zs)
    EditText etZs;
    @BindView(R.id.et_cfmj)
    EditText etCfmj;
    /**
     * The mu field mirrors etCfmj through the watcher pair attached in initListener; typing in
     * either one rewrites the other through swapMu.
     */
    @BindView(R.id.et_cfmj_mu)
    EditText etCfmjMu;
    @BindView(R.id.tv_cfzl)
    TextView tvCfzl;
    @BindView(R.id.tv_gxfs)
    TextView tvGxfs;
    @BindView(R.id.tv_gxqx)
    TextView tvGxqx;
    @BindView(R.id.et_gxmj)
    EditText etGxmj;
    @BindView(R.id.et_gxmj_mu)
    EditText etGxmjMu;
    @BindView(R.id.et_gxzs)
    EditText etGxzs;
    @BindView(R.id.et_gxsz)
    EditText etGxsz;
    @BindView(R.id.tv_cflx)
    TextView tvCflx;
    @BindView(R.id.tv_cflx_zi)
    TextView tvCflxZi;

    /**
     * Both dates are parsed with the pattern yyyy-MM-dd in saveLocalDB, so whatever fills these
     * views must produce text in that format.
     */
    @BindView(R.id.tv_cfqxq)
    TextView tvCfqxq;
    @BindView(R.id.tv_cfqxz)
    TextView tvCfqxz;
    @BindView(R.id.tv_gps)
    TextView tvGps;
    @BindView(R.id.tv_cfyt)
    TextView tvCfyt;
    /**
     * Shown by newProjectBean only when the banshi code is "2"; saveLocalDB then requires both of
     * its fields for the matching province tag.
     */
    @BindView(R.id.ly_piwen)
    LinearLayout lyPiwen;
    @BindView(R.id.et_piwen_wjm)
    EditText etPiwenWjm;
    @BindView(R.id.et_piwen_wenhao)
    EditText etPiwenWenhao;
    @BindView(R.id.qiangdu_line)
    View qiangdu_line;
    @BindView(R.id.et_qiangdu)
    EditText etQiangdu;
    @BindView(R.id.tv_zhengyi)
    TextView tvZhengyi;
    @BindView(R.id.ll_qiangdu)
    View ll_qiangdu;
    @BindView(R.id.rl_zhengyi)
    View rl_zhengyi;
    @BindView(R.id.et_linling)
    EditText etLinling;
    @BindView(R.id.linling_line)
    View linling_line;
    @BindView(R.id.rl_linling)
    View rl_linling;
    @BindView(R.id.rl_yongtu)
    View rl_yongtu;
    @BindView(R.id.zhengyi_line)
    View zhengyi_line;
    @BindView(R.id.yongtu_line)
    View yongtu_line;
    @BindView(R.id.rl_yjdz)
    RelativeLayout rlYjdz;
    /**
     * Created once in initView over parentList and childList; the code changes those same list
     * objects and then calls notifyDataSetChanged instead of giving the adapter new lists.
     */
    private MaterialExpandableAdapter adapter;
    /**
     * Kept in a field because the confirm and cancel buttons of the custom layout, wired inside
     * the builder, must call returnData and dismiss on the built picker.
     */
    private TimePickerView pvCustomTime;
    private MyAlertDialog alertDialog;
    /**
     * Selects both the start date and the target view of initCustomTimePicker: 1 writes tvCfqxq, 2
     * writes tvCfqxz, and any other value writes tvGxqx; onViewClicked sets it to 3 before opening
     * the picker.
     */
    private int timeType;
    private XingzhengImpl impl;
    private BaseConditionImpl conditionImpl;
    private MaterialImpl materialImpl;
    /**
     * Assigned in initData; newProjectBean and saveLocalDB use this field, so initData must run
     * before any province selection.
     */
    private DBManager dbManager;

    /**
     * Index-aligned with the codes that showYjfsOptions writes to tvYjfs's tag: index 0 maps to
     * "1", and every other index maps to "2".
     */
    private List<String> yjfsList;
    /**
     * Set by the getProvinceInfo callback, and reset to null when that request fails; while it is
     * null, saveLocalDB skips the area limit check.
     */
    private XianeBean.DataBean.ProvinceBean provinceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_info);
        // Registration here is paired with the unregister in onDestroy; without it
        // gaozhiFinishEvent would never fire and the screen would stay open.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        // -1 marks that no BaseInfoBean row exists yet; setInfoValue replaces it with the stored
        // id in edit mode, and saveLocalDB inserts while it is -1, then keeps the returned id so a
        // later tap on next updates that row.
        infoId = -1;
        // The province watcher is attached before initView so that the first province text set
        // there already toggles the extra fields through setGuangxiVisibility.
        addListener();
        initView();
        initData();
        // The area watchers are attached before setInfoValue, so the etCfmj and etGxmj values
        // loaded by setBaseInfo also fill their mu mirrors.
        initListener();
        // setInfoValue must run before setShengDefault, because it sets isEditDetail, which
        // decides whether setShengDefault overwrites the province from the intent extras.
        setInfoValue();
        setShengDefault();
        // GaozhiBookActivity opens at once on top of this form, carrying the province code from
        // tvSheng's tag, or an empty string when the tag is null.
        goGaozhiBook();
    }
    /**
     * Only for a new application, the province from initView is replaced by the intent's shengName
     * and shengDm extras. This code expects shengDm to be present, because the tag is read back
     * with toString. It then rebuilds the project and material list, and it requests the province
     * limit.
     */
    private void setShengDefault() {
        if (!isEditDetail) {
            tvSheng.setText(getIntent().getStringExtra("shengName"));
            tvSheng.setTag(getIntent().getStringExtra("shengDm"));
            selectSheng(tvSheng.getTag().toString());
            getProvinceInfo(tvSheng.getTag().toString());
        }
    }

    private void goGaozhiBook() {
        Intent intent = new Intent(this, GaozhiBookActivity.class);
        intent.putExtra("shengDm", tvSheng.getTag()!=null? tvSheng.getTag().toString() : "");
        startActivity(intent);
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread whatever thread posts the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gaozhiFinishEvent(GaozhiFinishEvent message) {
        finish();
    }

    /**
     * Each pair of watchers writes into its partner field and detaches the partner's watcher while
     * it does so, which stops the two fields from endlessly rewriting each other.
     */
    private void initListener() {
        etCfmjMu.addTextChangedListener(etCfmjMuWatcher);
        etCfmj.addTextChangedListener(etCfmjWatcher);
        etGxmjMu.addTextChangedListener(etGxmjMuWatcher);
        etGxmj.addTextChangedListener(etGxmjWatcher);
    }

    /**
     * The impl objects receive this activity, and their results come back through the interface
     * callbacks implemented below.
     */
    @Override
    protected void initData() {
        impl = new XingzhengImpl(this);
        conditionImpl = new BaseConditionImpl(this);
        materialImpl = new MaterialImpl(this);

        yjfsList = new ArrayList<>();
        yjfsList.add("自取");
        yjfsList.add("邮寄（快递到付）");
        // The placeholder keeps the mailing address field non-empty for self-pickup; saveLocalDB
        // rejects an empty address, and showYjfsOptions clears this exact text when mailing is
        // chosen.
        tvYjdz.setText("自取");

        dbManager = DBManager.getInstance(getApplicationContext());

        // For a new form, this preloads the child lists for the default codes that initView put in
        // tvLz's and tvCflx's tags ("2" and "100"). With isSetFirst true, getZiCondition copies
        // the first child of each into tvLzZi and tvCflxZi. In edit mode, setInfoValue loads them
        // instead.
        if (!getIntent().getBooleanExtra("isEdit", false)) {
            conditionImpl.getConditionZiData("03", "2", true);
            conditionImpl.getConditionZiData("04", "100", true);
        }

    }

    @Override
    protected void initView() {
        // The end date comes from whatever Utils.getNext3Month returns; both values must parse
        // with yyyy-MM-dd, or the next button only shows the time format toast.
        String currDate = Utils.getDate(new Date());
        tvCfqxq.setText(currDate);
        tvCfqxz.setText(Utils.getNext3Month(new Date()));

        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("告知承诺制申请");

        // These values come from the login preferences; in edit mode, setBaseInfo later overwrites
        // them with the stored application.
        tvSjh.setText(MySharedPreference.getUserPhone());
        if (!TextUtils.isEmpty(MySharedPreference.getIdCard())) {
            tvZjhm.setText(MySharedPreference.getIdCard());
        }
        etXm.setText(MySharedPreference.getRealName());
        tvZjhm.setTag("31");

        tvCfzl.setTag("1");

        tvLmqs.setTag("3");
        tvLmqy.setTag("2");
        tvLz.setTag("2");
        tvLzZi.setTag("231");

        // setFilters replaces any input filters declared in the layout; the four area fields share
        // a MoneyValueFilter set to 4 digits, and etQiangdu uses 2.
        etCfmj.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(4)});
        etGxmj.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(4)});
        etGxmjMu.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(4)});
        etCfmjMu.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(4)});

        etQiangdu.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});

        tvCflx.setTag("100");
        tvCflxZi.setTag("01");

        tvGxfs.setTag("1");

        String areacode = MySharedPreference.getXzCode();
        // The area code is split into cumulative two-character prefixes. For example, "123456"
        // gives diji 3, so sheng is "12", shi is "1234" and xian is "123456"; a four-character
        // code leaves xian empty, and a five-character code also gives diji 2. Only i from 0 to 2
        // take effect, so longer codes still yield at most three prefixes.
        int diji = areacode.length() / 2;
        String sheng = "";
        String shi = "";
        String xian = "";
        if (diji > 0) {
            for (int i = 0; i < diji; i++) {
                if (i == 0) {
                    sheng = areacode.substring(0, 2);
                }
                if (i == 1) {
                    shi = areacode.substring(0, 4);
                }
                if (i == 2) {
                    xian = areacode.substring(0, 6);
                }
            }
        }
        //sheng
        tvSheng.setText(String.format("    %s    ", MySharedPreference.getProvince()));
        // Region texts in this block are padded with four spaces on each side; the checks against
        // "请选择" in saveLocalDB and the pickers trim first, so the padding never affects a
        // comparison.
        tvSheng.setTag(sheng);
        tvSheng.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSheng.getPaint().setAntiAlias(true);//抗锯齿
        //shi
        tvShi.setText(String.format("    %s    ", MySharedPreference.getCity()));
        tvShi.setTag(shi);
        tvShi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvShi.getPaint().setAntiAlias(true);//抗锯齿
        //xian
        tvXian.setText(String.format("    %s    ", MySharedPreference.getCounty()));
        tvXian.setTag(xian);
        tvXian.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvXian.getPaint().setAntiAlias(true);//抗锯齿
        //xiang
        tvXiang.setText(String.format("    %s    ", MySharedPreference.getXiang()));
        tvXiang.setTag(MySharedPreference.getXiangCode());
        tvXiang.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvXiang.getPaint().setAntiAlias(true);//抗锯齿

        //bianxiandanwei
        tvBianxiandanwei.setTag("");
        tvBianxiandanwei.setText("    请选择    ");
        tvBianxiandanwei.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvBianxiandanwei.getPaint().setAntiAlias(true);//抗锯齿

        //guikoudanwei
        tvGuikoudanwei.setTag("");
        tvGuikoudanwei.setText("    请选择    ");
        tvGuikoudanwei.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvGuikoudanwei.getPaint().setAntiAlias(true);//抗锯齿

        // lzName and lzCode are parallel lists, and a picker index selects the same position in
        // both; showLzOptions depends on this alignment.
        lzName.add("商品林");
        lzCode.add("2");
        lzName.add("公益林");
        lzCode.add("1");

        tvSxzl.setTag("1");

        tvYjfs.setTag("1");

        // Must be created before any getMaterialList callback, which calls notifyDataSetChanged
        // and expandGroup on this adapter's list view.
        adapter = new MaterialExpandableAdapter(parentList, childList, this);
        expandableListView.setAdapter(adapter);



        tvGps.setText("GPS坐标");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The chosen index selects the same position in lmqsName and lmqsCode, so the two lists must
     * be filled together; getBaseCondition does this for leiBie 1.
     */
    private void showLmqsOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择林木权属", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String text = lmqsName.get(options1);
                String type = lmqsCode.get(options1);
                textView.setText(text);
                textView.setTag(type);
            }
        });
        pvOptions.setPicker(lmqsName);
        pvOptions.show();
    }
    private void showLmqyOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择林木起源", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String text = lmqyName.get(options1);
                String type = lmqyCode.get(options1);
                textView.setText(text);
                textView.setTag(type);
            }
        });
        pvOptions.setPicker(lmqyName);
        pvOptions.show();
    }

    /**
     * When the picked name differs from the current one, the child lists are replaced with new
     * empty lists before the request. getZiCondition then appends only the new children, and with
     * isSetFirst true it sets tvLzZi to the first of them. The text comparison runs before
     * setText, so picking the same name again keeps the old children.
     */
    private void showLzOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择林种", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String text = lzName.get(options1);
                String type = lzCode.get(options1);
                if (!text.equals(textView.getText().toString())) {
                    //重置二级林种数据
                    lzZiCode = new ArrayList<>();
                    lzZiName = new ArrayList<>();
                    conditionImpl.getConditionZiData("03", type, true);
                }
                textView.setText(text);
                textView.setTag(type);
            }
        });
        pvOptions.setPicker(lzName);
        pvOptions.show();
    }

    private void showLzZiOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择林种", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String text = lzZiName.get(options1);
                String type = lzZiCode.get(options1);
                textView.setText(text);
                textView.setTag(type);
            }
        });
        pvOptions.setPicker(lzZiName);
        pvOptions.show();
    }

    /**
     * Both branches hide the banshi row; they differ only in the banshi passed on, which is
     * tvSxzl's tag for "33" and an empty string for any other code, so the material list request
     * changes with the province.
     */
    private void selectSheng(String sheng) {
        if ("33".equals(sheng)) {
            llSxzl.setVisibility(View.GONE);
            changeProjectBean(sheng, tvSxzl.getTag().toString());
        } else {
            llSxzl.setVisibility(View.GONE);
            changeProjectBean(sheng, "");
        }
    }

    /**
     * A new province name calls selectArea(1), which resets the texts of lower levels. selectSheng
     * then rebuilds the ProjectBean and materials for the new code, and getProvinceInfo refreshes
     * the area limit. Only the texts are reset, so the shi and xian tags keep their old codes
     * until they are picked again.
     */
    private void showShengOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "省", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                adapter.notifyDataSetChanged();
                if (!TextUtils.equals(textView.getText().toString().trim(), shengList.get(options1))) {
                    selectArea(1);
                }
                selectSheng(shengCodeList.get(options1));
                textView.setText(String.format(" %s ", shengList.get(options1)));
                textView.setTag(shengCodeList.get(options1));

                // 点击时也请求一下接口
                getProvinceInfo(shengCodeList.get(options1));

            }
        });
        pvOptions.setPicker(shengList);
        pvOptions.show();
    }

    /**
     * Set from the isPilotCounty intent extra in edit mode and from shidianList when a county is
     * picked; saveLocalDB passes it on to CaifaShuzhongActivity.
     */
    private boolean isPilotCounty = false; // 是否试点县
    /**
     * Runs only in edit mode and only when DBManager holds a BaseInfoBean. Region tags are cut
     * from gui_kou_dwdm as 2, 4 and 6 character prefixes, so that code must be at least six
     * characters long or substring throws. For example, "123456789" gives the tags "12", "1234"
     * and "123456", and the xiang tag keeps the whole code. The names come from intent extras.
     */
    private void setInfoValue() {
        isEditDetail = getIntent().getBooleanExtra("isEdit", false);
        if (!isEditDetail) return;

        DBManager dbManager = DBManager.getInstance(getApplicationContext());
        BaseInfoBean info = dbManager.getBaseInfoBean();
        if (info == null) return;

        infoId = info.getId();
        String gui_kou_dwdm = info.getGui_kou_dwdm();
        tvSheng.setText(getIntent().getStringExtra("shengName"));
        tvSheng.setTag(gui_kou_dwdm.substring(0, 2));
        tvShi.setText(getIntent().getStringExtra("shiName"));
        tvShi.setTag(gui_kou_dwdm.substring(0, 4));
        tvXian.setText(getIntent().getStringExtra("xianName"));
        tvXian.setTag(gui_kou_dwdm.substring(0, 6));
        // With no xiangName extra, the township row keeps the defaults from initView.
        if (getIntent().getStringExtra("xiangName") == null || TextUtils.isEmpty(getIntent().getStringExtra("xiangName"))) {
        } else {
            tvXiang.setText(getIntent().getStringExtra("xiangName"));
            tvXiang.setTag(gui_kou_dwdm);
            llXiang.setVisibility(View.VISIBLE);
        }
        tvSxzl.setText(getIntent().getStringExtra("banshiName"));
        tvSxzl.setTag(info.getBanshi_qingxing());

        // Any non-zero extra means true; a missing extra counts as 0.
        int type = getIntent().getIntExtra("isPilotCounty", 0);
        if (type == 0) {
            isPilotCounty = false;
        } else {
            isPilotCounty = true;
        }

        // Only "1" restores self-pickup; any other non-empty value is treated as mailing, which
        // shows the address row and restores the stored address.
        if (!TextUtils.isEmpty(info.getYoujiType())) {
            if (info.getYoujiType().equals("1")) {
                tvYjfs.setText("自取");
                tvYjfs.setTag("1");
            } else {
                tvYjfs.setText("邮寄（快递到付）");
                tvYjfs.setTag("2");
                rlYjdz.setVisibility(View.VISIBLE);
                tvYjdz.setText(info.getAddress());
            }
        }

        // This uses the province tag just cut from gui_kou_dwdm, so the material list and province
        // limit match the stored application and not the login defaults.
        selectSheng(tvSheng.getTag().toString());
        getProvinceInfo(tvSheng.getTag().toString());


        setBaseInfo();

        // isSetFirst is false here, so the child lists are filled for the pickers without
        // replacing the stored values that setBaseInfo put in tvLzZi and tvCflxZi.
        conditionImpl.getConditionZiData("03", info.getSen_lin_lb_dm(), false);
        conditionImpl.getConditionZiData("04", info.getCai_fa_lxdm(), false);
    }

    /**
     * Reads the BaseInfoBean again and fills every form field. Setting etCfmj and etGxmj fires
     * their watchers, so the mu fields are recomputed rather than loaded. The dispute value is
     * stored as a code and turned back into a name through Fun, the reverse of the lookup in
     * saveLocalDB.
     */
    private void setBaseInfo() {
        DBManager dbManager = DBManager.getInstance(getApplicationContext());
        BaseInfoBean info = dbManager.getBaseInfoBean();
        if (info == null) return;

        etXm.setText(info.getShen_qing_ren());
        tvZjhm.setText(info.getApply_card_number());
        tvSjh.setText(info.getTel_phone());
        etLqzh.setText(info.getLin_quan_zh());
        etLchxz.setText(info.getLin_chang());
        etLbhc.setText(info.getLin_ban());
        etGqhz.setText(info.getGong_zuo_qu());
        etXb.setText(info.getXiao_ban());
        tvXdm.setText(info.getXiao_di_ming());
        etDz.setText(info.getSbj_dong());
        tvNz.setText(info.getSbj_nan());
        etXz.setText(info.getSbj_xi());
        tvBeizhi.setText(info.getSbj_bei());
        etDongX.setText(info.getGps_dby());
        etDongY.setText(info.getGps_dbx());
        etNanX.setText(info.getGps_dny());
        etNanY.setText(info.getGps_dnx());
        etXiX.setText(info.getGps_xny());
        etXiY.setText(info.getGps_xnx());
        etBeiX.setText(info.getGps_xby());
        etBeiY.setText(info.getGps_xbx());

        tvLmqs.setText(info.getLin_quan_mc());
        tvLmqs.setTag(info.getLin_quan_dm());
        tvLmqy.setText(info.getQi_yuan_mc());
        tvLmqy.setTag(info.getQi_yuan_dm());
        tvLz.setText(info.getSen_lin_lbmc());
        tvLz.setTag(info.getSen_lin_lb_dm());
        tvLzZi.setText(info.getLin_zhong_mc());
        tvLzZi.setTag(info.getLin_zhong_dm());

        tvCflx.setText(info.getCai_fa_lxmc());
        tvCflx.setTag(info.getCai_fa_lxdm());
        tvCflxZi.setText(info.getCai_fa_lxmc1());
        tvCflxZi.setTag(info.getCai_fa_lxdm1());

        etCfmj.setText(info.getCai_fa_mj());

        tvCfyt.setText(info.getCai_fa_purpose());

        tvZhengyi.setText(Fun.getInstance().getZhengyiNameByCode(info.getLin_zheng_yi()));

        etQiangdu.setText(info.getXu_ji_qd());
        etLinling.setText(info.getLin_ling());

        tvGxfs.setText(info.getGeng_xing_fsmc());
        tvGxfs.setTag(info.getGeng_xing_fsdm());

        tvGxqx.setText(info.getGeng_xing_qx());
        etGxmj.setText(info.getGeng_xing_mj());
        etGxzs.setText(info.getGeng_xing_zs());
        etGxsz.setText(info.getGeng_xing_sz());
    }


    /**
     * Holds the row id used by saveLocalDB and by the CaifaBean it inserts; onCreate sets it to -1
     * before anything reads it.
     */
    private long infoId;
    private boolean isEditDetail; // 是否是编辑详情
    /**
     * The area code is stored under the areaCode key before newProjectBean runs, because
     * newProjectBean builds the ProjectBean and the material request from
     * MySharedPreference.getAreaCode().
     */
    private void changeProjectBean(String sheng, String banshi) {
        MySharedPreference.put("areaCode", sheng);
        newProjectBean(banshi);
    }

    /**
     * Replaces the stored ProjectBean on every province or banshi change. A new form gets a fresh
     * UUID each time, while edit mode keeps the uuid of the stored BaseInfoBean. The uuid also
     * goes to the uuid preference that saveLocalDB and uploadSuccess read, and getMaterialList
     * reloads the attachments for the new area and banshi.
     */
    private void newProjectBean(String banshi) {
        dbManager.deleteProjectBean();
        String uuid = Utils.getUUID();
        if (isEditDetail) {
            DBManager dbManager = DBManager.getInstance(getApplicationContext());
            BaseInfoBean info = dbManager.getBaseInfoBean();
            if (info != null) {
                uuid = info.getUuId();
            }
        }
        ProjectBean projectBean = new ProjectBean(uuid, MySharedPreference.getUserId(), MySharedPreference.getApplyType(), MySharedPreference.getAreaCode());
        dbManager.insertProjectBean(projectBean);
        MySharedPreference.put("uuid", projectBean.getUuid());

        materialImpl.getMaterialData(MySharedPreference.getAreaCode(), banshi);
        //判断是否显示批文修改
        if (!TextUtils.isEmpty(banshi) && banshi.equals("2")) {
            lyPiwen.setVisibility(View.VISIBLE);

        } else {
            lyPiwen.setVisibility(View.GONE);
        }
    }


    /**
     * A different city name resets the county, township and unit texts through selectArea(2)
     * before the new city is shown.
     */
    private void showShiOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "市", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (shiList.size() > options1 && !TextUtils.equals(textView.getText().toString().trim(), shiList.get(options1))) {
                    selectArea(2);
                }
                textView.setText(String.format(" %s ", shiList.get(options1)));
                textView.setTag(shiCodeList.get(options1));
            }
        });
        pvOptions.setPicker(shiList);
        pvOptions.show();
    }

    /**
     * shidianList is index-aligned with xianList and xianCodeList, and a value of 0 clears
     * isPilotCounty. When the stored area code is "66", the material list is requested again with
     * the county code. Setting clickType 7 makes getXZCode only show or hide the township row,
     * depending on whether this county has children.
     */
    private void showXianOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "县", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (!TextUtils.equals(textView.getText().toString().trim(), xianList.get(options1))) {
                    selectArea(3);
                }
                textView.setText(String.format(" %s ", xianList.get(options1)));
                textView.setTag(xianCodeList.get(options1));
                if (shidianList.get(options1) == 0) {
                    isPilotCounty = false;
                } else {
                    isPilotCounty = true;
                }
                //并且重新获取材料清单
                if (MySharedPreference.getAreaCode().equals("66")) {
                    materialImpl.getMaterialData(xianCodeList.get(options1), "");
                }

                showLoading();
                clickType = 7;
                impl.getXingzhengData(xianCodeList.get(options1));
            }
        });
        pvOptions.setPicker(xianList);
        pvOptions.show();
    }

    /**
     * selectArea(6) also resets tvXiang's text, but the lines after it write the chosen name
     * straight back, so in effect only the unit text is reset.
     */
    private void showXiangOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "乡(镇)", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (!TextUtils.equals(textView.getText().toString().trim(), xiangList.get(options1))) {
                    selectArea(6);
                }
                textView.setText(String.format(" %s ", xiangList.get(options1)));
                textView.setTag(xiangCodeList.get(options1));
            }
        });
        pvOptions.setPicker(xiangList);
        pvOptions.show();
    }


    /**
     * A different unit resets only the guikou text through selectArea(4), since getGuikouData
     * looks up its list by this view's tag.
     */
    private void showBianXianOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "编限单位", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (!TextUtils.equals(textView.getText().toString().trim(), bianxianList.get(options1))) {
                    selectArea(4);
                }
                textView.setText("    " + bianxianList.get(options1) + "    ");
                textView.setTag(bianxianCodeList.get(options1));
            }
        });
        pvOptions.setPicker(bianxianList);
        pvOptions.show();
    }

    /**
     * Sets only this view's text and tag; no lower level depends on it.
     */
    private void showGuiKouOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "编限单位", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(String.format("    %s    ", guikouList.get(options1)));
                textView.setTag(guikouCodeList.get(options1));
            }
        });
        pvOptions.setPicker(guikouList);
        pvOptions.show();
    }

    /**
     * Acts only when the tag is empty or the code changes, so picking the current entry again does
     * not rebuild the project. A change passes the new code to newProjectBean, which replaces the
     * ProjectBean and reloads the material list. This view's tag must not be null; initView sets
     * it to "1".
     */
    private void showSxzlOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择办事情形", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String text = sxzlName.get(options1);
                String code = sxzlCode.get(options1);
                if (TextUtils.isEmpty(textView.getTag().toString()) || !code.equals(textView.getTag().toString())) {
                    textView.setText(text);
                    textView.setTag(code);

                    newProjectBean(code);
                }
            }
        });
        pvOptions.setPicker(sxzlName);
        pvOptions.show();
    }

    /**
     * Most cases either act locally or reset a list pair, set clickType or leiBie, and start a
     * request whose callback opens the picker.
     */
    @OnClick({R.id.btn_back, R.id.ll_left, R.id.tv_sheng, R.id.tv_shi, R.id.tv_xian, R.id.tv_xiang, R.id.tv_sxzl,
            R.id.tv_bianxiandanwei, R.id.tv_guikoudanwei, R.id.rl_yjfs, R.id.tv_cflx, R.id.tv_cflx_zi,
            R.id.rl_cflx, R.id.rl_cflx_zi,
            R.id.tv_gxqx, R.id.btn_dong, R.id.btn_nan, R.id.btn_xi, R.id.btn_bei, R.id.rl_lmqs, R.id.rl_lmqy, R.id.rl_lz, R.id.rl_lz_zi,
            R.id.rl_gxfs, R.id.tv_cfyt, R.id.tv_zhengyi, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the date parsing in saveLocalDB raises ParseException; validation failures
            // inside it show their own toast and return normally.
            case R.id.btn_next:
                try {
                    saveLocalDB();
                } catch (ParseException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "请检查时间格式", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_left:
                goGaozhiBook();
                break;
            case R.id.btn_back:
                goGaozhiBook();
                break;
            case R.id.rl_yjfs:
                showYjfsOptions(tvYjfs);
                break;
            // getShixiangZilei clears and refills the banshi lists, then opens the picker.
            case R.id.tv_sxzl:
                showLoading();
                conditionImpl.getShixiangZileiData();
                break;
            // In edit mode the province, city and county are locked, because their tags were cut
            // from the stored unit code. The lists are replaced first so that getXZCode appends to
            // empty lists, and "0" is the parent code used to request the top level.
            case R.id.tv_sheng:
                if (isEditDetail) {
                    Toast.makeText(this, "省不可修改", Toast.LENGTH_SHORT).show();
                    return;
                }
                shengList = new ArrayList<>();
                shengCodeList = new ArrayList<>();
                showLoading();
                clickType = 1;
                impl.getXingzhengData("0");
                break;
            case R.id.tv_shi:
                if (isEditDetail) {
                    Toast.makeText(this, "市不可修改", Toast.LENGTH_SHORT).show();
                    return;
                }
                shiList = new ArrayList<>();
                shiCodeList = new ArrayList<>();
                showLoading();
                clickType = 2;
                impl.getXingzhengData(tvSheng.getTag().toString());
                break;
            // shidianList is reset together with the county lists so that its indices stay aligned
            // with them in getXZCode.
            case R.id.tv_xian:
                if (isEditDetail) {
                    Toast.makeText(this, "区（县）不可修改", Toast.LENGTH_SHORT).show();
                    return;
                }
                xianList = new ArrayList<>();
                xianCodeList = new ArrayList<>();
                shidianList = new ArrayList<>();
                showLoading();
                clickType = 3;
                impl.getXingzhengData(tvShi.getTag().toString());
                break;
            // clickType is set even when no request is sent; with no county chosen, the trimmed
            // text is "请选择" and nothing is loaded.
            case R.id.tv_xiang:
                xiangList = new ArrayList<>();
                xiangCodeList = new ArrayList<>();
                clickType = 6;
                if ("请选择".equals(tvXian.getText().toString().trim())) {
                } else {
                    showLoading();
                    impl.getXingzhengData(tvXian.getTag().toString());
                }
                break;
            // The unit list is requested with the county tag; getBianxianData appends to the lists
            // just emptied here.
            case R.id.tv_bianxiandanwei:
                bianxianCodeList = new ArrayList<>();
                bianxianList = new ArrayList<>();
                showLoading();
                clickType = 4;
                impl.getBianxianData(tvXian.getTag().toString());
                break;
            // Uses the unit tag, which initView sets to an empty string and only
            // showBianXianOptions changes.
            case R.id.tv_guikoudanwei:
                guikouCodeList = new ArrayList<>();
                guikouList = new ArrayList<>();
                showLoading();
                clickType = 5;
                impl.getGuikouData(tvBianxiandanwei.getTag().toString());
                break;
            // These two lists are rebuilt locally on every click without a request; their pickers
            // set only text, and saveLocalDB saves the dispute text converted to a code.
            case R.id.tv_cfyt:
                cfytName = new ArrayList<>();
                cfytName.add("自用");
                cfytName.add("出售");
                showCfytOptions(tvCfyt);
                break;
            case R.id.tv_zhengyi:
                zhengyiName = new ArrayList<>();
                zhengyiName.add("无");
                zhengyiName.add("有");
                showZhengyiOptions(tvZhengyi);
                break;
            // leiBie 6 tells getBaseCondition to fill the gxfs lists and open showGxfsOptions.
            case R.id.rl_gxfs:
                gxfsCode = new ArrayList<>();
                gxfsName = new ArrayList<>();
                leiBie = 6;
                conditionImpl.getBaseConditionData("06", "", "");
                break;
            case R.id.rl_lmqs:
                Toast.makeText(this, "林木权属只能选择个人", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_lmqy:
                Toast.makeText(this, "林木起源只能选择人工", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_lz:
                Toast.makeText(this, "林种只能选择商品林", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_lz_zi:
                showLzZiOptions(tvLzZi);
                break;
            // The third argument is "100" when tvLz's text is exactly 公益林 and "300" otherwise; the
            // comparison does not trim, which works because both setBaseInfo and showLzOptions set
            // the name without padding.
            case R.id.rl_cflx:
                cflxCode = new ArrayList<>();
                cflxName = new ArrayList<>();
                leiBie = 4;
                String laleitype = "100";
                if ("公益林".equals(tvLz.getText().toString())) {
                    laleitype = "100";
                } else {
                    laleitype = "300";
                }
                conditionImpl.getBaseConditionData("04", "", laleitype);
                break;
            case R.id.rl_cflx_zi:
                showCflxZiOptions(tvCflxZi);
                break;
            case R.id.tv_gxqx:
                timeType = 3;
                initCustomTimePicker();
                break;
            // direction is read later in onActivityResult to decide which coordinate pair receives
            // the point; the permission check must come before SensorActivity starts.
            case R.id.btn_dong:
                direction = 1;
                methodRequiresTwoPermission();
                break;
            case R.id.btn_nan:
                direction = 2;
                methodRequiresTwoPermission();
                break;
            case R.id.btn_xi:
                direction = 3;
                methodRequiresTwoPermission();
                break;
            case R.id.btn_bei:
                direction = 4;
                methodRequiresTwoPermission();
                break;
            default:
                break;
        }
    }

    /**
     * The earliest selectable date depends on timeType: today for 1, tomorrow for 2, and for 3
     * three months plus one day from now. Calendar.add clamps the day, so the 31st plus three
     * months, landing in a 30-day month, becomes the 30th, and the extra day then moves it to the
     * 1st of the following month. The picker opens on that start date.
     */
    private void initCustomTimePicker() {
        Calendar startDate = Calendar.getInstance();
        if (timeType == 2) {
            startDate.add(Calendar.DAY_OF_MONTH, 1);
        } else if (timeType == 3) {
            Calendar clander = Calendar.getInstance();
            clander.setTime(new Date());
            clander.add(Calendar.MONTH, 3);
            clander.add(Calendar.DAY_OF_MONTH, 1);

            startDate.setTime(clander.getTime());
        }

        Calendar endDate = Calendar.getInstance();
        endDate.set(2029, Calendar.DECEMBER, 31);

        // The chosen date goes to the view that timeType selects, formatted by Utils.getDate,
        // which must produce yyyy-MM-dd for saveLocalDB to parse it.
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
                .setTextColorCenter(Color.parseColor("#1f9a67"))
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom confirm button must call returnData to deliver the selection
                        // to onTimeSelect; dismiss on its own, as on the back button, discards it.
                        v.findViewById(R.id.bzd_success).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        v.findViewById(R.id.bzd_back).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .build();

        pvCustomTime.show();
    }

    /**
     * Choosing pickup writes the 自取 placeholder back and hides the address row, so the empty
     * address check in saveLocalDB still passes. Choosing mail clears the address only when it
     * still holds that placeholder, so an address typed earlier survives switching back and forth.
     * The tag ("1" or "2") is what saveLocalDB stores.
     */
    private void showYjfsOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择邮寄方式", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(yjfsList.get(options1));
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
            }
        });
        pvOptions.setPicker(yjfsList);
        pvOptions.show();
    }

    /**
     * Request code 0 is the one onActivityResult treats as a returned map point, and it is read
     * without checking resultCode.
     */
    private void toSelectPoint() {
        startActivityForResult(new Intent(this, SensorActivity.class), 0);
    }

    /**
     * Fetches the province record with the stored token in the Authorization header; OkHttpUtils
     * delivers the result to the callback later. A failure clears provinceBean and shows a toast,
     * while a response without data keeps the previous value. Until a response arrives,
     * saveLocalDB finds no limit and skips the area check.
     */
    public void getProvinceInfo(String areaCode) {

        String url = Constants.BASE_URL + "/api/v1/app/province/" + areaCode;
        OkHttpUtils.get().url(url).addHeader("Authorization", MySharedPreference.getToken())
                .build().execute(new XukezhengImpl.provinceInfoCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Log.e("TAG", "onError: " + e.getMessage());
                provinceBean = null;
                Toast.makeText(CommonInfoActivity.this, "服务器异常，请稍候再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ProvinceResponse response, int id) {
                if (response != null && response.getData() != null) {
                    provinceBean = response.getData();
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns without saving.
     * Once every check passes, it inserts or updates the BaseInfoBean, adds a CaifaBean tied to
     * its id, and opens CaifaShuzhongActivity. Region checks compare trimmed text with "请选择", so
     * the padding from the pickers does not matter.
     */
    private void saveLocalDB() throws ParseException {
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

        // Both period dates must parse, or the ParseException reaches onViewClicked, which shows
        // the time format toast.
        DateFormat df=new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        Date date2 = null;
        Date date3 = null; // 更新日期
        String mStartTime = tvCfqxq.getText().toString();
        String mEndTime = tvCfqxz.getText().toString();
        date1 = df.parse(mStartTime);
        date2 = df.parse(mEndTime);
        if (!TextUtils.isEmpty(tvGxqx.getText().toString())) {
            date3 = df.parse(tvGxqx.getText().toString());
            // Rejects only when the update date is strictly earlier than the period end; equal
            // dates pass because the check compares millisecond times with greater-than.
            if (date2.getTime() > date3.getTime()) {
                Toast.makeText(this, "更新日期不能小于" + mEndTime, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        String banshi = "";

        // banshi stays empty for every province tag except "33", which also limits the document
        // fields further down to that province.
        if ("33".equals(tvSheng.getTag().toString().trim())) {
            banshi = tvSxzl.getTag().toString();
        }

        String xian = tvXian.getTag().toString().trim();
        String xianName = tvXian.getText().toString().trim();

        String cfzl = tvCfzl.getText().toString();
        String mu_zhu = "";
        if (tvCfzl.getTag() != null) {
            mu_zhu = tvCfzl.getTag().toString();
        }

        String zjlx = tvZjlx.getText().toString();

        String yjdz = tvYjdz.getText().toString();

        String lqzh = etLqzh.getText().toString();
        String lchxz = etLchxz.getText().toString();
        String lbhc = etLbhc.getText().toString();
        String gqhz = etGqhz.getText().toString();
        String xb = etXb.getText().toString();
        String xdm = tvXdm.getText().toString();

        String dz = etDz.getText().toString();
        String nz = tvNz.getText().toString();
        String xz = etXz.getText().toString();
        String beiz = tvBeizhi.getText().toString();

        String dong_x = etDongX.getText().toString();
        String dong_y = etDongY.getText().toString();
        String nan_x = etNanX.getText().toString();
        String nan_y = etNanY.getText().toString();
        String xi_x = etXiX.getText().toString();
        String xi_y = etXiY.getText().toString();
        String bei_x = etBeiX.getText().toString();
        String bei_y = etBeiY.getText().toString();

        String lmqsMc = tvLmqs.getText().toString();
        String lmqsDm = "";
        if (tvLmqs.getTag() != null) {
            lmqsDm = tvLmqs.getTag().toString();
        }
        String lmqyMc = tvLmqy.getText().toString();
        String lmqyDm = "";
        if (tvLmqy.getTag() != null) {
            lmqyDm = tvLmqy.getTag().toString();
        }
        String pjxj = etPjxj.getText().toString();
        String cfxj = etCfxj.getText().toString();

        //批文文件名和批文文号
        String piwenwenhao = etPiwenWenhao.getText().toString();
        String piwenwenjian = etPiwenWjm.getText().toString();

        String cfmj = etCfmj.getText().toString();

        // Skipped when provinceBean is null, its getXiaoeMu is 0 or less, or the area is empty.
        // Otherwise the area text is passed through swapMu(false, …), the same conversion that
        // fills etCfmjMu, before it is compared with the limit.
        if (provinceBean != null && provinceBean.getXiaoeMu() > 0) {
            if (!TextUtils.isEmpty(cfmj)) {
                if (Double.parseDouble(swapMu(false, cfmj)) > provinceBean.getXiaoeMu()) {
                    Toast.makeText(this, "采伐面积不能超出" + provinceBean.getName() + "的限制" + provinceBean.getXiaoeMu(), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }


        String zjhm = tvZjhm.getText().toString();
        // The certificate type code comes from the tag set in initView, not from tvZjlx's text.
        String zjlxdm = tvZjhm.getTag().toString();

        String lzMc = tvLz.getText().toString();
        String lzDm = tvLz.getTag().toString();
        String lzZiMc = tvLzZi.getText().toString();
        String lzZiDm = tvLzZi.getTag().toString();

        String cflxMc = tvCflx.getText().toString();
        String cflxDm = tvCflx.getTag().toString();
        String cflxZiMc = tvCflxZi.getText().toString();
        String cflxZiDm = tvCflxZi.getTag().toString();

        String cfyt_mc = tvCfyt.getText().toString();

        String zhengyi_mc = tvZhengyi.getText().toString();

        String qiangdu = etQiangdu.getText().toString();
        String linling = etLinling.getText().toString();

        String cfqxq = tvCfqxq.getText().toString();
        String cfqxz = tvCfqxz.getText().toString();

        String gxfs_mc = tvGxfs.getText().toString();
        String gxfs_dm = tvGxfs.getTag().toString();

        String gxqx = tvGxqx.getText().toString();
        String gxmj = etGxmj.getText().toString();
        String gxzs = etGxzs.getText().toString();
        String gxsz = etGxsz.getText().toString();

        // Applicant, ID number, phone, address and forest unit are checked in this order, each
        // with its own toast.
        if (TextUtils.isEmpty(etXm.getText().toString())) {
            Toast.makeText(this, "请填写申请人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(zjhm)) {
            Toast.makeText(this, "请填写身份证号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Utils.personIdValidation(zjhm)) {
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
        if (TextUtils.isEmpty(yjdz)) {
            Toast.makeText(this, "请填写邮寄地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(lchxz)) {
            Toast.makeText(this, "请填写林场或乡镇", Toast.LENGTH_SHORT).show();
            return;
        }

        // The document number and file name are required only when the province tag is "33" and
        // banshi is "2", the same case in which newProjectBean shows lyPiwen.
        if ("33".equals(tvSheng.getTag().toString().trim()) && banshi.equals("2")) {

            if (TextUtils.isEmpty(piwenwenhao)) {
                Toast.makeText(this, "请填写批文文号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(piwenwenjian)) {
                Toast.makeText(this, "请填写批文文件名", Toast.LENGTH_SHORT).show();
                return;
            }

        }

        // The stand age may be empty except when the province tag is "45".
        if (TextUtils.isEmpty(linling)) {

            if ("45".equals(tvSheng.getTag().toString().trim())) {
                Toast.makeText(this, "请填写林龄", Toast.LENGTH_SHORT).show();
                return;
            }

        }

        //判断必传附件是否都已上传
        boolean isNotNull = true;
        // A group passes once it has at least one file, and a group without files fails only when
        // its isRequired value is "1". The loop stops at the first failing group, so only one
        // missing attachment is reported per tap.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (adapter.getChildrenCount(i) < 1) {
                //有附件没上传，再判断附件是否为必传字段
                String required = adapter.getGroupList().get(i).getIsRequired();
                if (required.equals("1")) {//必传字段
                    Toast.makeText(this, "请上传" + adapter.getGroup(i).toString(), Toast.LENGTH_SHORT).show();
                    isNotNull = false;
                    break;
                }
            }
        }
        if (!isNotNull) {
            return;
        }


        // The area check comes after the attachment check, so a missing attachment is reported
        // before a missing area.
        if (StringUtils.isEmptyString(cfmj)) {
            Toast.makeText(this, "请填写采伐面积", Toast.LENGTH_SHORT).show();
            return;
        }

        // The record links to the current user and the project uuid in preferences, which
        // newProjectBean last wrote.
        BaseInfoBean infoBean = new BaseInfoBean();
        infoBean.setUserId(MySharedPreference.getUserId());
        infoBean.setUuId(MySharedPreference.getUuid());
        // The bian_xian unit is always set from the county tag and name, not from
        // tvBianxiandanwei.
        infoBean.setBian_xian_dwdm(xian);//编限单位-区县代码
        infoBean.setBian_xian_dwmc(xianName);
        infoBean.setTel_phone(!TextUtils.isEmpty(tvSjh.getText().toString()) ? tvSjh.getText().toString() : "");
        infoBean.setShen_qing_ren(etXm.getText().toString());
        // These values are fixed for every application saved from this form; the document fields
        // are kept only when banshi is "2".
        infoBean.setTimber_type("1");
        infoBean.setSystem_type("5");
        infoBean.setShiXiangJbm("许可-00344-001");
        infoBean.setBanshi_qingxing(banshi);
        infoBean.setIs_xian_e("2");
        infoBean.setQi_ta_cfdm("1");
        infoBean.setQi_ta_cfmc("常规限额");
        infoBean.setPiWenWh("2".equals(banshi) ? piwenwenhao : "");
        infoBean.setPiWenWjm("2".equals(banshi) ? piwenwenjian : "");

        infoBean.setApply_card_type(zjlxdm);
        infoBean.setApply_card_number(zjhm);

        // The township is used as the gui_kou unit only when its row is visible and a name has
        // been chosen; otherwise the county code and name are used, which keeps the field needed
        // by setInfoValue six or more characters long.
        if (llXiang.getVisibility() == View.VISIBLE && !TextUtils.equals("请选择", tvXiang.getText().toString().trim())) {
            infoBean.setGui_kou_dwdm(tvXiang.getTag().toString().trim());//归口单位
            infoBean.setGui_kou_dwmc(tvXiang.getText().toString().trim());
        } else {
            infoBean.setGui_kou_dwdm(xian);//归口单位
            infoBean.setGui_kou_dwmc(xianName);
        }

        // These are the crossed mappings that setBaseInfo reverses when loading.
        infoBean.setGps_dbx(dong_y);
        infoBean.setGps_dby(dong_x);
        infoBean.setGps_dnx(nan_y);
        infoBean.setGps_dny(nan_x);
        infoBean.setGps_xnx(xi_y);
        infoBean.setGps_xny(xi_x);
        infoBean.setGps_xbx(bei_y);
        infoBean.setGps_xby(bei_x);

        infoBean.setAddress(yjdz);
        infoBean.setLin_quan_zh(lqzh);
        infoBean.setLin_chang(lchxz);
        infoBean.setLin_ban(lbhc);
        infoBean.setGong_zuo_qu(gqhz);
        infoBean.setXiao_ban(xb);
        infoBean.setXiao_di_ming(xdm);
        infoBean.setSbj_dong(dz);
        infoBean.setSbj_nan(nz);
        infoBean.setSbj_xi(xz);
        infoBean.setSbj_bei(beiz);
        infoBean.setQi_yuan_mc(lmqyMc);
        infoBean.setQi_yuan_dm(lmqyDm);
        infoBean.setSen_lin_lbmc(lzMc);
        infoBean.setSen_lin_lb_dm(lzDm);
        infoBean.setLin_zhong_mc(lzZiMc);
        infoBean.setLin_zhong_dm(lzZiDm);
        infoBean.setCai_fa_mj(cfmj);
        infoBean.setLin_quan_mc(lmqsMc);
        infoBean.setLin_quan_dm(lmqsDm);
        infoBean.setMu_zhu(mu_zhu);
        infoBean.setPingjunXj(pjxj);

        infoBean.setCai_fa_zs(etZs.getText().toString());
        infoBean.setYoujiType(tvYjfs.getTag().toString());
        infoBean.setCai_fa_lxmc(cflxMc);
        infoBean.setCai_fa_lxdm(cflxDm);
        infoBean.setCai_fa_lxmc1(cflxZiMc);
        infoBean.setCai_fa_lxdm1(cflxZiDm);
        // The felling method fields take the same sub-type name and code as cai_fa_lx1.
        infoBean.setCai_fa_fsmc(cflxZiMc);
        infoBean.setCai_fa_fsdm(cflxZiDm);
        infoBean.setCai_fa_qxq(cfqxq);
        infoBean.setCai_fa_qxz(cfqxz);

        infoBean.setCai_fa_purpose(cfyt_mc);
        // The dispute name is turned back into a code through Fun, so only names that this lookup
        // knows survive a save and reload.
        infoBean.setLin_zheng_yi(Fun.getInstance().getZhengyiCodeByName(zhengyi_mc));
        infoBean.setXu_ji_qd(qiangdu);
        infoBean.setLin_ling(linling);

        infoBean.setGeng_xing_fsmc(gxfs_mc);
        infoBean.setGeng_xing_fsdm(gxfs_dm);
        infoBean.setGeng_xing_qx(gxqx);
        infoBean.setGeng_xing_mj(gxmj);
        infoBean.setGeng_xing_zs(gxzs);
        infoBean.setGeng_xing_sz(gxsz);

        // The first save stores the new row id in infoId, so pressing next again after returning
        // here updates that row instead of adding another.
        if (infoId == -1) {
            infoId = dbManager.insertBaseInfoBean(infoBean);
        } else {
            infoBean.setId(infoId);
            dbManager.updateBaseInfo(infoBean);
        }

        // A CaifaBean is inserted on every successful save, using the infoId decided just above.
        CaifaBean caifaBean = new CaifaBean();
        caifaBean.setCxj(etCfxj.getText().toString());
        caifaBean.setZs(etZs.getText().toString());
        caifaBean.setSzName("all");
        caifaBean.setInfoId(infoId);
        dbManager.insertCaifaBean(caifaBean);

        // The receiving screen gets the felling type text, the edit flag and the pilot county
        // flag.
        Intent intent = new Intent(this, CaifaShuzhongActivity.class);
        intent.putExtra("zhonglei", cfzl);
        intent.putExtra("isEdit", getIntent().getBooleanExtra("isEdit", false));
        intent.putExtra("isPilotCounty", isPilotCounty);
        startActivity(intent);
    }


    /**
     * EasyPermissions calls this method again after request code 1 grants both location
     * permissions, so toSelectPoint runs either at once or after the grant. The method must stay
     * without parameters for that annotation to work. When permissions are missing, the
     * explanation dialog comes first, and the system request starts only from its button.
     */
    @AfterPermissionGranted(1)
    private void methodRequiresTwoPermission() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            toSelectPoint();
        } else {
            alertDialog = new MyAlertDialog(this).builder();
            alertDialog.setGone()
                    .setTitle("提示")
                    .setMsg("地图功能需要您的位置信息，请允许以下权限")
                    .setPositiveButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            //没有权限
                            EasyPermissions.requestPermissions(CommonInfoActivity.this, "请同意以下权限\n我的位置",1, perms);
                        }
                    })
                    .show();
        }
    }

    /**
     * Forwarding the result to EasyPermissions is what triggers the annotated method after a
     * grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }


    /**
     * 1 to 4 stand for the east, south, west and north buttons; -1 matches no case, so a point
     * returned before any button was tapped is ignored.
     */
    private int direction = -1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is handled whenever data is present, whatever the result code; a missing
        // extra yields 0, and each value is formatted by Utils.conductDecimal with 8.
        if (requestCode==0 && data!=null){
            double x = data.getDoubleExtra("latitude",0);
            double y = data.getDoubleExtra("longitude",0);
            switch (direction) {
                case 1:
                    etDongX.setText(Utils.conductDecimal(x,8));
                    etDongY.setText(Utils.conductDecimal(y, 8));
                    break;
                case 2:
                    etNanX.setText(Utils.conductDecimal(x,8));
                    etNanY.setText(Utils.conductDecimal(y, 8));
                    break;
                case 3:
                    etXiX.setText(Utils.conductDecimal(x,8));
                    etXiY.setText(Utils.conductDecimal(y, 8));
                    break;
                case 4:
                    etBeiX.setText(Utils.conductDecimal(x,8));
                    etBeiY.setText(Utils.conductDecimal(y, 8));
                    break;
            }
        }

        // Request codes 1 and 2 match the pickers started in showSelectFileType. Each path
        // replaces selectedList with the returned paths and uploads only the first one.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1 && data != null) {//选择文档
                selectedList = data.getStringArrayListExtra(Constant.RESULT_INFO);
                uploadFile(new File(selectedList.get(0)));

            } else if (requestCode == 2 && data != null) {//选择图片
                selectedList = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                uploadFile(new File(selectedList.get(0)));
            }
        }

    }

    /**
     * The image picker clears selectedList before it starts, while the file picker does not,
     * because onActivityResult replaces the list in both cases. The request codes 2 and 1 must
     * match the branches in onActivityResult.
     */
    private void showSelectFileType() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_select, null);
        final ButtomDialogView dialogView = new ButtomDialogView(this, view, true, true);
        TextView mTvImage = view.findViewById(R.id.tv_image);
        TextView mTvWork = view.findViewById(R.id.tv_work);

        mTvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.dismiss();
                selectedList.clear();
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(true)  //设置是否单选
                        .setViewImage(true) //是否点击放大图片查看
                        .start(CommonInfoActivity.this, 2); // 打开相册
            }
        });

        mTvWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.dismiss();
                new LFilePicker()
                        .withActivity(CommonInfoActivity.this)
                        .withRequestCode(1)
                        .withMutilyMode(false)
                        .withBackgroundColor("#48b789")
                        .withTitle("文件选择")
                        .withTitleColor("#ffffff")
                        .withAddText("确定选择")
                        .start();
            }
        });

        dialogView.show();
    }

    /**
     * Uses the parentPosition stored by uploadClick to send the group's category and guid along
     * with the province tag. The progress shown here is updated by showUploadLoading and closed in
     * uploadSuccess.
     */
    private void uploadFile(File file) {
        showProgress(0, "正在上传...");
        materialImpl.uploadFile(file, parentList.get(parentPosition).getCaiLiaoLeiBie(), parentList.get(parentPosition).getGuid(), tvSheng.getTag().toString());
    }

    @Override
    public void showMess(String mess) {
        Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dissDialog() {
        dissLoading();
    }

    /**
     * Both lists are cleared before the null check, so a failed response also empties the
     * attachment list. One category is dropped by its exact name. For each remaining group,
     * childList gets the stored SfzBeans with the same guid, which keeps both lists index-aligned,
     * and each group is expanded.
     */
    @Override
    public void getMaterialList(MaterialBean bean) {
        parentList.clear();
        childList.clear();
        if (bean == null || bean.getData() == null) {
            return;
        }
        if (bean.getData().size() > 0) {
            //排除“采伐作业设计或采伐说明文件”这一项
            for (MaterialBean.DataBean data : bean.getData()) {
                if (!data.getCaiLiaoLeiBie().equals("采伐作业设计或采伐说明文件")) {
                    parentList.add(data);
                }
            }

            //为子项赋值
            for (int i = 0; i < parentList.size(); i++) {
                childList.add(dbManager.getSfzList(parentList.get(i).getGuid()));
                expandableListView.expandGroup(i);
            }
        }
        adapter.notifyDataSetChanged();


    }

    /**
     * On success, the SfzBean is named after the last selected path and linked to the current
     * user, uuid, apply type and area from preferences. It takes the server uuid as imageId and
     * the guid of the group at parentPosition, then is added to both memory and the database.
     * Collapsing and expanding the group redraws its children. The progress dialog is closed on
     * success and on failure.
     */
    @Override
    public void uploadSuccess(UploadBean bean) {

        if (bean.isSuccess()) {
            UploadBean.DataBean data = bean.getData();
            SfzBean sfzBean = new SfzBean();
            sfzBean.setName(selectedList.get(selectedList.size() - 1));
            sfzBean.setUserId(MySharedPreference.getUserId());
            sfzBean.setUuId(MySharedPreference.getUuid());
            sfzBean.setApplyType(MySharedPreference.getApplyType());
            sfzBean.setAreaCode(MySharedPreference.getAreaCode());
            sfzBean.setImageId(data.getUuid());
            sfzBean.setGuid(parentList.get(parentPosition).getGuid());
            childList.get(parentPosition).add(sfzBean);

            //保存本地数据库
            dbManager.insertSfzBean(sfzBean);

            selectedList.clear();
            adapter.notifyDataSetChanged();
            expandableListView.collapseGroup(parentPosition);
            expandableListView.expandGroup(parentPosition);


        } else {
            Toast.makeText(CommonInfoActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            selectedList.clear();
        }

        dissProgress();
    }

    @Override
    public void showUploadLoading(int progress) {
        showProgress(progress, "正在上传...");
    }

    /**
     * On success, the database row is deleted by id and the item at childPosition is removed from
     * its group, so both positions must still be those stored by deleteClick; the loading dialog
     * is closed in both cases.
     */
    @Override
    public void deleteSuccess(CodeBean bean, long id) {
        if (bean.isSuccess()) {


            dbManager.deleteSfzBean(id);
            childList.get(parentPosition).remove(childPosition);

            adapter.notifyDataSetChanged();
            expandableListView.collapseGroup(parentPosition);
            expandableListView.expandGroup(parentPosition);

        } else {
            Toast.makeText(CommonInfoActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
        }
        dissLoading();
    }

    /**
     * Selects which list pair getBaseCondition fills and which picker it opens: 1, 2, 4 and 6 are
     * handled there. showCflxOptions sets 12, which getBaseCondition ignores, because
     * getZiCondition routes its rows by their own category instead.
     */
    private int leiBie = -1;

    /**
     * Each Name list is index-aligned with its Code list, and the pickers read both at the same
     * index.
     */
    private List<String> cflxName = new ArrayList<>();
    private List<String> cflxCode = new ArrayList<>();
    private List<String> cflxZiName = new ArrayList<>();
    private List<String> cflxZiCode = new ArrayList<>();

    private List<String> lmqsName = new ArrayList<>();
    private List<String> lmqsCode = new ArrayList<>();

    private List<String> lmqyName = new ArrayList<>();
    private List<String> lmqyCode = new ArrayList<>();

    private List<String> lzName = new ArrayList<>();
    private List<String> lzCode = new ArrayList<>();
    private List<String> lzZiName = new ArrayList<>();
    private List<String> lzZiCode = new ArrayList<>();

    private List<String> sxzlName = new ArrayList<>();
    private List<String> sxzlCode = new ArrayList<>();

    private List<String> gxfsName = new ArrayList<>();
    private List<String> gxfsCode = new ArrayList<>();

    /**
     * These two lists hold names only; their pickers set text without a tag.
     */
    private List<String> cfytName = new ArrayList<>();// 采伐用途
    private List<String> zhengyiName = new ArrayList<>();// 权属是否有争议

    /**
     * Rows are appended, and the click handlers for leiBie 4 and 6 replace their lists beforehand
     * so one response does not repeat older entries. An empty or null response returns without
     * opening any picker.
     */
    @Override
    public void getBaseCondition(BaseConditionBean bean) {
        if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
            return;
        }
        for (int i = 0; i < bean.getData().size(); i++) {
            BaseConditionBean.DataBean data = bean.getData().get(i);
            switch (leiBie) {
                case 1:
                    lmqsName.add(data.getMingCheng());
                    lmqsCode.add(data.getBianMa());
                    break;
                case 2:
                    lmqyName.add(data.getMingCheng());
                    lmqyCode.add(data.getBianMa());
                    break;
                case 4:
                    cflxName.add(data.getMingCheng());
                    cflxCode.add(data.getBianMa());
                    break;
                case 6:
                    gxfsName.add(data.getMingCheng());
                    gxfsCode.add(data.getBianMa());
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
            case 4:
                showCflxOptions(tvCflx);
                break;
            case 6:
                showGxfsOptions(tvGxfs);
                break;
            default:
                break;
        }
    }

    /**
     * Sets only the text; saveLocalDB turns the name into a code through Fun.
     */
    private void showZhengyiOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择林木权属是否有争议", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(zhengyiName.get(options1));
            }
        });
        pvOptions.setPicker(zhengyiName);
        pvOptions.show();
    }

    private void showCfytOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择采伐用途", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(cfytName.get(options1));
            }
        });
        pvOptions.setPicker(cfytName);
        pvOptions.show();
    }

    /**
     * The chosen code in the tag is what saveLocalDB stores as geng_xing_fsdm.
     */
    private void showGxfsOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择采伐种类", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String text = gxfsName.get(options1);
                String code = gxfsCode.get(options1);

                textView.setText(text);
                textView.setTag(code);
            }
        });
        pvOptions.setPicker(gxfsName);
        pvOptions.show();
    }

    /**
     * A different name resets the child type lists and requests children with isSetFirst true, so
     * tvCflxZi switches to the first child of the new type. The name check reads tvCflx directly;
     * the only caller passes that same view.
     */
    private void showCflxOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择采伐类型", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String text = cflxName.get(options1);
                String code = cflxCode.get(options1);
                if (!text.equals(tvCflx.getText().toString())) {
                    //重置二级采伐类型数据
                    cflxZiCode = new ArrayList<>();
                    cflxZiName = new ArrayList<>();
                    leiBie = 12;
                    conditionImpl.getConditionZiData("04", code, true);
                }
                textView.setText(text);
                textView.setTag(code);
            }
        });
        pvOptions.setPicker(cflxName);
        pvOptions.show();
    }

    private void showCflxZiOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择采伐类型", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String text = cflxZiName.get(options1);
                String code = cflxZiCode.get(options1);
                textView.setText(text);
                textView.setTag(code);
            }
        });
        pvOptions.setPicker(cflxZiName);
        pvOptions.show();
    }

    /**
     * Each row is routed by its own category code rather than by leiBie, and rows are appended to
     * the current lists. leibie ends as the category of the last row, and only that category gets
     * its first entry copied into the view when isSetFirst is true. For example, a response of
     * "04" rows sets tvCflxZi to cflxZiName's first item.
     */
    @Override
    public void getZiCondition(BaseConditionBean bean, boolean isSetFirst) {
        if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
            return;
        }
        String leibie = "";
        for (int i = 0; i < bean.getData().size(); i++) {
            BaseConditionBean.DataBean data = bean.getData().get(i);
            leibie = data.getLeiBie();
            switch (leibie) {
                case "03":
                    lzZiName.add(data.getMingCheng());
                    lzZiCode.add(data.getBianMa());
                    break;
                case "04":
                    cflxZiName.add(data.getMingCheng());
                    cflxZiCode.add(data.getBianMa());
                    break;
                default:
                    break;
            }
        }
        if (isSetFirst) {
            switch (leibie) {
                case "03":
                    tvLzZi.setText(lzZiName.get(0));
                    tvLzZi.setTag(lzZiCode.get(0));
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

    /**
     * The lists are cleared before the null check, so an empty response leaves no stale banshi
     * entries and opens no picker.
     */
    @Override
    public void getShixiangZilei(BaseConditionBean bean) {
        sxzlName.clear();
        sxzlCode.clear();

        if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
            return;
        }
        for (int i = 0; i < bean.getData().size(); i++) {
            BaseConditionBean.DataBean data = bean.getData().get(i);
            sxzlName.add(data.getMingCheng());
            sxzlCode.add(data.getBianMa());
        }
        showSxzlOptions(tvSxzl);
    }

    /**
     * 1, 2, 3 and 6 mean province, city, county and township lists are being loaded; 7 means the
     * township row is being checked after a county pick.
     */
    private int clickType = -1;
    /**
     * Each row is appended to the lists that clickType selects, and the matching picker opens
     * afterwards; 7 opens nothing. For 6 and 7, a non-empty response shows the township row and an
     * empty one hides it. A null bean or null data changes nothing.
     */
    @Override
    public void getXZCode(XingzhengBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        if (bean.getData().size() > 0) {
            for (int i = 0; i < bean.getData().size(); i++) {
                XingzhengBean.DataBean data = bean.getData().get(i);
                switch (clickType) {
                    case 1:
                        shengList.add(data.getCmc());
                        shengCodeList.add(data.getCfrcode());
                        break;
                    case 2:
                        shiList.add(data.getCmc());
                        shiCodeList.add(data.getCfrcode());
                        break;
                    case 3:
                        xianList.add(data.getCmc());
                        xianCodeList.add(data.getCfrcode());
                        shidianList.add(data.getIsPilotCounty());
                        break;
                    case 6:
                        llXiang.setVisibility(View.VISIBLE);
                        xiangList.add(data.getCmc());
                        xiangCodeList.add(data.getCfrcode());
                        break;
                    case 7:
                        llXiang.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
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
            if (clickType == 6 || clickType == 7) {
                llXiang.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends to the lists emptied by the click handler and opens the picker; an empty response
     * shows nothing.
     */
    @Override
    public void getBianxianData(BianxianBean bean) {
        if (bean == null || bean.getData() == null || bean.getData().size() <= 0 ) {
            return;
        }
        for (int i = 0; i < bean.getData().size(); i++) {
            BianxianBean.DataBean data = bean.getData().get(i);
            bianxianList.add(data.getCmc());
            bianxianCodeList.add(data.getCfrcode());
        }
        showBianXianOptions(tvBianxiandanwei);
    }

    /**
     * Same pattern as getBianxianData, filling the guikou lists.
     */
    @Override
    public void getGuikouData(GuikouBean bean) {
        if (bean == null || bean.getData() == null || bean.getData().size() <= 0 ) {
            return;
        }
        for (int i = 0; i < bean.getData().size(); i++) {
            GuikouBean.DataBean data = bean.getData().get(i);
            guikouList.add(data.getCmc());
            guikouCodeList.add(data.getCfrcode());
        }
        showGuiKouOptions(tvGuikoudanwei);
    }

    private List<String> shengList = new ArrayList<>();
    private List<String> shengCodeList = new ArrayList<>();
    private List<String> shiList = new ArrayList<>();
    private List<String> shiCodeList = new ArrayList<>();
    private List<String> xianList = new ArrayList<>();
    /**
     * shidianList must stay index-aligned with xianList and xianCodeList; onViewClicked resets all
     * three together and getXZCode fills them in the same loop.
     */
    private List<Integer> shidianList = new ArrayList<>();
    private List<String> xianCodeList = new ArrayList<>();
    private List<String> xiangList = new ArrayList<>();
    private List<String> xiangCodeList = new ArrayList<>();

    private List<String> bianxianList = new ArrayList<>();
    private List<String> bianxianCodeList = new ArrayList<>();
    private List<String> guikouList = new ArrayList<>();
    private List<String> guikouCodeList = new ArrayList<>();

    /**
     * Resets only the display texts of lower levels, never their tags, so a lower level's old code
     * stays in place until it is picked again. No caller passes 5.
     */
    private void selectArea(int type) {
        switch (type) {
            case 1://重新选择了省
                tvShi.setText("    请选择    ");
                tvXian.setText("    请选择    ");
                tvXiang.setText("    请选择    ");
                tvBianxiandanwei.setText("    请选择    ");
                tvGuikoudanwei.setText("    请选择    ");
                break;
            case 2://重新选择了市
                tvXian.setText("    请选择    ");
                tvXiang.setText("    请选择    ");
                tvBianxiandanwei.setText("    请选择    ");
                tvGuikoudanwei.setText("    请选择    ");
                break;
            case 3://重新选择了县
                tvXiang.setText("    请选择    ");
                tvBianxiandanwei.setText("    请选择    ");
                tvGuikoudanwei.setText("    请选择    ");
                break;
            case 4://重新选择了编限单位
                tvGuikoudanwei.setText("    请选择    ");
                break;
            case 6://重新选择了乡镇
                tvXiang.setText("    请选择    ");
                tvGuikoudanwei.setText("    请选择    ");
                break;
            default:
                break;
        }
    }

    /**
     * The group position is kept for uploadFile and uploadSuccess, which run after the picker
     * returns.
     */
    @Override
    public void uploadClick(int parentPosition) {

        this.parentPosition = parentPosition;

        //选择本地文件
        showSelectFileType();

    }

    /**
     * Both positions are kept because deleteSuccess removes the item at them after the server
     * replies.
     */
    @Override
    public void deleteClick(int parentPosition, int childPosition) {

        this.parentPosition = parentPosition;
        this.childPosition = childPosition;

        deleteFile(parentPosition, childPosition);

    }

    /**
     * Holds the paths returned by the image or file picker; uploadSuccess reads the last entry as
     * the file name and then clears the list.
     */
    private ArrayList<String> selectedList = new ArrayList<>();

    /**
     * -1 means no upload or delete has been started; both are set only by the adapter callbacks.
     */
    private int parentPosition = -1;
    private int childPosition = -1;

    /**
     * parentList[i] is the attachment group and childList[i] its files; getMaterialList rebuilds
     * both together.
     */
    private ArrayList<MaterialBean.DataBean> parentList = new ArrayList<>();
    private ArrayList<List<SfzBean>> childList = new ArrayList<>();

    /**
     * imageId is sent as the server identifier and the local row id is passed along so that
     * deleteSuccess can delete the database row.
     */
    private void deleteFile(int parentPosition, int childPosition) {
        SfzBean sfzBean = childList.get(parentPosition).get(childPosition);
        String uuid = sfzBean.getImageId();

        showLoading();

        materialImpl.deleteFile(uuid, sfzBean.getId());
    }

    /**
     * Typing in the mu field rewrites etCfmj with swapMu(true, …); etCfmj's watcher is detached
     * during setText so that it does not write back into this field and start a loop.
     */
    private TextWatcher etCfmjMuWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            etCfmj.removeTextChangedListener(etCfmjWatcher);
            etCfmj.setText(swapMu(true, editable.toString()));
            etCfmj.addTextChangedListener(etCfmjWatcher);
        }
    };

    /**
     * The reverse direction: typing in etCfmj rewrites the mu field with swapMu(false, …), the
     * same conversion saveLocalDB uses for the limit check.
     */
    private TextWatcher etCfmjWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            etCfmjMu.removeTextChangedListener(etCfmjMuWatcher);
            etCfmjMu.setText(swapMu(false, editable.toString()));
            etCfmjMu.addTextChangedListener(etCfmjMuWatcher);
        }
    };

    /**
     * Same pairing for the update area: the mu field rewrites etGxmj with swapMu(true, …) while
     * etGxmj's watcher is detached.
     */
    private TextWatcher etGxmjMuWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            etGxmj.removeTextChangedListener(etGxmjWatcher);
            etGxmj.setText(swapMu(true, editable.toString()));
            etGxmj.addTextChangedListener(etGxmjWatcher);
        }
    };

    /**
     * etGxmj rewrites its mu field with swapMu(false, …) while the partner watcher is detached.
     */
    private TextWatcher etGxmjWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            etGxmjMu.removeTextChangedListener(etGxmjMuWatcher);
            etGxmjMu.setText(swapMu(false, editable.toString()));
            etGxmjMu.addTextChangedListener(etGxmjMuWatcher);
        }
    };

    /**
     * Runs on every change to the province text, whether from initView, setShengDefault,
     * setInfoValue or the picker. The eight extra fields are shown only while the text contains
     * 广西.
     */
    private void addListener() {
        tvSheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (tvSheng.getText() != null && !TextUtils.isEmpty(tvSheng.getText().toString()) && tvSheng.getText().toString().contains("广西")) {
                    setGuangxiVisibility(View.VISIBLE);
                } else {
                    setGuangxiVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * These eight views are shown or hidden together; saveLocalDB still reads the stand age and
     * intensity fields when they are hidden.
     */
    private void setGuangxiVisibility(int visibility) {
        linling_line.setVisibility(visibility);
        rl_linling.setVisibility(visibility);
        ll_qiangdu.setVisibility(visibility);
        qiangdu_line.setVisibility(visibility);
        zhengyi_line.setVisibility(visibility);
        rl_zhengyi.setVisibility(visibility);
        rl_yongtu.setVisibility(visibility);
        yongtu_line.setVisibility(visibility);
    }

    /**
     * super is not called, so the back key never finishes this activity directly; it opens
     * GaozhiBookActivity instead.
     */
    @Override
    public void onBackPressed() {
        goGaozhiBook();
    }
}
