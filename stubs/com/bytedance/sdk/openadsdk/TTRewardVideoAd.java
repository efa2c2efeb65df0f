// Stand-in for the ad network's reward video (see TTAdSdk): showing it reports it shown, its video
// complete, the reward verified and then closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTRewardVideoAd {
    private final AdSlot mAdSlot;
    private RewardAdInteractionListener mListener;

    TTRewardVideoAd(AdSlot adSlot) {
        mAdSlot = adSlot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Every callback fires before this returns; the real SDK sends them while the user watches.
     */
    public void showRewardVideoAd(Activity activity) {
        Log.i("TTAdSdk", "reward video shown " + mAdSlot);
        mListener.onAdShow();
        mListener.onVideoComplete();
        mListener.onRewardVerify(true);
        mListener.onAdClose();
    }
}
