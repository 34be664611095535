/*
 * Drives a D-pad header panel with three play-history slots, three often-watched tiles, three
 * configured operate tiles (positions 3 to 5), a player slot (position 100), and search and
 * channel buttons. updateOperates is the main entry point. It refreshes the often-watched tiles,
 * the hot-search tip and the history, and reports the configuration. When the operate list has
 * changed, it also redraws the player cover and the operate tiles. The fields operates and
 * historyList are read later by click handling, focus handling and reporting to turn a focused
 * view into data. Focus moves between children by hand in onKey, and clicks go through onClick to
 * the callback.
 */
package com.ralredor.newlive.exit.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralredor.newlive.entity.ExitHomeResponse;
import com.ralredor.newlive.home.LiveVideoActivity;
import com.ralredor.tvcore.ad.model.AdJump;
import com.ralredor.tvcore.channel.entity.ChannelListPayResp;
import com.ralredor.tvcore.channel.entity.ChannelPayTryResp;
import com.ralredor.tvcore.config.GlobalSwitchConfig;
import com.ralredor.tvcore.cyclerecommend.CustomRadarView;
import com.ralredor.tvcore.entity.PlayHistoryData;
import com.ralredor.tvcore.entity.SearchRecommendEntity;
import com.ralredor.tvcore.epg.Program;
import com.ralredor.tvcore.epg.ProgramContent;
import com.ralredor.tvcore.epg.model.ChannelUtils;
import com.ralredor.tvcore.model.ChannelGroupOuterClass;
import com.ralredor.tvcore.ui.widget.ExitScanPath;
import com.ralredor.tvcore.ui.widget.MarqueeTextView;
import com.ralredor.tvcore.ui.widget.RecycleImageView;
import com.ralredor.tvcore.ui.widget.RhythmView;
import com.ralredor.tvcore.view.ExitOftenView;
import com.kissneck.mycbjh.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import u2c6.az0;
import u2c6.cv0;
import u2c6.d01;
import u2c6.dp0;
import u2c6.f50;
import u2c6.gl0;
import u2c6.hl0;
import u2c6.hp0;
import u2c6.iq0;
import u2c6.ju0;
import u2c6.l11;
import u2c6.li0;
import u2c6.lp0;
import u2c6.lr0;
import u2c6.m80;
import u2c6.n80;
import u2c6.ot;
import u2c6.ot0;
import u2c6.pp0;
import u2c6.rt0;
import u2c6.sr0;
import u2c6.sy0;
import u2c6.tp0;
import u2c6.wr0;
import u2c6.wx0;
import u2c6.yl0;
import u2c6.zh0;
import u2c6.zo0;

