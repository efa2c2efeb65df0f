/*
 * Requests a full-screen video for a slot and plays it on the current AppActivity as soon as it
 * loads. Every later event is only logged, so JS gets no result from this ad, unlike the reward
 * video.
 */
package org.cocos2dx.javascript.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppConfig;

// 头条全屏视频：加载完成即播放，只记日志
public class CSJFullScreenVideo implements TTAdNative.FullScreenVideoAdListener,
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public void showView(String codeId) {
        // An empty codeId falls back to the configured slot; a null one throws at isEmpty.
        // Orientation follows AppConfig.VERTICAL as it was set at launch.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId.isEmpty() ? AppConfig.buAd_fullVideoId : codeId)
                .setOrientation(AppConfig.VERTICAL ? TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL).build();
        AppActivity.mTTAdNative.loadFullScreenVideoAd(adSlot, this);
    }

    @Override
    public void onError(int code, String message) {
        Log.e("AD_TAG", "全屏视频加载失败：" + code + " " + message);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // The listener is attached before showing, so the show, complete and close events reach
        // this object.
        ad.setFullScreenVideoAdInteractionListener(this);
        ad.showFullScreenVideoAd(AppActivity.activity);
    }

    @Override
    public void onAdShow() {
        Log.i("AD_TAG", "全屏视频展示");
    }

    @Override
    public void onVideoComplete() {
        Log.i("AD_TAG", "全屏视频播放完成");
    }

    @Override
    public void onAdClose() {
        Log.i("AD_TAG", "全屏视频关闭");
    }
}
