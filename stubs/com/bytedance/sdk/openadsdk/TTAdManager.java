// Stand-in for the ad network's SDK (see TTAdSdk).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * Only logs; the real SDK may ask the user for runtime permissions here.
     */
    public void requestPermissionIfNecessary(Context context) {
        Log.i("TTAdSdk", "requestPermissionIfNecessary");
    }
}
