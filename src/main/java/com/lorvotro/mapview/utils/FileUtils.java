/*
 * Creates the folder and any missing parents when nothing exists at the path; an existing file or
 * folder there is left alone.
 */
package com.lorvotro.mapview.utils;

import java.io.File;

public class FileUtils {

    /**
     * 路径不存在时创建该文件夹
     */
    public static void makeRootDirectory(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
