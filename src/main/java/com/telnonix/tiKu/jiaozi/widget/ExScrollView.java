/*
 * A ScrollView that passes each new vertical scroll offset to one optional listener, on every
 * scroll change.
 */
package com.telnonix.tiKu.jiaozi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll position.
 */
public class ExScrollView extends ScrollView {
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    private OnScrollListener onScrollListener;

    public ExScrollView(Context context) {
        super(context);
    }

    public ExScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // super runs first so the view's own scroll handling is done. Only the new top offset t is
        // reported; horizontal and old values are dropped.
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }
}
