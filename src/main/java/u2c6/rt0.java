package u2c6;

import android.content.Context;

import com.ralredor.tvcore.epg.Program;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 节目单
 */
public class rt0 {

    private static final rt0 INSTANCE = new rt0();

    public static rt0 j() {
        return INSTANCE;
    }

    /**
     * 频道节目单，在主线程回调，请求失败时为null
     */
    public void t(Context context, String channelId, f callback) {
        sr0.d(lr0.e1().b2(channelId), new sr0.b() {
            @Override
            public void onFailure(Call call, IOException e) {
                sy0.d().e(() -> callback.a(null));
            }

            @Override
            public void onResponseSafely(Call call, Response response) throws IOException {
                Program program = response.isSuccessful() ? wr0.c().a(response.body().string(), Program.class) : null;
                sy0.d().e(() -> callback.a(program));
            }
        });
    }

    public interface f {
        void a(Program program);
    }
}
