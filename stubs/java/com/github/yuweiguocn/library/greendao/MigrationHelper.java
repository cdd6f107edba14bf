/*
 * Stand-in for com.github.yuweiguocn:GreenDaoUpgradeHelper, which no registry serves: the app
 * only switches its debug logging on.
 */
package com.github.yuweiguocn.library.greendao;

public final class MigrationHelper {
    public static boolean DEBUG = false;

    private MigrationHelper() {
    }
}
