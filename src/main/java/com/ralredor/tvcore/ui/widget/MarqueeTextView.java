/*
 * TextView whose overflow switches between endless scrolling and an ellipsis at the end.
 */
package com.ralredor.tvcore.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可开关跑马灯的文字
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // -1 repeats the marquee without limit.
        setMarqueeRepeatLimit(-1);
    }

    public void setMarquee(boolean marquee) {
        setEllipsize(marquee ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        // A marquee scrolls only while the view is selected, so selection follows the flag.
        setSelected(marquee);
    }
}
