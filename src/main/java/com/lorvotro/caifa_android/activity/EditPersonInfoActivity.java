/*
 * Shows the signed-in user's real name, user name, ID card number and phone, read from
 * MySharedPreference once when the screen opens, and offers a dialog for changing the password.
 */
package com.lorvotro.caifa_android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.base.BaseActivity;
import com.lorvotro.caifa_android.utils.MySharedPreference;
import com.lorvotro.caifa_android.view.EditPasswordDialog;

/**
 * 个人信息：显示当前用户的信息，可修改密码
 */
public class EditPersonInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_person_info);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("个人信息");
    }

    @Override
    protected void initData() {
        // The values are read only here in initData, so changes saved elsewhere while this screen
        // is open do not appear until it is created again.
        tvRealName.setText(MySharedPreference.getRealName());
        tvUserName.setText(MySharedPreference.getUserName());
        tvIdCard.setText(MySharedPreference.getIdCard());
        tvPhone.setText(MySharedPreference.getUserPhone());
    }

    @OnClick({R.id.ll_left, R.id.btn_edit_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_edit_password:
                // A new EditPasswordDialog is built on every tap; builder() must run before
                // show().
                new EditPasswordDialog(this).builder().show();
                break;
            default:
                break;
        }
    }
}
