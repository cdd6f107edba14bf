/*
 * Sets up process-wide state once, when the app process starts. onCreate first stores the
 * application context in a static field for getAppContext. It then builds one shared OkHttp client
 * with request logging and 50-second connect and read timeouts, hands it to OkHttpUtils, and
 * passes osmdroid's Configuration through Constants.useServerSetting. Finally it initialises
 * MySharedPreference and starts the X5 web kernel.
 */
package com.lorvotro.caifa_android;

import android.app.Application;
import android.content.Context;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.lorvotro.caifa_android.config.Constants;
import com.lorvotro.caifa_android.utils.MySharedPreference;
import com.tencent.smtt.export.external.TbsCoreSettings;
import com.tencent.smtt.sdk.QbSdk;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import org.osmdroid.config.Configuration;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/*
 * 重写Application类,继承Application类,就是让应用程序创建的时候执行一些代码.
 * 在Manifest文件中的application开始标签处添加一个属性,android:name，属性的值为创建的类的全名。
 * 作用：实现应用程序级别的状态管理和初始化操作。
 */
public class CaifaApplication extends Application {
    /**
     * Set in onCreate, so getAppContext returns null if it is called before the Application has
     * been created.
     */
    private static Context mContext;

    public static boolean isTongyi;
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        MigrationHelper.DEBUG = true;
        // （可选）打印看okhttp的执行情况
        OkHttpClient mOkHttpClient = Constants.useServerSetting(new OkHttpClient.Builder())
                .addInterceptor(new LoggerInterceptor("TAG"))
                .connectTimeout(50000L, TimeUnit.MILLISECONDS)
                .readTimeout(50000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(mOkHttpClient);
        Constants.useServerSetting(Configuration.getInstance());
        MySharedPreference.init(this);
        initX5WebView();

    }


    public static Context getAppContext() {
        return mContext;
    }
    private void initX5WebView() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The loader options go into the settings map through QbSdk.initTbsSettings before
        // initX5Environment starts the kernel below.
        map.put(TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER, true);
        map.put(TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE, true);
        QbSdk.initTbsSettings(map);
        // x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), null);
    }

}
