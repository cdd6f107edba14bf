/*
 * Extends DrawerLayout without adding any behaviour. Each of its three constructors passes its
 * arguments unchanged to DrawerLayout's matching constructor, so a layout XML can inflate it
 * through the (Context, AttributeSet) one.
 */
package com.lorvotro.caifa_android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * 侧滑抽屉布局
 */
public class MyDrawerLayout extends DrawerLayout {

    public MyDrawerLayout(Context context) {
        super(context);
    }

    public MyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
