/*
 * Runs a login screen with two modes: username and password, or phone number plus SMS code. A
 * radio group switches between them by flipping `isMM` and showing one input block. On creation it
 * binds views, asks for storage and phone-state permissions (the update check runs once they are
 * held), and pre-fills the inputs from `MySharedPreference`. Login checks the active mode's fields
 * and posts them as JSON; on success it stores the returned user data, then opens `MainActivity`
 * or, when started with `isCS`, just finishes. Requesting a code posts the phone number and starts
 * a 60-second countdown once the server accepts.
 */
package com.lorvotro.caifa_android.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvotro.caifa_android.MainActivity;
import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.base.BaseActivity;
import com.lorvotro.caifa_android.bean.CodeBean;
import com.lorvotro.caifa_android.bean.RegisterBean;
import com.lorvotro.caifa_android.config.Constants;
import com.lorvotro.caifa_android.utils.CountDownTimerUtils;
import com.lorvotro.caifa_android.utils.MySharedPreference;
import com.lorvotro.caifa_android.utils.UpdateManager;
import com.lorvotro.caifa_android.utils.Utils;
import com.lorvotro.caifa_android.view.MyAlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private MyAlertDialog alertDialog;

    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.btn_yzm)
    TextView btnYzm;
    @BindView(R.id.rg_login_mode)
    RadioGroup rgLoginMode;
    @BindView(R.id.et_mobile_number)
    EditText etMobileNumber;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_pass_mm)
    EditText etPassMm;
    @BindView(R.id.ll_mm)
    LinearLayout llMm;
    @BindView(R.id.ll_yzm)
    LinearLayout llYzm;
    @BindView(R.id.tv_jump)
    TextView tvJump;

    private final String TAG = LoginActivity.class.getSimpleName();

    /**
     * True while password mode is selected. `login()` reads it twice: to choose which fields to
     * send, and again in the response handler to decide whether to store the typed password. Only
     * `onCheckedChanged` changes it.
     */
    private boolean isMM = true;
    /**
     * Set from the launching intent in `initData`. When true, the register link is hidden and a
     * successful login finishes without opening `MainActivity`, which returns the user to
     * whichever screen started this one (`MyBanJianActivity` does so on a 401).
     */
    private boolean isCS = false;//是否是cs跳转
    /**
     * Null until the first accepted code request; kept so `onDestroy` can stop a countdown that is
     * still running.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Must come before `initView` and `initData`, which use the bound fields and would
        // otherwise find them null.
        ButterKnife.bind(this);
        //申请存储和手机状态权限
        methodRequiresTwoPermission();
        initView();
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra counts as false, so a normal launch shows the register link and goes on
        // to `MainActivity` after login.
        isCS = getIntent().getBooleanExtra("isCS", false);
        if (isCS) {
            tvJump.setVisibility(View.INVISIBLE);
        }
        // Pre-fills both modes' inputs from stored values, which the success branch of `login()`
        // writes, so a returning user can log in without retyping.
        etUserName.setText(MySharedPreference.getUserName());
        etMobileNumber.setText(MySharedPreference.getUserPhone());
        etPassMm.setText(MySharedPreference.getPwd());
    }

    @Override
    protected void initView() {
        rgLoginMode.setOnCheckedChangeListener(this);
    }

    /*版本升级*/
    private void updateVersion() {
        // `checkUpdateInfo` declares `NameNotFoundException`; it is only printed, so a failed
        // update check does not stop the login screen.
        try {
            new UpdateManager().checkUpdateInfo(this);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /* 存储和手机状态权限 */
    @AfterPermissionGranted(1)
    private void methodRequiresTwoPermission() {
        // These three permissions are checked together; `updateVersion` runs only when all of them
        // are held.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            updateVersion();
        } else {
            // Do not have permissions, request them now
            alertDialog = new MyAlertDialog(this).builder();
            // An explanation dialog is shown first, and the system permission request is made only
            // after the user taps its button. Request code 1 must match the
            // `@AfterPermissionGranted(1)` annotation, so that EasyPermissions calls this method
            // again once everything is granted.
            alertDialog
                    .setGone()
                    .setTitle("提示")
                    .setMsg("为保证更新功能可以正常使用，请允许以下权限")
                    .setPositiveButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            EasyPermissions.requestPermissions(LoginActivity.this, "请同意以下权限\n" + "存储数据和手机状态", 1, perms);
                        }
                    }).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers the `@AfterPermissionGranted`
        // re-call, which then takes the `updateVersion` branch.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after a code was sent; cancelling stops it from ticking onto a
        // destroyed activity's button.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
    }

    @OnClick({R.id.btn_yzm, R.id.btn_login, R.id.tv_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_yzm:
                getVerificationCode();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_jump:
                // Finishing after opening registration means pressing back there does not return
                // to this screen.
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    /*倒计时*/
    private void countDown() {
        // 60000 × 1 ms in total, ticking every 1000 ms, gives about 60 ticks driving `btnYzm`.
        mCountDownTimerUtils = new CountDownTimerUtils(btnYzm, 60000*1, 1000);//参数为控件、总时间和间隔
        mCountDownTimerUtils.start();
    }

    /*登录*/
    private void login() {
        String userName;//用户名
        String password;//密码
        String mobileNumber;//电话号
        String code;//验证码
        Map<String, Object> params = new HashMap<>();
        // Only the active mode's fields are checked and sent, so the JSON holds either `userName`
        // and `password` or `mobileNumber` and `code`, never both. Each empty or malformed field
        // returns early with a toast before any request is made.
        if (isMM) {//密码登录
            userName = etUserName.getText().toString();
            password = etPassMm.getText().toString();
            if (TextUtils.isEmpty(userName)) {
                Toast.makeText(this, "请输入登录名", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                return;
            }
            params.put("userName", userName);
            params.put("password", password);
        } else {//验证码登录
            mobileNumber = etMobileNumber.getText().toString();
            code = etPass.getText().toString();
            if (TextUtils.isEmpty(mobileNumber)) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // The format check runs only on a non-empty number, so an empty field gets the
                // "enter phone number" toast rather than the format toast.
                if (!Utils.isMobileNO(mobileNumber)) {
                    Toast.makeText(this, "请检查手机号格式", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            params.put("mobileNumber", mobileNumber);
            params.put("code", code);
        }
        // The loading indicator is dismissed in both `onError` and `onResponse`, so every request
        // path clears it.
        showLoading();
        //创建json数据对象
        JSONObject jsonObject = new JSONObject(params);
        String jsonStr = jsonObject.toString();
        OkHttpUtils
                .postString()
                .url(Constants.BASE_URL + "/public/api/v1/app/user/login")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))//字符串为json数据
                .content(jsonStr)
                .build()
                .execute(new Callback<RegisterBean>() {
                    @Override
                    public RegisterBean parseNetworkResponse(Response response, int id) throws Exception {
                        Gson gson = new Gson();
                        // The whole body is read as a string and mapped onto `RegisterBean` by
                        // Gson; the result can be null, which `onResponse` treats as a server
                        // error.
                        return gson.fromJson(response.body().string(), RegisterBean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(LoginActivity.this, "服务器异常，请稍候再试", Toast.LENGTH_SHORT).show();
                        dissLoading();
                    }

                    @Override
                    public void onResponse(RegisterBean response, int id) {
                        dissLoading();
                        // A null bean or a non-success flag shows the server's message (or a
                        // generic server error) and leaves the user on this screen.
                        if (response != null && response.isSuccess()) {
                            //保存数据
                            MySharedPreference.put("idCard", response.getData().getIdCardNumber());
                            MySharedPreference.put("phone", response.getData().getMobileNumber());
                            // The password is stored only after a password login; a code login
                            // leaves any previously stored password untouched.
                            if (isMM) {//密码登录，保存当前密码
                                MySharedPreference.put("password", etPassMm.getText().toString());
                            }
                            MySharedPreference.put("realName", response.getData().getRealName());
                            MySharedPreference.put("userName", response.getData().getUserName());
                            MySharedPreference.put("userId",response.getData().getGuid());
                            MySharedPreference.put("token",response.getData().getToken());
                            // Missing province, city or county names are stored as the "请选择"
                            // placeholder, and a missing area code as an empty string, so later
                            // readers never get null.
                            MySharedPreference.put("areaProvince", response.getData().getShengName() == null ? "请选择" : response.getData().getShengName());
                            MySharedPreference.put("areaCity", response.getData().getShiName() == null ? "请选择" : response.getData().getShiName());
                            MySharedPreference.put("areaCounty", response.getData().getXianName() != null ? response.getData().getXianName() : "请选择");
                            MySharedPreference.put("areaCode", response.getData().getXzCode() == null ? "" : response.getData().getXzCode());
                            // Copies whatever `getAreaCode` returns into `xzCode`; it comes after
                            // the area puts above so that it sees this login's values.
                            MySharedPreference.put("xzCode", MySharedPreference.getAreaCode());
                            // With `isCS` set, `finish()` alone returns to the screen that asked
                            // for a re-login.
                            if (!isCS) {//不是cs
                                //进入系统主页面
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            }
                            finish();
                        } else {//登录失败
                            Toast.makeText(LoginActivity.this, response == null ? "服务器异常，请稍候再试" : response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public boolean validateReponse(Response response, int id) {
                        // Returning true passes every HTTP status to `parseNetworkResponse`
                        // instead of `onError`, so a server error body can still reach
                        // `onResponse` and show its message.
                        return true;
                    }
                });
    }

    /*获取验证码*/
    private void getVerificationCode() {
        String mobileNumber = etMobileNumber.getText().toString();
        if (TextUtils.isEmpty(mobileNumber)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (!Utils.isMobileNO(mobileNumber)) {
                Toast.makeText(this, "请检查手机号格式", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        Map<String, Object> params = new HashMap<>();
        // This endpoint takes the number under `mobilePhoneNumber`, unlike the login request's
        // `mobileNumber` key.
        params.put("mobilePhoneNumber", mobileNumber);
        //创建json数据对象
        JSONObject jsonObject = new JSONObject(params);
        String jsonStr = jsonObject.toString();
        OkHttpUtils
                .postString()
                .url(Constants.BASE_URL + "/public/api/v1/user/requestsmscode")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))//字符串为json数据
                .content(jsonStr)
                .build()
                .execute(new Callback<CodeBean>() {
                    @Override
                    public CodeBean parseNetworkResponse(Response response, int id) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(response.body().string(), CodeBean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Toast.makeText(LoginActivity.this, "服务器异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(CodeBean response, int id) {
                        if (response != null && response.isSuccess()) {
                            // The countdown starts only once the server confirms the code was
                            // sent, and it is posted to the UI thread because it updates `btnYzm`.
                            runOnUiThread(() -> countDown());
                        } else {
                            Toast.makeText(LoginActivity.this, response == null ? "服务器异常，请稍候再试" : response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public boolean validateReponse(Response response, int id) {
                        return true;
                    }
                });
    }

    /*拦截返回键*/
    long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat from a held key. Example: a press at t=10 000 ms
        // prompts and stores 10 000; a press at 11 500 (1 500 ≤ 2 000) finishes and exits the
        // process; a press at 12 500 instead (2 500 > 2 000) prompts again. Returning true
        // consumes the back key either way.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Each branch sets the mode flag, hides the other mode's block and shows its own. The
        // visibility checks only skip redundant calls. Unknown IDs change nothing.
        switch (checkedId) {
            case R.id.rb_mm_login://密码登录
                isMM = true;
                if (llYzm.getVisibility() == View.VISIBLE) {
                    llYzm.setVisibility(View.GONE);
                }
                if (llMm.getVisibility() == View.GONE) {
                    llMm.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rb_yzm_login://验证码登录
                isMM = false;
                if (llMm.getVisibility() == View.VISIBLE) {
                    llMm.setVisibility(View.GONE);
                }
                if (llYzm.getVisibility() == View.GONE) {
                    llYzm.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
