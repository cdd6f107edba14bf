/*
 * Stand-in for com.bigkoo.pickerview (Android-PickerView), which no registry serves: a dialog at
 * the bottom of the screen holding the caller's custom layout (its own buttons call returnData
 * and dismiss) above one wheel (a platform NumberPicker) per shown field, year to second, each
 * value with its label. The wheels start at the given date and keep within the given range;
 * returnData hands the chosen date to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Dialog dialog;
    private final OnTimeSelectListener listener;
    private final Calendar current = Calendar.getInstance();
    private final Calendar start, end;
    private final String[] labels;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final View root;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end,
                          int layoutRes, CustomListener customListener, boolean[] type, String[] labels) {
        this.listener = listener;
        this.start = start;
        this.end = end;
        this.labels = labels;
        if (date != null) {
            current.setTimeInMillis(date.getTimeInMillis());
        }
        clamp();

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        root = box;
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, box, false);
            box.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        }
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            final int index = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> change(index, newVal));
            wheels[i] = wheel;
            if (type[i]) {
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        box.addView(row);
        refresh();

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Sets field i; the day of the month is kept, or cut to the last day of the new month. */
    private void change(int i, int value) {
        int day = current.get(Calendar.DAY_OF_MONTH);
        if (i == 2) {
            day = value;
        } else {
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[i], value);
        }
        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp();
        refresh();
    }

    private void clamp() {
        if (start != null && current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Whether the fields above field i equal the limit's, so that field i is bounded by it. */
    private boolean atLimit(Calendar limit, int i) {
        if (limit == null) {
            return false;
        }
        for (int j = 0; j < i; j++) {
            if (current.get(FIELDS[j]) != limit.get(FIELDS[j])) {
                return false;
            }
        }
        return true;
    }

    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            int min = atLimit(start, i) ? start.get(FIELDS[i]) : i == 0 ? 1900 : current.getActualMinimum(FIELDS[i]);
            int max = atLimit(end, i) ? end.get(FIELDS[i]) : i == 0 ? 2100 : current.getActualMaximum(FIELDS[i]);
            String[] shown = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                shown[v - min] = (i == 1 ? v + 1 : v) + labels[i];
            }
            NumberPicker wheel = wheels[i];
            wheel.setDisplayedValues(null);
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setDisplayedValues(shown);
            wheel.setValue(current.get(FIELDS[i]));
        }
    }

    public void returnData() {
        listener.onTimeSelect(current.getTime(), root);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
