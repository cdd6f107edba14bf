/*
 * Stand-in for com.leon.lfilepickerlibrary.LFilePicker (LFilePicker), which no registry serves:
 * starts LFilePickerActivity for a result, with the title bar's text and colours. The screen
 * picks one file, as withMutilyMode(false) asks; the multi-choice mode and its confirm button
 * (withAddText) are not stood in for.
 */
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

public class LFilePicker {
    private Activity activity;
    private int requestCode;
    private String title = "";
    private String titleColor = "#ffffff";
    private String backgroundColor = "#48b789";

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public LFilePicker withMutilyMode(boolean mutilyMode) {
        return this;
    }

    public LFilePicker withBackgroundColor(String color) {
        backgroundColor = color;
        return this;
    }

    public LFilePicker withTitle(String title) {
        this.title = title;
        return this;
    }

    public LFilePicker withTitleColor(String color) {
        titleColor = color;
        return this;
    }

    public LFilePicker withAddText(String text) {
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, LFilePickerActivity.class)
                .putExtra(LFilePickerActivity.TITLE, title)
                .putExtra(LFilePickerActivity.TITLE_COLOR, titleColor)
                .putExtra(LFilePickerActivity.BACKGROUND_COLOR, backgroundColor);
        activity.startActivityForResult(intent, requestCode);
    }
}
