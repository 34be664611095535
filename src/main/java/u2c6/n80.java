/*
 * Listener types for the exit dialog: i reports that initialisation has finished, and j supplies
 * the selected position.
 */
package u2c6;

/**
 * 退出弹窗的监听
 */
public class n80 {

    /**
     * 初始化完成
     */
    public interface i {
        void a();
    }

    /**
     * 选中位置
     */
    public interface j {
        int a();
    }
}
