/*
 * Static helpers used across the app: the app folder on external storage, full picture URLs, the
 * installed version code, checks of mobile numbers and 18-digit ID numbers, decimal and bearing
 * formatting, date strings, random UUIDs and a titled options picker. The only state they share is
 * three constant tables, used by the ID check and by the bearing name.
 */
package com.lorvotro.caifa_android.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lorvotro.caifa_android.config.Constants;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 公共工具方法
 */
public class Utils {

    /**
     * Eight compass names, clockwise from north in 45° steps, indexed by conductAngle.
     */
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
    /**
     * Weights for the first 17 ID digits. The weighted sum mod 11 indexes ID_CHECK_CHARS to give
     * the expected check character.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CHARS = "10X98765432";

    /**
     * 应用在外部存储上的文件夹 caifa/，不存在时创建，以 / 结尾
     */
    public static String getPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "caifa");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing slash lets callers append a file name directly.
        return dir.getAbsolutePath() + "/";
    }

    /**
     * 完整地址：http(s) 开头的原样返回，否则加上服务器地址
     */
    public static String getPicFullPath(String path) {
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            return path;
        }
        return Constants.BASE_URL + path;
    }

    public static int getVersionCode(Context context) {
        try {
            // Falls back to 0 when the package is not found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 手机号：11位，1开头，第二位3-9
     */
    public static boolean isMobileNO(String mobile) {
        // A number starting 13 followed by nine more digits matches. One starting 12, or with 10
        // or 12 digits in all, does not.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 18位身份证号：出生日期有效，末位校验码符合 ISO 7064 MOD 11-2
     */
    public static boolean personIdValidation(String id) {
        // The pattern fixes 18 characters: a non-zero first digit, 16 digits, then a digit or an X
        // in either case.
        if (id == null || !id.matches("[1-9]\\d{16}[\\dXx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing throws on dates such as month 13 or 31 February instead of rolling
        // them into the next month.
        format.setLenient(false);
        try {
            Date birth = format.parse(id.substring(6, 14));
            // Birth dates in the future or before 1900 are rejected.
            if (birth.after(new Date()) || Integer.parseInt(id.substring(6, 10)) < 1900) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each character becomes a digit value by subtracting '0'; the pattern above
            // guarantees the first 17 are digits.
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Lower-case x is upper-cased first. Example: digits 11010519491231002 give a weighted sum
        // of 167, and 167 % 11 = 2 selects X, so only X or x passes.
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CHARS.charAt(sum % 11);
    }

    /**
     * 保留 scale 位小数，四舍五入，不分组
     */
    public static String conductDecimal(double value, int scale) {
        // valueOf goes through the double's shortest decimal string, so 2.675 stays 2.675 and
        // rounds HALF_UP to 2.68 at scale 2. toPlainString keeps exponent notation such as 1E+3
        // out of the result.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 方位角（度）所在的八个45°方位之一
     */
    public static String conductAngle(float degrees) {
        // Brings any float, negatives included, into [0, 360). For example, -90 % 360 is -90,
        // adding 360 gives 270, and % 360 keeps 270.
        double angle = ((degrees % 360) + 360) % 360;
        // Adding 22.5 centres each 45° sector on its direction. 100 gives 122.5 / 45 = 2, which is
        // east. 350 gives 372.5 / 45 = 8, and % 8 wraps that to 0, which is north.
        return DIRECTIONS[(int) ((angle + 22.5) / 45) % 8];
    }

    public static String getDate(Date date) {
        // A new formatter is built on each call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 三个月后的日期
     */
    public static String getNext3Month(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar clamps the day to the length of the target month, so 30 November plus three
        // months gives the last day of February.
        calendar.add(Calendar.MONTH, 3);
        return getDate(calendar.getTime());
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * 带标题的选项选择器
     */
    public static OptionsPickerView setOptionsPickerBuilder(Context context, String title, OnOptionsSelectListener listener) {
        // The returned view carries no options yet; callers supply them, and the listener receives
        // the selected indices.
        return new OptionsPickerBuilder(context, listener).setTitleText(title).build();
    }
}
