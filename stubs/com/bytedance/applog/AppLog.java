// Stand-in for the AppLog analytics SDK (not served by any registry here): it logs what it is given.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    public static void init(Context context, InitConfig config) {
        Log.i("AppLog", "init appId=" + config.appId + " channel=" + config.channel
                + " uriConfig=" + config.uriConfig + " enablePlay=" + config.enablePlay);
    }

    public static void setUserUniqueID(String id) {
        Log.i("AppLog", "setUserUniqueID " + id);
    }

    public static void onResume(Context context) {
        Log.i("AppLog", "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i("AppLog", "onPause " + context.getClass().getSimpleName());
    }
}
