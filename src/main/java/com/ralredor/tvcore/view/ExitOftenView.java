/*
 * Text row for one often-watched channel, showing its rank and the name looked up in the channel
 * list.
 */
package com.ralredor.tvcore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.kissneck.mycbjh.R;
import com.ralredor.tvcore.model.ChannelGroupOuterClass;

import u2c6.tp0;

/**
 * 常看频道：排名和频道名
 */
public class ExitOftenView extends TextView {

    public ExitOftenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示第index个常看频道，频道id留给点击
     */
    public void a(int index, String channelId) {
        ChannelGroupOuterClass.Channel channel = tp0.l0().R(channelId);
        // An id that is not in the list shows the rank alone, followed by two spaces.
        setText(index + "  " + (channel != null ? channel.getName() : ""));
        // The id is stored in the tag even when the channel is not found, so a click handler can
        // read it under R.id.tag_event.
        setTag(R.id.tag_event, channelId);
    }
}
