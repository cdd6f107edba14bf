/*
 * Shows the province's notice text, loaded through UserModel using the shengDm extra, and waits
 * for the user to agree or not. Agreeing simply closes this screen. Disagreeing, the back arrow
 * and the system back key all post a GaozhiFinishEvent on the default EventBus before closing, so
 * subscribers can end the application.
 */
package com.lorvotro.caifa_android.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.base.BaseActivity;
import com.lorvotro.caifa_android.bean.ProvinceResponse;
import com.lorvotro.caifa_android.config.ApiCallBack;
import com.lorvotro.caifa_android.event.GaozhiFinishEvent;
import com.lorvotro.caifa_android.utils.UserModel;

import org.greenrobot.eventbus.EventBus;

/*
    告知书界面：同意后继续填写申请，不同意则关闭申请
 */
public class GaozhiBookActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_gaozhishu)
    TextView tvGaozhishu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaozhi_book);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("告知书");
    }

    @Override
    protected void initData() {
        showLoading();
        // A null or missing shengDm is passed to getGaozhiNet unchanged.
        UserModel.getInstance().getGaozhiNet(getIntent().getStringExtra("shengDm"), new ApiCallBack() {
            @Override
            public void onSuccessful(String data) {
                dissLoading();
                ProvinceResponse response = new Gson().fromJson(data, ProvinceResponse.class);
                // Each level of the response is checked for null; if any is missing, the text view
                // stays empty and only the loading indicator is hidden.
                if (response != null && response.getData() != null && response.getData().getGaozhishu() != null) {
                    // The notice text is HTML and is rendered with Html.fromHtml rather than shown
                    // as raw markup.
                    tvGaozhishu.setText(Html.fromHtml(response.getData().getGaozhishu()));
                }
            }

            @Override
            public void onFailed(String message) {
                dissLoading();
                Toast.makeText(GaozhiBookActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.ll_left, R.id.btn_tongyi, R.id.btn_butongyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_tongyi:
                finish();
                break;
            // The back arrow counts as disagreeing, not as a plain close.
            case R.id.ll_left:
            case R.id.btn_butongyi:
                disagree();
                break;
        }
    }

    private void disagree() {
        EventBus.getDefault().post(new GaozhiFinishEvent());
        finish();
    }

    @Override
    public void onBackPressed() {
        disagree();
    }
}
