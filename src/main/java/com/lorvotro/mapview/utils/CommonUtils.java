/*
 * Treats a null collection the same as an empty one, so callers test both cases in one call.
 */
package com.lorvotro.mapview.utils;

import java.util.Collection;

public class CommonUtils {

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
