/*
 * Loads appConfig.properties from the app's assets on the first lookup, caches it in a static
 * field and serves string values by key from that cache.
 */
package com.lorvotro.mapview.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Property {
    private static final String FILEPATH = "appConfig.properties";
    private static Properties properties;
    private static final String TAG = "Property";
    /**
     * Synchronized so only one thread builds the cache. If opening or reading the file fails, the
     * error is logged and the empty Properties object stays cached, so later lookups return null
     * without a retry.
     */
    private static synchronized Properties getProperties(Context context) {
        if (properties == null) {
            properties = new Properties();

            AssetManager am = context.getAssets();
            try (InputStream in = am.open(FILEPATH)) {
                properties.load(in);
            } catch(IOException ex) {
                Log.e(TAG, "getProperties: ", ex);
            }
        }
        return properties;
    }

    public static String getProperty(Context context, String key) {
        return getProperties(context).getProperty(key);
    }

}
