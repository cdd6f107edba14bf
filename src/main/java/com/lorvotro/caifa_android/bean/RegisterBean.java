/*
 * Wraps a log-in or registration reply: success and message report the outcome, and data holds the
 * account values and token. Only getters exist, so the object is read-only once filled.
 */
package com.lorvotro.caifa_android.bean;

/**
 * Reply of log-in and registration: the user and the session token.
 */
public class RegisterBean {
    private boolean success;
    private String message;
    /**
     * Stays null when the reply carries no data, so callers must check it before calling getToken
     * or any other DataBean getter.
     */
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
        private String guid;
        private String token;
        private String userName;
        private String realName;
        /**
         * idCardNumber and mobileNumber are Strings, which keeps leading zeros and any letter in
         * the number intact.
         */
        private String idCardNumber;
        private String mobileNumber;
        private String shengName;
        private String shiName;
        private String xianName;
        private String xzCode;

        public String getGuid() {
            return guid;
        }

        public String getToken() {
            return token;
        }

        public String getUserName() {
            return userName;
        }

        public String getRealName() {
            return realName;
        }

        public String getIdCardNumber() {
            return idCardNumber;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getShengName() {
            return shengName;
        }

        public String getShiName() {
            return shiName;
        }

        public String getXianName() {
            return xianName;
        }

        public String getXzCode() {
            return xzCode;
        }
    }
}
