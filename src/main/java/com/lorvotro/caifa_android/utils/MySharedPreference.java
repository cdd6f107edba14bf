/*
 * Keeps one app-wide SharedPreferences file, opened in private mode by init, with a generic writer
 * and typed getters for fixed keys. init must run before any put or getter, because every one of
 * them dereferences the static field, which stays null until then. Values go in through put under
 * caller-chosen keys and come back through the getters, which return an empty string for a missing
 * key, except the four area-name getters, which fall back to a fixed label.
 */
package com.lorvotro.caifa_android.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreference {

    private static SharedPreferences sharedPreferences;

    public static void init(Application application) {
        sharedPreferences = application.getSharedPreferences("com.lorvotro.yunshu", Context.MODE_PRIVATE);
    }

    /**
     * Dispatches on the exact runtime class, so only String, Boolean and Integer values are
     * staged; any other type, such as a Long, reaches the write with nothing staged. A null object
     * throws NullPointerException at getClass.
     */
    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (object.getClass() == String.class) {
            editor.putString(key, (String) object);
        } else if (object.getClass() == Boolean.class) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object.getClass() == Integer.class) {
            editor.putInt(key, (Integer) object);
        }
        editor.apply();
        editor.commit();
    }

    public static String getUserId() {
        return sharedPreferences.getString("userId", "");
    }

    public static String getUuid() {
        return sharedPreferences.getString("uuid", "");
    }

    public static String getUserPhone() {
        return sharedPreferences.getString("phone", "");
    }

    public static String getUserName() {
        return sharedPreferences.getString("userName", "");
    }

    public static String getToken() {
        return sharedPreferences.getString("token", "");
    }

    public static String getIdCard() {
        return sharedPreferences.getString("idCard", "");
    }

    public static String getRealName() {
        return sharedPreferences.getString("realName", "");
    }

    /**
     * Unlike the id, token and code getters, the area names default to a fixed label rather than
     * an empty string, so callers get displayable text even before any area has been saved.
     */
    public static String getProvince() {
        return sharedPreferences.getString("areaProvince", "请选择");
    }

    public static String getCity() {
        return sharedPreferences.getString("areaCity", "请选择");
    }

    public static String getCounty() {
        return sharedPreferences.getString("areaCounty", "请选择");
    }

    public static String getXiang() {
        return sharedPreferences.getString("areaXiang", "请选择");
    }

    public static String getXiangCode() {
        return sharedPreferences.getString("areaXiangCode", "");
    }

    public static String getAreaCode() {
        return sharedPreferences.getString("areaCode", "");
    }

    public static String getXzCode() {
        return sharedPreferences.getString("xzCode", "");
    }
    public static String getApplyType() {
        return sharedPreferences.getString("applyType", "");
    }

    public static String getPwd() {
        return sharedPreferences.getString("password", "");
    }



}
