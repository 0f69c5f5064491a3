/*
 * Clips the drawing to a rounded rectangle that covers the whole view before ImageView paints the
 * image. The corner radius is 8 dp, so 16 px at density 2 and 24 px at density 3. The path and
 * rect fields are reused on every frame.
 */
package com.telnonix.tiKu.jiaozi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with rounded corners.
 */
public class RoundAngleImageView extends ImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundAngleImageView(Context context) {
        super(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is converted from dp on each draw, so it always matches the current display
        // density.
        float radius = 8 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving before the clip and restoring after it keeps the clip from affecting whatever the
        // canvas draws after this view.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
