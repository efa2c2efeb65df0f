// Stand-in for the ad network's full-screen video (see TTAdSdk): showing it reports it shown, its
// video complete and then closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTFullScreenVideoAd {
    private final AdSlot mAdSlot;
    private FullScreenVideoAdInteractionListener mListener;

    TTFullScreenVideoAd(AdSlot adSlot) {
        mAdSlot = adSlot;
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdClose();
        void onVideoComplete();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * All three callbacks fire before this returns; the real SDK sends them as the video plays and
     * is closed.
     */
    public void showFullScreenVideoAd(Activity activity) {
        Log.i("TTAdSdk", "full-screen video shown " + mAdSlot);
        mListener.onAdShow();
        mListener.onVideoComplete();
        mListener.onAdClose();
    }
}
