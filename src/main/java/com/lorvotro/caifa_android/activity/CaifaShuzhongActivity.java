/*
 * Edits a list of tree-species rows for a cutting-permit application: each row holds a species and
 * sub-species choice plus volume, stem count, breast diameter and yield values, shown in a
 * RecyclerView and saved through DBManager. initData rebuilds rows from saved CaifaBean records,
 * or seeds one blank row, while BaseConditionImpl loads species names into szNameList and delivers
 * sub-species on demand to getZiCondition. Row state is split across szSelectList and six
 * SparseArrays that must all stay keyed by the same row position 0..n-1; TextSwitcher watchers
 * report typed values to SaveEdit, and add and delete keep the structures aligned. The next button
 * runs checkInfo, whose result code picks a toast or dialog, and only -1 saves the rows and opens
 * the next screen; back saves without checking.
 */
package com.lorvotro.caifa_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.donkingliang.imageselector.utils.StringUtils;
import com.google.gson.Gson;
import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.base.BaseActivity;
import com.lorvotro.caifa_android.bean.BaseConditionBean;
import com.lorvotro.caifa_android.bean.BaseInfoBean;
import com.lorvotro.caifa_android.bean.CaifaBean;
import com.lorvotro.caifa_android.bean.XujiBean;
import com.lorvotro.caifa_android.config.Constants;
import com.lorvotro.caifa_android.db.DBManager;
import com.lorvotro.caifa_android.impl.BaseConditionImpl;
import com.lorvotro.caifa_android.impl.IBaseCondition;
import com.lorvotro.caifa_android.utils.MoneyValueFilter;
import com.lorvotro.caifa_android.utils.MySharedPreference;
import com.lorvotro.caifa_android.utils.Utils;
import com.lorvotro.caifa_android.view.MyAlertDialog;
import com.lorvotro.caifa_android.view.TextSwitcher;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements TextSwitcher.SaveEditListener so each row's EditTexts can hand typed values back
 * through SaveEdit, and IBaseCondition so BaseConditionImpl can deliver species lists and loading
 * callbacks here.
 */
