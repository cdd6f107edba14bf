/*
 * Reads key-value settings from the app's assets file appConfig.properties. The file is loaded
 * into a static Properties on the first lookup and reused afterwards. A failed load is logged and
 * never retried, so later lookups return null for any key that was not read.
 */
package com.lorvotro.caifa_android.config;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Property {

    private static final String FILEPATH = "appConfig.properties";
    private static Properties properties;

    private static Properties getProperties(Context context) {
        if (properties == null) {
            properties = new Properties();

            try (InputStream inputStream = context.getAssets().open(FILEPATH)) {
                properties.load(inputStream);
            } catch (IOException e) {
                Log.e(TAG, "getProperties: ", e);
            }
        }
        return properties;
    }

    /**
     * 获取某个属性
     */
    public static String getProperty(Context context,String key) {
        return getProperties(context).getProperty(key);
    }



    private static String TAG = "Property";
}
