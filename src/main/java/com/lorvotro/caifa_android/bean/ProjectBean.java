/*
 * Holds the identifying values of one draft application. The four-argument constructor passes a
 * null id to the five-argument one, so a project created that way has no database id until setId
 * is called. Each field has a plain getter and setter.
 */
package com.lorvotro.caifa_android.bean;

/**
 * The application being filled in: its uuid, user, apply type and area code. Kept by greenDAO
 * (db/ProjectBeanDao).
 */
public class ProjectBean {

    private Long id;
    /**
     * userId, applyType and areaCode, with a uuId field, also appear on SfzBean, which stores the
     * same set of values on every attachment row.
     */
    private String uuid;
    private String userId;
    private String applyType;
    private String areaCode;

    public ProjectBean(Long id, String uuid, String userId, String applyType, String areaCode) {
        this.id = id;
        this.uuid = uuid;
        this.userId = userId;
        this.applyType = applyType;
        this.areaCode = areaCode;
    }

    /**
     * Leaves id null, so code that needs the id must wait until setId has run.
     */
    public ProjectBean(String uuid, String userId, String applyType, String areaCode) {
        this(null, uuid, userId, applyType, areaCode);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
