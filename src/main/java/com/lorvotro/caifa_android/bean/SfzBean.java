/*
 * Stores one attachment row of a draft. Besides the file name, imageId and guid, it carries
 * userId, uuId, applyType and areaCode, the same identifying values ProjectBean holds. The full
 * constructor sets all eight fields, while the empty one leaves each field null for its setter to
 * fill.
 */
package com.lorvotro.caifa_android.bean;

/**
 * One uploaded attachment of the draft: the file name, the server's file id (imageId) and the
 * material it belongs to (guid). Kept by greenDAO (db/SfzBeanDao).
 */
public class SfzBean {

    /**
     * A boxed Long, null for rows from the empty constructor until setId is called.
     */
    private Long id;
    private String name;
    private String userId;
    private String uuId;
    private String applyType;
    private String areaCode;
    /**
     * imageId and guid are separate Strings that are easy to swap. An empty imageId is still
     * non-null, so a check for a missing file needs both a null test and an empty test.
     */
    private String imageId;
    private String guid;

    public SfzBean(Long id, String name, String userId, String uuId, String applyType, String areaCode, String imageId, String guid) {
        this.id = id;
        this.name = name;
        this.userId = userId;
        this.uuId = uuId;
        this.applyType = applyType;
        this.areaCode = areaCode;
        this.imageId = imageId;
        this.guid = guid;
    }

    public SfzBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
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

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
