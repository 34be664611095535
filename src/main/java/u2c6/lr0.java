/*
 * Builds API URLs on a host read from settings on each call, so a change to api_host takes effect
 * on the next request.
 */
package u2c6;

import okhttp3.HttpUrl;

/**
 * 接口地址，服务器地址取设置 api_host
 */
public class lr0 {

    private static final lr0 INSTANCE = new lr0();

    public static lr0 e1() {
        return INSTANCE;
    }

    private String host() {
        return d01.a().getSharedPreferences(d01.PREFS, 0).getString("api_host", "http://localhost:8080");
    }

    /**
     * 热门搜索
     */
    public String a2() {
        return host() + "/search/recommend";
    }

    /**
     * 频道节目单
     */
    public String b2(String channelId) {
        // HttpUrl encodes channelId as a query parameter. HttpUrl.get throws if the host plus the
        // path is not a valid http or https URL.
        return HttpUrl.get(host() + "/epg").newBuilder().addQueryParameter("channelId", channelId).build().toString();
    }

    /**
     * 频道付费节目
     */
    public String c2(String channelId) {
        return HttpUrl.get(host() + "/pay/programs").newBuilder().addQueryParameter("channelId", channelId).build().toString();
    }
}
