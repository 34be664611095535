/*
 * Draws a translucent band a quarter of the view wide. While g(true) is in effect, the band sweeps
 * left to right every SWEEP ms, and the view redraws every frame until g(false) is called.
 */
package com.ralredor.tvcore.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 聚焦时从左到右扫过的光带
 */
public class ExitScanPath extends View {

    private static final long SWEEP = 1200;

    private final Paint paint = new Paint();
    private long startTime = -1;

    public ExitScanPath(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x40FFFFFF);
    }

    /**
     * 聚焦时扫光，失焦时停止
     */
    public void g(boolean focused) {
        startTime = focused ? SystemClock.uptimeMillis() : -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (startTime < 0) {
            return;
        }
        float band = getWidth() / 4f;
        // x runs from -band to the width, so the band enters and leaves fully. With width 400,
        // band 100 and elapsed 600: 0.5 × 500 − 100 = 150.
        float x = ((SystemClock.uptimeMillis() - startTime) % SWEEP) / (float) SWEEP * (getWidth() + band) - band;
        canvas.drawRect(x, 0, x + band, getHeight(), paint);
        postInvalidateOnAnimation();
    }
}
