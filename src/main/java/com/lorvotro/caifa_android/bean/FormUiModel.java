package com.lorvotro.caifa_android.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the application detail: a label (zdMc), its value (content) and the row type the
 * adapter lays out (1 a value, 2 a heading, 3 a file).
 */
public class FormUiModel implements MultiItemEntity {
    private String zdMc;
    private String content;
    private int itemType;

    public FormUiModel(String zdMc, String content, int itemType) {
        this.zdMc = zdMc;
        this.content = content;
        this.itemType = itemType;
    }

    public String getZdMc() {
        return zdMc;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
