/*
 * Wraps a ListView with a header TextView and a footer TextView, both starting hidden. Touch
 * handling records the raw Y of the press. When the list is at its first row and the finger is
 * more than 60 dp below that point, the header prompts "release to refresh"; lifting there sets
 * refreshing and calls onRefresh. Load-more starts from a footer tap or from reaching the last row
 * after the user has dragged. The refreshing and loading flags block overlap and repeats until
 * stopRefresh or stopLoadMore clears them.
 */
package com.telnonix.tiKu.jiaozi.widget.waterdroplistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh (drag down at the top, the header shows the state) and
 * load-more (the footer, tapped or scrolled into view). The listener does the work and calls
 * stopRefresh / stopLoadMore when done.
 */
public class WaterDropListView extends ListView {
    public interface IWaterDropListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IWaterDropListViewListener listener;
    private final TextView header;
    private final TextView footer;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    /**
     * A value of -1 means no press is being tracked; every pull check requires downY to be at
     * least 0.
     */
    private float downY = -1;
    /** Load-more by scrolling only after the user has moved the list once. */
    private boolean scrollStarted;

    public WaterDropListView(Context context) {
        this(context, null);
    }

    public WaterDropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(pad, pad, pad, pad);
        header.setVisibility(View.GONE);
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(pad, pad, pad, pad);
        footer.setText("查看更多");
        footer.setVisibility(View.GONE);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // The total passed here includes the header and footer rows, so more than 2 means
                // at least one data row.
                if (total > 2 && first + visible >= total && scrollStarted) {
                    startLoadMore();
                }
            }
        });
    }

    public void setWaterDropListViewListener(IWaterDropListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // startLoadMore also checks this flag, so disabling it stops scroll-triggered loads as
        // well as hiding the footer.
        footer.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        header.setVisibility(View.GONE);
    }

    public void stopLoadMore() {
        loading = false;
        // Only resets the label; the footer stays visible until setPullLoadEnable(false) is
        // called.
        footer.setText("查看更多");
    }

    private void startLoadMore() {
        // Allows one load at a time, none while a refresh runs and none without a listener.
        if (pullLoadEnable && !loading && !refreshing && listener != null) {
            loading = true;
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollStarted = true;
                // While the list is scrolled past its first row, the press point follows the
                // finger, so the pull is measured only from where the top was reached. At density
                // 2 the threshold is 120 px.
                if (getFirstVisiblePosition() != 0) {
                    downY = ev.getRawY();
                }
                if (getFirstVisiblePosition() == 0 && !refreshing && downY >= 0 && ev.getRawY() - downY > pullDistance()) {
                    header.setText("松开刷新");
                    header.setVisibility(View.VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getFirstVisiblePosition() == 0 && !refreshing && downY >= 0
                        && ev.getRawY() - downY > pullDistance() && listener != null) {
                    refreshing = true;
                    header.setText("正在刷新...");
                    header.setVisibility(View.VISIBLE);
                    listener.onRefresh();
                } else if (!refreshing) {
                    // A pull that fell short hides the prompt; during a refresh the header stays
                    // until stopRefresh is called.
                    header.setVisibility(View.GONE);
                }
                // The reset means a later gesture at the top counts as a pull only after a new
                // ACTION_DOWN.
                downY = -1;
                break;
            default:
                break;
        }
        // ListView still handles every event, so the list scrolls normally while the pull is
        // tracked.
        return super.onTouchEvent(ev);
    }

    private float pullDistance() {
        return 60 * getResources().getDisplayMetrics().density;
    }
}
