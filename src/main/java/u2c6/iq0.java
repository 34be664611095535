/*
 * Singleton that forwards login and VIP questions to the account service's static methods, asking
 * again on every call.
 */
package u2c6;

import com.ralredor.tvcore.account.AccountService;

/**
 * 用户账号
 */
public class iq0 {

    private static final iq0 INSTANCE = new iq0();

    public static iq0 y() {
        return INSTANCE;
    }

    /**
     * 是否已登录
     */
    public boolean Q() {
        return AccountService.isSignedIn();
    }

    /**
     * 是否VIP
     */
    public boolean T() {
        return AccountService.isVip();
    }
}
