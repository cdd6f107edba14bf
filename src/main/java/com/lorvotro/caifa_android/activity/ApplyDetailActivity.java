/*
 * Shows one application, fetched by the "guid" intent extra, as a list of form rows, and starts
 * the edit flow for it. initData asks XukezhengImpl for the record and passes this activity as the
 * receiver. setData then keeps the record in dataBean and builds formUiModelList from the section
 * builders in a fixed order. Tapping a row either shows an image or downloads the file and opens
 * it with another app. The "修改" button copies the record into the local database. It then walks a
 * chain of lookups through implXz, and sometimes implBase. These lookups share the flag and name
 * fields and end in goEditPage.
 */
package com.lorvotro.caifa_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.adapter.ApplyDetailAdapter;
import com.lorvotro.caifa_android.base.BaseActivity;
import com.lorvotro.caifa_android.bean.BaseConditionBean;
import com.lorvotro.caifa_android.bean.BaseInfoBean;
import com.lorvotro.caifa_android.bean.BianxianBean;
import com.lorvotro.caifa_android.bean.CFXKZBean;
import com.lorvotro.caifa_android.bean.CaifaBean;
import com.lorvotro.caifa_android.bean.FormUiModel;
import com.lorvotro.caifa_android.bean.GuikouBean;
import com.lorvotro.caifa_android.bean.SfzBean;
import com.lorvotro.caifa_android.bean.XingzhengBean;
import com.lorvotro.caifa_android.bean.XukezhengBean;
import com.lorvotro.caifa_android.bean.XukezhengListBean;
import com.lorvotro.caifa_android.db.DBManager;
import com.lorvotro.caifa_android.impl.BaseConditionImpl;
import com.lorvotro.caifa_android.impl.IBaseCondition;
import com.lorvotro.caifa_android.impl.IXingzheng;
import com.lorvotro.caifa_android.impl.IXukezheng;
import com.lorvotro.caifa_android.impl.XingzhengImpl;
import com.lorvotro.caifa_android.impl.XukezhengImpl;
import com.lorvotro.caifa_android.utils.FileUtils;
import com.lorvotro.caifa_android.utils.Fun;
import com.lorvotro.caifa_android.utils.MySharedPreference;
import com.lorvotro.caifa_android.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * Description : 办件详情
 *
 */
public class ApplyDetailActivity extends BaseActivity implements IXukezheng {


    /**
     * Title-bar views bound by ButterKnife in onCreate; onViewClicked handles taps on llLeft and
     * tvRight.
     */
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;


    @BindView(R.id.rv_data)
    RecyclerView rvData;

    /**
     * Created in initData with no data; setData later gives it the full row list.
     */
    private ApplyDetailAdapter mAdapter;
    /**
     * Loads the record; onDestroy calls its destroy method.
     */
    private XukezhengImpl impl;
    /**
     * Stays null until setData receives a non-null record; the edit button and every lookup
     * callback read it.
     */
    private XukezhengBean.DataBean dataBean;
    /**
     * Created once in initData; each section builder appends its rows to it.
     */
    private List<FormUiModel> formUiModelList;


    /**
     * The order matters: ButterKnife must bind the views before initView and initData touch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_detail);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    @Override
    protected void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("办件详情");
        tvRight.setText("修改");
    }

    /**
     * Sets up the list and its click handling first, then starts the request, so the adapter
     * exists before any data comes back.
     */
    @Override
    protected void initData() {

        formUiModelList = new ArrayList<>();


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);


        rvData.setLayoutManager(layoutManager);




        mAdapter = new ApplyDetailAdapter(null);
        rvData.setAdapter(mAdapter);

        // Only taps on the child view R.id.layout_root are handled; other child ids fall through
        // the switch and do nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final FormUiModel item = (FormUiModel) adapter.getData().get(position);

