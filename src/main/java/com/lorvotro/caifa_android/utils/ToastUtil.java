/*
 * Shows Android toasts built from CaifaApplication's application context, so callers need no
 * Context of their own, except in the last overload. Every public variant goes through initToast,
 * which creates a fresh Toast on each call. The showShort and showLong variants return without
 * showing anything when the text is empty, while show(text, duration) shows whatever it gets.
 */
package com.lorvotro.caifa_android.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvotro.caifa_android.CaifaApplication;

public class ToastUtil {

    /**
     * Replaces null or empty text with an empty string before Toast.makeText; of the callers here,
     * only show(CharSequence, int) can pass such text in.
     */
    private static Toast initToast(CharSequence text, int duration){

        if(TextUtils.isEmpty(text)) text = "";
        return  Toast.makeText(CaifaApplication.getAppContext(), text, duration);
    }


    public static void showShort(CharSequence text){
        if(TextUtils.isEmpty(text)) return;
        initToast(text, Toast.LENGTH_SHORT).show();
    }


    public static void showShort(CharSequence text, int gravity){
        if(TextUtils.isEmpty(text)) return;
        Toast toast = initToast(text, Toast.LENGTH_SHORT);
        // Gravity replaces the default placement with zero x and y offsets, so for example
        // Gravity.CENTER puts the toast in the middle of the screen.
        toast.setGravity(gravity,0,0);
        toast.show();
    }


    public static void showShort(int strId){
        CharSequence text = CaifaApplication.getAppContext().getResources().getText(strId);
        if (TextUtils.isEmpty(text)) return;
        initToast(text, Toast.LENGTH_SHORT).show();
    }


    public static void showLong(CharSequence text){
        if(TextUtils.isEmpty(text)) return;
        initToast(text, Toast.LENGTH_LONG).show();
    }

    public static void showLong(CharSequence text, int gravity){
        if(TextUtils.isEmpty(text)) return;
        Toast toast = initToast(text, Toast.LENGTH_LONG);
        toast.setGravity(gravity,0,0);
        toast.show();
    }


    public static void showLong(int strId){
        CharSequence text = CaifaApplication.getAppContext().getResources().getText(strId);
        if (TextUtils.isEmpty(text)) return;
        showLong(text);
    }

    public static void show(CharSequence text, int duration){
        initToast(text, duration).show();
    }

    /**
     * Returns without showing anything when context is null or the resource text is empty.
     */
    public static void show(Context context, int resId, int duration){
        if (null == context) return;
        CharSequence text =  context.getResources().getText(resId);
        if (TextUtils.isEmpty(text)) return;
        initToast(text, duration).show();
    }

}
