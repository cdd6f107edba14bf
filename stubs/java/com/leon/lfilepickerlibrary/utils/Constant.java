/*
 * Stand-in for com.leon.lfilepickerlibrary.utils.Constant (LFilePicker), which no registry
 * serves: the result extra that holds the chosen paths.
 */
package com.leon.lfilepickerlibrary.utils;

public class Constant {
    public static final String RESULT_INFO = "paths";
}