            switch (view.getId()) {
                case R.id.layout_root://一栏
                    previewFile(item);
                    break;

            }
        });

        // The loading indicator is shown before the request; dismissLoading hides it.
        showLoading();
        // A missing extra gives a null guid, which is passed on as it is.
        String guid = getIntent().getStringExtra("guid");
        impl = new XukezhengImpl(this);
        impl.getData(guid);
    }

    /**
     * Takes the last "/"-separated part of getZdMc() as the file name. For "a/b/photo.PNG" that is
     * "photo.PNG", which lowercases to a name containing "png", so it is treated as an image. The
     * test uses contains, not endsWith, so any name holding "jpg", "jpeg" or "png" counts as an
     * image.
     */
    private void previewFile(FormUiModel item) {

        String[] picList = item.getZdMc().split("\\/");
        String fileName = picList[picList.length - 1];
        if (fileName.toLowerCase().contains("jpg") || fileName.toLowerCase().contains("jpeg") || fileName.toLowerCase().contains("png")) {
            String url = item.getContent();

            // Images go to PreviewActivity with the raw content value (it adds Utils.getPicFullPath
            // itself). Other files are downloaded from Utils.getPicFullPath of that value.
            PreviewActivity.startImagePagerActivity(this, Arrays.asList(url), 0);
        } else {

            downloadFile(item);
        }
    }

    /**
     * Downloads with OkHttpUtils, sending the stored token as the Authorization header. The file
     * is written to Utils.getPath() under the name getZdMc(). onResponse then opens
     * Utils.getPath() + getZdMc(), the same directory and name passed to FileCallBack.
     */
    private void downloadFile(FormUiModel item) {
        OkHttpUtils
                .get()
                .url(Utils.getPicFullPath(item.getContent()))
                .addHeader("Authorization", MySharedPreference.getToken())
                .build()
                .execute(new FileCallBack(Utils.getPath(), item.getZdMc()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed download only shows a toast; nothing is opened.
                        showMessage("下载失败");
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        openFile(Utils.getPath() + item.getZdMc());
                    }

                    // Download progress is not shown.
                    @Override
                    public void inProgress(float progress, long total, int id) {
                    }
                });
    }

    private void openFile(String filePath){
        // The extension is everything after the last ".". With no dot, lastIndexOf gives -1 and
        // the whole path is compared. The match ignores case, so "PDF" opens as "pdf". For
        // "a/b.docx" the result is "docx".
        String end = filePath.substring(filePath.lastIndexOf(".") + 1).toLowerCase();
        Intent intent;

        // Each supported type builds its intent through FileUtils and starts it. Any other
        // extension, including a path with no dot, only shows "不支持的格式".
        switch (end) {
            case "pdf":
                intent = FileUtils.getPdfFileIntent(this,filePath);
                startActivity(intent);
                break;
            case "txt":
                intent = FileUtils.getTextFileIntent(this,filePath);
                startActivity(intent);
                break;
            case "doc":
            case "docx":
                intent = FileUtils.getWordFileIntent(this,filePath);
                startActivity(intent);
                break;
            case "ppt":
            case "pptx":
                intent = FileUtils.getPPTFileIntent(this,filePath);
                startActivity(intent);
                break;
            case "xls":
            case "xlsx":
                intent = FileUtils.getExcelFileIntent(this,filePath);
                startActivity(intent);
                break;
            default:
                showMessage("不支持的格式");
                break;
        }
    }

    /**
     * The back button finishes the screen. The edit button checks the record, saves it locally,
     * and then starts the region lookup chain.
     */
    @OnClick({R.id.ll_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_right:

                // The record may not have arrived yet, or setData may have received null, so
                // editing stops here.
                if (dataBean==null){
                    Toast.makeText(this, "详情为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only the states "待受理" and "待分发" may continue. A null, empty or any other state
                // shows the toast and returns.
                String shengFlowStateMc = dataBean.getShengFlowStateMc();
                if (shengFlowStateMc != null && shengFlowStateMc.length() != 0) {

                    if (shengFlowStateMc.equals("待受理") ||shengFlowStateMc.equals("待分发")) {

                    } else {
                        Toast.makeText(this, "只有待受理和待分发状态能修改", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    Toast.makeText(this, "只有待受理和待分发状态能修改", Toast.LENGTH_SHORT).show();
                    return;
                }

                // isXiaoe 0 stores "yiBanLinMuCaiFa"; any other value stores "linNongXiaoE". The
                // key is written before the rows below, and uploadFileDb reads
                // MySharedPreference.getApplyType().
                if (dataBean.getIsXiaoe()==0){
                    MySharedPreference.put("applyType","yiBanLinMuCaiFa");
                }else {
                    MySharedPreference.put("applyType","linNongXiaoE");
                }

                //清空数据库
                DBManager.getInstance(getApplicationContext()).deleteAll();

                // The local tables are emptied first, so only this record's rows remain. Base info
                // must be saved before the tree rows, because its returned row id becomes their
                // infoId.
                long infoId = baseInfoBeanDb();   //先保存基本信息

                saveCaifaBeanDb(infoId);       //再保存采伐树种信息

                uploadFileDb(infoId);  //附件信息

                showLoading();
                // flag is reset to 1 because an earlier run may have left it at 4 or 5. The chain
                // starts at level 1 with the query "0", and getXZCode continues it.
                flag = 1;
                implXz.getXingzhengData("0");
                break;


        }
    }



    /**
     * Builds the sections in display order: applicant, basis, location, boundaries, basic info,
     * regeneration, then tree species and attachments when those lists are non-empty. Rows are
     * appended to the existing list, which is not cleared here. A null bean or null data leaves
     * the list and the adapter unchanged.
     */
    @Override
    public void setData(XukezhengBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        dataBean = bean.getData();

        setApplyPerson(dataBean);
        setYiju(dataBean);
        setLocation(dataBean);
        setSibianjie(dataBean);
        setJiben(dataBean);
        setGengxin(dataBean);
        if (dataBean.getShuZhong() != null && dataBean.getShuZhong().size() > 0) {
            setShuzhong(dataBean.getShuZhong());
        }
        if (dataBean.getFuJianInfo() != null && dataBean.getFuJianInfo().size() > 0) {
            setFujianInfo(dataBean.getFuJianInfo());
        }

        mAdapter.setNewData(formUiModelList);

    }
    //基本信息
    private void setJiben(XukezhengBean.DataBean dataBean) {
        // Rows with type 2 are section headings with empty content; type 1 rows are label and
        // value pairs. String concatenation turns a null getter result into the text "null", for
        // example "null 立方米".
        formUiModelList.add(new FormUiModel("基本信息", "", 2));
        formUiModelList.add(new FormUiModel("林木权属", dataBean.getLinQuanMc(), 1));
        formUiModelList.add(new FormUiModel("林木起源", dataBean.getQiYuanMc(), 1));
        formUiModelList.add(new FormUiModel("林种", dataBean.getSenLinLbmc() + " " + dataBean.getLinZhongMc(), 1));
        // isXiaoe 0 adds the detailed stand rows, and isXiaoe 1 adds the shorter cutting rows. Any
        // other value shows only the rows shared by both.
        if (dataBean.getIsXiaoe()==0){
            formUiModelList.add(new FormUiModel("优势树种", dataBean.getShuZhongZmc() + " " + dataBean.getShuZhongMc(), 1));
            formUiModelList.add(new FormUiModel("龄组", dataBean.getShuLingMc(), 1));
            formUiModelList.add(new FormUiModel("小班蓄积", dataBean.getXiaoBanXj() + "立方米", 1));
            formUiModelList.add(new FormUiModel("郁闭度", dataBean.getYuBiDu() + "", 1));

            formUiModelList.add(new FormUiModel("采伐类型", dataBean.getCaiFaLxmc() + " " + dataBean.getCaiFaLxmc1(), 1));

            formUiModelList.add(new FormUiModel("蓄积强度", dataBean.getXuJiQd() + "%", 1));
            formUiModelList.add(new FormUiModel("株数强度", dataBean.getZhuShuQd() + "%", 1));
        }

        if (dataBean.getIsXiaoe()==1){
            formUiModelList.add(new FormUiModel("采伐类型", dataBean.getCaiFaLxmc() + " " + dataBean.getCaiFaLxmc1(), 1));
            formUiModelList.add(new FormUiModel("采伐蓄积", dataBean.getCaiFaXj() + "", 1));
        }


        formUiModelList.add(new FormUiModel("采伐面积", dataBean.getCaiFaMj() + "公顷", 1));
        if (dataBean.getIsXiaoe()==1){

            formUiModelList.add(new FormUiModel("采伐用途", dataBean.getCaiFaPurpose(), 1));

            // These three extra rows appear only when isXiaoe is 1 and getBianXianDwdm() is
            // non-null and starts with "45".
            if (dataBean.getBianXianDwdm()!=null && dataBean.getBianXianDwdm().startsWith("45")){
                formUiModelList.add(new FormUiModel("林木权属是否有争议", Fun.getInstance().getZhengyiNameByCode(dataBean.getLinZhengYi()), 1));
                formUiModelList.add(new FormUiModel("蓄积强度", dataBean.getXuJiQd() + "%", 1));
                formUiModelList.add(new FormUiModel("林龄", dataBean.getLinLing()+"年", 1));
            }

        }

    }
    //更新信息
    private void setGengxin(XukezhengBean.DataBean dataBean) {
        formUiModelList.add(new FormUiModel("更新信息", "", 2));
        formUiModelList.add(new FormUiModel("更新方式", dataBean.getGengXingFsmc(), 1));
        formUiModelList.add(new FormUiModel("更新期限", dataBean.getGengXingQx()+"日前完成", 1));
        formUiModelList.add(new FormUiModel("更新面积", dataBean.getGengXingMj()+"公顷", 1));
        formUiModelList.add(new FormUiModel("更新株数", dataBean.getGengXingZs()+"株", 1));
        formUiModelList.add(new FormUiModel("更新树种", dataBean.getGengXingSz(), 1));
    }


    //四边界
    private void setSibianjie(XukezhengBean.DataBean dataBean) {
        formUiModelList.add(new FormUiModel("四边界", "", 2));
        formUiModelList.add(new FormUiModel("东至", dataBean.getSbjDong(), 1));
        formUiModelList.add(new FormUiModel("南至", dataBean.getSbjNan(), 1));
        formUiModelList.add(new FormUiModel("西至", dataBean.getSbjXi(), 1));
        formUiModelList.add(new FormUiModel("北至", dataBean.getSbjBei(), 1));
        // isXiaoe 0 shows four coordinate pairs. isXiaoe 1 shows a single pair taken from the
        // GpsDbx and GpsDby values.
        if (dataBean.getIsXiaoe()==0){
            formUiModelList.add(new FormUiModel("GPS坐标(X,Y)东", "X:"+dataBean.getGpsDbx()+" Y:"+dataBean.getGpsDby(), 1));
            formUiModelList.add(new FormUiModel("GPS坐标(X,Y)南", "X:"+dataBean.getGpsDnx()+" Y:"+dataBean.getGpsDny(), 1));
            formUiModelList.add(new FormUiModel("GPS坐标(X,Y)西", "X:"+dataBean.getGpsXnx()+" Y:"+dataBean.getGpsXny(), 1));
            formUiModelList.add(new FormUiModel("GPS坐标(X,Y)北", "X:"+dataBean.getGpsXbx()+" Y:"+dataBean.getGpsXby(), 1));
        }
        if (dataBean.getIsXiaoe()==1){
            formUiModelList.add(new FormUiModel("GPS坐标(X,Y)", "X:"+dataBean.getGpsDbx()+" Y:"+dataBean.getGpsDby(), 1));
        }


    }



    //地点信息
    private void setLocation(XukezhengBean.DataBean dataBean) {
        formUiModelList.add(new FormUiModel("采伐地点", "", 2));
        formUiModelList.add(new FormUiModel("林场或乡镇", dataBean.getLinChang(), 1));
        formUiModelList.add(new FormUiModel("林班或村", dataBean.getLinBan(), 1));
        formUiModelList.add(new FormUiModel("工区或组", dataBean.getGongZuoQu(), 1));
        formUiModelList.add(new FormUiModel("小班", dataBean.getXiaoBan(), 1));
        formUiModelList.add(new FormUiModel("小地名", dataBean.getXiaoDiMing(), 1));

    }



    //依据
    private void setYiju(XukezhengBean.DataBean dataBean) {
        formUiModelList.add(new FormUiModel("采伐依据", "", 2));
        formUiModelList.add(new FormUiModel("林权证号", dataBean.getLinQuanZh() , 1));
        // The parcel number row is shown only when isXiaoe is 0.
        if (dataBean.getIsXiaoe()==0){
            formUiModelList.add(new FormUiModel("宗地号", dataBean.getZongDihao(), 1));
        }

    }

    //申请人基本信息
    private void setApplyPerson(XukezhengBean.DataBean dataBean) {
        formUiModelList.add(new FormUiModel("申请人", "", 2));
        formUiModelList.add(new FormUiModel("姓名", dataBean.getShenQinRen(), 1));
        formUiModelList.add(new FormUiModel("证件类型", "身份证", 1));
        formUiModelList.add(new FormUiModel("证件号码", dataBean.getApplyCardnumber(), 1));
        formUiModelList.add(new FormUiModel("手机号", dataBean.getTelphone(), 1));

        // getYoujiType() equal to "1" shows "自取", and any other non-empty value shows the delivery
        // text. A null or empty type leaves the row blank.
        String youjiMsg ="";
        if (!TextUtils.isEmpty(dataBean.getYoujiType())){
            if (dataBean.getYoujiType().equals("1")){
                youjiMsg = "自取";
            }else {
                youjiMsg = "邮寄（快递到付）";
            }
        }
        formUiModelList.add(new FormUiModel("邮寄方式", youjiMsg, 1));


    }

    /**
     * 采伐树种信息
     * @param shuZhongBeans
     */
    private void setShuzhong(List<XukezhengBean.DataBean.ShuZhongBean> shuZhongBeans) {
        // The counter numbers the headings from 1, so two species give "采伐树种1" and "采伐树种2".
        int i = 0;
        for (XukezhengBean.DataBean.ShuZhongBean shuZhongBean : shuZhongBeans) {
            i++;
            formUiModelList.add(new FormUiModel("采伐树种" + i, "", 2));
            formUiModelList.add(new FormUiModel("树种", shuZhongBean.getShuZhongMc() , 1));
            formUiModelList.add(new FormUiModel("胸径", shuZhongBean.getXiongJing() + "", 1));
            formUiModelList.add(new FormUiModel("株数", shuZhongBean.getCaiFaZs() + "", 1));
            formUiModelList.add(new FormUiModel("蓄积量", shuZhongBean.getCaiFaXjSpc()  + "立方米", 1));
            formUiModelList.add(new FormUiModel("出材量", shuZhongBean.getChuCaiSpc() + "立方米", 1));
        }
    }

    //附件信息
    private void setFujianInfo(List<XukezhengBean.FuJianInfoBean> fuJianInfoBeanList){
        // One heading, then one type 3 row per attachment, labelled with its file name and holding
        // its file URL as content.
        formUiModelList.add(new FormUiModel("附件", "", 2));
        for (XukezhengBean.FuJianInfoBean fuJianInfoBean : fuJianInfoBeanList) {
            formUiModelList.add(new FormUiModel(fuJianInfoBean.getFilename(), fuJianInfoBean.getFileurl() , 3));
        }

    }

    /**
     * Releases the detail loader created in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        impl.destroy();
    }

    @Override
    public void dismissLoading() {
        // Satisfies the interface by calling the base class's dissLoading.
        super.dissLoading();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setCFXKZData(CFXKZBean bean) {

    }

    @Override
    public void setListData(XukezhengListBean xukezhengListBeans) {

    }



    /**
     * Handles the region lookups started by onViewClicked. The flag field selects the level and
     * how many leading characters of getGuiKouDwdm() to match.
     */
    private XingzhengImpl implXz = new XingzhengImpl(new IXingzheng() {
        @Override
        public void showMess(String s) {
            Toast.makeText(ApplyDetailActivity.this, s, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void dissDialog() {
            dissLoading();
        }

        // Example with getGuiKouDwdm() "330102". At flag 1 the query "0" is matched on "33" and
        // sets shengName, then "33" is queried. At flag 2, "3301" sets shiName. At flag 3,
        // "330102" sets xianName and isPilotCounty. Because the code is 6 long, setBanshi runs. A
        // longer code such as "330102001" moves to flag 4, queries "330102", matches the full code
        // for xiangName, and then calls setBanshi. If no row matches, the chain stops without
        // opening the edit page.
        @Override
        public void getXZCode(XingzhengBean bean) {
            if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
                return;
            }
            String code = "";
            if (flag == 1) {
                // substring needs the code to have at least 2, 4 or 6 characters at levels 1 to 3,
                // or it throws.
                code = dataBean.getGuiKouDwdm().substring(0, 2);
            } else if (flag == 2) {
                code = dataBean.getGuiKouDwdm().substring(0, 4);
            } else if (flag == 3) {
                code = dataBean.getGuiKouDwdm().substring(0, 6);
            } else if (flag == 4) {
                code = dataBean.getGuiKouDwdm();
            }
            for (int i = 0; i < bean.getData().size(); i++) {
                // This local variable hides the activity's dataBean field. The length check below
                // uses ApplyDetailActivity.this.dataBean for that reason.
                XingzhengBean.DataBean dataBean = bean.getData().get(i);
                if (code.equals(dataBean.getCfrcode())) {
                    if (flag == 1) {
                        shengName = dataBean.getCmc();
                        flag++;
                        implXz.getXingzhengData(code);
                    } else if (flag == 2) {
                        shiName = dataBean.getCmc();
                        flag++;
                        implXz.getXingzhengData(code);
                    } else if (flag == 3) {
                        xianName = dataBean.getCmc();
                        isPilotCounty = dataBean.getIsPilotCounty();
                        if (ApplyDetailActivity.this.dataBean.getGuiKouDwdm().length() == 6) {
                            setBanshi();
                        } else {
                            flag++;
                            implXz.getXingzhengData(code);
                        }

                    } else if (flag == 4) {
                        xiangName = dataBean.getCmc();
                        setBanshi();
                    }
                    break;
                }
            }
        }

        @Override
        public void getGuikouData(GuikouBean guikouBean) {

        }

        @Override
        public void getBianxianData(BianxianBean bianxianBean) {

        }
    });

    /**
     * Used only when setBanshi takes the "33" branch. Its sub-item list supplies banshiName before
     * goEditPage runs.
     */
    private BaseConditionImpl implBase = new BaseConditionImpl(new IBaseCondition() {
        @Override
        public void showMess(String s) {
            Toast.makeText(ApplyDetailActivity.this, s, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void dissDialog() {
            dissLoading();
        }

        @Override
        public void getBaseCondition(BaseConditionBean baseConditionBean) {

        }

        // Finds the entry whose getBianMa() equals the record's getBanShi() and opens the edit
        // page with its name. If no entry matches, the edit page is not opened.
        @Override
        public void getShixiangZilei(BaseConditionBean baseConditionBean) {
            if (baseConditionBean == null || baseConditionBean.getData() == null || baseConditionBean.getData().size() <= 0) {
                return;
            }
            for (int i = 0; i < baseConditionBean.getData().size(); i++) {
                BaseConditionBean.DataBean dataBean = baseConditionBean.getData().get(i);
                if (ApplyDetailActivity.this.dataBean.getBanShi().equals(dataBean.getBianMa())) {
                    banshiName = dataBean.getMingCheng();
                    goEditPage();
                    break;
                }
            }
        }

        @Override
        public void getZiCondition(BaseConditionBean bean, boolean flag) {

        }
    });

    /**
     * Shared state for the lookup chain. flag holds the current level: 1 to 4 while the names are
     * resolved, and 5 once setBanshi requests the sub-items. The name fields collect each level's
     * result and are passed to the edit page.
     */
    private int flag = 1;//省市县乡镇：1，2，3，4
    private String shengName ="";
    private String shiName ="";
    private String xianName ="";
    private String xiangName ="";
    private String banshiName ="";
    private int isPilotCounty;//是否是试点县

    /**
     * Only records whose getGuiKouDwdm() starts with "33" need a banshiName from implBase. Every
     * other record goes straight to the edit page, with banshiName left as it was, empty unless
     * set by an earlier run.
     */
    private void setBanshi() {
        String guikou = dataBean.getGuiKouDwdm().substring(0, 2);
        if (guikou.equals("33")) {
            showLoading();
            flag = 5;
            implBase.getShixiangZileiData();
        } else {
            goEditPage();
        }
    }


    /**
     * The record's uuid is stored in preferences, and the collected names go as extras with isEdit
     * true. isXiaoe 0 opens BaseInfoActivity; any other value opens CommonInfoActivity.
     */
    private void goEditPage(){
        MySharedPreference.put("uuid",dataBean.getUuid());

        Intent intent = new Intent();
        intent.putExtra("shengName", shengName);
        intent.putExtra("shiName", shiName);
        intent.putExtra("xianName", xianName);
        intent.putExtra("xiangName", xiangName);
        intent.putExtra("banshiName", banshiName);

        intent.putExtra("isPilotCounty", isPilotCounty);

        intent.putExtra("isEdit", true);

        if (dataBean.getIsXiaoe()==0){
            intent.setClass(ApplyDetailActivity.this, BaseInfoActivity.class);
        }else {
            intent.setClass(ApplyDetailActivity.this, CommonInfoActivity.class);
        }

        startActivity(intent);
    }


    /**
     * Copies the record into a new BaseInfoBean for the current user. timber_type, system_type and
     * ShiXiangJbm are fixed values. Returns the row id from insertBaseInfoBean, which
     * onViewClicked passes on as infoId.
     */
    private long baseInfoBeanDb(){
        BaseInfoBean baseInfoBean = new BaseInfoBean();
        baseInfoBean.setUserId(MySharedPreference.getUserId());
        baseInfoBean.setUuId(dataBean.getUuid());
        baseInfoBean.setBian_xian_dwdm(dataBean.getBianXianDwdm());
        baseInfoBean.setBian_xian_dwmc(dataBean.getBianXianDwmc());
        baseInfoBean.setTel_phone(dataBean.getTelphone());//电话
        baseInfoBean.setShen_qing_ren(dataBean.getShenQinRen());//申请人
        baseInfoBean.setTimber_type("1");//木材类型
        baseInfoBean.setSystem_type("5");//业务系统类型
        baseInfoBean.setShiXiangJbm("许可-00344-001");
        baseInfoBean.setBanshi_qingxing(dataBean.getBanShi());//办事情形

        baseInfoBean.setIs_xian_e(dataBean.getIsXiane());
        baseInfoBean.setQi_ta_cfdm(dataBean.getQiTaCfdm());//其他山林处分单位代码
        baseInfoBean.setQi_ta_cfmc(dataBean.getQiTaCfmc());//其他山林处分名称
        baseInfoBean.setPiWenWh(dataBean.getPiWenWh());//批文文号
        baseInfoBean.setPiWenWjm(dataBean.getPiWenWjm());//批文文件名

        baseInfoBean.setApply_card_type(dataBean.getApplyCardtype());//申请人证件类型
        baseInfoBean.setApply_card_number(dataBean.getApplyCardnumber());//申请人证件号码
        baseInfoBean.setCai_fa_qxq(dataBean.getCaiFaQxq());//采伐期限起
        baseInfoBean.setCai_fa_qxz(dataBean.getCaiFaQxz());//采伐期限止
        baseInfoBean.setGui_kou_dwdm(dataBean.getGuiKouDwdm());//办事机构代码
        baseInfoBean.setGui_kou_dwmc(dataBean.getGuiKouDwmc());//办事机构名称

        baseInfoBean.setGps_dbx(dataBean.getGpsDbx());//GPS东北x
        baseInfoBean.setGps_dby(dataBean.getGpsDby());//GPS东北y
        baseInfoBean.setGps_dnx(dataBean.getGpsDnx());//GPS东南x
        baseInfoBean.setGps_dny(dataBean.getGpsDny());//GPS东南y
        baseInfoBean.setGps_xnx(dataBean.getGpsXnx());//GPS西南x
        baseInfoBean.setGps_xny(dataBean.getGpsXny());//GPS西南y
        baseInfoBean.setGps_xbx(dataBean.getGpsXbx());//GPS西北x
        baseInfoBean.setGps_xby(dataBean.getGpsXby());//GPS西北y

        baseInfoBean.setAddress(dataBean.getAddress());//申请地址

        baseInfoBean.setLin_quan_zh(dataBean.getLinQuanZh());//林权证号
        baseInfoBean.setLin_chang(dataBean.getLinChang());//林场
        baseInfoBean.setLin_ban(dataBean.getLinBan());//林班
        baseInfoBean.setGong_zuo_qu(dataBean.getGongZuoQu());//工作区
        baseInfoBean.setXiao_ban(dataBean.getXiaoBan());//小班
        baseInfoBean.setXiao_di_ming(dataBean.getXiaoDiMing());//小地名
        baseInfoBean.setSbj_dong(dataBean.getSbjDong());//四边界东
        baseInfoBean.setSbj_nan(dataBean.getSbjNan());//四边界南
        baseInfoBean.setSbj_xi(dataBean.getSbjXi());//四边界西
        baseInfoBean.setSbj_bei(dataBean.getSbjBei());//四边界北

        baseInfoBean.setQi_yuan_mc(dataBean.getQiYuanMc());//林木起源
        baseInfoBean.setQi_yuan_dm(dataBean.getQiYuanDm());//林木起源dm
        baseInfoBean.setSen_lin_lbmc(dataBean.getSenLinLbmc());//森林类别
        baseInfoBean.setSen_lin_lb_dm(dataBean.getSenLinLbDm());//森林类别dm
        baseInfoBean.setLin_zhong_mc(dataBean.getLinZhongMc());//林种名称
        baseInfoBean.setLin_zhong_dm(dataBean.getLinZhongDm());//林种代码
        baseInfoBean.setShu_zhong_zmc(dataBean.getShuZhongZmc());//优势树种组名称
        baseInfoBean.setShu_zhong_zdm(dataBean.getShuZhongZdm());//优势树种组代码
        baseInfoBean.setShu_zhong_mc(dataBean.getShuZhongMc());//优势树种名称
        baseInfoBean.setShu_zhong_dm(dataBean.getShuZhongDm());//优势树种代码
        // A later setXiao_ban_xj call stores getXiaoBanXj() as text and replaces this value.
        baseInfoBean.setXiao_ban_xj(dataBean.getXiBanXj());//小班蓄积
        baseInfoBean.setYu_bi_du(dataBean.getYuBiDu()+"");//郁闭度
        baseInfoBean.setCai_fa_lxmc(dataBean.getCaiFaLxmc());//采伐类型名称
        baseInfoBean.setCai_fa_lxdm(dataBean.getCaiFaLxdm());//采伐类型代码
        baseInfoBean.setCai_fa_lxmc1(dataBean.getCaiFaLxmc1());//采伐类型名称1
        baseInfoBean.setCai_fa_lxdm1(dataBean.getCaiFaLxdm1());//采伐类型代码1
        baseInfoBean.setCai_fa_fsmc(dataBean.getCaiFaFsmc());//采伐方式名称
        baseInfoBean.setCai_fa_fsdm(dataBean.getCaiFaFsdm());//采伐方式代码
        baseInfoBean.setXu_ji_qd(dataBean.getXuJiQd()+"");//蓄积强度
        baseInfoBean.setCai_fa_zs(dataBean.getCaiFaZs());//采伐株数
        baseInfoBean.setZhu_shu_qd(dataBean.getZhuShuQd()+"");//株数强度
        baseInfoBean.setCai_fa_mj(dataBean.getCaiFaMj()+"");//采伐面积
        baseInfoBean.setShu_ling_mc(dataBean.getShuLingMc());//龄组名称
        baseInfoBean.setShu_ling_dm(dataBean.getShuLingDm());//龄组代码
        baseInfoBean.setLin_quan_mc(dataBean.getLinQuanMc());//林权名称
        baseInfoBean.setLin_quan_dm(dataBean.getLinQuanDm());//林权代码
        baseInfoBean.setZong_di_hao(dataBean.getZongDihao());//宗地号
        baseInfoBean.setMu_zhu(dataBean.getMuZhu());//木竹

        baseInfoBean.setPingjunXj(dataBean.getPingjunXj());//单株平均
        baseInfoBean.setGeng_xing_fsmc(dataBean.getGengXingFsmc());//更新方式名称
        baseInfoBean.setGeng_xing_fsdm(dataBean.getGengXingFsdm());//更新方式代码
        baseInfoBean.setGeng_xing_qx(dataBean.getGengXingQx());//更新期限
        baseInfoBean.setGeng_xing_mj(dataBean.getGengXingMj());//更新面积
        baseInfoBean.setGeng_xing_zs(dataBean.getGengXingZs());//更新株数
        baseInfoBean.setGeng_xing_sz(dataBean.getGengXingSz());//更新树种
        baseInfoBean.setYoujiType(dataBean.getYoujiType());//邮寄类型 1自取
        baseInfoBean.setCaiFaXj(dataBean.getCaiFaXj()+"");//采伐蓄积
        baseInfoBean.setXiao_ban_xj(dataBean.getXiaoBanXj()+"");//小班蓄积
//补充字段
        baseInfoBean.setCai_fa_purpose(dataBean.getCaiFaPurpose());
        baseInfoBean.setLin_zheng_yi(dataBean.getLinZhengYi());
        baseInfoBean.setLin_ling(dataBean.getLinLing());

        return DBManager.getInstance(getApplicationContext()).insertBaseInfoBean(baseInfoBean);
    }



    /**
     * Turns each attachment into an SfzBean keyed by the record uuid, with the attachment uuid as
     * its image id. areaCode is the first two characters of getGuiKouDwdm(). A null attachment
     * list adds no rows.
     */
    private void uploadFileDb(long infoId) {
        if (dataBean.getFuJianInfo() == null) {
            return;
        }
        for (XukezhengBean.FuJianInfoBean infoBean : dataBean.getFuJianInfo()) {
            SfzBean sfzBean = new SfzBean();
            sfzBean.setName(infoBean.getFilename());
            sfzBean.setUserId(MySharedPreference.getUserId());
            sfzBean.setUuId(dataBean.getUuid());
            sfzBean.setApplyType(MySharedPreference.getApplyType());
            sfzBean.setImageId(infoBean.getUuid());
            sfzBean.setAreaCode(dataBean.getGuiKouDwdm().substring(0,2));
            sfzBean.setGuid(infoBean.getCaiLiaoGuid());

            DBManager.getInstance(getApplicationContext()).insertSfzBean(sfzBean);
        }

    }

    /**
     * Builds one CaifaBean per tree species, linked by infoId and the record uuid. Numeric amounts
     * are turned into text with +"". The list is inserted in one call. A null species list returns
     * before any insert; an empty list inserts an empty batch.
     */
    private void saveCaifaBeanDb(long infoId) {
        List<CaifaBean> saveCaifaBeans = new ArrayList<>(); //采伐树种信息
        if (dataBean.getShuZhong() == null) {
            return;
        }
        for (XukezhengBean.DataBean.ShuZhongBean bean :dataBean.getShuZhong()) {
            CaifaBean caifaBean = new CaifaBean.Builder().szName(bean.getShuZhongFuMc())
                    .infoId(infoId)
                    .szCode(bean.getShuZhongFuDm())
                    .szZiName(bean.getShuZhongMc())
                    .szZiCode(bean.getShuZhongDm())
                    .cxj(bean.getCaiFaXjSpc()+"")
                    .fcxj(bean.getCaiFaXjFspc()+"")
                    .zs(bean.getCaiFaZs()+"")
                    .spccc(bean.getChuCaiSpc()+"")
                    .fspccc(bean.getChuCaiFspc()+"")
                    .userId(MySharedPreference.getUserId())
                    .uuId(dataBean.getUuid())
                    .xiongJing(bean.getXiongJing())
                    .build();
            saveCaifaBeans.add(caifaBean);
        }
        DBManager.getInstance(getApplicationContext()).insertCaifaBeanList(saveCaifaBeans);

    }






}
