/*
 * Base activity for the app's screens: onCreate first starts crash reporting, then sets the base
 * layout, tints the status bar for every screen except login and register, and builds a loading
 * dialog and a download progress dialog. Subclasses show and hide those dialogs through the
 * protected helpers, which only touch the dialogs created in onCreate, so they must not be called
 * before it. Crash reporting is limited to one process by comparing the current process name, read
 * from /proc, with the package name. A static helper converts an area value by a factor of 15 and
 * formats it to two decimals.
 */
package com.lorvotro.caifa_android.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.activity.LoginActivity;
import com.lorvotro.caifa_android.activity.RegisterActivity;
import com.lorvotro.caifa_android.config.Property;
import com.lorvotro.caifa_android.utils.Utils;
import com.lorvotro.caifa_android.view.DownloadDialog;
import com.lorvotro.caifa_android.view.LoadingDialog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class BaseActivity extends AppCompatActivity {

    private DownloadDialog downProgress;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //==================CrashReport====================
       initBugly();
        setContentView(R.layout.activity_base);
        // Login and register screens skip the ImmersionBar status-bar colouring and window fitting
        // that every other screen receives.
        if (this instanceof LoginActivity || this instanceof RegisterActivity) {
        } else {
            ImmersionBar.with(this).statusBarColor(R.color.theme_color).fitsSystemWindows(true).init();
        }

        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(BaseActivity.this);
        // Neither the back key nor a touch outside can close the loading dialog; only dissLoading
        // does.
        loadBuilder.setMessage("请稍候...").setCancelable(false).setCancelOutside(false);
        loadingDialog = loadBuilder.create();

        downProgress = new DownloadDialog(this);

    }
    private void initBugly(){
        Context context = getApplicationContext();
// 获取当前包名
        String packageName = context.getPackageName();
// 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
// 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Reports are uploaded from the process whose name equals the package name, or from any
        // process whose name could not be read (null).
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
// 初始化Bugly
        CrashReport.setIsDevelopmentDevice(context, false);
        // The crash-reporting app id comes from the app's property configuration under the key
        // buglyAppIdRelease.
        String appId = Property.getProperty(getApplication(),"buglyAppIdRelease");
        CrashReport.initCrashReport(context, appId, false, strategy);
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline; any failure while opening or reading returns
     * null, and the reader is closed in every path.
     */
    private static String getProcessName(final int pid) {
        BufferedReader reader = null;
        String processName;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim also strips trailing control characters such as the NUL padding in cmdline,
                // so the name can match the package name exactly.
                processName = processName.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return processName;
    }
    protected void initView() {

    }

    protected void initData() {

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the download dialog only if it is hidden, then updates its progress, so repeated calls
     * during a download just move the value.
     */
    protected void showProgress(int progress) {
        if (!downProgress.isShowing()) {
            downProgress.show();
        }
        downProgress.setProgress(progress);
    }

    /**
     * Sets the tip after the progress call, so the dialog is already visible when its text
     * changes.
     */
    protected void showProgress(int progress, String tip) {
        showProgress(progress);
        downProgress.setTipTextView(tip);
    }

    protected void dissProgress() {
        if (null != downProgress&&downProgress.isShowing()) {
            downProgress.dismiss();
        }
    }

    protected void showLoading() {
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void dissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 面积与亩数换算，保留两位小数
     *
     * @param imu  true-数值除以15  false-数值乘以15
     * @param mianji 相关面积
     */
    protected static String swapMu(boolean imu, String mianji) {
        // Null or empty input yields an empty string rather than a number.
        if (mianji == null || mianji.length() == 0) {
            return "";
        } else {
            // A single trailing dot is dropped before parsing, so "12." becomes "12" and a bare
            // "." becomes empty and returns "".
            if (mianji.contains(".") && mianji.indexOf(".") == mianji.length() - 1) {
                mianji = mianji.substring(0, mianji.length() - 1);
                if (mianji.length() == 0) {
                    return "";
                }
            }
            // Any other text that is not a number makes parseDouble throw NumberFormatException to
            // the caller.
            double danwei = Double.parseDouble(mianji);
            // Zero short-circuits to "0" instead of going through the decimal formatting.
            if (danwei == 0) {
                return "0";
            }

            double result = 0.0;
            // For example, imu true with "30" gives 30 / 15 = 2.0, and imu false with "2" gives 2
            // * 15 = 30.0, each then formatted to two decimals by Utils.conductDecimal.
            if (imu) {
                result = danwei / 15.0;
            } else {
                result = danwei * 15.0;
            }
            return Utils.conductDecimal(result, 2);
        }
    }


}
