/*
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout 1.x, which no registry serves:
 * a layout around its list (its first child). A pull down while the list is at its top starts a
 * refresh, a pull up while it is at its end starts a load-more; each is told to its listener
 * once and runs until finishRefresh / finishLoadMore ends it.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loading;
    private float downY;
    private int pull; // 1 a pull down (refresh), -1 a pull up (load-more), 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /**
     * success is ignored and the state ends at once. The library's header would show the outcome
     * before closing.
     */
    public RefreshLayout finishRefresh(boolean success) {
        refreshing = false;
        return this;
    }

    public RefreshLayout finishLoadMore(boolean success) {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /**
     * The gesture is taken over once a pull passes the touch slop at the list's edge. Unlike the
     * library, the child never moves with the finger, and no header or footer is drawn.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pull = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pull = direction(event.getY() - downY);
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    pull = direction(event.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pull == 1 && !refreshing && !loading && refreshListener != null) {
                    refreshing = true;
                    refreshListener.onRefresh(this);
                } else if (pull == -1 && !loading && !refreshing && loadMoreListener != null) {
                    loading = true;
                    loadMoreListener.onLoadMore(this);
                }
                pull = 0;
                break;
            default:
                pull = 0;
                break;
        }
        return true;
    }

    private int direction(float dy) {
        View list = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy > touchSlop && (list == null || !list.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && (list == null || !list.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }
}
