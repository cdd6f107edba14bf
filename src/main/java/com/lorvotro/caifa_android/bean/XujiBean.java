package com.lorvotro.caifa_android.bean;

/**
 * Reply of the stock-volume route: data is the volume in cubic metres, as text.
 */
public class XujiBean {
    private boolean success;
    private String message;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
