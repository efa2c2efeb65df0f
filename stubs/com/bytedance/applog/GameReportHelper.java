// Stand-in for the AppLog analytics SDK's game events (see AppLog): it logs each event.
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
        Log.i("AppLog", "register method=" + method + " success=" + isSuccess);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean isSuccess, int amount) {
        Log.i("AppLog", "purchase type=" + type + " name=" + name + " id=" + id + " num=" + num + " channel="
                + channel + " currency=" + currency + " success=" + isSuccess + " amount=" + amount);
    }
}
