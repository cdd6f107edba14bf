package com.lorvotro.caifa_android.bean;

/**
 * The update description (update.json): the newest version and where to download it.
 */
public class UpdateBean {
    private int versonCode;
    private String versonName;
    private String downUrl;
    private String content;

    public int getVersonCode() {
        return versonCode;
    }

    public String getVersonName() {
        return versonName;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getContent() {
        return content;
    }
}
