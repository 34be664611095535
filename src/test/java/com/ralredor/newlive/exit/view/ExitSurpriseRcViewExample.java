/*
 * Robolectric scenario that writes a channel file and settings, then opens LiveVideoActivity and
 * places an ExitSurpriseRcView in it with a printing callback and three operate entries. It waits
 * for the asynchronous loads, prints each row's text, and finishes with one key press and one
 * click. Nothing is asserted; all results go to standard output. Fetching the cover and search
 * data needs an API server at the configured host; without one, the cover stays the placeholder.
 */
package com.ralredor.newlive.exit.view;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kissneck.mycbjh.R;
import com.ralredor.newlive.entity.ExitHomeResponse.ExitHomeRespOperate;
import com.ralredor.newlive.home.LiveVideoActivity;
import com.ralredor.tvcore.ad.model.AdJump;
import com.ralredor.tvcore.entity.PlayHistoryData;
import com.ralredor.tvcore.model.ChannelGroupOuterClass.Channel;
import com.ralredor.tvcore.model.ChannelGroupOuterClass.ChannelGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;

import u2c6.m80;

/**
 * The exit screen's head as the exit dialog shows it, with the stand-in API server (README) running.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitSurpriseRcViewExample {

    private LiveVideoActivity activity;
    private ExitSurpriseRcView view;

    @Test
    public void run() throws Exception {
        // Written before the activity starts, because LiveVideoActivity reads last_channel through
        // tp0 when it is created, and tp0 reloads whenever the file changes. The file holds two
        // delimited groups.
        try (OutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "channels.pb"))) {
            ChannelGroup.newBuilder().setName("央视").addChannels(channel("cctv1", "CCTV-1 综合", 1, 0, false, false))
                    .addChannels(channel("cctv5", "CCTV-5 体育", 5, 0, false, false)).build().writeDelimitedTo(out);
            // The second group mixes a channel with pay type 1, a VIP channel with pay type 2 and
            // a new channel, covering each flag that ChannelUtils checks.
            ChannelGroup.newBuilder().setName("精选").addChannels(channel("hbo", "HBO", 20, 1, false, false))
                    .addChannels(channel("movie", "院线电影", 30, 2, true, false))
                    .addChannels(channel("fresh", "新上线频道", 40, 0, false, true)).build().writeDelimitedTo(out);
        }
        // The settings file name matches d01.PREFS, and commit writes synchronously so the values
        // exist before the activity reads them. History entries: the first has a channel and a
        // number, the second a vid and playTime 1200000, the third only a channel id. zh0 keeps
        // the often list in this order.
        RuntimeEnvironment.getApplication().getSharedPreferences("tvcore", 0).edit()
                .putString("last_channel", "cctv1")
                .putString("play_history", "[{\"channelId\":\"cctv1\",\"num\":1},"
                        + "{\"channelId\":\"movie\",\"vid\":\"v2\",\"playTime\":1200000},{\"channelId\":\"cctv5\"}]")
                .putString("often_channels", "[\"cctv5\",\"hbo\",\"cctv1\"]").commit();

        // setup drives the activity through create to resume, so onCreate builds the play task for
        // the last channel.
        activity = Robolectric.buildActivity(LiveVideoActivity.class).setup().get();
        view = new ExitSurpriseRcView(activity);
        activity.setContentView(view);
        // Each callback prints which event fired, so the output shows everything the view
        // reported.
        view.setCallback(new m80.t() {
            public void a(int position) { System.out.println("callback a: left upwards at position " + position); }
            public void c(String channelId) { System.out.println("callback c: often-watched channel " + channelId); }
            public void d(View v) { System.out.println("callback d: left downwards from " + name(v)); }
            public void f(View v) { System.out.println("callback f: focus on " + name(v)); }
            public void g(PlayHistoryData data) { System.out.println("callback g: history " + data.getChannelId()); }
            public void h(int type, AdJump jump, Object extra, int position) {
                System.out.println("callback h: type " + type + ", jump type " + (jump == null ? "none" : jump.getType()) + ", position " + position);
            }
        });
        // The selected position is fixed at 0.
        view.setSelectPositionListener(() -> 0);
        view.setInitListener(() -> System.out.println("init listener: ready"));
        Gson gson = new Gson();
        // Three entries at positions 3 to 5 with jump types 1, 11 and 28. Only the first has a
        // name and a cover URL.
        view.updateOperates(Arrays.asList(
                gson.fromJson("{\"postion\":3,\"name\":\"体育赛事\",\"cover\":\"http://localhost:8080/covers/operate.png\",\"jump\":{\"type\":1,\"channelId\":\"cctv5\"}}", ExitHomeRespOperate.class),
                gson.fromJson("{\"postion\":4,\"jump\":{\"type\":11,\"channelId\":\"movie\"}}", ExitHomeRespOperate.class),
                gson.fromJson("{\"postion\":5,\"jump\":{\"type\":28,\"channelId\":\"fresh\"}}", ExitHomeRespOperate.class)), false);
        // Marks the player as playing before the wait begins.
        view.updatePlayerState(true);
        // Polls up to 300 times, each time sleeping 10 ms of real time and advancing 10 ms of
        // looper time. It stops once the search tip starts with the expected prefix, the slot 3
        // cover is a downloaded bitmap and three history fields are filled. This lets OkHttp
        // threads finish and their main-thread posts run, within about 3 seconds.
        for (int i = 0; i < 300 && !(text(view, R.id.eh_search_tip).startsWith("热门") && cover() instanceof BitmapDrawable
                && !text(view.findViewById(R.id.eh_history_2), R.id.history_eh_rc_progress).isEmpty()
                && !text(view.findViewById(R.id.eh_history_1), R.id.history_eh_rc_program).isEmpty()
                && !text(view.findViewById(R.id.eh_history_3), R.id.history_eh_rc_program).isEmpty()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // A further 100 ms lets posted work settle after the loop ends, including when the loop
        // timed out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // The bars count as moving when eh_state_rhy is visible.
        System.out.println("state row:    " + text(view, R.id.tv_state_player) + " (bars "
                + (view.findViewById(R.id.eh_state_rhy).getVisibility() == View.VISIBLE ? "moving)" : "hidden)"));
        System.out.println("search:       " + text(view, R.id.eh_search_tip));
        // Reads the three often-watched rows by the ids the layout gives them.
        System.out.println("often:        " + text(view, R.id.eh_opcontainer_1) + " | " + text(view, R.id.eh_opcontainer_2) + " | " + text(view, R.id.eh_often_3));
        for (int id : new int[]{R.id.eh_history_1, R.id.eh_history_2, R.id.eh_history_3}) {
            View slot = view.findViewById(id);
            System.out.println("history:      " + text(slot, R.id.history_eh_rc_title) + " / " + text(slot, R.id.history_eh_rc_progress)
                    + " / " + text(slot, R.id.history_eh_rc_program));
        }
        System.out.println("history tip:  " + text(view, R.id.eh_history_tip));
        for (int id : new int[]{R.id.eh_opcontainer_3, R.id.eh_opcontainer_4, R.id.eh_opcontainer_5}) {
            View slot = view.findViewById(id);
            TextView tag = slot.findViewById(R.id.view_ehoperate_tag);
            // A tag's text is printed only when it is visible; otherwise "no tag" is printed.
            System.out.println("operate:      " + text(slot, R.id.view_ehoperate_title) + " [" + (tag.getVisibility() == View.VISIBLE ? tag.getText() : "no tag") + "]");
        }
        Drawable cover = cover();
        // A BitmapDrawable means the download succeeded; any other drawable means the placeholder
        // is still shown.
        System.out.println("slot 3 cover: " + (cover instanceof BitmapDrawable ? "picture from the stand-in server, "
                + cover.getIntrinsicWidth() + "x" + cover.getIntrinsicHeight() : "placeholder (is the stand-in server running?)"));

        // Focus starts on slot 1, so the RIGHT key shows where the view moves focus next.
        view.findViewById(R.id.eh_opcontainer_1).requestFocus();
        System.out.println("key: RIGHT on " + name(view.findFocus()));
        // Dispatched through the decor view, so the window's focus search and the view's own key
        // handling both apply.
        activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        System.out.println("focus is now on " + name(view.findFocus()));
        System.out.println("click: OK on eh_opcontainer_3");
        view.findViewById(R.id.eh_opcontainer_3).performClick();
        // Runs the main-thread work queued by the click, so its callbacks print before the test
        // ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Channel channel(String id, String name, int num, int payType, boolean vip, boolean isNew) {
        // Builds a protobuf channel; the vip argument sets isVip.
        return Channel.newBuilder().setId(id).setName(name).setNum(num).setPayType(payType).setIsVip(vip).setIsNew(isNew).build();
    }

    private Drawable cover() {
        return ((ImageView) view.findViewById(R.id.eh_opcontainer_3).findViewById(R.id.view_ehoperate_cover)).getDrawable();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String name(View v) {
        // Prints the id's resource entry name; a view without an id makes this throw.
        return activity.getResources().getResourceEntryName(v.getId());
    }
}
