/*
 * Holds an upload's outcome. Read data.uuid only after checking that data is non-null, since data
 * stays null when the reply has none.
 */
package com.lorvotro.caifa_android.bean;

/**
 * Reply of an attachment upload: data.uuid names the stored file.
 */
public class UploadBean {
    private boolean success;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String uuid;

        public String getUuid() {
            return uuid;
        }
    }
}
