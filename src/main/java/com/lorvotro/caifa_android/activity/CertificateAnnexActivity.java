/*
 * Uploads the attachments for a general tree-harvest application and submits it. initData asks
 * MaterialImpl for the material groups, and getMaterialList fills the two lists shared with the
 * adapter, reading each group's existing files from the local database. An upload runs from
 * uploadClick to a picker, then onActivityResult, then uploadSuccess; a delete runs from
 * deleteClick to deleteSuccess. Both keep the clicked indices in parentPosition and childPosition
 * for the asynchronous callbacks. commitApply checks that every required group has a file, then
 * POSTs or PUTs the draft JSON and, once the server accepts it, clears the local database.
 */
package com.lorvotro.caifa_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.leon.lfilepickerlibrary.utils.Constant;
import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.adapter.MaterialExpandableAdapter;
import com.lorvotro.caifa_android.base.BaseActivity;
import com.lorvotro.caifa_android.bean.BaseInfoBean;
import com.lorvotro.caifa_android.bean.CodeBean;
import com.lorvotro.caifa_android.bean.MaterialBean;
import com.lorvotro.caifa_android.bean.SfzBean;
import com.lorvotro.caifa_android.bean.UploadBean;
import com.lorvotro.caifa_android.config.Constants;
import com.lorvotro.caifa_android.db.DBManager;
import com.lorvotro.caifa_android.impl.IMaterial;
import com.lorvotro.caifa_android.impl.MaterialImpl;
import com.lorvotro.caifa_android.utils.MySharedPreference;
import com.lorvotro.caifa_android.view.ButtomDialogView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/*
    一般林木采伐：上传附件材料并提交申请
 */
