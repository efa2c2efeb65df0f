/*
 * Loads a reward video, plays it as soon as it loads, and turns SDK events into AppActivity
 * callbacks: finish once per playback and then close, or error when loading or playback fails. One
 * instance serves every request, and mFinished is the only state it keeps between callbacks.
 */
package org.cocos2dx.javascript.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppConfig;

// 头条激励视频：加载完成即播放，结果通过AppActivity的监听告诉JS
public class CSJRewardVideo implements TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * Reset for each loaded ad and set by the first completion signal.
     */
    private boolean mFinished;

    public void showView() {
        // No user ID or media extra is attached.
        showView(null, null);
    }

    public void showView(String userId, String extra) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AppConfig.buAd_videoId)
                .setOrientation(AppConfig.VERTICAL ? TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL)
                .setUserID(userId).setMediaExtra(extra).build();
        AppActivity.mTTAdNative.loadRewardVideoAd(adSlot, this);
    }

    @Override
    public void onError(int code, String message) {
        Log.e("AD_TAG", "激励视频加载失败：" + code + " " + message);
        AppActivity.listenerCSJ_Video_Error(message);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // Cleared before showing, so a new playback can report finish even after the previous one
        // did.
        mFinished = false;
        ad.setRewardAdInteractionListener(this);
        ad.showRewardVideoAd(AppActivity.activity);
    }

    @Override
    public void onAdShow() {
        Log.i("AD_TAG", "激励视频展示");
    }

    // 播放完成和奖励验证都算完成，只通知一次
    private void finish() {
        if (!mFinished) {
            mFinished = true;
            AppActivity.listenerCSJ_Video_finish("");
        }
    }

    @Override
    public void onVideoComplete() {
        finish();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify) {
        if (rewardVerify) {
            // A failed verification sends nothing; a finish can still come from onVideoComplete.
            finish();
        }
    }

    @Override
    public void onVideoError() {
        AppActivity.listenerCSJ_Video_Error("");
    }

    @Override
    public void onAdClose() {
        AppActivity.listenerCSJ_Video_Close("");
    }
}
