// Stand-in for the AppLog analytics SDK's settings (see AppLog).
package com.bytedance.applog;

/**
 * Settings are only stored for AppLog.init to log, unlike the real SDK, which acts on them.
 */
public class InitConfig {
    final String appId;
    final String channel;
    int uriConfig;
    boolean enablePlay;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }
}
