package com.lorvotro.caifa_android.bean;

/**
 * The server's reply envelope when only its outcome matters: success and message.
 */
public class CodeBean {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
