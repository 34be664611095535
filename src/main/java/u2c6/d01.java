/*
 * Application subclass that stores itself in a static field during onCreate, so that a() can
 * supply a Context; a() returns null until that has run.
 */
package u2c6;

import android.app.Application;

/**
 * 应用的Application，供拿不到Context的代码使用
 */
public class d01 extends Application {

    /**
     * 应用的设置文件
     */
    public static final String PREFS = "tvcore";

    private static d01 app;

    public static d01 a() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
