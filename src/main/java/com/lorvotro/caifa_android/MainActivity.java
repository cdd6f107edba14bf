/*
 * Home screen with a fixed title that checks for an app update once storage, phone state, camera
 * and vibrate permissions are held, and routes each tile click to another screen, a logout or a
 * manual download. methodRequiresTwoPermission runs from onCreate. Through EasyPermissions and its
 * request code 1 it runs again after the request is granted, so updataVerson runs only when all
 * five permissions are held. downFile fetches a PDF into Utils.getPath() and opens it with QbSdk's
 * file reader, first showing where it was saved when no earlier copy existed. Two back presses
 * within two seconds end the process.
 */
package com.lorvotro.caifa_android;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.caifa_android.activity.ApplyCFZActivity;
import com.lorvotro.caifa_android.activity.CommonProblemActivity;
import com.lorvotro.caifa_android.activity.EditPersonInfoActivity;
import com.lorvotro.caifa_android.activity.LoginActivity;
import com.lorvotro.caifa_android.activity.MyBanJianActivity;
import com.lorvotro.caifa_android.activity.ScanCodeActivity;
import com.lorvotro.caifa_android.activity.XuKeZhengListActivity;
import com.lorvotro.caifa_android.base.BaseActivity;
import com.lorvotro.caifa_android.utils.FileUtils;
import com.lorvotro.caifa_android.utils.MySharedPreference;
import com.lorvotro.caifa_android.utils.UpdateManager;
import com.lorvotro.caifa_android.utils.Utils;
import com.lorvotro.caifa_android.view.MyAlertDialog;
import com.tencent.smtt.sdk.QbSdk;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    private MyAlertDialog alertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        ButterKnife.bind(this);
        initView();

        // Called after initView, so tvTitle is already bound; if permissions are missing, this
        // shows an explanation dialog instead of checking for updates.
        methodRequiresTwoPermission();

    }
    /**
     * 检测更新
     */
    private void updataVerson() {
        // checkUpdateInfo can throw NameNotFoundException; it is only printed, so the update check
        // is skipped without telling the user.
        try {
            new UpdateManager()
                    .checkUpdateInfo(this);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 1 ties this method to the EasyPermissions request below: once all of perms are
     * granted, EasyPermissions calls it again and the first branch runs.
     */
    @AfterPermissionGranted(1)
    private void methodRequiresTwoPermission() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,Manifest.permission.CAMERA, Manifest.permission.VIBRATE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            updataVerson();

        } else {
            // Do not have permissions, request them now
            alertDialog = new MyAlertDialog(this).builder();
            // The explanation dialog comes first; the system permission request is made only after
            // the user taps its positive button.
            alertDialog.setGone().setTitle("提示").setMsg("为保证更新功能可以正常使用，请允许以下权限").setPositiveButton("我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    EasyPermissions.requestPermissions(MainActivity.this,  "请同意以下权限\n存储数据和手机状态", 1, perms);

                }
            }).show();

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding the result lets EasyPermissions call the method tagged with request code 1
        // when that request is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);



    }

    @Override
    protected void initView() {
        tvTitle.setText("林木采伐证");
    }

    /**
     * Starts true and is only ever cleared, in downFile, when an earlier copy of the manual is
     * found. After that, the save-location dialog is not shown again while this activity lives.
     */
    private boolean isTip = true;
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * always falls outside the two-second window.
     */
    long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // getRepeatCount() == 0 ignores auto-repeat events from a held key. Example: a press at
        // t=10000 shows the toast and stores 10000. A press at 11500 gives 1500 ≤ 2000 and exits,
        // while one at 12500 gives 2500 and shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default handling does not close the
            // activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_top_left, R.id.iv_top_right, R.id.ll_sqcfz, R.id.ll_wdbj, R.id.ll_cfz, R.id.ll_grxx, R.id.ll_ewmsm, R.id.ll_cjwts, R.id.rl_bottom})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_top_left:
                intent = new Intent(this, EditPersonInfoActivity.class);
                startActivity(intent);


                break;
            case R.id.iv_top_right:
                // An empty token is written before LoginActivity opens, and finishing this screen
                // removes it from the back stack.
                MySharedPreference.put("token","");
                intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                this.finish();
                break;
            case R.id.ll_sqcfz:
                intent = new Intent(this, ApplyCFZActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_wdbj:
                intent = new Intent(this, MyBanJianActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_cfz:
                intent = new Intent(this, XuKeZhengListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_grxx:
                downFile();
                break;
            case R.id.ll_ewmsm:
                intent = new Intent(this, ScanCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_cjwts:
                intent = new Intent(this, CommonProblemActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_bottom:

                break;
        }
    }

    private void downFile() {
        // An existing file means the manual was saved before, so after this download it opens
        // directly without the save-location tip.
        if (new File(Utils.getPath() + "用户使用手册.pdf").exists()) {
            isTip = false;
        }

        // The old copy is deleted first, so the file opened in onResponse is the one fetched now.
        FileUtils.deleteSingleFile(Utils.getPath() + "用户使用手册.pdf");
        showLoading();
        OkHttpUtils.get().url("https://files.example/全国林木采伐管理系统移动端App用户使用手册.pdf").build()
                .execute(new FileCallBack(Utils.getPath(), "用户使用手册.pdf") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(MainActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                        dissLoading();
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        dissLoading();

                        if (isTip) {
                            showFilePathTip("用户使用手册.pdf", Utils.getPath() + "用户使用手册.pdf");
                        } else {
                            QbSdk.openFileReader(MainActivity.this, Utils.getPath() + "用户使用手册.pdf", null, null);

                        }
                    }
                });
    }

    private void showFilePathTip(String fileName, String path) {
        // This local dialog shadows the field of the same name, so the listener dismisses this
        // dialog, not the permission one. The file opens only after the user confirms.
        MyAlertDialog alertDialog = new MyAlertDialog(this).builder();
        alertDialog.setGone().setTitle("提示").setMsg("文件保存到caifa/" + fileName)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        QbSdk.openFileReader(MainActivity.this, path, null, null);

                    }
                })
                .show();
    }


}
