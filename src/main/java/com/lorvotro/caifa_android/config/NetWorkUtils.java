/*
 * Answers two kinds of question: which kind of network is active, read from the
 * ConnectivityManager's active NetworkInfo, and which short message to show for a failed request.
 * getHttpExceptionMsg handles the second, and BaseSubscriber.onError calls it. It tests the
 * throwable's type in a fixed order and falls back to checking the message text in exceptionTip,
 * which can also clear every cached Retrofit client through RetrofitUtils.reset. The two dispose
 * helpers turn an HTTP error response into a two-item list whose second item is the message shown.
 */
package com.lorvotro.caifa_android.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import io.reactivex.exceptions.CompositeException;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.HttpException;

public class NetWorkUtils {

    /**
     * 检测网络是否连接, 不检测是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetConnected(Context context) {
        // Returns the active network's isAvailable flag, so the result is false both when no
        // network is active and when the active one is not available; reachability is not probed.
        ConnectivityManager mConnectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }

    /**
     * 检测wifi是否连接
     *
     * @param context
     * @return
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测3G是否连接
     *
     * @param context
     * @return
     */
    public static boolean is3gConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取当前网络状态
     *
     * @param context
     * @return
     */
    public static String getNetName(Context context) {
        // Only the active network's type is checked: wifi gives WIFI, mobile gives Cellular, and
        // anything else, including no active network or a null manager, gives UNKNOWN.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            } else if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "Cellular";
            }
        }
        return "UNKNOWN";
    }

    public static boolean isLinkAvailable(String str) {
        String regV = "^(http://|https://)?((?:[A-Za-z0-9]+-[A-Za-z0-9]+|[A-Za-z0-9]+)\\.)+([A-Za-z]+)[/\\?\\:]?.*$";
        Pattern mReg = Pattern.compile(regV, Pattern.CASE_INSENSITIVE);
        Matcher matcher = mReg.matcher(str);
        return matcher.matches();
    }

    /**
     * The order of checks matters: ConnectException and the retrofit2 HttpException come first,
     * then the RxJava 2 CompositeException, then timeouts, unknown hosts and missing files; any
     * other throwable is judged by its message text.
     */
    public static String getHttpExceptionMsg(Throwable e) {
        if (e instanceof ConnectException) {
            return Constants.NO_NET_CONNECT;
        } else if (e instanceof HttpException) {
            // disposeHttpException always returns exactly two items, so index 1 always exists and
            // holds the message with the status code appended.
            return disposeHttpException(e).get(1);
        } else if (e instanceof CompositeException) {
            // Only the first wrapped exception of the RxJava 2 adapter's HttpException type is
            // used; a composite without one gives the generic network-error text.
            for (Throwable t : ((CompositeException) e).getExceptions()) {
                if (t instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                    return disposeHttpException2(t).get(1);
                }
            }
            return "网络错误";
        } else if (e instanceof SocketTimeoutException) {
            return "网络连接超时!";
        }else if(e instanceof UnknownHostException){
            return "网络错误!";
        }else if (e instanceof FileNotFoundException) {
            return Constants.NOT_FOUND_EXCEPTION;
        }
        return exceptionTip(e.getMessage());
    }

    /**
     * A null message gives an empty string. A message containing json, Json or JSON is reported as
     * a parse failure.
     */
    private static String exceptionTip(String message) {
        if (message == null) {
            return "";
        }
        if (message.contains("json") || message.contains("Json") || message.contains("JSON")) {
            return "解析异常";
        } else if (message.contains("unexpected end of stream on Connection")) {
            // A stream that ends early clears every cached Retrofit and OkHttp client, so the next
            // request builds new clients.
            RetrofitUtils.reset();
            return "网络中断,稍后重试";
        }
        return "网络错误,稍后重试";
    }

    /**
     * Builds the two-item list from a retrofit2 HttpException. For 400, 500 and 504, item 0 is the
     * response's toString; for any other code it is the plain error text. Item 1 is the error text
     * with the code appended. For 400 and 500, the error body is parsed as JSON, and a non-empty
     * message field replaces the default text. Example: a 404 gives [default text, default
     * text(错误码:404)].
     */
    private static List<String> disposeHttpException(Throwable e) {
        List<String> msg = new ArrayList<>();
        int errorCode = 0;
        String errorMsg = Constants.SERVICE_ERROR_MSG;
        try {
            HttpException exception = (HttpException) e;
            errorCode = exception.response().code();
            switch (errorCode) {
                case 400:
                case 500:
                    msg.add(exception.response().toString());
                    String errMsg = exception.response().errorBody().string();
                    JSONObject object = new JSONObject(errMsg);
                    String message = object.optString("message");
                    if (!TextUtils.isEmpty(message)) {
                        errorMsg = message;
                    }
                    break;
                case 504:
                    String message2 = exception.response().toString();
                    if (message2 != null) {
                        msg.add(message2);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // If reading or parsing the body fails, the code already read is kept, so a 500 with a
        // non-JSON body still gives item 1 as the default text plus (错误码:500). If response() fails
        // before the code is read, errorCode stays 0 and both items are the bare default text.
        if (msg.size() == 0) {
            msg.add(errorMsg);
        }
        if (errorCode == 0) {
            msg.add(errorMsg);
        } else {
            msg.add(errorMsg + "(错误码:" + errorCode + ")");
        }
        return msg;
    }

    /**
     * Follows the same steps as disposeHttpException for the RxJava 2 adapter's HttpException,
     * which is a separate class and needs its own cast.
     */
    private static List<String> disposeHttpException2(Throwable e) {
        List<String> msg = new ArrayList<>();
        int errorCode = 0;
        String errorMsg = Constants.SERVICE_ERROR_MSG;
        try {
            com.jakewharton.retrofit2.adapter.rxjava2.HttpException exception = (com.jakewharton.retrofit2.adapter.rxjava2.HttpException) e;
            errorCode = exception.response().code();
            switch (errorCode) {
                case 400:
                case 500:
                    msg.add(exception.response().toString());
                    String errMsg = exception.response().errorBody().string();
                    JSONObject object = new JSONObject(errMsg);
                    String message = object.optString("message");
                    if (!TextUtils.isEmpty(message)) {
                        errorMsg = message;
                    }
                    break;
                case 504:
                    String message2 = exception.response().toString();
                    if (message2 != null) {
                        msg.add(message2);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (msg.size() == 0) {
            msg.add(errorMsg);
        }
        if (errorCode == 0) {
            msg.add(errorMsg);
        } else {
            msg.add(errorMsg + "(错误码:" + errorCode + ")");
        }
        return msg;
    }

}
