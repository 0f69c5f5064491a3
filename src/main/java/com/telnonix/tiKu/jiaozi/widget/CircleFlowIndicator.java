/*
 * Draws one dot per ViewFlow page in a centred horizontal row, white for the current page and gray
 * for the others. ViewFlow calls update with the page count and index, which stores them and
 * schedules a redraw. onDraw then lays out the dots from the view's size and the screen density.
 */
package com.telnonix.tiKu.jiaozi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dots under a ViewFlow: one per page, the current one filled.
 */
public class CircleFlowIndicator extends View {
    private final Paint active = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactive = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        active.setColor(Color.WHITE);
        inactive.setColor(Color.GRAY);
    }

    /** Called by ViewFlow when its page count or page changes. */
    void update(int count, int current) {
        this.count = count;
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is 4dp and the centres are 16dp apart. At density 2, width 360 and count 3:
        // r=8, step=32, x=(360-64)/2=148, so the centres are at 148, 180 and 212.
        float r = 4 * getResources().getDisplayMetrics().density;
        float step = 4 * r;
        float x = (getWidth() - step * (count - 1)) / 2f;
        // A count of 0 draws nothing. A current index outside 0..count-1 leaves every dot gray.
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * step, getHeight() / 2f, r, i == current ? active : inactive);
        }
    }
}
