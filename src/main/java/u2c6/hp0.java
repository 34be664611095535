/*
 * Builder for image load options: b sets the placeholder and d the error image. Both are resource
 * ids where 0 means none, and each method returns the same object for chaining.
 */
package u2c6;

/**
 * 图片加载选项
 */
public class hp0 {

    int placeholder;
    int error;

    public static hp0 a() {
        return new hp0();
    }

    /**
     * 占位图
     */
    public hp0 b(int res) {
        placeholder = res;
        return this;
    }

    /**
     * 失败图
     */
    public hp0 d(int res) {
        error = res;
        return this;
    }
}
