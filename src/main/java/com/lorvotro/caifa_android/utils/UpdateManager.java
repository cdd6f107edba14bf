/*
 * Checks a remote JSON descriptor for a newer build, asks the user to update, downloads the APK
 * with a progress dialog and hands it to the system installer. checkUpdateInfo must be called
 * first, because it stores the Activity that every later dialog, toast and install intent uses.
 * The version response arrives on an OkHttpUtils callback and is relayed to the Handler as a
 * message that joins the download URL and release notes with a pipe. The handler shows the notice
 * dialog, its confirm button starts the download, and a finished download calls installApp.
 */
package com.lorvotro.caifa_android.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.lorvotro.caifa_android.bean.UpdateBean;
import com.lorvotro.caifa_android.view.DownloadDialog;
import com.lorvotro.caifa_android.view.MyAlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

public class UpdateManager {

    private Activity mActivity;
    private DownloadDialog downloadDialog;


    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 101){
                try {
                    String result = msg.obj+"";
                    // Splits the packed text back apart: "a.apk|Fixes" gives url a.apk and notes
                    // Fixes, while "a.apk|" gives a single element, because split drops trailing
                    // empty strings, so the else branch passes empty notes.
                    String[] arr = result.split("\\|");
                    if (arr.length>1){
                        showNoticeDialog(arr[0], arr[1]);
                    }else {
                        showNoticeDialog(arr[0], "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public void checkUpdateInfo(Activity activity) throws PackageManager.NameNotFoundException {
        mActivity = activity;
        checkVersion();
    }

    private void checkVersion() throws PackageManager.NameNotFoundException {
        OkHttpUtils.get().url("https://downloads.example/update.json").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "onError: "+e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                UpdateBean updateBean = gson.fromJson(response, UpdateBean.class);
                // Posts to the handler only when the server's version code is higher than the
                // installed one; otherwise the check logs and ends.
                if (judgeUpdate(updateBean.getVersonCode(), updateBean.getVersonName(), mActivity)){
                    Message message = new Message();
                    message.what = 101;
                    message.obj = updateBean.getDownUrl()+"|"+updateBean.getContent();
                    handler.sendMessage(message);
                }else {
                    Log.e("TAG", "onResponse: 已经是最新版本");
                }
            }
        });
    }


    /**
     * 判断是否需要升级
     */
    private boolean judgeUpdate(int versionCode, String versionName, Context context) {
        // Compares integer version codes: installed 5 against server 6 returns true, while equal
        // codes return false, so the installed build is not offered again.
        return Utils.getVersionCode(context) < versionCode;
    }

    /**
     * 显示更新对话框
     */
    private void showNoticeDialog(String url, String msg) {
        // 构造对话框
        final MyAlertDialog alertDialog = new MyAlertDialog(mActivity).builder();
        // Confirming dismisses this dialog first and then opens the download dialog with the same
        // URL.
        alertDialog.setGone().setTitle("软件更新").setMsg(msg).setCancelable(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        showDownloadDialog(url);
                    }
                }).show();

    }

    /**
     * 显示下载对话框
     */
    private void showDownloadDialog(String url) {
        // 构造对话框
        downloadDialog = new DownloadDialog(mActivity);
        downloadDialog.create();
        downloadDialog.setTipTextView("软件更新中...");
        downloadDialog.show();

        // 下载文件
        downloadApp(url);
    }

    private void downloadApp(String url) {
        // Deletes any earlier caifa.apk at the target path first, so the file that installApp
        // later opens is the one just downloaded; the progress bar is then reset to zero.
        FileUtils.deleteSingleFile(Utils.getPath()+"caifa.apk");
        downloadDialog.setProgress(0);
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(Utils.getPath(), "caifa.apk") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "onError: "+e.getMessage());
                        Toast.makeText(mActivity, "下载失败", Toast.LENGTH_SHORT).show();
                        downloadDialog.dismiss();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // progress is a fraction from 0 to 1, so multiplying by 100 gives a
                        // percentage; for example 0.456 becomes 45.6 and the int cast truncates it
                        // to 45.
                        downloadDialog.setProgress((int)(progress*100));
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        downloadDialog.dismiss();
                        // Installs from the same fixed file name that the FileCallBack wrote to
                        // under Utils.getPath().
                        installApp("caifa.apk");
                    }
                });

    }

    private void installApp(String name) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(Utils.getPath()+name);
        Log.e("TAG", "installApp: "+file.getAbsolutePath());
        //判读版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //provider authorities
            Uri apkUri =

                    FileProvider.getUriForFile(mActivity, "com.lorvotro.caifa_android.fileprovider", file);
            //Granting Temporary Permissions to a URI
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Below API 24 a plain file URI is accepted, so no provider or grant flag is needed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        mActivity.startActivity(intent);
    }

}