public class ExitSurpriseRcView extends RelativeLayout implements View.OnKeyListener, View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Private copy of the last accepted operate list. It is null until updateOperates first runs;
     * afterwards updateOperates replaces its contents in place. findJump, getOperateName,
     * hasPlayerOperate, findOperateByJump and onClick read it to resolve a position to its
     * configured item.
     */
    public List<ExitHomeResponse.ExitHomeRespOperate> operates;
    /**
     * Receives every event this view emits: focus gain (f), position change (a), moving down (d),
     * often-tile click (c), history click (g) and jump or button clicks (h). Every use is
     * null-checked, so events are dropped until setCallback is called.
     */
    public m80.t callback;
    /**
     * Read only by measurePlayerRect. A measured player rect is discarded whenever its a() returns
     * more than 1.
     */
    public n80.j selectPositionListener;//选中listener
    /**
     * 三个位置的播放历史
     */
    public List<PlayHistoryData> historyList = null;
    /**
     * 热门搜索字段
     */
    public String hotSearchWord = null;

    public ExitSurpriseRcView(Context context) {
        this(context, null);
    }

    public ExitSurpriseRcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must happen before bindKeyListeners, because that method looks up eh_container and
     * walks its children. Children added to that container afterwards get no key, focus or click
     * listener.
     */
    public ExitSurpriseRcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_exitsurprise_head, this);
        bindKeyListeners();
    }

    /**
     * 刷新播放历史
     */
    public void refreshHistory() {
        // Filters the stored history down to entries whose channel still resolves and has a name.
        // Substitutes a single fallback entry when nothing is left. Redraws the three slots only
        // when the result differs from historyList, which is null until the first redraw and is
        // what findHistoryData indexes into.
        sy0.d().b(new Runnable() {
            @Override
            public void run() {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                List<PlayHistoryData> playHistoryDataList = lp0.i(context).h();
                if (!playHistoryDataList.isEmpty()) {
                    //删除不存在的频道
                    for (int i = playHistoryDataList.size() - 1; i >= 0; i--) {
                        // The loop runs backwards so that remove(i) never shifts entries that are
                        // still to be visited. For example, with three entries where index 1 is
                        // removed, index 0 is still checked next.
                        PlayHistoryData entry = playHistoryDataList.get(i);
                        if (entry != null && !TextUtils.isEmpty(entry.getChannelId())) {
                            ChannelGroupOuterClass.Channel channel;
                            // A positive number selects the lookup by id and number (S); zero or a
                            // negative number selects the lookup by id alone (R).
                            // renderHistoryItem uses the same rule, so a kept entry also resolves
                            // when it is rendered.
                            if (entry.getNum() > 0) {
                                channel = tp0.l0().S(entry.getChannelId(), entry.getNum());
                            } else {
                                channel = tp0.l0().R(entry.getChannelId());
                            }
                            // An entry is dropped when no channel is found or the channel has an
                            // empty name. Null entries and entries with an empty channel id are
                            // dropped in the else branch.
                            if (channel == null || TextUtils.isEmpty(channel.getName())) {
                                playHistoryDataList.remove(i);
                            }
                        } else {
                            playHistoryDataList.remove(i);
                        }
                    }
                }
                // If every entry was filtered out, one fallback entry is added. It uses the
                // channel returned by pp0.H0(), or a fixed default channel id when that is null.
                // This guarantees at least one slot is filled, so slot 1 is never hidden by this
                // method.
                if (playHistoryDataList.isEmpty()) {
                    ChannelGroupOuterClass.Channel lastPlayChannel = pp0.H0();
                    PlayHistoryData fallback = new PlayHistoryData();
                    if (lastPlayChannel != null) {
                        fallback.setChannelId(lastPlayChannel.getId());
                    } else {
                        fallback.setChannelId("cctv1");
                    }
                    playHistoryDataList.add(fallback);
                }
                // Creating the list on first use lets the size comparison below run without a null
                // check. An empty cache never matches, so the first call always redraws.
                if (historyList == null) {
                    historyList = new ArrayList<>();
                }
                boolean isSameData = true;
                // Skips the UI redraw when the filtered list matches the cached one element by
                // element. The cache is replaced on the main thread, together with the redraw.
                if (playHistoryDataList.size() == historyList.size() && !playHistoryDataList.isEmpty()) {
                    for (int i = 0; i < playHistoryDataList.size(); i++) {
                        if (!PlayHistoryData.same(playHistoryDataList.get(i), historyList.get(i))) {
                            isSameData = false;
                            break;
                        }
                    }
                } else {
                    isSameData = false;
                }
                // Identical data ends here, with nothing posted, so the slots and historyList keep
                // their current state.
                if (isSameData) {
                    return;
                }
                // Views and the cache are touched only inside the runnable posted through e, while
                // the filtering above runs in the runnable passed to b.
                sy0.d().e(new Runnable() {
                    @Override
                    public void run() {
                        // The cache takes the filtered list itself, not a copy. findHistoryData
                        // then resolves slots against exactly what was drawn.
                        historyList = playHistoryDataList;
                        try {
                            // Slot n shows entry n-1 when it exists, otherwise null, which makes
                            // renderHistoryItem hide the slot. Each divider is shown only when the
                            // slot below it has data. For example, two entries fill slots 1 and 2,
                            // hide slot 3, show lineOne and hide lineTwo.
                            FrameLayout historyView1 = findViewById(R.id.eh_history_1);
                            if (playHistoryDataList.size() > 0) {
                                renderHistoryItem(playHistoryDataList.get(0), historyView1);
                            } else {
                                renderHistoryItem(null, historyView1);
                            }
                            FrameLayout historyView2 = findViewById(R.id.eh_history_2);
                            View lineOne = findViewById(R.id.eh_history_lineone);
                            if (playHistoryDataList.size() > 1) {
                                renderHistoryItem(playHistoryDataList.get(1), historyView2);
                                lineOne.setVisibility(VISIBLE);
                            } else {
                                renderHistoryItem(null, historyView2);
                                lineOne.setVisibility(GONE);
                            }
                            View lineTwo = findViewById(R.id.eh_history_linetwo);
                            FrameLayout historyView3 = findViewById(R.id.eh_history_3);
                            if (playHistoryDataList.size() > 2) {
                                renderHistoryItem(playHistoryDataList.get(2), historyView3);
                                lineTwo.setVisibility(VISIBLE);
                            } else {
                                renderHistoryItem(null, historyView3);
                                lineTwo.setVisibility(GONE);

                            }
                        } catch (Exception e) {

                        }

                    }
                });
            }
        });
    }

    /**
     * 刷新常看
     */
    public void refreshOftenViews() {
        // Fills up to three tiles from zh0.e().f(). Tile i receives the 1-based index i+1 and the
        // channel id. Entries past the third are ignored. If the list is shorter than three, the
        // remaining tiles are not touched and keep whatever they showed before.
        List<ChannelGroupOuterClass.Channel> list = zh0.e().f();
        for (int i = 0; i < list.size(); i++) {
            ExitOftenView exitOftenView;
            if (i == 0) {
                exitOftenView = findViewById(R.id.eh_opcontainer_1);
            } else if (i == 1) {
                exitOftenView = findViewById(R.id.eh_opcontainer_2);
            } else if (i == 2) {
                exitOftenView = findViewById(R.id.eh_often_3);
            } else {
                exitOftenView = null;
            }
            if (exitOftenView != null) {
                exitOftenView.a(i + 1, list.get(i).getId());
            }
        }
    }

    /**
     * 获取热门搜索
     */
    public final void fetchHotSearch() {
        // A hot word is fetched at most until one is stored. Once hotSearchWord is non-empty,
        // later calls only redraw the tip and never hit the network again.
        if (!TextUtils.isEmpty(hotSearchWord)) {
            updateSearchTipText();
            return;
        }
        String url = lr0.e1().a2();
        sr0.d(url, new sr0.b() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request still refreshes the tip, which then shows the plain search
                // label because no hot word is stored.
                updateSearchTipText();
            }

            @Override
            public void onResponseSafely(Call call, Response response) {
                // A parse failure or missing body leaves resultList null, so the stored word stays
                // unchanged. The tip is still refreshed below.
                List<SearchRecommendEntity.DataBean> resultList = null;
                try {
                    String str = response.body().string();
                    SearchRecommendEntity searchRecommendEntity = wr0.c().a(str, SearchRecommendEntity.class);
                    resultList = searchRecommendEntity.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultList != null && !resultList.isEmpty()) {
                    // Only the first result's title is kept; the rest of the list is ignored.
                    hotSearchWord = resultList.get(0).getTitle();
                }
                updateSearchTipText();
            }
        });
    }

    /**
     * Builds the report object for one slot. If several items share the position, the loop keeps
     * the last one. Position 100 is labelled with a fixed player label instead of its number. A
     * missing item gives an empty name, and a missing item or jump gives jumpType "-1". For
     * example, unconfigured position 4 yields {"position":"4","name":"","jumpType":"-1"}.
     */
    public final JSONObject buildOperateJson(List<ExitHomeResponse.ExitHomeRespOperate> operates, int position) {
        ExitHomeResponse.ExitHomeRespOperate exitHomeRespOperate = null;
        if (operates != null && !operates.isEmpty()) {
            for (ExitHomeResponse.ExitHomeRespOperate item : operates) {
                if (item != null && item.getPostion() == position) {
                    exitHomeRespOperate = item;
                }
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // Position 100 is the player slot everywhere in this class; mapPositionFromView maps
            // eh_op_player_focus to it.
            if (position == 100) {
                jsonObject.put("position", "直播位");
            } else {
                jsonObject.put("position", String.valueOf(position));
            }
            AdJump jump = null;
            if (exitHomeRespOperate != null) {
                jsonObject.put("name", exitHomeRespOperate.getName());
                jump = exitHomeRespOperate.getJump();
            } else {
                jsonObject.put("name", "");
            }
            if (jump == null) {
                jsonObject.put("jumpType", "-1");
            } else {
                jsonObject.put("jumpType", String.valueOf(jump.getType()));
            }
            return jsonObject;
        } catch (Exception e) {
            // Any failure while filling the object returns null instead of a partial object.
            return null;
        }

    }

    /**
     * 播放器显示上报
     */
    public void reportPlayerDisplay() {
        // Picks the player label to pass to cv0.q0. A configured position-100 item gives
        // getOperateName(100), which is the config prefix plus its name. Otherwise the label
        // depends on whether the cover image is visible (the fallback-cover label) or hidden (the
        // current-live label).
        String name;
        if (hasPlayerOperate()) {
            name = getOperateName(100);
        } else {
            View playerImage = findViewById(R.id.eh_op_playerimg);
            if (playerImage != null && playerImage.getVisibility() == VISIBLE) {
                name = "直播打底图";
            } else {
                name = "当前直播";
            }
        }
        cv0.q0(name);
    }

    /**
     * 上报配置数据
     */
    public final void reportOperates(List<ExitHomeResponse.ExitHomeRespOperate> operates) {
        // The array always holds six entries in fixed order: positions 1 to 5, then 100.
        // Unconfigured slots are included with empty names and jumpType -1, so the reported string
        // has the same shape on every call.
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(buildOperateJson(operates, 1));
            jsonArray.put(buildOperateJson(operates, 2));
            jsonArray.put(buildOperateJson(operates, 3));
            jsonArray.put(buildOperateJson(operates, 4));
            jsonArray.put(buildOperateJson(operates, 5));
            jsonArray.put(buildOperateJson(operates, 100));
            cv0.p0(jsonArray.toString());
        } catch (Exception e) {
        }

    }

    /**
     * 聚焦到下一个播放历史
     */
    public final void focusNextHistory(View currentHistoryView) {
        // Moves focus to the next visible history slot below the given one, or to
        // eh_search_history when none is visible.
        if (currentHistoryView == null) {
            return;
        }
        int currentHistoryViewId = currentHistoryView.getId();
        List<Integer> historyViewIds = new ArrayList<>();
        historyViewIds.add(R.id.eh_history_1);
        historyViewIds.add(R.id.eh_history_2);
        historyViewIds.add(R.id.eh_history_3);
        // indexOf returns -1 for an id that is not a history slot, so the search then starts at
        // slot 1. With index capped below 2, ++index never goes past 2. For example, from slot 1
        // with slot 2 gone and slot 3 visible, index 1 is skipped and slot 3 gets focus.
        int index = historyViewIds.indexOf(currentHistoryViewId);
        //循环直到有item可见
        while (index < 2) {
            int historyId = historyViewIds.get(++index);
            View v = findViewById(historyId);
            if (v != null && v.getVisibility() == VISIBLE) {
                v.requestFocus();
                return;
            }
        }
        View searchView = findViewById(R.id.eh_search_history);
        searchView.requestFocus();
    }

    /**
     * 查找水平聚焦
     *
     * @param srcView 参考view
     */
    public void focusNearestOption(View srcView) {
        // The candidates are listed left to right: often tile 1, the player focus view, then
        // history slot 1. Slot 1 is replaced by eh_search_history when it is hidden, because
        // refreshHistory may hide it.
        List<View> horizontalViews = new ArrayList<>();
        horizontalViews.add(findViewById(R.id.eh_opcontainer_1));
        horizontalViews.add(findViewById(R.id.eh_op_player_focus));
        View rightView = findViewById(R.id.eh_history_1);
        if (rightView.getVisibility() != View.VISIBLE) {
            rightView = findViewById(R.id.eh_search_history);
        }
        horizontalViews.add(rightView);
        if (srcView != null && srcView.getVisibility() == VISIBLE) {
            int[] srcLocation = new int[2];
            srcView.getLocationOnScreen(srcLocation);
            View nearestView = null;
            // Keeps the last candidate whose screen x is at or left of the source x, which relies
            // on the candidates being ordered by x. For example, with the source at x=900 and
            // candidates at 100, 500 and 1200, the view at 500 (the player) is chosen.
            for (int i = 0; i < horizontalViews.size(); i++) {
                View candidate = horizontalViews.get(i);
                int[] candidateLocation = new int[2];
                candidate.getLocationOnScreen(candidateLocation);
                if (srcLocation[0] >= candidateLocation[0]) {
                    nearestView = candidate;
                }
            }
            // A source left of every candidate selects nothing in the loop, so the first candidate
            // is used.
            if (nearestView == null) {
                nearestView = horizontalViews.get(0);
            }
            nearestView.requestFocus();
        } else {
            horizontalViews.get(0).requestFocus();
        }
    }

    /**
     * 向上查找可见的播放历史，找不到则通知位置改变
     */
    public final void focusPrevHistory(View currentHistoryView, View currentView) {
        //首先处理确定不是播放历史的情况
        if (currentHistoryView == null || currentHistoryView.getId() == R.id.eh_history_1) {
            // onKey passes null when the source is not a history slot. In that case, and when
            // already on slot 1, there is nothing above, so the panel reports a position change
            // instead of moving focus.
            notifyPositionChanged(currentView);
            return;
        }
        int currentHistoryViewId = currentHistoryView.getId();
        List<Integer> historyViewIds = new ArrayList<>();
        historyViewIds.add(R.id.eh_history_1);
        historyViewIds.add(R.id.eh_history_2);
        historyViewIds.add(R.id.eh_history_3);
        int index = historyViewIds.indexOf(currentHistoryViewId);
        // An id that is not a history slot, such as eh_search_history, gets index 3 so the
        // backward search starts at slot 3. For example, from search-history with slot 3 hidden
        // and slot 2 visible, index becomes 2 (slot 3, skipped) and then 1 (slot 2, focused).
        if (index < 0) {
            index = 3;
        }
        //往前倒序查找可见的播放历史
        while (index > 0) {
            int historyId = historyViewIds.get(--index);
            View v = findViewById(historyId);
            if (v != null && v.getVisibility() == VISIBLE) {
                v.requestFocus();
                return;
            }
        }
        // Reached when no history slot above is visible; focus stays where it is and the callback
        // gets the position instead.
        notifyPositionChanged(currentView);
    }

    /**
     * 聚焦到选台
     */
    public void focusChannelButton() {
        View btnChannel = findViewById(R.id.eh_btn_channel);
        btnChannel.requestFocus();
    }

    public final void shakeView(View view) {
        if (view == null) {
            return;
        }
        // Used by onKey as feedback when a direction has no neighbour, such as Left on the
        // leftmost column or Right on the rightmost.
        az0.r(view, R.anim.host_shake);
    }

    /**
     * 开启关闭状态动画
     */
    public void updatePlayerState(boolean display) {
        // The state row appears only when the context is a LiveVideoActivity whose t5() returns
        // non-null and whose d2() returns false. In every other case showState stays false and the
        // row is hidden.
        boolean showState = false;
        ChannelGroupOuterClass.Channel channel = null;
        boolean needWatermark = true;

        final LinearLayout stateLayout = findViewById(R.id.eh_state_player);
        if (stateLayout == null) {
            return;
        }
        Context context = getContext();
        if (context instanceof LiveVideoActivity) {
            pp0 task = ((LiveVideoActivity) context).t5();
            if (task != null) {
                showState = !task.d2();
                channel = task.c1();
                // needWatermark turns false for pay channels for which gl0.j().A(channel) returns
                // false. That switches the text to the trial wording.
                if (ChannelUtils.isPay(channel) && !gl0.j().A(channel)) {
                    needWatermark = false;
                }
            }
        }
        if (showState) {
            TextView stateText = findViewById(R.id.tv_state_player);
            // Without a channel, a generic playing or trial text is shown. With one, the name is
            // combined with the label: a name X gives "正在播放: X", or "X 试看中" in the trial case.
            if (channel == null) {
                String state = "正在播放";
                if (!needWatermark) {
                    state = "频道试看中";
                }
                stateText.setText(state);
            } else {
                String name = channel.getName();
                if (needWatermark) {
                    name = "正在播放: " + name;
                } else {
                    name = name + " 试看中";
                }
                stateText.setText(name);
            }
        }
        // Visibility is set after the text, so a hidden row keeps its old text. The rhythm
        // animation is enabled only while the row is shown.
        stateLayout.setVisibility(showState ? VISIBLE : GONE);
        RhythmView rhythmView = stateLayout.findViewById(R.id.eh_state_rhy);
        if (rhythmView != null) {
            if (showState) {
                rhythmView.setVisibility(VISIBLE);
                rhythmView.setColorResource(R.color.menu_sub_title_normal);
                rhythmView.setOpenAnimation(true);
            } else {
                rhythmView.setVisibility(GONE);
            }
        }
    }

    /**
     * 更新搜索tip
     */
    public final void updateSearchTipText() {
        // The view work is posted through sy0.d().e, the same call refreshHistory uses for its
        // view updates. fetchHotSearch's network callbacks and onFocusChange all call this method.
        sy0.d().e(new Runnable() {
            @Override
            public void run() {
                TextView tipTv = findViewById(R.id.eh_search_tip);
                ImageView searchIcon = findViewById(R.id.eh_search_icon);
                if (tipTv == null) {
                    return;
                }
                // With search disabled, the tip shows the assistant label with the risk icon, and
                // its text colour is left unchanged.
                if (!isSearchEnabled()) {
                    tipTv.setText("语音助手");
                    dp0.h(getContext(), R.drawable.ic_exithome_search_risk, searchIcon);
                } else {
                    boolean searchFocused = false;
                    View searchBtn = findViewById(R.id.eh_btn_search);
                    if (searchBtn != null) {
                        searchFocused = searchBtn.hasFocus();
                    }
                    // The tip is white while the search button holds focus and 40% white
                    // otherwise. The hot word replaces the plain search label only when a word is
                    // stored and the button is not focused.
                    tipTv.setTextColor(searchFocused ? Color.WHITE : tipTv.getContext().getResources().getColor(R.color.white_40));
                    if (!TextUtils.isEmpty(hotSearchWord) && !searchFocused) {
                        tipTv.setText("热门搜索：" + hotSearchWord);
                    } else {
                        tipTv.setText("搜索");
                    }
                    dp0.h(getContext(), R.drawable.ic_exithome_search_default, searchIcon);
                }
            }
        });

    }

    /**
     * 渲染历史数据
     *
     * @param dataItem  播放历史数据
     */
    public final void renderHistoryItem(PlayHistoryData dataItem, FrameLayout container) {
        // Clears the container on every call, so re-rendering a slot never stacks item layouts.
        if (container == null) {
            return;
        }
        container.removeAllViews();
        // A null entry or empty channel id skips this block and hides the container at the end of
        // the method.
        if (dataItem != null && !TextUtils.isEmpty(dataItem.getChannelId())) {
            View itemView = inflate(getContext(), R.layout.view_history_eh_recommend, null);
            container.addView(itemView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            ChannelGroupOuterClass.Channel channel;
            if (dataItem.getNum() <= 0) {
                channel = tp0.l0().R(dataItem.getChannelId());
            } else {
                channel = tp0.l0().S(dataItem.getChannelId(), dataItem.getNum());
            }
            // If the channel no longer resolves, the method returns with the freshly inflated,
            // unfilled layout in the container and the container's visibility left as it was.
            if (channel == null) {
                return;
            }
            container.setVisibility(VISIBLE);
            TextView title = itemView.findViewById(R.id.history_eh_rc_title);
            title.setText(channel.getName());
            TextView progress = itemView.findViewById(R.id.history_eh_rc_progress);
            TextView programTv = itemView.findViewById(R.id.history_eh_rc_program);
            // Entries without a vid show no progress. Their subtitle is the program whose
            // half-open range [start, end) contains yl0.i().p(). For example, with now=1000 and
            // programs [0,900) and [900,1800), the second one is chosen.
            if (TextUtils.isEmpty(dataItem.getVid())) {
                //普通频道获取当前收看的节目
                progress.setText("");
                rt0.j().t(getContext(), dataItem.getChannelId(), new rt0.f() {
                    @Override
                    public void a(Program program) {
                        ProgramContent currentProgramContent = null;
                        if (program != null) {
                            List<ProgramContent> programContentList = program.getContent();
                            if (programContentList != null && !programContentList.isEmpty()) {
                                //遍历节目单查看当前时间的
                                long now = yl0.i().p();
                                for (ProgramContent content : programContentList) {
                                    if (content != null && content.getStartTime() <= now && now < content.getEndTime()) {
                                        currentProgramContent = content;
                                        break;
                                    }
                                }
                            }
                        }
                        if (currentProgramContent == null) {
                            programTv.setText("");
                        } else {
                            programTv.setText(currentProgramContent.getTitle());
                        }

                    }
                });
            } else {
                //有vid时查找节目单，然后计算观看进度
                gl0.j().o(channel, new ot0.d() {
                    @Override
                    public void a(ChannelListPayResp resp) {
                        String currentVId = dataItem.getVid();
                        long current = 0;
                        long total = 0;
                        long playTime = dataItem.getPlayTime();
                        String programName = "";
                        List<ChannelListPayResp.PayProgram> programList = resp != null ? resp.getList() : null;
                        if (programList != null && !programList.isEmpty()) {
                            boolean foundCurrent = false;
                            for (ChannelListPayResp.PayProgram program : programList) {
                                if (program == null) {
                                    continue;
                                }
                                //当前节目
                                boolean isCurrent = TextUtils.equals(currentVId, program.getVid());
                                if (isCurrent) {
                                    programName = program.getName();
                                }
                                // total adds up every program's duration. current adds the
                                // durations of programs before the first one whose vid matches,
                                // plus playTime for that program. For example, with durations 600,
                                // 1200 and 900, a match on the second and playTime 300,
                                // current=900 and total=2700. That gives 900*100/2700 = 33, shown
                                // as "看至33%".
                                total += program.getEndTime() - program.getStartTime();
                                //第一次找到当前节目前的时间
                                if (!foundCurrent) {
                                    if (!isCurrent) {
                                        current += program.getEndTime() - program.getStartTime();
                                    } else {
                                        foundCurrent = true;
                                        current += playTime;
                                    }
                                }
                            }
                        }
                        //没有时长数据时显示0%
                        if (current <= 0 && total <= 0) {
                            progress.setText("看至0%");
                        } else {
                            if (current < total) {
                                long percent = current * 100 / total;
                                progress.setText("看至" + percent + "%");
                            } else {
                                progress.setText("看至100%");
                            }

                        }
                        programTv.setText(programName);

                    }
                });
            }
            return;
        }
        container.setVisibility(GONE);
    }

    /**
     * 渲染配置的view
     *
     * @param item      配置数据
     * @param container 容器
     */
    public final void renderOperateItem(ExitHomeResponse.ExitHomeRespOperate item, FrameLayout container) {
        // Fills one operate tile. A null item gets a placeholder image and a background, and
        // returns before any focus listener is set on the container.
        if (container == null) {
            return;
        }
        try {
            container.removeAllViews();
            View itemView;
            if (item == null) {
                ImageView image = new RecycleImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                container.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                //无配置数据时显示配置数据有误图片
                dp0.h(getContext(), R.drawable.ic_exithome_operate_error, image);
                container.setBackgroundResource(R.drawable.bg_eh_recommend_operate);
                return;
            }
            // A real item clears the placeholder background before its own layout is inflated.
            container.setBackgroundResource(0);
            Context context = getContext();
            itemView = inflate(context, R.layout.view_exithome_opearte, null);
            container.addView(itemView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            String cover = item.getCover();
            //显示图片
            RecycleImageView coverView = itemView.findViewById(R.id.view_ehoperate_cover);
            //没图加载默认图片
            if (TextUtils.isEmpty(cover)) {
                dp0.c(context, R.drawable.ic_exithome_operate_error, coverView, zo0.h(R.drawable.ic_exithome_operate_error));
            } else {
                hp0 options = zo0.h(R.drawable.ic_exithome_operate_error);
                options.d(R.drawable.ic_exithome_operate_error);
                zo0.l(context, cover, coverView, options);
            }
            //显示名称,优先显示配置的名字，其次显示频道名称，没有频道名称隐藏
            final MarqueeTextView titleView = itemView.findViewById(R.id.view_ehoperate_title);
            AdJump jump = item.getJump();
            ChannelGroupOuterClass.Channel channel = null;
            if (jump != null) {
                int type = jump.getType();
                String channelId;
                // Only jump types 1, 11 and 28 resolve a channel, through li0.d(jump). For other
                // types, channel stays null, which disables the channel-name fallback, the tags
                // and the play animation.
                if (type == 1 || type == 11 || type == 28) {
                    channelId = li0.d(jump);
                    if (!TextUtils.isEmpty(channelId)) {
                        channel = tp0.l0().R(channelId);
                    }
                }
            }
            // Title priority is the configured name first, then the resolved channel's name. If
            // both are empty, the title is hidden.
            String name = item.getName();
            if (TextUtils.isEmpty(name) && channel != null) {
                name = channel.getName();
            }
            titleView.setMarquee(false);
            if (!TextUtils.isEmpty(name)) {
                titleView.setText(name);
                titleView.setVisibility(VISIBLE);
            } else {
                titleView.setVisibility(GONE);
            }
            //显示左下角标签
            TextView operateDesc = itemView.findViewById(R.id.view_ehoperate_tag);
            String operateDescText = null;
            int operateDescTextBg = -1;
            int operateDescColor = Color.WHITE;//白色文字
            // At most one tag is shown, checked in order. The login tag applies when iq0.y().Q()
            // is false and the channel is VIP. Next comes the new tag. Last, the limited-free tag
            // applies when iq0.y().T() is false, the channel is a pay video, and its config has
            // free == 1 with at least one free episode. The limited-free tag also uses dark text
            // instead of white.
            if (channel != null) {
                if (!iq0.y().Q() && channel.getIsVip()) {
                    operateDescText = "登录可看";
                    operateDescTextBg = R.drawable.bg_tag_eh_login;
                } else if (ChannelUtils.isNew(channel)) {
                    operateDescText = "最近上新";
                    operateDescTextBg = R.drawable.bg_tag_eh_new;
                } else if (!iq0.y().T() && ChannelUtils.isPayVideo(channel)) {
                    ChannelPayTryResp.PayVodListConfig payTryConfig = hl0.f().m(channel.getId());
                    if (payTryConfig != null && payTryConfig.getFree() == 1 && payTryConfig.getFreeEpisode() > 0) {
                        operateDescText = "限时免费";
                        operateDescTextBg = R.drawable.bg_tag_eh_limit;
                        operateDescColor = 0xff4f2f00;
                    }
                }
            }
            if (!TextUtils.isEmpty(operateDescText)) {
                operateDesc.setVisibility(VISIBLE);
                operateDesc.setTextColor(operateDescColor);
                operateDesc.setText(operateDescText);
                operateDesc.setBackgroundResource(operateDescTextBg);
            } else {
                operateDesc.setVisibility(GONE);
            }
            //播放动画
            boolean playVisible = channel != null && !TextUtils.isEmpty(name);
            CustomRadarView playView = itemView.findViewById(R.id.view_ehoperate_play);
            RelativeLayout.LayoutParams playParams = (RelativeLayout.LayoutParams) playView.getLayoutParams();
            // The play view is forced to a square of l11.b().y(120) on every render, whatever the
            // layout file sets.
            playParams.height = playParams.width = l11.b().y(120);
            playView.setLayoutParams(playParams);

            ExitScanPath scanView = itemView.findViewById(R.id.view_ehoperate_scan);

            // This replaces any focus listener already on the container, including the one
            // bindKeyListeners sets if the container is a direct child of eh_container. From then
            // on, this listener forwards focus gain to callback.f instead of onFocusChange. The
            // play animation starts only on focus and when playVisible is true, and stops
            // otherwise. The title scrolls only while focused.
            container.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    ot.g(v, hasFocus);
                    if (hasFocus && playVisible) {
                        playView.setVisibility(VISIBLE);
                        playView.c();
                    } else {
                        playView.setVisibility(GONE);
                        playView.d();
                    }
                    if (hasFocus && callback != null) {
                        callback.f(v);
                    }
                    titleView.setMarquee(hasFocus);
                    wx0.e(v, hasFocus);
                    if (scanView != null) {
                        scanView.g(hasFocus);
                    }
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * 播放器设置封面
     */
    public final void updatePlayerCover(ExitHomeResponse.ExitHomeRespOperate item) {
        // The OK hint is hidden first, and tag_second is cleared. The tag is set again only when a
        // remote cover is loaded. onFocusChange shows the hint only while this tag is null, and
        // restorePlayerCover reloads from it.
        hidePlayerOk();
        ImageView coverView = findViewById(R.id.eh_op_playerimg);
        if (coverView == null) {
            return;
        }
        coverView.setTag(R.id.tag_second, null);
        // A configured player item forces the cover visible. A null item keeps the current
        // visibility, and if the cover is hidden the method returns without reporting.
        if (item != null) {
            coverView.setVisibility(VISIBLE);
        }
        if (coverView.getVisibility() != VISIBLE) {
            return;
        }
        if (item != null && !TextUtils.isEmpty(item.getCover())) {
            hp0 options = hp0.a();
            options.b(R.drawable.ic_exithome_player_cover);
            zo0.c(getContext(), item.getCover(), coverView, options);
            coverView.setTag(R.id.tag_second, item.getCover());
        } else {
            dp0.h(getContext(), R.drawable.ic_exithome_player_cover, coverView);
        }
        // f50.n().Q() runs only when no position-100 item is configured.
        if (item == null) {
            f50.n().Q();
        }
        reportPlayerDisplay();
    }

    /**
     * 通知位置改变
     */
    public final void notifyPositionChanged(View currentView) {
        //计算当前在屏幕中的位置
        int position = 0;
        // Computes the position from the view's screen x. It is 0 by default, 1 when x is past
        // l11.b().y(400), and 2 when x is past half of l11.b().k(), with the later check
        // overriding the earlier one. For example, if y(400) returned 400 and k() returned 1920,
        // x=700 gives 1 and x=1000 gives 2.
        if (currentView != null) {
            int[] local = new int[2];
            currentView.getLocationOnScreen(local);
            if (local[0] > l11.b().y(400)) {
                position = 1;
            }
            if (local[0] > l11.b().k() / 2.0f) {
                position = 2;
            }
        }
        if (callback != null) {
            callback.a(position);
        }

    }

    /**
     * 通知移动到下面
     */
    public final void notifyMoveDown(View currentView) {
        if (callback != null) {
            callback.d(currentView);
        }
    }

    /**
     * 根据view查找选中的播放历史数据
     */
    public final PlayHistoryData findHistoryData(View view) {
        // Maps a history slot view to the entry drawn in it. Slot ids become 1-based indexes into
        // historyList. Any other view, or a slot past the list size, gives null. For example, slot
        // 3 with only two cached entries returns null.
        if (view == null || historyList == null || historyList.isEmpty()) {
            return null;
        }
        PlayHistoryData playHistoryData = null;
        int id = view.getId();
        int index = -1;
        int size = historyList.size();
        switch (id) {
            case R.id.eh_history_1:
                index = 1;
                break;
            case R.id.eh_history_2:
                index = 2;
                break;
            case R.id.eh_history_3:
                index = 3;
                break;
        }
        if (index > 0 && index <= size) {
            playHistoryData = historyList.get(index - 1);
        }
        return playHistoryData;
    }

    @Override
    public void onClick(View v) {
        // Handling order is: often tile, then configured operate slot, then the unconfigured
        // player, then history slot, then the fixed buttons. Each branch returns before the next
        // can run.
        ot.f(v);
        if (v == null || callback == null) {
            return;
        }
        //常看点击
        if (v instanceof ExitOftenView) {
            // An often tile forwards its tag_event value as a string. A tile without that tag
            // ignores the click.
            Object tagEvent = v.getTag(R.id.tag_event);
            if (tagEvent != null) {
                callback.c(tagEvent.toString());
            }
        } else {
            String opName;
            // mapPositionFromView returns only 3, 4, 5, 100 or -1. As a result, the reporting
            // range check below is met only by tiles 3 to 5.
            int position = mapPositionFromView(v);
            AdJump operateJump = findJump(position);
            // A configured slot is reported and then handed to callback.h with code 0, its jump
            // and its position. The player slot uses cv0.d and tiles use cv0.c with the jump type.
            if (operateJump != null) {//事件在配置内
                opName = getOperateName(position);
                if (position == 100) {//播放器
                    cv0.d(opName);
                } else if (position > 0) {
                    cv0.c(position, opName, operateJump.getType());
                }
                callback.h(0, operateJump, null, position);
                return;
            } else if (position > 0 && position <= 5) {//事件不在配置内
                // An unconfigured tile is reported with a fixed not-configured label and jump type
                // -1. It then falls through to the checks below, none of which match a tile id, so
                // nothing else happens.
                cv0.c(position, "未配置数据", -1);
            }

            // An unconfigured player click reports the cover or current-live label, using the same
            // visibility rule as reportPlayerDisplay, and then calls f50.n().w().
            if (v.getId() == R.id.eh_op_player_focus) {//播放器
                View coverView = findViewById(R.id.eh_op_playerimg);
                opName = coverView != null && coverView.getVisibility() == VISIBLE ? "直播打底图" : "当前直播";
                cv0.d(opName);
                f50.n().w();
                return;
            }
            //播放历史
            PlayHistoryData data = findHistoryData(v);
            if (data != null) {
                callback.g(data);
                return;
            }
            //默认处理
            switch (v.getId()) {
                case R.id.eh_btn_search://跳转搜索页
                    callback.h(1, null, null, 0);
                    break;
                case R.id.eh_btn_channel://跳转选台
                    callback.h(2, null, null, 0);
                    break;
                case R.id.eh_search_history://播放历史
                    callback.h(4, null, null, 0);
                    break;
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs for the direct children bound in bindKeyListeners, except containers whose listener
        // renderOperateItem has replaced. Focus gain is forwarded to callback.f.
        ot.g(v, hasFocus);
        int id = v.getId();
        if (hasFocus && callback != null) {
            callback.f(v);
        }
        if (id == R.id.eh_op_player_focus) {
            // The cast requires eh_op_player_focus to be a RecycleImageView. Losing focus passes
            // resource 0, which clears the focus frame.
            RecycleImageView imageView = (RecycleImageView) v;
            dp0.h(v.getContext(), hasFocus ? R.drawable.ic_eh_player_focusframe : 0, imageView);
            View playImage = findViewById(R.id.eh_op_playerimg);
            View okView = findViewById(R.id.eh_op_player_ok);
            Context context = getContext();
            boolean showOk = false;
            // The OK hint appears only when the player view gains focus, the cover is visible, no
            // remote cover URL is tagged, the context is an Activity, and f50.n().z returns true.
            if (hasFocus && playImage != null && playImage.getTag(R.id.tag_second) == null && playImage.getVisibility() == VISIBLE && context instanceof Activity) {
                showOk = f50.n().z((Activity) context);
            }
            if (okView != null) {
                okView.setVisibility(showOk ? VISIBLE : GONE);
            }
        } else {
            wx0.e(v, hasFocus);
        }

        // The search tip depends on the button's focus, so it is redrawn on every focus change of
        // that button.
        if (id == R.id.eh_btn_search) {
            updateSearchTipText();
        }

        if (id == R.id.eh_btn_channel) {
            // The cast requires eh_btn_channel to be a TextView. Its label changes to an OK prompt
            // while focused.
            TextView channelTv = (TextView) v;
            channelTv.setText(hasFocus ? "按OK键选台" : "选台");
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled. Key-up events return false and reach default handling,
        // as do OK and Back, so clicks still arrive through onClick.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        //屏蔽菜单
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Menu key-downs are consumed here and never reach other handlers.
            return true;
        }
        int id = v.getId();
        // Each direction branch returns true even when no case matches, which suppresses Android's
        // own focus search for every bound child. In the grid these cases encode, the left column
        // runs top to bottom through often 1, often 2, often 3, search, channel. The player sits
        // above tiles 3 and 4. The history slots and search-history sit above tile 5.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            switch (id) {
                case R.id.eh_btn_channel:
                case R.id.eh_btn_search:
                case R.id.eh_opcontainer_1:
                case R.id.eh_opcontainer_2:
                case R.id.eh_often_3:
                    shakeView(v);
                    break;
                case R.id.eh_op_player_focus:
                    //转移到常看
                    View oftenView1 = findViewById(R.id.eh_opcontainer_1);
                    oftenView1.requestFocus();
                    break;
                case R.id.eh_search_history:
                case R.id.eh_history_1:
                case R.id.eh_history_2:
                case R.id.eh_history_3:
                    //转移到player
                    findViewById(R.id.eh_op_player_focus).requestFocus();
                    break;
                case R.id.eh_opcontainer_3:
                    findViewById(R.id.eh_btn_search).requestFocus();
                    break;
                case R.id.eh_opcontainer_4:
                    findViewById(R.id.eh_opcontainer_3).requestFocus();
                    break;
                case R.id.eh_opcontainer_5:
                    findViewById(R.id.eh_opcontainer_4).requestFocus();
                    break;
            }
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {//右切换焦点
            switch (id) {
                case R.id.eh_btn_channel:
                case R.id.eh_btn_search:
                    findViewById(R.id.eh_opcontainer_3).requestFocus();
                    break;
                case R.id.eh_opcontainer_3:
                    findViewById(R.id.eh_opcontainer_4).requestFocus();
                    break;
                case R.id.eh_opcontainer_4:
                    findViewById(R.id.eh_opcontainer_5).requestFocus();
                    break;
                case R.id.eh_opcontainer_1:
                case R.id.eh_opcontainer_2:
                case R.id.eh_often_3:
                    //转移到player
                    findViewById(R.id.eh_op_player_focus).requestFocus();
                    break;
                case R.id.eh_op_player_focus:
                    //转移到播放历史第一项
                    findViewById(R.id.eh_history_1).requestFocus();
                    break;
                case R.id.eh_history_1:
                case R.id.eh_history_2:
                case R.id.eh_history_3:
                case R.id.eh_opcontainer_5:
                case R.id.eh_search_history:
                    shakeView(v);
                    break;
            }
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            switch (id) {
                case R.id.eh_btn_channel:
                    //转移到搜索
                    findViewById(R.id.eh_btn_search).requestFocus();
                    break;
                case R.id.eh_btn_search:
                    findViewById(R.id.eh_often_3).requestFocus();
                    break;
                case R.id.eh_opcontainer_3:
                case R.id.eh_opcontainer_4:
                    findViewById(R.id.eh_op_player_focus).requestFocus();
                    break;
                case R.id.eh_opcontainer_1:
                    // Passing null makes focusPrevHistory skip straight to notifyPositionChanged,
                    // because often tile 1 and the player have nothing above them.
                    focusPrevHistory(null, v);
                    break;
                case R.id.eh_opcontainer_5:
                    findViewById(R.id.eh_search_history).requestFocus();
                    break;
                case R.id.eh_opcontainer_2:
                    findViewById(R.id.eh_opcontainer_1).requestFocus();
                    break;
                case R.id.eh_often_3:
                    //转移到opcontainer_2
                    findViewById(R.id.eh_opcontainer_2).requestFocus();
                    break;
                case R.id.eh_op_player_focus:
                    focusPrevHistory(null, v);
                    break;
                case R.id.eh_history_1:
                case R.id.eh_history_2:
                case R.id.eh_history_3:
                case R.id.eh_search_history:
                    //查找上方的播放历史聚焦，否则通知位置改变
                    focusPrevHistory(v, v);
                    break;
            }
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            switch (id) {
                case R.id.eh_btn_channel:
                case R.id.eh_opcontainer_3:
                case R.id.eh_opcontainer_4:
                case R.id.eh_opcontainer_5:
                    // The bottom row (channel button and tiles 3 to 5) has nothing below it inside
                    // this view, so moving down is handed to the callback.
                    notifyMoveDown(v);
                    break;
                case R.id.eh_btn_search:
                    findViewById(R.id.eh_btn_channel).requestFocus();
                    break;
                case R.id.eh_opcontainer_1:
                    findViewById(R.id.eh_opcontainer_2).requestFocus();
                    break;
                case R.id.eh_search_history:
                    findViewById(R.id.eh_opcontainer_5).requestFocus();
                    break;
                case R.id.eh_opcontainer_2:
                    findViewById(R.id.eh_often_3).requestFocus();
                    break;
                case R.id.eh_often_3:
                    findViewById(R.id.eh_btn_search).requestFocus();
                    break;
                case R.id.eh_op_player_focus:
                    findViewById(R.id.eh_opcontainer_3).requestFocus();
                    break;
                case R.id.eh_history_1:
                case R.id.eh_history_2:
                case R.id.eh_history_3:
                    //聚焦到播放历史中下面一个的播放历史
                    focusNextHistory(v);
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * 测量播放器展示区域
     *
     * @param needWait 测量后是否隐藏
     * @param listener 回调
     */

    public void measurePlayerRect(final boolean needWait, final f50.d listener) {
        // Reports the player area through the listener. An empty Rect means no usable area. A null
        // listener makes the call do nothing.
        if (listener == null) {
            return;
        }

        final View playerImage = findViewById(R.id.eh_op_playerimg);
        final Rect rect = new Rect();
        if (playerImage == null) {
            listener.a(rect);
            return;
        }

        // With a configured player item, the cover is shown and an empty rect is reported
        // immediately, without measuring.
        if (hasPlayerOperate()) {
            playerImage.setVisibility(VISIBLE);
            listener.a(rect);
        } else {
            playerImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playerImage.getGlobalVisibleRect(rect);
                    // The rect is measured 100 ms later and accepted only if its height exceeds
                    // l11.b().r(450) and its top is below l11.b().r(200). It is also rejected when
                    // selectPositionListener.a() returns more than 1.
                    boolean result = rect.height() > l11.b().r(450) && rect.top > l11.b().r(200);
                    if (selectPositionListener != null && result && selectPositionListener.a() > 1) {
                        result = false;
                    }
                    // needWait leaves the cover INVISIBLE, so its layout space stays reserved.
                    // restorePlayerCover makes it visible again.
                    playerImage.setVisibility(needWait ? INVISIBLE : VISIBLE);
                    if (listener != null) {
                        listener.a(result ? rect : new Rect());
                    }
                }
            }, 100);
        }

    }

    /**
     * Returns the jump of the last item at the given position, or null when positions are 0 or
     * less, the list is empty, or nothing matches. onClick uses a non-null result to decide that a
     * slot is configured.
     */
    public final AdJump findJump(int position) {
        AdJump jump = null;
        if (operates != null && !operates.isEmpty() && position > 0) {
            for (ExitHomeResponse.ExitHomeRespOperate item : operates) {
                if (item != null && position == item.getPostion()) {
                    jump = item.getJump();
                }
            }
        }
        return jump;
    }

    /**
     * Uses the same last-match scan as findJump. A matched non-empty name A gives "配置内容:A"; no
     * match or an empty name gives the bare prefix "配置内容".
     */
    public final String getOperateName(int position) {
        String text = "";
        if (operates != null && !operates.isEmpty() && position > 0) {
            for (ExitHomeResponse.ExitHomeRespOperate item : operates) {
                if (item != null && position == item.getPostion()) {
                    text = item.getName();
                }
            }
        }
        if (TextUtils.isEmpty(text)) {
            text = "配置内容";
        } else {
            text = "配置内容:" + text;
        }
        return text;
    }

    /**
     * Matches by selfId instead of position and stops at the first match. A jump whose selfId is 0
     * or less always returns null, and items without a jump are skipped even if their ids match.
     */
    public ExitHomeResponse.ExitHomeRespOperate findOperateByJump(AdJump jump) {
        ExitHomeResponse.ExitHomeRespOperate operate = null;
        if (operates != null && !operates.isEmpty() && jump != null && jump.getSelfId() > 0) {
            for (ExitHomeResponse.ExitHomeRespOperate item : operates) {
                if (item != null && item.getJump() != null) {
                    if (jump.getSelfId() == item.getSelfId()) {
                        operate = item;
                        break;
                    }
                }
            }
        }
        return operate;
    }

    public void setCallback(m80.t callback) {
        this.callback = callback;
    }

    public void setInitListener(final n80.i listener) {
        if (listener == null) {
            return;
        }
        // The listener runs 100 ms later on this view's handler instead of immediately; a null
        // listener is ignored up front.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.a();
            }
        }, 100);
    }

    public void setSelectPositionListener(n80.j listener) {
        selectPositionListener = listener;
    }

    /**
     * 从id映射到位置
     */
    public final int mapPositionFromView(View view) {
        // Only the three operate tiles and the player view have positions (3, 4, 5 and 100).
        // History slots, often tiles, buttons and null all give -1.
        if (view == null) {
            return -1;
        }
        int position = -1;
        //三个配置位
        if (view.getId() == R.id.eh_opcontainer_3) {
            position = 3;
        } else if (view.getId() == R.id.eh_opcontainer_4) {
            position = 4;
        } else if (view.getId() == R.id.eh_opcontainer_5) {
            position = 5;
        } else if (view.getId() == R.id.eh_op_player_focus) {
            position = 100;
        }
        return position;
    }

    /**
     * 是否能走搜索模式
     */
    public final boolean isSearchEnabled() {
        // Search is off whenever either ju0 check returns true; otherwise GlobalSwitchConfig
        // decides.
        if (ju0.c(d01.a()).f() || ju0.c(d01.a()).g()) {
            return false;
        }
        return GlobalSwitchConfig.y(getContext()).S();
    }

    /**
     * 是否配置了播放器位
     */
    public final synchronized boolean hasPlayerOperate() {
        // True when any non-null item sits at position 100. This decides the player label, the
        // click reporting and whether measurePlayerRect measures at all.
        if (operates == null) {
            return false;
        }
        if (!operates.isEmpty()) {
            for (ExitHomeResponse.ExitHomeRespOperate item : operates) {
                if (item != null && item.getPostion() == 100) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 隐藏播放器ok
     */
    public void hidePlayerOk() {
        View okView = findViewById(R.id.eh_op_player_ok);
        if (okView != null) {
            okView.setVisibility(GONE);
        }
    }

    /**
     * 恢复播放器封面
     */
    public void restorePlayerCover() {
        // Shows the cover again and reloads the remote URL stored in tag_second by
        // updatePlayerCover. When no URL is stored, the default cover drawable is shown.
        ImageView playerImage = findViewById(R.id.eh_op_playerimg);
        if (playerImage == null) {
            return;
        }
        Object tag = playerImage.getTag(R.id.tag_second);
        String url = tag != null ? tag.toString() : null;
        playerImage.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            hp0 options = hp0.a();
            options.b(R.drawable.ic_exithome_player_cover);
            zo0.c(getContext(), url, playerImage, options);
        } else {
            dp0.h(getContext(), R.drawable.ic_exithome_player_cover, playerImage);
        }
    }

    public final void bindKeyListeners() {
        // Binds only the direct children of eh_container. Views nested deeper get no key, focus or
        // click listener from here, so onKey and onClick never see them.
        RelativeLayout container = findViewById(R.id.eh_container);
        if (container == null) {
            return;
        }
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            child.setOnKeyListener(this);
            child.setOnFocusChangeListener(this);
            child.setOnClickListener(this);
        }
    }

    /**
     * 刷新常看、热门搜索、播放历史并更新配置数据
     */
    public void updateOperates(List<ExitHomeResponse.ExitHomeRespOperate> operates, boolean needRefresh) {
        // These four steps run on every call, before the change check, so history, often tiles,
        // the hot word and the operate report refresh even when the operate list is unchanged.
        refreshOftenViews();
        fetchHotSearch();
        refreshHistory();
        reportOperates(operates);
        //数据没有变化且上次有数据不更新
        if (this.operates != null && operates != null && operates.size() == this.operates.size() && !needRefresh) {
            boolean same = true;
            for (int i = 0; i < operates.size(); i++) {
                ExitHomeResponse.ExitHomeRespOperate old = this.operates.get(i);
                ExitHomeResponse.ExitHomeRespOperate now = operates.get(i);
                if (old != null || now != null) {
                    same = old != null && now != null;
                    same = same && old.getPostion() == now.getPostion() && TextUtils.equals(old.getCover(), now.getCover());
                    if (!same) {
                        break;
                    }
                }
            }

            if (same) {
                return;
            }
        }
        // this.operates stays the same list object and only its contents are swapped. A null
        // argument skips the change check above and keeps the old items, which are then redrawn.
        if (this.operates == null) {
            this.operates = new ArrayList<>();
        }
        if (operates != null) {
            this.operates.clear();
            this.operates.addAll(operates);
        }
        // The map is keyed by position as a string. When positions repeat, the later item wins
        // here, just as in findJump. initId is called on every non-null item before any lookup
        // uses it.
        Map<String, ExitHomeResponse.ExitHomeRespOperate> idMap = new HashMap<>();
        if (this.operates != null) {
            for (ExitHomeResponse.ExitHomeRespOperate item : this.operates) {
                if (item == null) {
                    continue;
                }
                item.initId();
                idMap.put(String.valueOf(item.getPostion()), item);
            }
        }
        //播放器封面
        if (idMap.containsKey("100")) {
            updatePlayerCover(idMap.get("100"));
        } else {
            updatePlayerCover(null);
        }

        //用户登陆
        TextView tipTv = findViewById(R.id.eh_history_tip);
        // The history tip depends on iq0.y().Q(): a "see more history" label when it is true, a
        // login prompt otherwise.
        tipTv.setText(iq0.y().Q() ? "查看更多历史" : "登录查看更多历史");
        //运营位 3、4、5
        FrameLayout operateContainer = findViewById(R.id.eh_opcontainer_3);
        if (idMap.containsKey("3")) {
            renderOperateItem(idMap.get("3"), operateContainer);
        } else {
            renderOperateItem(null, operateContainer);
        }
        operateContainer = findViewById(R.id.eh_opcontainer_4);
        if (idMap.containsKey("4")) {
            renderOperateItem(idMap.get("4"), operateContainer);
        } else {
            renderOperateItem(null, operateContainer);
        }
        operateContainer = findViewById(R.id.eh_opcontainer_5);
        if (idMap.containsKey("5")) {
            renderOperateItem(idMap.get("5"), operateContainer);
        } else {
            renderOperateItem(null, operateContainer);
        }


    }
}
