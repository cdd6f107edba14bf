/*
 * Builds and runs a password-change dialog with two modes: enter the old password, or enter an SMS
 * code sent to the stored phone number. A RadioGroup switches modes by swapping which input block
 * is visible and setting the isMM flag that combitData reads. builder must run before
 * setCancelable or show, because it creates the Dialog and wires the listeners. The code button
 * posts the stored phone to a request endpoint and starts a countdown on success. The confirm
 * button validates the active mode's fields and sends a PUT built from stored profile values, the
 * entered values and the saved token.
 */
package com.lorvotro.caifa_android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.bean.CodeBean;
import com.lorvotro.caifa_android.config.Constants;
import com.lorvotro.caifa_android.utils.CountDownTimerUtils;
import com.lorvotro.caifa_android.utils.MySharedPreference;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 修改密码弹窗
 */
public class EditPasswordDialog implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private Context context;
    /**
     * Created in builder and null before that; isShowing and dismiss allow for null, while
     * setCancelable and show need builder to have run.
     */
    private Dialog dialog;

    private LinearLayout lLayout_bg,ll_mm,ll_yzm;
    private TextView btn_yzm;
    private EditText et_ysmm,et_xmm,et_cfmm,et_pass,et_xmm_yzm,et_cfmm_yzm;//修改密码输入框
    private Button btn_ok;
    private Display display;

    /**
     * The constructor sets this to true, so password mode is the default until the radio group
     * reports a change. It decides which fields combitData reads and whether the new password is
     * saved after success.
     */
    private  boolean isMM = false;//是否为密码修改

    /**
     * Replaced by a new timer on every successful code request.
     */
    private CountDownTimerUtils countDownTimer;



    public EditPasswordDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // Used only to size the dialog background in builder.
        display = windowManager.getDefaultDisplay();
        isMM=true;
    }


    public EditPasswordDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_password, null);

        //初始化手机号
        TextView tv_phone = view.findViewById(R.id.tv_phone);
        String user_phone = MySharedPreference.getUserPhone();
        if (!TextUtils.isEmpty(user_phone)) {
            // A number longer than 8 characters keeps its first three characters, then four
            // asterisks, then everything from index 6 on; for example, 12345678901 becomes
            // 123****78901. A null, empty or shorter value is shown as is.
            if (user_phone.length() > 8) {
                user_phone = user_phone.substring(0, 3) + "****" + user_phone.substring(6);
            }
        }

        tv_phone.setText(user_phone);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = view.findViewById(R.id.lLayout_bg);
        ll_mm = view.findViewById(R.id.ll_mm);
        ll_yzm = view.findViewById(R.id.ll_yzm);
        btn_yzm = view.findViewById(R.id.btn_yzm);
        et_ysmm = view.findViewById(R.id.et_ysmm);
        et_xmm = view.findViewById(R.id.et_xmm);
        et_cfmm = view.findViewById(R.id.et_cfmm);
        et_pass = view.findViewById(R.id.et_pass);
        et_xmm_yzm = view.findViewById(R.id.et_xmm_yzm);
        et_cfmm_yzm = view.findViewById(R.id.et_cfmm_yzm);
        btn_ok = view.findViewById(R.id.btn_ok);



        btn_ok.setOnClickListener(this);
        btn_yzm.setOnClickListener(this);

        RadioGroup radioGroup = view.findViewById(R.id.rg_login_mode);
        radioGroup.setOnCheckedChangeListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public EditPasswordDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing(){
        return dialog!=null&&dialog.isShowing();
    }

    public void dismiss(){
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the two known radio ids act; any other id leaves the mode and layouts unchanged.
        switch (checkedId) {
            case R.id.rb_mm_login://密码登录
                mm_login(true,ll_yzm,ll_mm);
                break;
            case R.id.rb_yzm_login://验证码登录
                mm_login(false,ll_mm,ll_yzm);
                break;
        }
    }

    //切换修改方式，隐藏一个布局并显示另一个
    private void mm_login(boolean isMM, LinearLayout gone, LinearLayout visible) {
        this.isMM = isMM;
        // Each visibility is changed only from its expected state, so a block that is INVISIBLE
        // rather than GONE is not made visible.
        if (gone.getVisibility() == View.VISIBLE) {
            gone.setVisibility(View.GONE);
        }
        if (visible.getVisibility() == View.GONE) {
            visible.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yzm://获取验证码
                getRegisterCode();
                break;
            case R.id.btn_ok://修改
                combitData();
                break;
        }

    }

    //获取验证码
    private void getRegisterCode() {
        // Sends the full stored number, not the masked text shown in the dialog.
        String user_phone = MySharedPreference.getUserPhone();
        //请求参数，JSON Object来定义
        Map<String, String> values = new HashMap<>();
        values.put("mobilePhoneNumber", user_phone);
        JSONObject jsonObject = new JSONObject(values);

        OkHttpUtils.postString()
                .url(Constants.BASE_URL + "/public/api/v1/user/requestsmscode")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonObject.toString())
                .build()
                .execute(new Callback<CodeBean>() {
                    @Override
                    public CodeBean parseNetworkResponse(Response response, int id) throws IOException {
                        // The whole body is parsed as a CodeBean, whatever the HTTP status.
                        return new Gson().fromJson(response.body().string(), CodeBean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Toast.makeText(context, "服务器异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(CodeBean response, int id) {
                        // Casting the context to Activity here requires the dialog to have been
                        // built with an Activity context.
                        if (response != null && response.isSuccess()) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    countDown();
                                }
                            });
                        } else {
                            // A null parse result falls back to the generic error text; otherwise
                            // the server's own message is shown.
                            String message = response == null ? "服务器异常，请稍候再试" : response.getMessage();
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public boolean validateReponse(Response response, int id) {
                        // Accepting every response means error statuses are also parsed as a
                        // CodeBean, not passed to onError.
                        return true;
                    }
                });

    }

    /**
     *倒计时
     */
    private void countDown() {
        //倒计时 60s
        countDownTimer = new CountDownTimerUtils(btn_yzm, 60000L, 1000L);
        // The timer receives the code button, a total of 60000 ms and a tick of 1000 ms, which
        // gives 60 ticks.
        countDownTimer.start();
    }

    private void combitData() {
        // In password mode an empty code is sent, and in code mode an empty old password is sent.
        // Validation stops at the first failed check, shows a toast and sends nothing.
        String codeStr="",mmStr1="",mmStr2="";
        if (isMM) {//密码修改
            codeStr = "";
            mmStr1 = et_ysmm.getText().toString();
            if (TextUtils.isEmpty(mmStr1)) {
                Toast.makeText(context, "请输入原始密码", Toast.LENGTH_SHORT).show();
                return;
            }
            mmStr2 = et_xmm.getText().toString();
            if (TextUtils.isEmpty(mmStr2)) {
                Toast.makeText(context, "请输入新密码", Toast.LENGTH_SHORT).show();
                return;
            }
            String et_cfmm_str = et_cfmm.getText().toString();
            if (TextUtils.isEmpty(et_cfmm_str)) {
                Toast.makeText(context, "请再次输入新密码", Toast.LENGTH_SHORT).show();
                return;
            }
            // The confirmation must match exactly; for example, "abc1" and "abc1 " are rejected as
            // different.
            if (!TextUtils.equals(mmStr2,et_cfmm_str)) {
                Toast.makeText(context, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                return;
            }


        } else {//验证码修改
            codeStr = et_pass.getText().toString();
            if (TextUtils.isEmpty(codeStr)) {
                Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            mmStr1 = "";
            mmStr2 = et_xmm_yzm.getText().toString();
            if (TextUtils.isEmpty(mmStr2)) {
                Toast.makeText(context, "请输入新密码", Toast.LENGTH_SHORT).show();
                return;
            }

            String et_cfmm_str = et_cfmm_yzm.getText().toString();
            if (TextUtils.isEmpty(et_cfmm_str)) {
                Toast.makeText(context, "请再次输入新密码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!TextUtils.equals(mmStr2,et_cfmm_str)) {
                Toast.makeText(context, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                return;
            }
        }


        //请求参数，JSON Object来定义
        Map<String, String> values = new HashMap<>();
        // Stored profile values from MySharedPreference are combined with the entered code and
        // passwords, and the full stored phone is sent as mobileNumber.
        values.put("guid", MySharedPreference.getUserId());
        values.put("realName", MySharedPreference.getRealName());
        values.put("idCardNumber", MySharedPreference.getIdCard());
        values.put("code", codeStr);
        values.put("password", mmStr1);
        values.put("newPassword", mmStr2);
        values.put("mobileNumber", MySharedPreference.getUserPhone());


        JSONObject jsonObject = new JSONObject(values);

        // Sent as a PUT carrying the saved token in the Authorization header.
        OkHttpUtils.put()
                .url(Constants.BASE_URL + "/api/v1/app/user")
                .requestBody(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()))
                .addHeader("Authorization", MySharedPreference.getToken())
                .build()
                .execute(new Callback<CodeBean>() {
                    @Override
                    public CodeBean parseNetworkResponse(Response response, int id) throws Exception {
                        return new Gson().fromJson(response.body().string(), CodeBean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "服务器异常，请稍候重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(CodeBean response, int id) {
                        boolean changed = response != null && response.isSuccess();
                        // The dialog closes only on success, so on failure it stays open for
                        // another try; the message toast appears in both cases.
                        if (dialog != null && dialog.isShowing() && changed) {
                            dialog.dismiss();
                        }
                        Toast.makeText(context, response == null ? "服务器异常，请稍候重试" : response.getMessage(), Toast.LENGTH_SHORT).show();
                        if(isMM && changed){
                            // Only password mode saves the new password, and it is read again from
                            // et_xmm when the response arrives.
                            MySharedPreference.put("password", et_xmm.getText().toString());
                        }
                    }

                    @Override
                    public boolean validateReponse(Response response, int id) {
                        // As with the code request, error statuses still go through
                        // parseNetworkResponse and onResponse.
                        return true;
                    }
                });
    }


}
