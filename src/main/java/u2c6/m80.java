package u2c6;

import android.view.View;

import com.ralredor.tvcore.ad.model.AdJump;
import com.ralredor.tvcore.entity.PlayHistoryData;

/**
 * 退出弹窗
 */
public class m80 {

    /**
     * 退出弹窗交给头部的回调
     */
    public interface t {
        /**
         * 从顶部移出，position为0、1、2
         */
        void a(int position);

        /**
         * 点击常看频道
         */
        void c(String channelId);

        /**
         * 从底部移出
         */
        void d(View view);

        /**
         * 获得焦点
         */
        void f(View view);

        /**
         * 点击播放历史
         */
        void g(PlayHistoryData data);

        /**
         * 跳转：0配置内容，1搜索，2选台，4播放历史
         */
        void h(int type, AdJump jump, Object extra, int position);
    }
}
