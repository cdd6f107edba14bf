/*
 * Passes each completed edit of a list row's EditText to a SaveEditListener, together with the row
 * position kept in the field's tag. Only afterTextChanged does anything; the two earlier callbacks
 * are empty.
 */
package com.lorvotro.caifa_android.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 列表中输入框的监听：文字改变后把行号（输入框的 tag）和内容交给 SaveEditListener
 */
public class TextSwitcher implements TextWatcher {

    private final EditText editText;
    private final SaveEditListener listener;

    public TextSwitcher(EditText editText, SaveEditListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Object tag = editText.getTag();
        // The tag is read on every change rather than at construction, so a reused field reports
        // its current row. Edits are dropped when the tag is missing or is not an Integer.
        if (tag instanceof Integer) {
            listener.SaveEdit((Integer) tag, s.toString(), editText);
        }
    }

    public interface SaveEditListener {
        void SaveEdit(int position, String string, EditText editText);
    }
}
