/*
 * Singleton source of wall-clock time in milliseconds since the epoch.
 */
package u2c6;

/**
 * 时间
 */
public class yl0 {

    private static final yl0 INSTANCE = new yl0();

    public static yl0 i() {
        return INSTANCE;
    }

    /**
     * 当前时间，毫秒
     */
    public long p() {
        return System.currentTimeMillis();
    }
}
