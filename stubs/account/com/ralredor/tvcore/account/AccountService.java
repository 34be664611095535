/*
 * Stand-in for the account service (sign-in, VIP membership, purchased channels), which is not
 * part of this project. It answers logged out, not VIP and nothing bought; only a test's own call
 * to set(...) changes that.
 */
package com.ralredor.tvcore.account;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class AccountService {

    private static boolean signedIn;
    private static boolean vip;
    private static Set<String> bought = new HashSet<>();

    private AccountService() {
    }

    public static synchronized void set(boolean isSignedIn, boolean isVip, String... boughtChannelIds) {
        signedIn = isSignedIn;
        vip = isVip;
        bought = new HashSet<>(Arrays.asList(boughtChannelIds));
    }

    public static synchronized boolean isSignedIn() {
        return signedIn;
    }

    public static synchronized boolean isVip() {
        return vip;
    }

    public static synchronized boolean hasBought(String channelId) {
        return bought.contains(channelId);
    }
}
