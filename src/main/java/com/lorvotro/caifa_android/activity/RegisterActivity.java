/*
 * Registration screen. It checks the login name, password, real name, ID number, phone number and
 * SMS code in that order, stops at the first failure with a toast, and then POSTs the fields as
 * JSON to the register endpoint. A separate button checks only the phone number, asks the server
 * to send a code, and starts a countdown on that button once the server accepts. A successful
 * registration, the back row and the back key all open LoginActivity and finish this screen.
 */
package com.lorvotro.caifa_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.base.BaseActivity;
import com.lorvotro.caifa_android.bean.CodeBean;
import com.lorvotro.caifa_android.bean.RegisterBean;
import com.lorvotro.caifa_android.config.Constants;
import com.lorvotro.caifa_android.utils.CountDownTimerUtils;
import com.lorvotro.caifa_android.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 用户注册，注册成功或返回时回到登录页面
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_pass_mm)
    EditText etPassMm;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.et_mobile_number)
    EditText etMobileNumber;
    @BindView(R.id.et_pass)
    EditText etPass;
    /**
     * This code button is passed to CountDownTimerUtils when a code request succeeds.
     */
    @BindView(R.id.btn_yzm)
    TextView btnYzm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("用户注册");
    }

    /**
     * One handler serves three views and picks the action by view id.
     */
    @OnClick({R.id.ll_left, R.id.btn_yzm, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                toLogin();
                break;
            case R.id.btn_yzm:
                getVerificationCode();
                break;
            case R.id.btn_register:
                register();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Goes to the login screen explicitly rather than only finishing, so the user always lands
        // on login.
        toLogin();
    }

    /*回到登录页面*/
    private void toLogin() {
        startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
        finish();
    }

    /*倒计时*/
    private void countDown() {
        // 60000 ms in total with a 1000 ms tick gives 60 ticks. A new timer is created on every
        // successful code request.
        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(btnYzm, 60000, 1000);
        mCountDownTimerUtils.start();
    }

    /*检查手机号，有误时提示并返回null*/
    private String checkMobileNumber() {
        String mobileNumber = etMobileNumber.getText().toString();
        if (TextUtils.isEmpty(mobileNumber)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return null;
        }
        // The format rule lives in Utils.isMobileNO. An empty number has already been caught
        // above, so it gets its own message.
        if (!Utils.isMobileNO(mobileNumber)) {
            Toast.makeText(this, "请检查手机号格式", Toast.LENGTH_SHORT).show();
            return null;
        }
        return mobileNumber;
    }

    /*注册*/
    private void register() {
        String userName = etUserName.getText().toString();
        String password = etPassMm.getText().toString();
        String realName = etRealName.getText().toString();
        String idCardNumber = etIdCard.getText().toString();
        // The checks run in field order and each returns early, so at most one message is shown
        // per tap.
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, "请输入登录名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(idCardNumber)) {
            Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The ID number is checked for emptiness first and for format second, so each case shows
        // its own toast.
        if (!Utils.personIdValidation(idCardNumber)) {
            Toast.makeText(this, "请检查身份证号格式", Toast.LENGTH_SHORT).show();
            return;
        }
        String mobileNumber = checkMobileNumber();
        if (mobileNumber == null) {
            return;
        }
        String code = etPass.getText().toString();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The map keys are the JSON field names sent to the register endpoint. JSONObject turns
        // the map into one JSON object.
        Map<String, Object> params = new HashMap<>();
        params.put("userName", userName);
        params.put("password", password);
        params.put("realName", realName);
        params.put("idCardNumber", idCardNumber);
        params.put("mobileNumber", mobileNumber);
        params.put("code", code);
        // The loading indicator is closed in both onError and onResponse, so it does not stay open
        // whichever way the request ends.
        showLoading();
        OkHttpUtils
                .postString()
                .url(Constants.BASE_URL + "/public/api/v1/app/user/register")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new JSONObject(params).toString())
                .build()
                .execute(new Callback<RegisterBean>() {
                    @Override
                    public RegisterBean parseNetworkResponse(Response response, int id) throws Exception {
                        return new Gson().fromJson(response.body().string(), RegisterBean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissLoading();
                        Toast.makeText(RegisterActivity.this, "服务器异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(RegisterBean response, int id) {
                        dissLoading();
                        // Registration counts as done only when the bean reports success.
                        // Otherwise the server's own message is shown.
                        if (response.isSuccess()) {
                            Toast.makeText(RegisterActivity.this, "注册成功，请登录", Toast.LENGTH_SHORT).show();
                            toLogin();
                        } else {
                            Toast.makeText(RegisterActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public boolean validateReponse(Response response, int id) {
                        return true;
                    }
                });
    }

    /*获取验证码*/
    private void getVerificationCode() {
        String mobileNumber = checkMobileNumber();
        if (mobileNumber == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // This endpoint reads the number under mobilePhoneNumber, while the register request sends
        // it as mobileNumber.
        params.put("mobilePhoneNumber", mobileNumber);
        // No loading indicator is shown for the code request; the countdown is the only feedback
        // on success.
        OkHttpUtils
                .postString()
                .url(Constants.BASE_URL + "/public/api/v1/user/requestsmscode")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new JSONObject(params).toString())
                .build()
                .execute(new Callback<CodeBean>() {
                    @Override
                    public CodeBean parseNetworkResponse(Response response, int id) throws Exception {
                        return new Gson().fromJson(response.body().string(), CodeBean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(RegisterActivity.this, "服务器异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(CodeBean response, int id) {
                        if (response.isSuccess()) {
                            // The countdown starts only after the server confirms the code
                            // request.
                            countDown();
                        } else {
                            Toast.makeText(RegisterActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public boolean validateReponse(Response response, int id) {
                        return true;
                    }
                });
    }
}
