/*
 * QR scanner screen. The camera and recognition start in onStart and stop in onStop, so scanning
 * runs only while the screen is visible. When a code is read, the phone vibrates briefly, the
 * decoded text is handed to ScanResultActivity as the "result" extra, and this screen finishes. A
 * camera error shows a toast and leaves the screen open.
 */
package com.lorvotro.caifa_android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.base.BaseActivity;

/**
 * 二维码扫描：识别采伐证二维码后打开扫描结果页面
 */
public class ScanCodeActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.zxingview)
    ZXingView mZXingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("二维码扫描");
        // The delegate is set before onStart opens the camera, so every result reaches this
        // activity.
        mZXingView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.startCamera();//打开相机
        mZXingView.startSpotAndShowRect();//显示扫描框，开始识别
    }

    @Override
    protected void onStop() {
        // The camera is released before the activity is stopped.
        mZXingView.stopCamera();//关闭相机
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Lets the scan view free its own resources before the activity is torn down.
        mZXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        Intent intent = new Intent(this, ScanResultActivity.class);
        // The decoded text is passed on unchanged; ScanResultActivity reads it under the "result"
        // key.
        intent.putExtra("result", result);
        startActivity(intent);
        // Finishing means Back from the result page does not return to the scanner.
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Toast.makeText(this, "打开相机出错，请检查相机权限", Toast.LENGTH_SHORT).show();
    }

    /*识别成功后短暂振动*/
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates for 200 ms. The null check covers devices that return no vibrator service.
            vibrator.vibrate(200);
        }
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        finish();
    }
}
