/*
 * Robolectric tests for ExitSurpriseRcView, run against a real LiveVideoActivity, with a
 * MockWebServer standing in for the HTTP API. Each test first seeds SharedPreferences, the
 * channels.pb file and the canned server answers. It then calls start() to build the activity and
 * view, drives the view through its public methods, clicks and key events, and checks the texts,
 * visibilities, focus, drawables and log lines that result. Callback calls are recorded as strings
 * in events. Background work is awaited with a latch, and main-thread work is run by idling the
 * main looper, so the order is always "call, await or idle, assert".
 */
package com.ralredor.newlive.exit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kissneck.mycbjh.R;
import com.ralredor.newlive.entity.ExitHomeResponse.ExitHomeRespOperate;
import com.ralredor.newlive.home.LiveVideoActivity;
import com.ralredor.tvcore.account.AccountService;
import com.ralredor.tvcore.ad.model.AdJump;
import com.ralredor.tvcore.entity.PlayHistoryData;
import com.ralredor.tvcore.model.ChannelGroupOuterClass.Channel;
import com.ralredor.tvcore.model.ChannelGroupOuterClass.ChannelGroup;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import u2c6.f50;
import u2c6.m80;
import u2c6.sy0;

/**
 * The main looper is idled by hand through idle(), idleFor() and idleUntil(), so anything the view
 * posts runs only at those points.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitSurpriseRcViewTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own server, answers map and
     * events list.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Canned responses keyed by the encoded URL path, for example "/epg". A test fills this before
     * the view makes its request.
     */
    private final Map<String, MockResponse> answers = new HashMap<>();
    /**
     * One entry per callback call, written as the method letter, a colon and its argument, so a
     * whole interaction can be compared with a single list.
     */
    private final List<String> events = new ArrayList<>();
    private SharedPreferences prefs;
    private LiveVideoActivity activity;
    private ExitSurpriseRcView view;

    @Before
    public void setUp() throws IOException {
        // Any path without an answer gets a 404, so a test that seeds nothing sees a failing
        // request rather than a hang.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse answer = answers.get(request.getRequestUrl().encodedPath());
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tvcore", 0);
        prefs.edit().putString("api_host", server.url("").toString().replaceAll("/$", "")).commit();
        // Writes one length-delimited ChannelGroup with five channels into filesDir/channels.pb.
        // hbo has payType 1, movie has payType 2 and the VIP flag, fresh has the new flag, and ids
        // such as "gone" used by the tests are deliberately absent.
        try (OutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "channels.pb"))) {
            ChannelGroup.newBuilder().setName("all").addAllChannels(Arrays.asList(
                    channel("cctv1", "CCTV-1", 1, 0, false, false),
                    channel("cctv5", "CCTV-5", 5, 0, false, false),
                    channel("hbo", "HBO", 20, 1, false, false),
                    channel("movie", "Movie", 30, 2, true, false),
                    channel("fresh", "Fresh", 40, 0, false, true))).build().writeDelimitedTo(out);
        }
    }

    @After
    public void tearDown() throws IOException {
        // Several tests change account state through the static AccountService.set, so it is put
        // back to false, false here to keep one test's value out of the next.
        AccountService.set(false, false);
        server.shutdown();
    }

    /**
     * Arguments map in order to id, name, num, payType, isVip and isNew.
     */
    private static Channel channel(String id, String name, int num, int payType, boolean vip, boolean isNew) {
        return Channel.newBuilder().setId(id).setName(name).setNum(num).setPayType(payType).setIsVip(vip).setIsNew(isNew).build();
    }

    /**
     * Builds a new activity and view on every call, so a test can change prefs and call start()
     * again to get a view set up from the new values.
     */
    private void start() {
        activity = Robolectric.buildActivity(LiveVideoActivity.class).setup().get();
        view = new ExitSurpriseRcView(activity);
        FrameLayout root = new FrameLayout(activity);
        // The 120 px top padding puts the view below the window's top edge, which moves the global
        // rects that measurePlayerRect hands out.
        root.setPadding(0, 120, 0, 0);
        root.addView(view);
        activity.setContentView(root);
        // Every callback method except f appends to events, so an f call can never show up in an
        // assertion.
        view.setCallback(new m80.t() {
            public void a(int position) { events.add("a:" + position); }
            public void c(String channelId) { events.add("c:" + channelId); }
            public void d(View v) { events.add("d:" + v.getId()); }
            public void f(View v) { }
            public void g(PlayHistoryData data) { events.add("g:" + data.getChannelId()); }
            public void h(int type, AdJump jump, Object extra, int position) {
                events.add("h:" + type + ":" + (jump == null ? "-" : jump.getType()) + ":" + position);
            }
        });
        // Runs the main-thread work posted by setup, setContentView and the first layout before
        // the test begins.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the background thread has run what was handed to it so far. */
    private static void awaitWorker() throws InterruptedException {
        CountDownLatch worker = new CountDownLatch(1);
        sy0.d().b(worker::countDown);
        assertTrue(worker.await(5, TimeUnit.SECONDS));
    }

    /** Waits for the background thread, then for what it and the network posted to the main thread. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The worker is awaited first, because the main-thread posts to be idled may not exist
        // until the background task has run.
        awaitWorker();
        // Polls up to 500 times with 10 ms sleeps, about five seconds in all. It returns quietly
        // on timeout and leaves the following assertion to report the failure.
        for (int i = 0; i < 500; i++) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
    }

    private static ExitHomeRespOperate operate(String json) {
        // Gson's fromJson on a String reads leniently, which is why the test JSON can use single
        // quotes and unquoted names.
        return new Gson().fromJson(json, ExitHomeRespOperate.class);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Presses a key while the item with that id has the focus. */
    private boolean key(int id, int keyCode) {
        // The event goes through the decor view, so it reaches the focused view and its key
        // listeners as real input would. The return value says whether anything consumed it.
        focus(id);
        return activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    private void focus(int id) {
        // Asserting on requestFocus makes a test fail at once if the item is not focusable,
        // instead of sending keys to the wrong view.
        assertTrue(view.findViewById(id).requestFocus());
    }

    private int focused() {
        // Returns 0 when no child of the view has focus, which never matches a real id.
        return view.findFocus() == null ? 0 : view.findFocus().getId();
    }

    /**
     * Collects the messages logged under tag "cv0" that start with prefix, in the order they were
     * logged.
     */
    private List<String> log(String prefix) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cv0")) {
            if (item.msg.startsWith(prefix)) {
                lines.add(item.msg);
            }
        }
        return lines;
    }

    @Test
    public void stateRowShowsTheChannelPlaying() {
        // Three cases: a free channel shows the playing label, a channel with payType 1 shows the
        // trial label until the account state changes, and no last channel hides the player state
        // item.
        prefs.edit().putString("last_channel", "cctv1").commit();
        start();
        view.updatePlayerState(true);
        assertEquals("正在播放: CCTV-1", text(view, R.id.tv_state_player));
        assertEquals(View.VISIBLE, view.findViewById(R.id.eh_state_rhy).getVisibility());

        prefs.edit().putString("last_channel", "hbo").commit();
        start();
        view.updatePlayerState(true);
        assertEquals("HBO 试看中", text(view, R.id.tv_state_player));
        // With the three-argument set naming "hbo", the same channel switches from the trial text
        // to the playing text.
        AccountService.set(true, false, "hbo");
        view.updatePlayerState(true);
        assertEquals("正在播放: HBO", text(view, R.id.tv_state_player));

        // With no last channel the player state item is GONE, while the row itself was VISIBLE in
        // the first case.
        prefs.edit().remove("last_channel").commit();
        start();
        view.updatePlayerState(true);
        assertEquals(View.GONE, view.findViewById(R.id.eh_state_player).getVisibility());
    }

    @Test
    public void okHintFollowsLivePictureAndOkGoesBackToIt() {
        prefs.edit().putString("last_channel", "cctv1").commit();
        start();
        // A null operate is expected to log the display line once with the fallback name; this is
        // asserted before the two cover updates that follow.
        view.updatePlayerCover(null);
        assertEquals(Arrays.asList("player_display name=直播打底图"), log("player_display"));
        view.updatePlayerCover(operate("{postion:100,cover:'" + server.url("/cover.png") + "'}"));
        view.updatePlayerCover(operate("{postion:100}"));
        // Focusing the live picture item is expected to show the OK hint and to switch its image
        // to the focus frame drawable.
        focus(R.id.eh_op_player_focus);
        assertEquals(View.VISIBLE, view.findViewById(R.id.eh_op_player_ok).getVisibility());
        assertEquals(R.drawable.ic_eh_player_focusframe,
                shadowOf(((ImageView) view.findViewById(R.id.eh_op_player_focus)).getDrawable()).getCreatedFromResId());

        // Clicking logs a player_click line, and the test expects it to fire no callback at all.
        view.findViewById(R.id.eh_op_player_focus).performClick();
        assertEquals(Arrays.asList("player_click name=直播打底图"), log("player_click"));
        assertFalse(f50.n().z(activity));
        // After focus leaves and comes back, the OK hint is expected to be GONE, so it shows only
        // on the first focus after the click.
        focus(R.id.eh_opcontainer_1);
        focus(R.id.eh_op_player_focus);
        assertEquals(View.GONE, view.findViewById(R.id.eh_op_player_ok).getVisibility());
        assertTrue(events.isEmpty());
    }

    @Test
    public void measurePlayerRectHandsOverTheAreaByItsRule() {
        start();
        List<Rect> rects = new ArrayList<>();
        // The rect is handed over after a delay, which is why the looper is idled 100 ms before
        // the list is read.
        view.measurePlayerRect(true, rects::add);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        Rect expected = new Rect();
        // The expected rect is taken from the image's own global visible rect, 540 px high, and
        // the image is INVISIBLE while the area is handed over until restorePlayerCover shows it
        // again.
        view.findViewById(R.id.eh_op_playerimg).getGlobalVisibleRect(expected);
        assertEquals(540, expected.height());
        assertEquals(expected, rects.get(0));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.eh_op_playerimg).getVisibility());
        view.restorePlayerCover();
        assertEquals(View.VISIBLE, view.findViewById(R.id.eh_op_playerimg).getVisibility());

        // With a select position of 2 and false as the first argument, the handed-over rect is
        // expected to be empty.
        view.setSelectPositionListener(() -> 2);
        view.measurePlayerRect(false, rects::add);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertTrue(rects.get(1).isEmpty());

        // Once an operate at position 100 has a cover, an empty rect is expected at once, with no
        // idling, and the image stays visible.
        view.operates = new ArrayList<>(Arrays.asList(operate("{postion:100,cover:'x'}")));
        view.measurePlayerRect(true, rects::add);
        assertTrue(rects.get(2).isEmpty());
        assertEquals(View.VISIBLE, view.findViewById(R.id.eh_op_playerimg).getVisibility());
    }

    @Test
    public void historyDropsGoneChannelsAndFallsBack() throws InterruptedException {
        // Of the four history entries only cctv5 is expected to stay. The unknown id, the empty
        // object and the cctv1 entry whose num 9 differs from the channel's num 1 are all dropped.
        prefs.edit().putString("play_history", "[{channelId:'gone'},{channelId:'cctv5',num:5},{channelId:'cctv1',num:9},{}]")
                .putString("last_channel", "hbo").commit();
        start();
        view.refreshHistory();
        idleUntil(() -> view.findViewById(R.id.history_eh_rc_title) != null);
        assertEquals(1, view.historyList.size());
        assertEquals("CCTV-5", text(view.findViewById(R.id.eh_history_1), R.id.history_eh_rc_title));

        // When every entry is dropped, the slot falls back to the last channel, HBO.
        prefs.edit().putString("play_history", "[{channelId:'gone'}]").commit();
        view.refreshHistory();
        idleUntil(() -> text(view.findViewById(R.id.eh_history_1), R.id.history_eh_rc_title).equals("HBO"));
        assertEquals("HBO", text(view.findViewById(R.id.eh_history_1), R.id.history_eh_rc_title));

        // With neither history nor last channel, the first slot falls back to CCTV-1.
        prefs.edit().remove("last_channel").commit();
        view.refreshHistory();
        idleUntil(() -> text(view.findViewById(R.id.eh_history_1), R.id.history_eh_rc_title).equals("CCTV-1"));
        assertEquals("cctv1", view.historyList.get(0).getChannelId());
        assertEquals("CCTV-1", text(view.findViewById(R.id.eh_history_1), R.id.history_eh_rc_title));
    }

    @Test
    public void oneHistoryEntryAgainstThree() throws InterruptedException {
        prefs.edit().putString("play_history", "[{channelId:'cctv5'}]").commit();
        start();
        view.refreshHistory();
        idleUntil(() -> view.findViewById(R.id.history_eh_rc_title) != null);
        // With one entry, the second and third slots and both divider lines are expected to be
        // GONE.
        int[] hidden = {R.id.eh_history_2, R.id.eh_history_3, R.id.eh_history_lineone, R.id.eh_history_linetwo};
        for (int id : hidden) {
            assertEquals(View.GONE, view.findViewById(id).getVisibility());
        }
        // From the only history slot, DOWN skips the hidden slots and lands on the search history
        // button, and UP goes straight back.
        assertTrue(key(R.id.eh_history_1, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(R.id.eh_search_history, focused());
        assertTrue(key(R.id.eh_search_history, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(R.id.eh_history_1, focused());
        view.findViewById(R.id.eh_history_1).performClick();
        assertEquals(Arrays.asList("g:cctv5"), events);
        // An empty slot yields null rather than stale data.
        assertNull(view.findHistoryData(view.findViewById(R.id.eh_history_2)));

        prefs.edit().putString("play_history", "[{channelId:'hbo'},{channelId:'cctv5'},{channelId:'cctv1'}]").commit();
        view.refreshHistory();
        // After only the worker has run, slot 1 still holds the old cctv5 data; the new order
        // appears only once the main-thread posts are idled.
        awaitWorker();
        assertEquals("cctv5", view.findHistoryData(view.findViewById(R.id.eh_history_1)).getChannelId());
        idleUntil(() -> ((FrameLayout) view.findViewById(R.id.eh_history_3)).getChildCount() > 0);
        assertEquals("hbo", view.findHistoryData(view.findViewById(R.id.eh_history_1)).getChannelId());

        // With three entries all slots and lines are VISIBLE again, and DOWN from slot 1 now stops
        // at slot 2.
        prefs.edit().putString("play_history", "[{channelId:'cctv5'},{channelId:'hbo'},{channelId:'cctv1'}]").commit();
        view.refreshHistory();
        idleUntil(() -> ((FrameLayout) view.findViewById(R.id.eh_history_3)).getChildCount() > 0);
        for (int id : hidden) {
            assertEquals(View.VISIBLE, view.findViewById(id).getVisibility());
        }
        assertEquals("CCTV-1", text(view.findViewById(R.id.eh_history_3), R.id.history_eh_rc_title));
        assertTrue(key(R.id.eh_history_1, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(R.id.eh_history_2, focused());
        assertEquals("hbo", view.findHistoryData(view.findViewById(R.id.eh_history_2)).getChannelId());
    }

    @Test
    public void oftenWatchedSlotsShowRankAndNameAndClickTheChannel() {
        // The unknown id is skipped and the remaining ids fill the three slots in order, numbered
        // 1 to 3. The fifth id, fresh, finds no slot left.
        prefs.edit().putString("often_channels", "['cctv5','gone','hbo','cctv1','fresh']").commit();
        start();
        view.refreshOftenViews();
        assertEquals("1  CCTV-5", text(view, R.id.eh_opcontainer_1));
        assertEquals("2  HBO", text(view, R.id.eh_opcontainer_2));
        assertEquals("3  CCTV-1", text(view, R.id.eh_often_3));
        // A click on an often-watched slot reports the channel id through c.
        view.findViewById(R.id.eh_opcontainer_2).performClick();
        assertEquals(Arrays.asList("c:hbo"), events);
    }

    @Test
    public void searchTipShowsTheTopHotWord() throws InterruptedException {
        // The body lists two words, and only the first is expected in the tip.
        answers.put("/search/recommend", new MockResponse().setBody("{'data':[{'title':'新闻联播'},{'title':'天气'}]}"));
        start();
        view.fetchHotSearch();
        idleUntil(() -> text(view, R.id.eh_search_tip).startsWith("热门"));
        assertEquals("热门搜索：新闻联播", text(view, R.id.eh_search_tip));
        // Focusing the search button is expected to replace the hot word with the plain label in
        // opaque white, 0xffffffff.
        focus(R.id.eh_btn_search);
        idle();
        assertEquals("搜索", text(view, R.id.eh_search_tip));
        assertEquals(0xffffffff, ((TextView) view.findViewById(R.id.eh_search_tip)).getCurrentTextColor());
    }

    @Test
    public void searchTipFallsBackWhenTheRequestFails() throws InterruptedException {
        // The connection is dropped at once, so the request fails instead of returning an error
        // status.
        answers.put("/search/recommend", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        start();
        ((TextView) view.findViewById(R.id.eh_search_tip)).setText("");
        view.fetchHotSearch();
        idleUntil(() -> !text(view, R.id.eh_search_tip).isEmpty());
        assertEquals("搜索", text(view, R.id.eh_search_tip));
        assertNull(view.hotSearchWord);
    }

    @Test
    public void searchTurnedOffShowsTheVoiceAssistant() {
        // With the search switch off, the tip and icon change to the voice assistant label and the
        // risk icon. The block flag below gives the same label with the switch on.
        prefs.edit().putBoolean("search_switch", false).commit();
        start();
        view.updateSearchTipText();
        idle();
        assertEquals("语音助手", text(view, R.id.eh_search_tip));
        assertEquals(R.drawable.ic_exithome_search_risk,
                shadowOf(((ImageView) view.findViewById(R.id.eh_search_icon)).getDrawable()).getCreatedFromResId());

        prefs.edit().putBoolean("search_switch", true).putBoolean("search_block_g", true).commit();
        ((TextView) view.findViewById(R.id.eh_search_tip)).setText("");
        view.updateSearchTipText();
        idle();
        assertEquals("语音助手", text(view, R.id.eh_search_tip));
    }

    @Test
    public void historySecondLineShowsTheProgrammeOnAirOrTheWatchProgress() throws InterruptedException {
        long now = System.currentTimeMillis();
        // The first programme ends one second ago and the second runs from then until a minute
        // ahead, so the second is the one on air now.
        answers.put("/epg", new MockResponse().setBody("{'content':[{'title':'早间新闻','startTime':0,'endTime':" + (now - 1000)
                + "},{'title':'午间新闻','startTime':" + (now - 1000) + ",'endTime':" + (now + 60000) + "}]}"));
        answers.put("/pay/programs", new MockResponse().setBody("{'list':[{'vid':'v1','name':'第1集','startTime':0,'endTime':1800000},"
                + "{'vid':'v2','name':'第2集','startTime':1800000,'endTime':3600000},{'vid':'v3','name':'第3集','startTime':3600000,'endTime':5400000}]}"));
        // Three entries: a free channel, the movie channel at v2 with 600000 ms played, and the
        // movie channel with vid v9, which is absent from the list.
        prefs.edit().putString("play_history", "[{channelId:'cctv1'},{channelId:'movie',vid:'v2',playTime:600000},{channelId:'movie',vid:'v9'}]").commit();
        start();
        view.refreshHistory();
        idleUntil(() -> !text(view.findViewById(R.id.eh_history_1), R.id.history_eh_rc_program).isEmpty()
                && !text(view.findViewById(R.id.eh_history_2), R.id.history_eh_rc_progress).isEmpty()
                && !text(view.findViewById(R.id.eh_history_3), R.id.history_eh_rc_progress).isEmpty());
        assertEquals("午间新闻", text(view.findViewById(R.id.eh_history_1), R.id.history_eh_rc_program));
        // The expected 44 equals (1800000 + 600000) / 5400000 rounded down, using v2's start time
        // and the last episode's end time from the fixture. The entry for v9 is expected to show
        // 100%.
        assertEquals("看至44%", text(view.findViewById(R.id.eh_history_2), R.id.history_eh_rc_progress));
        assertEquals("第2集", text(view.findViewById(R.id.eh_history_2), R.id.history_eh_rc_program));
        assertEquals("看至100%", text(view.findViewById(R.id.eh_history_3), R.id.history_eh_rc_progress));

        // When the programme request fails with a 500, the progress falls back to 0%.
        answers.put("/pay/programs", new MockResponse().setResponseCode(500));
        prefs.edit().putString("play_history", "[{channelId:'movie',vid:'v2',playTime:600000}]").commit();
        view.refreshHistory();
        idleUntil(() -> text(view.findViewById(R.id.eh_history_1), R.id.history_eh_rc_progress).startsWith("看至"));
        assertEquals("看至0%", text(view.findViewById(R.id.eh_history_1), R.id.history_eh_rc_progress));
    }

    private List<ExitHomeRespOperate> operates(String... json) {
        List<ExitHomeRespOperate> list = new ArrayList<>();
        for (String item : json) {
            list.add(operate(item));
        }
        return list;
    }

    @Test
    public void operateTagsFollowTheirOrder() {
        // The pay_try entry marks the movie channel with free and freeEpisode values, and the tag
        // on slot 3 depends on it together with the account state.
        prefs.edit().putString("pay_try", "{'list':[{'channelId':'movie','free':1,'freeEpisode':2}]}").commit();
        start();
        List<ExitHomeRespOperate> list = operates("{postion:3,jump:{type:1,channelId:'movie'}}",
                "{postion:4,name:'上新',jump:{type:11,channelId:'fresh'}}", "{postion:5,name:'电影',jump:{type:2,channelId:'fresh'}}");
        // Logged out, the movie slot shows the login tag, slot 4 with jump type 11 shows the new
        // tag, slot 5 has no tag, and the history tip asks the user to log in.
        view.updateOperates(list, true);
        View slot3 = view.findViewById(R.id.eh_opcontainer_3);
        assertEquals("Movie", text(slot3, R.id.view_ehoperate_title));
        assertEquals("登录可看", text(slot3, R.id.view_ehoperate_tag));
        assertEquals("最近上新", text(view.findViewById(R.id.eh_opcontainer_4), R.id.view_ehoperate_tag));
        assertEquals(View.GONE, view.findViewById(R.id.eh_opcontainer_5).findViewById(R.id.view_ehoperate_tag).getVisibility());
        assertEquals("登录查看更多历史", text(view, R.id.eh_history_tip));

        // Logged in with the second flag false, the tag becomes the free-for-limited-time text in
        // 0xff4f2f00.
        AccountService.set(true, false);
        view.updateOperates(list, true);
        TextView tag = view.findViewById(R.id.eh_opcontainer_3).findViewById(R.id.view_ehoperate_tag);
        assertEquals("限时免费", tag.getText().toString());
        assertEquals(0xff4f2f00, tag.getCurrentTextColor());
        assertEquals("查看更多历史", text(view, R.id.eh_history_tip));

        // With both flags true the tag on slot 3 is GONE.
        AccountService.set(true, true);
        view.updateOperates(list, true);
        assertEquals(View.GONE, view.findViewById(R.id.eh_opcontainer_3).findViewById(R.id.view_ehoperate_tag).getVisibility());
    }

    @Test
    public void missingEntriesShowTheErrorImageAndAnUnchangedListIsLeftAlone() {
        start();
        // Only slot 3 is configured, so slot 4 is expected to show the error image over the
        // recommend background.
        view.updateOperates(operates("{postion:3,name:'A',cover:'" + server.url("/a.png") + "'}"), false);
        FrameLayout slot4 = view.findViewById(R.id.eh_opcontainer_4);
        assertEquals(R.drawable.ic_exithome_operate_error, shadowOf(((ImageView) slot4.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.bg_eh_recommend_operate, shadowOf(slot4.getBackground()).getCreatedFromResId());
        View drawn = ((FrameLayout) view.findViewById(R.id.eh_opcontainer_3)).getChildAt(0);

        // Same cover with a new name keeps the very same child view, so an unchanged cover is not
        // redrawn. A null list also leaves the earlier operates in place.
        view.updateOperates(operates("{postion:3,name:'B',cover:'" + server.url("/a.png") + "'}"), false);
        assertSame(drawn, ((FrameLayout) view.findViewById(R.id.eh_opcontainer_3)).getChildAt(0));
        view.updateOperates(null, false);
        assertEquals("配置内容:A", view.getOperateName(3));
        // A different cover redraws the slot, and the new name appears.
        view.updateOperates(operates("{postion:3,name:'B',cover:'" + server.url("/b.png") + "'}"), false);
        assertEquals("B", text(view.findViewById(R.id.eh_opcontainer_3), R.id.view_ehoperate_title));
    }

    @Test
    public void reportHoldsSixEntries() throws Exception {
        start();
        // The last "operates " log line holds a JSON array with six entries, one per slot.
        view.updateOperates(operates("{postion:4,name:'体育',jump:{type:1,channelId:'cctv5'}}", "{postion:100,name:'直播'}"), false);
        List<String> reports = log("operates ");
        JSONArray report = new JSONArray(reports.get(reports.size() - 1).substring("operates ".length()));
        assertEquals(6, report.length());
        // The configured entry sits at index 3, the unconfigured slot 5 is reported with an empty
        // name and jumpType -1, and position 100 is reported under a text label instead of a
        // number.
        assertEquals("{\"position\":\"4\",\"name\":\"体育\",\"jumpType\":\"1\"}", report.get(3).toString());
        assertEquals("{\"position\":\"5\",\"name\":\"\",\"jumpType\":\"-1\"}", report.get(4).toString());
        assertEquals("{\"position\":\"直播位\",\"name\":\"直播\",\"jumpType\":\"-1\"}", report.get(5).toString());
        assertEquals(Arrays.asList("player_display name=配置内容:直播"), log("player_display"));
    }

    @Test
    public void okOnConfiguredAndUnconfiguredSlots() {
        start();
        // Slot 3 is configured with jump type 1, and position 100 carries jump type 28 with no
        // name.
        List<ExitHomeRespOperate> list = operates("{postion:3,name:'体育',jump:{type:1,channelId:'cctv5'}}", "{postion:100,jump:{type:28}}");
        view.updateOperates(list, false);
        focus(R.id.eh_opcontainer_3);
        // The play icon shows only while a configured slot has focus.
        assertEquals(View.VISIBLE, view.findViewById(R.id.view_ehoperate_play).getVisibility());
        focus(R.id.eh_opcontainer_4);
        assertEquals(View.GONE, view.findViewById(R.id.view_ehoperate_play).getVisibility());
        // The slot 3 click and the player click both reach h with type 0, the jump type and the
        // position. The unconfigured slot 4 is only logged, with jumpType -1.
        view.findViewById(R.id.eh_opcontainer_3).performClick();
        view.findViewById(R.id.eh_opcontainer_4).performClick();
        view.findViewById(R.id.eh_op_player_focus).performClick();
        assertEquals(Arrays.asList("h:0:1:3", "h:0:28:100"), events);
        assertEquals(Arrays.asList("operate_click position=3 name=配置内容:体育 jumpType=1",
                "operate_click position=4 name=未配置数据 jumpType=-1"), log("operate_click"));
        assertEquals(Arrays.asList("player_click name=配置内容"), log("player_click"));
        AdJump jump = list.get(1).getJump();
        // Lookup by jump returns the same list element, not an equal copy.
        assertSame(list.get(1), view.findOperateByJump(jump));
    }

    @Test
    public void arrowsMoveTheFocusAndShakeAtTheEdges() {
        start();
        // The path runs right to the player, down to slot 3, left to search, then up to often slot
        // 3.
        assertTrue(key(R.id.eh_opcontainer_1, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(R.id.eh_op_player_focus, focused());
        assertTrue(key(R.id.eh_op_player_focus, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(R.id.eh_opcontainer_3, focused());
        assertTrue(key(R.id.eh_opcontainer_3, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(R.id.eh_btn_search, focused());
        assertTrue(key(R.id.eh_btn_search, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(R.id.eh_often_3, focused());

        assertNull(view.findViewById(R.id.eh_opcontainer_2).getAnimation());
        // LEFT at the left edge keeps focus on slot 2 but starts an animation on it, which the
        // null check before confirms was not there earlier.
        assertTrue(key(R.id.eh_opcontainer_2, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(R.id.eh_opcontainer_2, focused());
        assertNotNull(view.findViewById(R.id.eh_opcontainer_2).getAnimation());
        // MENU is consumed but fires no callback.
        assertTrue(key(R.id.eh_opcontainer_2, KeyEvent.KEYCODE_MENU));
        assertTrue(events.isEmpty());
    }

    @Test
    public void leavingTheHeadTellsTheDialog() {
        start();
        // UP from each of the three top items reports a with index 0, 1 and 2 in that order, and
        // DOWN from slot 5 reports d with that view's id.
        key(R.id.eh_opcontainer_1, KeyEvent.KEYCODE_DPAD_UP);
        key(R.id.eh_op_player_focus, KeyEvent.KEYCODE_DPAD_UP);
        key(R.id.eh_history_1, KeyEvent.KEYCODE_DPAD_UP);
        key(R.id.eh_opcontainer_5, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(Arrays.asList("a:0", "a:1", "a:2", "d:" + R.id.eh_opcontainer_5), events);
    }

    @Test
    public void buttonsFocusAndOk() {
        start();
        List<String> ready = new ArrayList<>();
        view.setInitListener(() -> ready.add("ready"));
        // Focusing the channel button switches its label to the OK prompt, and moving focus away
        // restores the short label.
        focus(R.id.eh_btn_channel);
        assertEquals("按OK键选台", text(view, R.id.eh_btn_channel));
        // From slot 4 the nearest option is expected to be the live picture item.
        view.focusNearestOption(view.findViewById(R.id.eh_opcontainer_4));
        assertEquals(R.id.eh_op_player_focus, focused());
        assertEquals("选台", text(view, R.id.eh_btn_channel));
        view.focusChannelButton();
        assertEquals(R.id.eh_btn_channel, focused());
        // The init listener fires only after the 100 ms idle, not during focusChannelButton
        // itself.
        assertTrue(ready.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("ready"), ready);

        // Each button click reaches h with its own type, a null jump and position 0: 1 for search,
        // 2 for channel and 4 for search history.
        view.findViewById(R.id.eh_btn_search).performClick();
        view.findViewById(R.id.eh_btn_channel).performClick();
        view.findViewById(R.id.eh_search_history).performClick();
        assertEquals(Arrays.asList("h:1:-:0", "h:2:-:0", "h:4:-:0"), events);
    }
}
