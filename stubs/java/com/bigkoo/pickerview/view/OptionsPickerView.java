/*
 * Stand-in for com.bigkoo.pickerview (Android-PickerView), which no registry serves: a dialog at
 * the bottom of the screen with its title and the list given to setPicker; tapping an item hands
 * its position to the listener and closes the dialog.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final LinearLayout items;
    private final OnOptionsSelectListener listener;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this.listener = listener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        TextView titleView = row(context, title);
        titleView.setBackgroundColor(Color.parseColor("#48b789"));
        titleView.setTextColor(Color.WHITE);
        box.addView(titleView);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(items);
        box.addView(scroll);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView row(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(17);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setPicker(List<T> options) {
        items.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            final int position = i;
            // String.valueOf is used for every item; Android-PickerView shows getPickerViewText()
            // for items implementing its IPickerViewData.
            TextView item = row(items.getContext(), String.valueOf(options.get(i)));
            // One tap selects and closes here, unlike Android-PickerView, where the user scrolls a
            // wheel and confirms with its submit button.
            item.setOnClickListener(v -> {
                listener.onOptionsSelect(position, 0, 0, v);
                dialog.dismiss();
            });
            items.addView(item);
        }
    }

    public void show() {
        dialog.show();
    }
}
