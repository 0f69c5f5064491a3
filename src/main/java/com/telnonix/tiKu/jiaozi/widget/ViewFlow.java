/*
 * Keeps exactly one adapter item as its only child. show(pos) clamps the index and asks the
 * adapter for a new view, always passing null as convertView. It adds that view full-size, then
 * tells the indicator and the switch listener. Swipes, the auto-flow runnable and an adapter data
 * change all go through setSelection or show, so every switch follows the same path. The auto-flow
 * runnable is posted on a main-looper handler and is removed when the view is detached from its
 * window.
 */
package com.telnonix.tiKu.jiaozi.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * A banner carousel: shows one adapter item at a time, swipes or auto-flows to the next,
 * reports switches to its listener and indicator, and a tap as an item click.
 */
public class ViewFlow extends AdapterView<Adapter> {
    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    private static final long FLOW_INTERVAL = 3000;

    /**
     * Because the handler is bound to the main looper, the flow runnable, and so show(), always
     * runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Adapter adapter;
    private View current;
    private int position;
    private int sideBuffer;
    private float downX;
    private boolean autoFlow;
    private ViewSwitchListener switchListener;
    private CircleFlowIndicator indicator;

    /**
     * Only the current adapter holds this observer. Redisplaying the same position re-clamps it
     * when the count shrinks.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            show(position);
        }
    };

    private final Runnable flow = new Runnable() {
        @Override
        public void run() {
            // Worked example: with 3 items at position 2, (2+1)%3 = 0, so the carousel wraps to
            // the first item. With one item or none nothing switches, but the runnable still
            // re-posts itself while autoFlow is set.
            int count = count();
            if (count > 1) {
                setSelection((position + 1) % count);
            }
            if (autoFlow) {
                handler.postDelayed(this, FLOW_INTERVAL);
            }
        }
    };

    public ViewFlow(Context context) {
        super(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How many pages to keep around the shown one (one page is built at a time here). */
    public void setmSideBuffer(int sideBuffer) {
        this.sideBuffer = sideBuffer;
    }

    /**
     * Sends the current count and position right away, so the indicator is correct before the next
     * switch.
     */
    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        if (indicator != null) {
            indicator.update(count(), position);
        }
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        switchListener = listener;
    }

    public void startAutoFlowTimer() {
        autoFlow = true;
        // Removing the pending callback first keeps at most one flow runnable queued, so calling
        // start twice does not double the speed.
        handler.removeCallbacks(flow);
        handler.postDelayed(flow, FLOW_INTERVAL);
    }

    public void stopAutoFlowTimer() {
        autoFlow = false;
        handler.removeCallbacks(flow);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Redisplays the old position clamped to the new adapter's range; a null adapter leaves
        // the view empty.
        show(position);
    }

    @Override
    public View getSelectedView() {
        return current;
    }

    @Override
    public void setSelection(int position) {
        show(position);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void show(int pos) {
        int count = count();
        // Clamping examples: position 5 with 3 items becomes 2, a negative position becomes 0, and
        // any position with no items becomes 0.
        position = count == 0 ? 0 : Math.max(0, Math.min(pos, count - 1));
        // The previous page's view is dropped on every switch and a new one is built in its place.
        removeAllViewsInLayout();
        current = null;
        if (count > 0) {
            current = adapter.getView(position, null, this);
            LayoutParams lp = current.getLayoutParams();
            if (lp == null) {
                // A view returned without layout params gets MATCH_PARENT on both axes before it
                // is added.
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(current, 0, lp, true);
        }
        requestLayout();
        invalidate();
        if (indicator != null) {
            indicator.update(count, position);
        }
        // The listener is called only when an item is actually shown, never for an empty adapter.
        if (switchListener != null && current != null) {
            switchListener.onSwitched(current, position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (current != null) {
            // The child is measured exactly to this view's size, so each page fills the carousel
            // whatever params it carries.
            current.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (current != null) {
            current.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Consuming ACTION_DOWN is what makes the matching ACTION_UP arrive here.
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                int count = count();
                float slop = 30 * getResources().getDisplayMetrics().density;
                // A drag farther than 30 dp (60 px at density 2) is a swipe. A leftward drag
                // (negative dx) moves forward. A rightward drag adds count-1, which steps back
                // with wrap: with 4 items at position 0, (0+3)%4 = 3. A shorter movement counts as
                // a tap and is reported as an item click.
                if (Math.abs(dx) > slop && count > 1) {
                    setSelection((position + (dx < 0 ? 1 : count - 1)) % count);
                } else if (current != null) {
                    performItemClick(current, position, adapter.getItemId(position));
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending flow runnable so no switch runs after the view has left its window.
        handler.removeCallbacks(flow);
        super.onDetachedFromWindow();
    }
}