public class CaifaShuzhongActivity extends BaseActivity implements TextSwitcher.SaveEditListener, IBaseCondition {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.rv_caifa)
    RecyclerView rvCaifa;

    /**
     * Row titles; its size is the adapter's item count, so szSelectList and every SparseArray
     * below must grow and shrink with it.
     */
    private List<String> caifaList = new ArrayList<>();
    private CommonAdapter caifaAdapter;
    /**
     * Per-field values keyed by row position, stored as typed strings; new rows are seeded with
     * "0", and deleteSparseArray keeps the keys contiguous after a removal.
     */
    private SparseArray<String> editCXJArray = new SparseArray<>();
    private SparseArray<String> editFCXJArray = new SparseArray<>();
    private SparseArray<String> editZSArray = new SparseArray<>();
    private SparseArray<String> editCCCArray = new SparseArray<>();
    private SparseArray<String> editFCCCArray = new SparseArray<>();
    private SparseArray<String> editXiongjingArray = new SparseArray<>();

    //树种数据
    private List<String> szNameList = new ArrayList<>();
    /**
     * Parallel to szNameList: the picker index chosen in showShuzhongOptions reads the name and
     * the code at the same index.
     */
    private List<String> szCodeList = new ArrayList<>();
    /**
     * Replaced with fresh lists before each sub-species request, so getZiCondition appends only
     * the latest response.
     */
    private List<String> szZiNameList = new ArrayList<>();
    private List<String> szZiCodeList = new ArrayList<>();
    //选择的树种数据
    private List<HashMap<String, String>> szSelectList = new ArrayList<>();

    /**
     * Loader for species and sub-species lists; its results come back through getBaseCondition and
     * getZiCondition.
     */
    private BaseConditionImpl conditionImpl;
    /**
     * Row that the next sub-species response is written to; getZiCondition uses it as the index
     * into szSelectList.
     */
    private int clickPosition = -1;
    private long infoId = -1;
    /**
     * Parent species carried into the maps that getZiCondition and showShuzhongZiOptions build,
     * since both replace the row's map with a new one holding all four keys.
     */
    private String selectPersenterName, selectPersenterCode;
    /**
     * True when a sub-species request came from tapping the sub-species cell, so getZiCondition
     * opens the picker; false when it came from changing the species, where the first sub-species
     * is only filled in.
     */
    private boolean isClickChild = false;
    /**
     * Saved record whose szName is "all"; it is held here and not turned into a row.
     */
    private CaifaBean caifaBeanAll;
    /**
     * Read in initView; the value "linNongXiaoE" turns on the volume limits in checkInfo and
     * chooses the next screen in turnToNextStep.
     */
    private String applyType;
    /**
     * Sub-species TextView of the row last tapped; getZiCondition writes the first sub-species
     * name into it.
     */
    private TextView clickText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caifa_shuzhong);
        // Binding must come before initView, which sets text and visibility on the bound title
        // views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initData() {
        showLoading();
        conditionImpl = new BaseConditionImpl(this);
        // Requests species for category "09"; getBaseCondition appends the answer to szNameList
        // and szCodeList, which the species picker needs.
        conditionImpl.getBaseConditionData("09", "", "");
        infoId = DBManager.getInstance(getApplicationContext()).getBaseInfoBeanId();
        // Saved rows belong to the current base-info record, so infoId is read first and also
        // stamped on every bean in addSaveLocal.
        List<CaifaBean> caifaBeanList = DBManager.getInstance(getApplicationContext()).getCaifaList(infoId);
        if (caifaBeanList.size() > 0) {
            for (int i = 0; i < caifaBeanList.size(); i++) {
                CaifaBean caifaBean = caifaBeanList.get(i);
                String szName = caifaBean.getSzName();
                // The "all" record is never shown as a row; if it is the only saved record one
                // blank row is seeded, so the list is not empty. For example, saved [all] gives
                // one blank row, while saved [all, pine] gives one row built from pine.
                if ("all".equals(szName)) {
                    caifaBeanAll = caifaBean;
                    if (caifaBeanList.size() == 1) {
                        addInitItem();
                    }
                } else {
                    // Titles are numbered from the current row count, so skipping the "all" record
                    // still yields 1, 2, 3 in order.
                    caifaList.add("采伐树种" + (caifaList.size() + 1));
                    Map<String, String> selectMap = new HashMap<>();
                    String szCode = caifaBean.getSzCode();
                    String szZiName = caifaBean.getSzZiName();
                    String szZiCode = caifaBean.getSzZiCode();
                    // Missing names fall back to the "请选择" placeholder that checkInfo treats as
                    // unselected; missing codes become "".
                    selectMap.put("name", StringUtils.isEmptyString(szName) ? "请选择" : szName);
                    selectMap.put("code", StringUtils.isEmptyString(szCode) ? "" : szCode);
                    selectMap.put("ziName", StringUtils.isEmptyString(szZiName) ? "请选择" : szZiName);
                    selectMap.put("ziCode", StringUtils.isEmptyString(szZiCode) ? "" : szZiCode);
                    szSelectList.add((HashMap<String, String>) selectMap);

                    String cxj = caifaBean.getCxj();
                    String fcxj = caifaBean.getFcxj();
                    String zs = caifaBean.getZs();
                    String ccc = caifaBean.getSpccc();
                    String fccc = caifaBean.getFspccc();
                    String xiongJing = caifaBean.getXiongJing();
                    // Using the current size as the key keeps each array keyed 0..n-1 in the same
                    // order as szSelectList; missing numbers default to "0".
                    editCXJArray.put(editCXJArray.size(), StringUtils.isEmptyString(cxj) ? "0" : cxj);
                    editFCXJArray.put(editFCXJArray.size(), StringUtils.isEmptyString(fcxj) ? "0" : fcxj);
                    editZSArray.put(editZSArray.size(), StringUtils.isEmptyString(zs) ? "0" : zs);
                    editCCCArray.put(editCCCArray.size(), StringUtils.isEmptyString(ccc) ? "0" : ccc);
                    editFCCCArray.put(editFCCCArray.size(), StringUtils.isEmptyString(fccc) ? "0" : fccc);
                    //胸径
                    editXiongjingArray.put(editXiongjingArray.size(), StringUtils.isEmptyString(xiongJing) ? "0" : xiongJing);
                }
            }
        } else {
            addInitItem();
        }
        // Each bind reads the row's title, values and species map by position from the parallel
        // structures, so anything that changes them must call notifyDataSetChanged to refresh the
        // rows.
        caifaAdapter = new CommonAdapter<String>(getApplicationContext(), R.layout.caifa_list_item, caifaList) {
            @Override
            protected void convert(ViewHolder holder, String caifa, int position) {
                //标题
                TextView tvName = holder.getView(R.id.tv_title);
                tvName.setText(caifaList.get(position));
                //蓄积量
                EditText et_spcxj = holder.getView(R.id.et_spcxj);
                // Every bind adds another TextSwitcher to the same EditText; SaveEdit picks the
                // target array by the field's hint, so the hints in the layout and the ones set
                // below must match its strings exactly.
                TextSwitcher textSwitcher1 = new TextSwitcher(et_spcxj, CaifaShuzhongActivity.this);
                et_spcxj.addTextChangedListener(textSwitcher1);
                et_spcxj.setTag(position);
                // Filling from the stored value makes a recycled view show this row's number
                // instead of the previous row's.
                et_spcxj.setText(editCXJArray.get(position));
                // Volume, diameter and commercial yield use MoneyValueFilter with setDigits(4);
                // the non-commercial fields use its default setting and stem count has no filter.
                et_spcxj.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(4)});
                //非商品蓄积量
                EditText et_fspcxj = holder.getView(R.id.et_fspcxj);
                TextSwitcher textSwitcher2 = new TextSwitcher(et_fspcxj, CaifaShuzhongActivity.this);
                et_fspcxj.addTextChangedListener(textSwitcher2);
                et_fspcxj.setTag(position);
                et_fspcxj.setText(editFCXJArray.get(position));
                et_fspcxj.setFilters(new InputFilter[]{new MoneyValueFilter()});
                //株数
                EditText et_zs = holder.getView(R.id.et_zs);
                TextSwitcher textSwitcher3 = new TextSwitcher(et_zs, CaifaShuzhongActivity.this);
                et_zs.addTextChangedListener(textSwitcher3);
                et_zs.setTag(position);
                et_zs.setText(editZSArray.get(position));

                //胸径
                EditText et_xionjing = holder.getView(R.id.et_xiongjing);
                TextSwitcher textSwitcherxiongjing = new TextSwitcher(et_xionjing, CaifaShuzhongActivity.this);
                et_xionjing.addTextChangedListener(textSwitcherxiongjing);
                et_xionjing.setTag(position);
                et_xionjing.setText(editXiongjingArray.get(position));
                et_xionjing.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(4)});

                //出材量
                EditText et_spccc = holder.getView(R.id.et_spccc);
                TextSwitcher textSwitcher4 = new TextSwitcher(et_spccc, CaifaShuzhongActivity.this);
                et_spccc.addTextChangedListener(textSwitcher4);
                et_spccc.setTag(position);
                et_spccc.setText(editCCCArray.get(position));
                et_spccc.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(4)});
                //非商品出材量
                EditText et_fspccc = holder.getView(R.id.et_fspccc);
                TextSwitcher textSwitcher5 = new TextSwitcher(et_fspccc, CaifaShuzhongActivity.this);
                et_fspccc.addTextChangedListener(textSwitcher5);
                et_fspccc.setTag(position);
                et_fspccc.setText(editFCCCArray.get(position));
                et_fspccc.setFilters(new InputFilter[]{new MoneyValueFilter()});

                //只显示蓄积量和出材量，隐藏非商品项
                TextView tvSpcxj = holder.getView(R.id.tv_spcxj);
                // The hint ends with four spaces; SaveEdit compares this exact string, so trimming
                // it would stop the volume from being stored.
                tvSpcxj.setText("蓄积量");
                et_spcxj.setHint("请输入蓄积量    ");
                // Non-commercial rows are hidden, but their arrays still carry "0" into checkInfo,
                // the yield-versus-volume sum and the saved CaifaBean.
                holder.getView(R.id.rl_fspcxj).setVisibility(View.GONE);
                holder.getView(R.id.line_fspcxj).setVisibility(View.GONE);
                TextView tvSpccc = holder.getView(R.id.tv_spccc);
                tvSpccc.setText("出材量");
                // Same four trailing spaces as the volume hint, matched exactly in SaveEdit.
                et_spccc.setHint("请输入出材量    ");
                holder.getView(R.id.ll_fspccc).setVisibility(View.GONE);
                holder.getView(R.id.line_fspccc).setVisibility(View.GONE);
                //树种
                TextView tv_shuzhong = holder.getView(R.id.tv_shuzhong);
                TextView tv_shuzhongzi = holder.getView(R.id.tv_shuzhong_zi);
                // The species code is kept in the TextView tag, which the sub-species tap reads
                // back to request the matching sub-species.
                HashMap<String, String> map = szSelectList.get(position);
                tv_shuzhong.setText(map.get("name"));
                tv_shuzhong.setTag(map.get("code"));
                //点击选择树种
                holder.getView(R.id.rl_shuzhong).setOnClickListener(view -> {
                    // clickText is set before the picker opens so a later sub-species response
                    // fills this row's sub-species cell.
                    clickText = tv_shuzhongzi;
                    showShuzhongOptions(tv_shuzhong, position);
                });
                tv_shuzhongzi.setText(map.get("ziName"));
                tv_shuzhongzi.setTag(map.get("ziCode"));
                //点击选择树种明细
                holder.getView(R.id.rl_shuzhong_zi).setOnClickListener(view -> {
                    // A row without a chosen species has nothing to look up, so the tap is
                    // ignored.
                    if ("请选择".equals(tv_shuzhong.getText().toString()) || !StringUtils.isNotEmptyString(tv_shuzhong.getText().toString())) {
                        return;
                    }
                    szZiNameList = new ArrayList<>();
                    szZiCodeList = new ArrayList<>();
                    String szCode = tv_shuzhong.getTag().toString();
                    //明细结果要记到本行的树种下
                    selectPersenterName = tv_shuzhong.getText().toString();
                    selectPersenterCode = szCode;
                    // The false flag means the response is not meant to open a picker by itself;
                    // getZiCondition instead checks isClickChild and reads clickPosition, both
                    // assigned just below this call.
                    conditionImpl.getConditionZiData("09", szCode, false);
                    clickPosition = position;
                    clickText = tv_shuzhongzi;
                    isClickChild = true;
                });
                //添加
                holder.getView(R.id.iv_cf_add).setOnClickListener(view -> addCaifa());
                //删除
                holder.getView(R.id.iv_cf_delete).setOnClickListener(view -> deleteCaifa(position));
                //计算蓄积量
                holder.getView(R.id.tv_spcxj_js).setOnClickListener((view) -> {
                    // Volume is computed by the server from diameter, stem count and sub-species
                    // and written into this row's volume field.
                    judgeXuji(et_xionjing, et_zs, position, et_spcxj);
                });
            }
        };
        rvCaifa.setLayoutManager(new LinearLayoutManager(this));
        rvCaifa.setAdapter(caifaAdapter);
    }

    /**
     * Checks run in a fixed order, diameter empty or zero, stem count empty or zero, then a
     * sub-species code, and the first failure shows its toast and stops. For example, diameter 12
     * with stem count 0 stops at the stem-count toast without a request.
     */
    private void judgeXuji(EditText xiongjing, EditText zhushu, int position, EditText et_spcxj) {
        //蓄积量计算：先判断胸径、株数，再要有树种
        if (xiongjing.getText() == null || TextUtils.isEmpty(xiongjing.getText().toString())) {
            Toast.makeText(this, "胸径不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Double.parseDouble(xiongjing.getText().toString()) == 0) {
            Toast.makeText(this, "胸径不能为0", Toast.LENGTH_SHORT).show();
            return;
        }
        if (zhushu.getText() == null || TextUtils.isEmpty(zhushu.getText().toString())) {
            Toast.makeText(this, "株数不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Double.parseDouble(zhushu.getText().toString()) == 0) {
            Toast.makeText(this, "株数不能为0", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request needs the sub-species code, so a row with only a species picked is rejected
        // here.
        if (szSelectList.get(position) == null || TextUtils.isEmpty(szSelectList.get(position).get("ziCode"))) {
            Toast.makeText(this, "树种不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String shuzhongCode = szSelectList.get(position).get("ziCode");
        getNetXuji(xiongjing, zhushu, shuzhongCode, et_spcxj);
    }

    private void getNetXuji(EditText xiongjing, EditText zhushu, String shuzhongCode, EditText et_spcxj) {
        BaseInfoBean baseInfoBean = DBManager.getInstance(getApplicationContext()).getBaseInfoBean();
        // Without a base-info record there is no county or origin code to send, so the calculation
        // is skipped silently.
        if (baseInfoBean == null) {
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("xiongjing", xiongjing.getText().toString());
        map.put("zhushu", zhushu.getText().toString());
        // The county unit code and origin code come from the saved base info, not from the row.
        map.put("xzcode", baseInfoBean.getBian_xian_dwdm());
        map.put("qiyuan", baseInfoBean.getQi_yuan_dm());
        map.put("shuzhong", shuzhongCode);

        // A GET to the volume endpoint, authenticated with the stored token in the Authorization
        // header.
        GetBuilder builder = OkHttpUtils
                .get()
                .url(Constants.BASE_URL + "/api/v1/app/caifazheng/xuji")
                .addHeader("Authorization", MySharedPreference.getToken());

        builder.params(map).build().execute(new Callback<XujiBean>() {
            @Override
            public XujiBean parseNetworkResponse(Response response, int id) throws Exception {
                // The body is read once and mapped to XujiBean; getData holds the volume text and
                // getMessage the server's reason on failure.
                return new Gson().fromJson(response.body().string(), XujiBean.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Toast.makeText(CaifaShuzhongActivity.this, "服务器异常，请稍候再试", Toast.LENGTH_SHORT).show();
                dissLoading();
            }

            @Override
            public void onResponse(XujiBean xujiBean, int id) {
                dissLoading();
                if (xujiBean != null && xujiBean.isSuccess()) {
                    // setText fires the TextSwitcher watchers attached in convert, the same path a
                    // typed value takes.
                    runOnUiThread(() -> {
                        et_spcxj.setText(xujiBean.getData());
                    });
                } else {
                    // Shows the server's message when a bean was parsed but not successful,
                    // otherwise a generic server-error text.
                    Toast.makeText(CaifaShuzhongActivity.this, xujiBean == null ? "服务器异常，请稍候再试" : xujiBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            // Returning true accepts every HTTP status, so error responses are still parsed and
            // their message shown.
            @Override
            public boolean validateReponse(Response response, int id) {
                return true;
            }
        });
    }


    /**
     * Writes key 0 into every array, which keeps positions aligned only when no rows exist yet, as
     * in both calls from initData.
     */
    private void addInitItem() {
        caifaList.add("采伐树种1");
        Map<String, String> map = new HashMap<>();
        map.put("name", "请选择");
        map.put("code", "");
        map.put("ziName", "请选择");
        map.put("ziCode", "");
        szSelectList.add((HashMap<String, String>) map);
        editCXJArray.put(0, "0");
        editFCXJArray.put(0, "0");
        editZSArray.put(0, "0");
        editCCCArray.put(0, "0");
        editFCCCArray.put(0, "0");
        editXiongjingArray.put(0, "0");
    }

    /**
     * Appends one blank row to every structure in step; the title uses item count plus one, so
     * with 3 rows the new title is "采伐树种4".
     */
    private void addCaifa() {
        Map<String, String> map = new HashMap<>();
        map.put("name", "请选择");
        map.put("code", "");
        map.put("ziName", "请选择");
        map.put("ziCode", "");
        szSelectList.add((HashMap<String, String>) map);
        int count = caifaAdapter.getItemCount() + 1;
        caifaList.add("采伐树种" + count);
        editCXJArray.put(editCXJArray.size(), "0");
        editFCXJArray.put(editFCXJArray.size(), "0");
        editZSArray.put(editZSArray.size(), "0");
        editCCCArray.put(editCCCArray.size(), "0");
        editFCCCArray.put(editFCCCArray.size(), "0");
        editXiongjingArray.put(editXiongjingArray.size(), "0");
        // A full refresh rebinds every row, which also refreshes the position captured by each
        // row's click handlers.
        caifaAdapter.notifyDataSetChanged();
    }

    /**
     * At least one row must remain. Titles are not renumbered: deleting the second of "采伐树种1..3"
     * leaves titles 1 and 3.
     */
    private void deleteCaifa(int position) {
        if (caifaAdapter.getItemCount() > 1) {
            szSelectList.remove(position);
            caifaList.remove(position);
            editCXJArray = deleteSparseArray(editCXJArray, position);
            editFCXJArray = deleteSparseArray(editFCXJArray, position);
            editZSArray = deleteSparseArray(editZSArray, position);
            editXiongjingArray = deleteSparseArray(editXiongjingArray, position);
            editCCCArray = deleteSparseArray(editCCCArray, position);
            editFCCCArray = deleteSparseArray(editFCCCArray, position);
            caifaAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, "最少要有一个", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies every entry except the one at deletePosition into a new array keyed by insertion
     * count, so the keys close up: {0:a, 1:b, 2:c} with position 1 removed becomes {0:a, 1:c}. The
     * index and the key match because keys are kept 0..n-1.
     */
    private SparseArray<String> deleteSparseArray(SparseArray<String> sparseArray, int deletePosition) {
        SparseArray<String> cloneArray = new SparseArray<>();
        for (int i = 0; i < sparseArray.size(); i++) {
            if (deletePosition != i) {
                int key = sparseArray.keyAt(i);
                cloneArray.put(cloneArray.size(), sparseArray.get(key));
            }
        }
        return cloneArray;
    }

    /**
     * Builds one CaifaBean per row from the map and the six arrays at the same index, stamped with
     * infoId and the stored user and uuid.
     */
    private void addSaveLocal() {
        List<CaifaBean> caifaBeanList = new ArrayList<>();
        for (int i = 0; i < caifaAdapter.getItemCount(); i++) {
            Map<String, String> map = szSelectList.get(i);
            CaifaBean caifaBean = new CaifaBean.Builder()
                    .szName(map.get("name")).infoId(infoId)
                    .szCode(map.get("code")).szZiName(map.get("ziName"))
                    .szZiCode(map.get("ziCode")).cxj(editCXJArray.get(i))
                    .fcxj(editFCXJArray.get(i)).zs(editZSArray.get(i)).xiongJing(editXiongjingArray.get(i))
                    .spccc(editCCCArray.get(i)).fspccc(editFCCCArray.get(i))
                    .userId(MySharedPreference.getUserId()).uuId(MySharedPreference.getUuid()).build();
            caifaBeanList.add(caifaBean);
        }
        // Stored records are cleared before the insert, so the saved list mirrors the rows on
        // screen instead of adding to older ones.
        DBManager.getInstance(getApplicationContext()).deleteCaifaBeanAll();
        DBManager.getInstance(getApplicationContext()).insertCaifaBeanList(caifaBeanList);
    }

    @Override
    protected void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("申请采伐证");
        // applyType must be set here, before the next button can run checkInfo or turnToNextStep.
        applyType = MySharedPreference.getApplyType();
    }

    /**
     * Both back controls save without validation; next validates first and saves only on success.
     */
    @OnClick({R.id.ll_left, R.id.btn_back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
            case R.id.btn_back:
                goBack();
                break;
            case R.id.btn_next:
                //做判断
                int isValid = checkInfo();
                // Each code from checkInfo maps to one toast; any code shown here stops the flow
                // before saving.
                if (1 == isValid) {
                    Toast.makeText(this, "请选择树种", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (2 == isValid) {
                    Toast.makeText(this, "请填写蓄积量", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (3 == isValid) {
                    Toast.makeText(this, "请填写非商品林蓄积量", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (4 == isValid) {
                    Toast.makeText(this, "请填写株数", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (5 == isValid) {
                    Toast.makeText(this, "请填写出材量", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (6 == isValid) {
                    Toast.makeText(this, "请填写非商品林出材量", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (7 == isValid) {
                    Toast.makeText(this, "出材总量不能大于蓄积总量", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (8 == isValid) {
                    Toast.makeText(this, "蓄积总量不能大于小班蓄积", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (9 == isValid) {
                    Toast.makeText(this, "出材总量不能大于采伐蓄积", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (10 == isValid) {
                    Toast.makeText(this, "树种株数不能大于采伐株数", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (11 == isValid) {
                    Toast.makeText(this, "总蓄积量不能超过15立方米", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (12 == isValid) {
                    Toast.makeText(this, "请填写胸径", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (13 == isValid) {
                    Toast.makeText(this, "蓄积不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (14 == isValid) {
                    Toast.makeText(this, "株数不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (15 == isValid) {
                    Toast.makeText(this, "总蓄积量不能超过30立方米", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Codes 16 and 17 show the separate-application dialog instead of a toast.
                if (16 == isValid) {
                    dialogAnshu();
                    return;
                }
                if (17 == isValid) {
                    dialogAnshu();
                    return;
                }
                // Rows are saved before the next screen opens, so it can read them from the
                // database.
                addSaveLocal();
                turnToNextStep();
                break;
        }
    }

    /**
     * An informational dialog with a single acknowledge button that only dismisses it; the rows
     * stay unsaved until the user changes them and presses next again.
     */
    private void dialogAnshu() {
        MyAlertDialog dialog = new MyAlertDialog(CaifaShuzhongActivity.this).builder();
        dialog.setGone()
                .setTitle("提示")
                .setMsg("该地区属于试点区域，根据《广西进一步深化人工商品林采伐管理改革方案的复函》（办资字〔2023〕104号）要求，对林农个人申请采伐桉树人工商品林采伐面积1公顷（含）以下的或采伐蓄积量30立方米以上、120立方米（含）以下的，属于小额采伐，请单独申请。")
                .setPositiveButton("我已知晓", view -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Saves the current rows even when incomplete, so returning to this screen restores them.
     */
    private void goBack() {
        addSaveLocal();
        finish();
    }

    private void turnToNextStep() {
        Intent intent = new Intent();
        // Small individual applications go to the promise-book screen with the "zhonglei" extra;
        // all others go to the annex screen with "xianDm", each passed through from this
        // activity's own intent.
        if ("linNongXiaoE".equals(applyType)) {
            String zhonglei = getIntent().getStringExtra("zhonglei");
            intent.putExtra("zhonglei", zhonglei);
            intent.setClass(this, PromiseBookActivity.class);
        } else {
            String xianDm = getIntent().getStringExtra("xianDm");
            intent.putExtra("xianDm", xianDm);
            intent.setClass(this, CertificateAnnexActivity.class);
        }
        // isEdit is forwarded unchanged, defaulting to false when absent.
        boolean isEdit = getIntent().getBooleanExtra("isEdit", false);
        intent.putExtra("isEdit", isEdit);
        startActivity(intent);
    }

    /**
     * Returns -1 when everything passes, otherwise the code of the first failure; the per-row loop
     * runs first, then the volume limits, then the zero stem-count check, and each later stage
     * runs only while the code is still -1.
     */
    private int checkInfo() {
        int count = caifaAdapter.getItemCount();
        BaseInfoBean baseInfoBean = DBManager.getInstance(getApplicationContext()).getBaseInfoBean();
        //这里需要遍历校验
        int code = -1;
        String temp = "";
        String tempFSCC = "";
        String tempZS = "";
        String tempCXJ = "";
        String xiongjing = "";
        String cceli = "";
        String ccfei = "";
        // Within a row the order is species, volume, non-commercial volume, stem count, diameter,
        // yield, non-commercial yield, then yield versus volume; the first failing row stops the
        // loop.
        for (int i = 0; i < count; i++) {
            Map<String, String> map = szSelectList.get(i);
            String szName = map.get("name");
            String szZiName = map.get("ziName");
            // Either the species or the sub-species still showing the placeholder counts as
            // unselected.
            if ("请选择".equals(szName) || "请选择".equals(szZiName)) {
                code = 1;
                break;
            }
            temp = editCXJArray.get(i);
            if (TextUtils.isEmpty(temp)) {
                code = 2;
                break;
            }
            tempFSCC = editFCXJArray.get(i);
            if (TextUtils.isEmpty(tempFSCC)) {
                code = 3;
                break;
            }
            tempZS = editZSArray.get(i);
            if (TextUtils.isEmpty(tempZS)) {
                code = 4;
                break;
            }
            xiongjing = editXiongjingArray.get(i);
            if (TextUtils.isEmpty(xiongjing)) {
                code = 12;
                break;
            }
            cceli = editCCCArray.get(i);
            if (TextUtils.isEmpty(cceli)) {
                code = 5;
                break;
            }
            ccfei = editFCCCArray.get(i);
            if (TextUtils.isEmpty(ccfei)) {
                code = 6;
                break;
            }
            // Yield is compared with volume per row, both summed with their non-commercial parts:
            // yield 8 + 0 against volume 5 + 0 gives 8 > 5 and code 7.
            double cc = Double.parseDouble(cceli) + Double.parseDouble(ccfei);
            double all = Double.parseDouble(tempFSCC) + Double.parseDouble(temp);
            double zs = Double.parseDouble(tempZS);
            if (cc > all) {
                code = 7;
                break;
            }
        }
        // Volume limits apply only to "linNongXiaoE" applications.
        if (code == -1 && "linNongXiaoE".equals(applyType)) {
            //进行材积计算
            double totalCXJ = 0;
            // Only the commercial volume is totalled, and empty entries are skipped: rows of 12.5
            // and 20 give 32.5.
            for (int i = 0; i < editCXJArray.size(); i++) {
                if (!TextUtils.isEmpty(editCXJArray.get(i))) {
                    totalCXJ += Double.parseDouble(editCXJArray.get(i));
                }
            }
            String bian_xian_dwdm = baseInfoBean.getBian_xian_dwdm();
            //是否有桉树
            boolean isOtherShuC = false;
            // Set when any row's sub-species name is "桉树".
            for (int i = 0; i < szSelectList.size(); i++) {
                Map<String, String> stringHashMap = szSelectList.get(i);
                String ziName = stringHashMap.get("ziName");
                if (ziName.equals("桉树")) {
                    isOtherShuC = true;
                    break;
                }
            }
            // The special rule needs both such a row and the "isPilotCounty" intent flag;
            // otherwise the plain 30 limit below applies.
            if (isOtherShuC && getIntent().getBooleanExtra("isPilotCounty", false)) {
                //全部都是桉树时，蓄积量超过120且面积大于1公顷则提示单独申请
                boolean isAllShu = true;
                for (int i = 0; i < szSelectList.size(); i++) {
                    Map<String, String> stringHashMap = szSelectList.get(i);
                    String ziName = stringHashMap.get("ziName");
                    if (!ziName.equals("桉树")) {
                        isAllShu = false;
                        break;
                    }
                }
                // When every row is "桉树", code 17 needs both the total outside 0..120 and the area
                // from getCai_fa_mj above 1: total 150 with area 2 gives 17, while total 150 with
                // area 0.8 passes.
                if (isAllShu) {
                    if (!(totalCXJ >= 0 && totalCXJ <= 120) && !(Double.parseDouble(baseInfoBean.getCai_fa_mj()) <= 1)) {
                        code = 17;
                    }
                } else {
                    // Mixed species in a pilot county fall back to the 30 limit for unit codes
                    // starting with "45": total 32.5 gives code 15, total 30 passes.
                    if (totalCXJ > 30) {
                        if (bian_xian_dwdm != null && bian_xian_dwdm.startsWith("45")) {
                            //广西
                            code = 15;
                        }
                    }
                }
            } else {
                // Outside the pilot rule the same limit applies: above 30 with a unit code
                // starting with "45" gives code 15.
                if (totalCXJ > 30) {
                    if (bian_xian_dwdm != null && bian_xian_dwdm.startsWith("45")) {
                        //广西
                        code = 15;
                    }
                }
            }
        }
        //如果有株数等于0，也算填写错误
        for (int z = 0; code == -1 && z < editZSArray.size(); z++) {
            // Runs for every apply type, but only while no earlier code is set; an empty or zero
            // stem count in any row gives code 14.
            if (TextUtils.isEmpty(editZSArray.get(z)) || Double.parseDouble(editZSArray.get(z)) == 0) {
                code = 14;
                break;
            }
        }
        return code;
    }

    /**
     * Opens the species picker over szNameList, which is empty until getBaseCondition has appended
     * the loaded list.
     */
    private void showShuzhongOptions(TextView tv_shuzhong, int index) {
        OptionsPickerView shuzhongOptionsPickerBuilder = Utils.setOptionsPickerBuilder(this, "选择树种", (options1, options2, options3, v) -> {
            String name = szNameList.get(options1);
            String code = szCodeList.get(options1);
            //选择的不一样重置
            if (!name.equals(tv_shuzhong.getText().toString())) {
                szZiNameList = new ArrayList<>();
                szZiCodeList = new ArrayList<>();
                // A new species requests its sub-species with showOption true; clickPosition and
                // isClickChild, assigned next, make getZiCondition fill the first sub-species into
                // this row without opening a picker.
                conditionImpl.getConditionZiData("09", code, true);
                clickPosition = index;
                isClickChild = false;
            } else {
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("name", name);
            map.put("code", code);
            map.put("ziName", "请选择");
            map.put("ziCode", "");
            selectPersenterName = name;
            selectPersenterCode = code;
            // Until the response arrives the row holds the new species with the sub-species reset
            // to the placeholder, which checkInfo rejects.
            szSelectList.set(index, (HashMap<String, String>) map);
            tv_shuzhong.setText(name);
            tv_shuzhong.setTag(code);
        });
        shuzhongOptionsPickerBuilder.setPicker(szNameList);
        shuzhongOptionsPickerBuilder.show();
    }

    /**
     * Opens the picker over the sub-species list filled by getZiCondition and writes the choice
     * into row index.
     */
    private void showShuzhongZiOptions(TextView tv_shuzhong, int index) {
        OptionsPickerView shuzhongOptionsPickerBuilder = Utils.setOptionsPickerBuilder(this, "选择树种", (options1, options2, options3, v) -> {
            String name = szZiNameList.get(options1);
            String code = szZiCodeList.get(options1);
            Map<String, String> map = new HashMap<>();
            map.put("ziName", name);
            map.put("ziCode", code);
            // The parent species comes from the values stored when the sub-species cell was
            // tapped, not from the TextView.
            map.put("name", selectPersenterName);
            map.put("code", selectPersenterCode);
            szSelectList.set(index, (HashMap<String, String>) map);
            tv_shuzhong.setText(name);
        });
        shuzhongOptionsPickerBuilder.setPicker(szZiNameList);
        shuzhongOptionsPickerBuilder.show();
    }

    @Override
    public void SaveEdit(int position, String value, EditText editText) {
        // The target array is chosen by hint text: both the layout hint and the one set in convert
        // route to the same array, and a hint matching none of these strings stores nothing.
        if ("请输入商品林蓄积".contentEquals(editText.getHint()) || "请输入蓄积量    ".contentEquals(editText.getHint())) {
            editCXJArray.put(position, value);
        } else if ("请输入非商品林蓄积".contentEquals(editText.getHint())) {
            editFCXJArray.put(position, value);
        } else if ("请输入株数".contentEquals(editText.getHint())) {
            editZSArray.put(position, value);
        } else if ("请输入胸径".contentEquals(editText.getHint())) {
            editXiongjingArray.put(position, value);
        } else if ("请输入商品林出材量".contentEquals(editText.getHint()) || "请输入出材量    ".contentEquals(editText.getHint())) {
            editCCCArray.put(position, value);
        } else if ("请输入非商品林出材量".contentEquals(editText.getHint())) {
            editFCCCArray.put(position, value);
        }
    }

    @Override
    public void showMess(String mess) {
        Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dissDialog() {
        dissLoading();
    }

    @Override
    public void getBaseCondition(BaseConditionBean condition) {
        if (null != condition && condition.getData() != null && condition.getData().size() > 0) {
            for (int i = 0; i < condition.getData().size(); i++) {
                BaseConditionBean.DataBean dataBean = condition.getData().get(i);
                szNameList.add(dataBean.getMingCheng());
                szCodeList.add(dataBean.getBianMa());
            }
        }
    }

    @Override
    public void getZiCondition(BaseConditionBean condition, boolean showOption) {
        // A null or empty response changes nothing, so the row keeps its placeholder sub-species
        // and no picker opens.
        if (null != condition && condition.getData() != null && condition.getData().size() > 0) {
            for (int i = 0; i < condition.getData().size(); i++) {
                BaseConditionBean.DataBean dataBean = condition.getData().get(i);
                szZiNameList.add(dataBean.getMingCheng());
                szZiCodeList.add(dataBean.getBianMa());
            }
            // The first sub-species is preselected in both the row cell and szSelectList; for
            // example, a response [A, B] sets the row to A with A's code.
            clickText.setText(szZiNameList.get(0));
            Map<String, String> map = new HashMap<>();
            map.put("name", selectPersenterName);
            map.put("code", selectPersenterCode);
            map.put("ziName", szZiNameList.get(0));
            map.put("ziCode", szZiCodeList.get(0));
            szSelectList.set(clickPosition, (HashMap<String, String>) map);
            // Only a request from the sub-species tap opens the picker; a species change just
            // keeps the preselected first entry.
            if (isClickChild) {
                showShuzhongZiOptions(clickText, clickPosition);
            }
        }
    }

    @Override
    public void getShixiangZilei(BaseConditionBean condition) {

    }
}
