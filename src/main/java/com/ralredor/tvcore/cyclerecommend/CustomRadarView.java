/*
 * Draws three rings that grow from the centre and fade as they grow, repeating every PERIOD
 * milliseconds. c records a start time and d clears it, and onDraw keeps requesting the next frame
 * until the animation is stopped.
 */
package com.ralredor.tvcore.cyclerecommend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 雷达播放动画：从中心向外扩散的圆环
 */
public class CustomRadarView extends View {

    private static final long PERIOD = 1500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means stopped; onDraw then draws nothing.
     */
    private long startTime = -1;

    public CustomRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * 开始动画
     */
    public void c() {
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    /**
     * 停止动画
     */
    public void d() {
        startTime = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (startTime < 0) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - startTime;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < 3; i++) {
            // Each ring is offset by a third of the period. At elapsed 0 the offsets are 0, 500
            // and 1000 ms, giving progress 0, 0.33 and 0.67 and radii 0, r/3 and 2r/3.
            float progress = ((elapsed + i * PERIOD / 3) % PERIOD) / (float) PERIOD;
            // Alpha falls from 255 at the centre to 0 at full radius; progress 0.5, for example,
            // gives alpha 127.
            paint.setColor(Color.argb((int) (255 * (1 - progress)), 255, 255, 255));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * progress, paint);
        }
        // Schedules the next frame. Stopping works because d makes startTime negative, and the
        // early return then skips this call.
        postInvalidateOnAnimation();
    }
}
