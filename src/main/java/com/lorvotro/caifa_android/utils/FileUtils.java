/*
 * Deletes a single file by path and builds ACTION_VIEW intents that hand a local document to
 * another app. Each public getter passes one fixed MIME type to getViewIntent, which wraps the
 * path in a FileProvider content URI under the app's authority and lets the receiving app read it.
 */
package com.lorvotro.caifa_android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 文件删除，及用其他应用打开文档的 Intent
 */
public class FileUtils {

    /**
     * Does nothing when the path is a directory or does not exist, and the boolean result of
     * delete is not passed back to the caller.
     */
    public static void deleteSingleFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }

    public static Intent getPdfFileIntent(Context context, String path) {
        return getViewIntent(context, path, "application/pdf");
    }

    public static Intent getTextFileIntent(Context context, String path) {
        return getViewIntent(context, path, "text/plain");
    }

    public static Intent getWordFileIntent(Context context, String path) {
        return getViewIntent(context, path, "application/msword");
    }

    public static Intent getPPTFileIntent(Context context, String path) {
        return getViewIntent(context, path, "application/vnd.ms-powerpoint");
    }

    public static Intent getExcelFileIntent(Context context, String path) {
        return getViewIntent(context, path, "application/vnd.ms-excel");
    }

    private static Intent getViewIntent(Context context, String path, String type) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the roots
        // configured for this authority, so every path passed in must sit inside those roots.
        Uri uri = FileProvider.getUriForFile(context, "com.lorvotro.caifa_android.fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets the intent be started from a non-Activity context, and the read grant lets
        // the viewer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, type);
        return intent;
    }
}
