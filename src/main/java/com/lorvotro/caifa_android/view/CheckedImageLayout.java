/*
 * An image view that holds a checked flag and exposes it to its drawable as android:state_checked,
 * so a state-list drawable can switch images as the flag changes. setChecked and toggle update the
 * flag and request a drawable-state refresh. That refresh calls back into onCreateDrawableState to
 * rebuild the state array.
 */
package com.lorvotro.caifa_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

public class CheckedImageLayout extends AppCompatImageView implements Checkable{
    private static final String TAG = "CheckedImageLayout";
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };


    public CheckedImageLayout(Context context) {
        super(context);
    }
    public CheckedImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckedImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 当前checkbox的状态
    private boolean isChecked = false;

    /**
     * 设置状态
     * 刷新一下drawable状态，否则无法改变图片样式
     */
    @Override
    public void setChecked(boolean checked) {
        // The refresh runs even when the value is unchanged, and toggle also ends up here.
        this.isChecked=checked;
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * 用户点击时候通过这个改变状态
     * 这里只需要调用setChecked()
     */
    @Override
    public void toggle() {
        setChecked(!isChecked);
    }

    /**
     * refreshDrawableState()刷新状态时会调用这个方法，
     * 在这里判断是否被选中，被选中时把android:state_checked添加到当前的数组当中，
     * 之后的状态刷新就会刷新android:state_checked，就会改变样式
     */
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates needs room to append
        // CHECKED_STATE_SET's single entry; without it the merge would not fit.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
