/*
 * Converts the ownership-dispute flag between its stored code and its displayed label, through one
 * shared instance.
 */
package com.lorvotro.caifa_android.utils;

/**
 * 代码与名称的转换
 */
public class Fun {

    private static final Fun INSTANCE = new Fun();

    public static Fun getInstance() {
        return INSTANCE;
    }

    /**
     * 林木权属是否有争议：0 无，1 有
     */
    public String getZhengyiNameByCode(String code) {
        if ("0".equals(code)) {
            return "无";
        } else if ("1".equals(code)) {
            return "有";
        }
        // Any other code, null included, gives an empty label, and unknown names give an empty
        // code, so only the two known values convert both ways.
        return "";
    }

    public String getZhengyiCodeByName(String name) {
        if ("无".equals(name)) {
            return "0";
        } else if ("有".equals(name)) {
            return "1";
        }
        return "";
    }
}
