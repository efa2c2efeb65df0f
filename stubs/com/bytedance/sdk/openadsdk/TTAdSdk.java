// Stand-in for the ad network's SDK (not served by any registry here; an ad service is not rebuilt):
// its ads are plain placeholders, and it logs what it is asked under the tag TTAdSdk.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static TTAdManager sAdManager;

    public static TTAdManager init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init appId=" + config.appId);
        sAdManager = new TTAdManager();
        return sAdManager;
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
