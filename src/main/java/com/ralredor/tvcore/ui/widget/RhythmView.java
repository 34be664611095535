/*
 * Draws BARS vertical bars, each half its slot's width and centred in it. When open, their heights
 * swing on a sine wave; otherwise all bars sit at 30% of the height.
 */
package com.ralredor.tvcore.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 正在播放的律动条
 */
public class RhythmView extends View {

    private static final int BARS = 4;

    private final Paint paint = new Paint();
    private boolean open;

    public RhythmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setColorResource(int colorRes) {
        paint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    /**
     * 律动开关
     */
    public void setOpenAnimation(boolean open) {
        this.open = open;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / (float) BARS;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < BARS; i++) {
            // The open level ranges from 0.2 to 1.0. Each bar's phase is 1.7 radians after the
            // previous bar's, so the bars move out of step, and one wave lasts about 754 ms (2π ×
            // 120).
            double level = open ? 0.6 + 0.4 * Math.sin(now / 120.0 + i * 1.7) : 0.3;
            // Bar i spans from a quarter of the way into its slot to a quarter before the slot's
            // end; with width 80, slot is 20 and bar 0 runs from x 5 to 15.
            canvas.drawRect(i * slot + slot / 4, (float) (getHeight() * (1 - level)), (i + 1) * slot - slot / 4, getHeight(), paint);
        }
        // Only an open view requests further frames, so closing stops the animation after one
        // redraw.
        if (open) {
            postInvalidateOnAnimation();
        }
    }
}
