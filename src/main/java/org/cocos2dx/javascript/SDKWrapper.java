/*
 * Forwards activity lifecycle events to Umeng through one shared, lazily created instance. init
 * stores the context and starts Umeng. onResume and onPause then report sessions with that stored
 * context, so init or setGLSurfaceView must run before them. The other lifecycle hooks do nothing.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

// 各SDK的生命周期入口，只有友盟用到
public class SDKWrapper {
    private static SDKWrapper mInstance;
    private Context mContext;

    /**
     * Created on the first call; later calls return the same object, so every caller shares the
     * stored context.
     */
    public static SDKWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new SDKWrapper();
        }
        return mInstance;
    }

    public void init(Context context) {
        mContext = context;
        // Both calls use the same key and channel from AppConfig, and preInit comes first.
        UMConfigure.preInit(context, AppConfig.umengAppKey, AppConfig.umengChannel);
        UMConfigure.init(context, AppConfig.umengAppKey, AppConfig.umengChannel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public void setGLSurfaceView(Cocos2dxGLSurfaceView view, Context context) {
        mContext = context;
    }

    public void onResume() {
        MobclickAgent.onResume(mContext);
    }

    public void onPause() {
        MobclickAgent.onPause(mContext);
    }

    public void onDestroy() {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onNewIntent(Intent intent) {}
    public void onRestart() {}
    public void onStop() {}
    public void onBackPressed() {}
    public void onConfigurationChanged(Configuration newConfig) {}
    public void onRestoreInstanceState(Bundle savedInstanceState) {}
    public void onSaveInstanceState(Bundle outState) {}
    public void onStart() {}
}
