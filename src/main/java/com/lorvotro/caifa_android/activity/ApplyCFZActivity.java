/*
 * Starts a new harvest permit application. The user picks either the small-scale farmer path or
 * the general tree-harvest path, and startApply resets the local draft and opens the first screen
 * for that path. Clicks reach onViewClicked through the bindings made in onCreate. startApply
 * stores the chosen type and a new uuid in MySharedPreference before the next activity starts, so
 * later screens can read them from there.
 */
package com.lorvotro.caifa_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.base.BaseActivity;
import com.lorvotro.caifa_android.db.DBManager;
import com.lorvotro.caifa_android.utils.MySharedPreference;
import com.lorvotro.caifa_android.utils.Utils;

/**
 * 申请采伐证：选择林农小额（告知承诺制）或一般林木采伐，清空草稿并开始新的申请
 */
public class ApplyCFZActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_cfz);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("申请采伐证");
    }

    @OnClick({R.id.ll_left, R.id.ll_lnxe, R.id.ll_ybcf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_lnxe:
                startApply("linNongXiaoE", CommonInfoActivity.class);
                break;
            case R.id.ll_ybcf:
                startApply("yiBanLinMuCaiFa", BaseInfoActivity.class);
                break;
        }
    }

    /**
     * Order matters here. The type and the new uuid are written and the database is wiped before
     * the next screen starts, so that screen never sees the previous draft.
     */
    private void startApply(String applyType, Class<?> cls) {
        MySharedPreference.put("applyType", applyType);
        //清空数据库
        DBManager.getInstance(getApplicationContext()).deleteAll();
        MySharedPreference.put("uuid", Utils.getUUID());

        Intent intent = new Intent(this, cls);
        // Only the linNongXiaoE path gets the province name and province code as intent extras;
        // the general path starts with no extras.
        if ("linNongXiaoE".equals(applyType)) {
            String areaCode = MySharedPreference.getXzCode();
            intent.putExtra("shengName", MySharedPreference.getProvince());
            // Keeps only the first two characters of the stored area code, so "123456" becomes
            // "12"; a code of two characters or fewer is passed whole.
            intent.putExtra("shengDm", areaCode.length() > 2 ? areaCode.substring(0, 2) : areaCode);
        }
        startActivity(intent);
    }
}