public class CertificateAnnexActivity extends BaseActivity implements IMaterial, MaterialExpandableAdapter.UploadDeleteImageClick {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.expand_list_view)
    ExpandableListView expandableListView;

    private MaterialExpandableAdapter adapter;
    private MaterialImpl materialImpl;
    private DBManager dbManager;

    /**
     * Holds the paths returned by the picker. onActivityResult replaces it, uploadSuccess reads
     * it, and it is cleared after each upload.
     */
    private ArrayList<String> selectedList = new ArrayList<>();

    /**
     * Index of the group or file being uploaded or deleted. It is set on click and read later by
     * the upload and delete callbacks, and stays -1 until the first click.
     */
    private int parentPosition = -1;
    private int childPosition = -1;

    /**
     * Both lists are handed to the adapter by reference in initView. They are cleared and refilled
     * in place, never reassigned, so notifyDataSetChanged sees the new contents. childList.get(i)
     * holds the files of parentList.get(i).
     */
    private ArrayList<MaterialBean.DataBean> parentList = new ArrayList<>();
    private ArrayList<List<SfzBean>> childList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_annex);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("附件材料");
        adapter = new MaterialExpandableAdapter(parentList, childList, this);
        expandableListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        dbManager = DBManager.getInstance(getApplicationContext());
        materialImpl = new MaterialImpl(this);

        // Defaults to an empty string when no base info or no banshi_qingxing value is saved, so
        // the material request always gets a non-null second argument.
        String banshi = "";
        BaseInfoBean info = dbManager.getBaseInfoBean();
        if (info != null && info.getBanshi_qingxing() != null) {
            banshi = info.getBanshi_qingxing();
        }
        String areaCode = MySharedPreference.getAreaCode();
        showLoading();
        //66按区县获取材料清单
        if ("66".equals(areaCode)) {
            // In that case the county code comes from the launching intent's xianDm extra; any
            // other area code is sent as it is.
            materialImpl.getMaterialData(getIntent().getStringExtra("xianDm"), banshi);
        } else {
            materialImpl.getMaterialData(areaCode, banshi);
        }
    }

    @OnClick({R.id.ll_left, R.id.btn_back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_next:
                commitApply();
                break;
        }
    }

    private void commitApply() {
        //判断必传附件是否都已上传
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (adapter.getChildrenCount(i) < 1 && "1".equals(adapter.getGroupList().get(i).getIsRequired())) {
                Toast.makeText(this, "请上传" + adapter.getGroup(i).toString(), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        showLoading();
        // The request body is the JSON that PromiseBookActivity.beanToJSon builds for this
        // context.
        String json = PromiseBookActivity.beanToJSon(this);
        String url = Constants.BASE_URL + "api/v1/app/caifazheng";
        // When isEdit is true, the JSON is sent with PUT; otherwise it is sent with POST. Both
        // requests carry the stored token as Authorization and share commitCallback.
        if (getIntent().getBooleanExtra("isEdit", false)) {
            OkHttpUtils.put().url(url).requestBody(
                    RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json))
                    .addHeader("Authorization", MySharedPreference.getToken())
                    .build()
                    .execute(commitCallback);
        } else {
            OkHttpUtils.postString().url(url)
                    .content(json)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("Authorization", MySharedPreference.getToken())
                    .build()
                    .execute(commitCallback);
        }
    }

    private final Callback<CodeBean> commitCallback = new Callback<CodeBean>() {
        @Override
        public CodeBean parseNetworkResponse(Response response, int id) throws Exception {
            // Parses the raw body into a CodeBean; success and message are read from it in
            // onResponse.
            return new Gson().fromJson(response.body().string(), CodeBean.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Toast.makeText(CertificateAnnexActivity.this, "服务器异常，请稍候再试", Toast.LENGTH_SHORT).show();
            dissLoading();
        }

        @Override
        public void onResponse(CodeBean response, int id) {
            dissLoading();
            if (response != null && response.isSuccess()) {
                // The local draft is deleted only after the server reports success, so a failed
                // submit keeps the saved data and files for another try.
                DBManager.getInstance(getApplicationContext()).deleteAll();
                startActivity(new Intent(CertificateAnnexActivity.this, SubmitSuccessActivity.class));
                finish();
            } else {
                // A null parsed body gets the generic server-error message instead of the server's
                // text.
                Toast.makeText(CertificateAnnexActivity.this, response == null ? "服务器异常，请稍候再试" : response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public boolean validateReponse(Response response, int id) {
            return true;
        }
    };

    @Override
    public void uploadClick(int parentPosition) {
        // The group index is saved now because the picker result arrives later in
        // onActivityResult, which needs it to choose the material category and guid.
        this.parentPosition = parentPosition;
        //选择本地文件
        showSelectFileType();
    }

    @Override
    public void deleteClick(int parentPosition, int childPosition) {
        // Both indices are saved before the request, because deleteSuccess removes the child at
        // these positions. The server image id and the local row id are sent together.
        this.parentPosition = parentPosition;
        this.childPosition = childPosition;

        SfzBean sfzBean = childList.get(parentPosition).get(childPosition);
        showLoading();
        materialImpl.deleteFile(sfzBean.getImageId(), sfzBean.getId());
    }

    private void showSelectFileType() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_select, null);
        final ButtomDialogView dialogView = new ButtomDialogView(this, view, true, true);
        // The image picker opens with request code 2 and the document picker with request code 1,
        // and onActivityResult tells them apart by these codes. Both are set to single selection.
        view.findViewById(R.id.tv_image).setOnClickListener(v -> {
            dialogView.dismiss();
            selectedList.clear();
            ImageSelector.builder()
                    .useCamera(true) // 设置是否使用拍照
                    .setSingle(true)  //设置是否单选
                    .setViewImage(true) //是否点击放大图片查看
                    .start(CertificateAnnexActivity.this, 2); // 打开相册
        });
        view.findViewById(R.id.tv_work).setOnClickListener(v -> {
            dialogView.dismiss();
            new LFilePicker()
                    .withActivity(CertificateAnnexActivity.this)
                    .withRequestCode(1)
                    .withMutilyMode(false)
                    .withBackgroundColor("#48b789")
                    .withTitle("文件选择")
                    .withTitleColor("#ffffff")
                    .withAddText("确定选择")
                    .start();
        });
        dialogView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, and request codes other than 1 and 2 return
        // without uploading.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1) {//选择文档
                selectedList = data.getStringArrayListExtra(Constant.RESULT_INFO);
            } else if (requestCode == 2) {//选择图片
                selectedList = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            } else {
                return;
            }
            showProgress(0, "正在上传...");
            MaterialBean.DataBean material = parentList.get(parentPosition);
            // Only the first selected path is uploaded, tagged with the category and guid of the
            // group chosen in uploadClick and with the stored area code.
            materialImpl.uploadFile(new File(selectedList.get(0)), material.getCaiLiaoLeiBie(), material.getGuid(), MySharedPreference.getAreaCode());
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
    public void getMaterialList(MaterialBean bean) {
        // Both lists are cleared even when the response is null, so a failed load shows an empty
        // list rather than stale groups.
        parentList.clear();
        childList.clear();
        if (bean != null && bean.getData() != null) {
            for (MaterialBean.DataBean data : bean.getData()) {
                parentList.add(data);
                // Each group's files are loaded from the local database by the group's guid, so
                // files uploaded earlier for this draft show up again.
                childList.add(dbManager.getSfzList(data.getGuid()));
            }
        }
        adapter.notifyDataSetChanged();
        // Every group is expanded so that each required item and its files are visible without
        // tapping.
        for (int i = 0; i < parentList.size(); i++) {
            expandableListView.expandGroup(i);
        }
    }

    @Override
    public void uploadSuccess(UploadBean bean) {
        if (bean.isSuccess()) {
            SfzBean sfzBean = new SfzBean();
            // Both pickers are set to single selection, so the last path is the same one that was
            // uploaded.
            sfzBean.setName(selectedList.get(selectedList.size() - 1));
            sfzBean.setUserId(MySharedPreference.getUserId());
            sfzBean.setUuId(MySharedPreference.getUuid());
            sfzBean.setApplyType(MySharedPreference.getApplyType());
            sfzBean.setAreaCode(MySharedPreference.getAreaCode());
            sfzBean.setImageId(bean.getData().getUuid());
            sfzBean.setGuid(parentList.get(parentPosition).getGuid());
            // The file is added to the in-memory list and to the database, so it survives until
            // the draft is cleared at submit or at the start of a new application.
            childList.get(parentPosition).add(sfzBean);

            //保存本地数据库
            dbManager.insertSfzBean(sfzBean);

            adapter.notifyDataSetChanged();
            // Collapsing and re-expanding the group makes the list lay out its children again, so
            // the new row shows up.
            expandableListView.collapseGroup(parentPosition);
            expandableListView.expandGroup(parentPosition);
        } else {
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
        }
        selectedList.clear();
        dissProgress();
    }

    @Override
    public void showUploadLoading(int progress) {
        showProgress(progress, "正在上传...");
    }

    @Override
    public void deleteSuccess(CodeBean bean, long id) {
        // On success, both the database row with this id and the list entry at the saved positions
        // are removed. On failure, only the server message is shown and nothing local changes.
        if (bean.isSuccess()) {
            dbManager.deleteSfzBean(id);
            childList.get(parentPosition).remove(childPosition);

            adapter.notifyDataSetChanged();
            expandableListView.collapseGroup(parentPosition);
            expandableListView.expandGroup(parentPosition);
        } else {
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
        }
        dissLoading();
    }
}
