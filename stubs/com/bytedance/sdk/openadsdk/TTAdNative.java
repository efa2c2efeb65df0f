// Stand-in for the ad network's ad loader (see TTAdSdk): a request with a code id answers with an ad,
// one with an empty code id answers onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /**
     * Every load method calls its listener before returning; the real SDK answers later, after a
     * network request.
     */
    private static boolean noAd(String kind, AdSlot adSlot) {
        Log.i("TTAdSdk", kind + " " + adSlot);
        return adSlot.codeId == null || adSlot.codeId.isEmpty();
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (noAd("loadRewardVideoAd", adSlot)) {
            listener.onError(-1, "empty code id");
        } else {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
        }
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (noAd("loadFullScreenVideoAd", adSlot)) {
            listener.onError(-1, "empty code id");
        } else {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(adSlot));
        }
    }

    private void loadExpressAd(String kind, AdSlot adSlot, NativeExpressAdListener listener) {
        if (noAd(kind, adSlot)) {
            listener.onError(-1, "empty code id");
        } else {
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(mContext, adSlot)));
        }
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd("loadBannerExpressAd", adSlot, listener);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd("loadNativeExpressAd", adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd("loadInteractionExpressAd", adSlot, listener);
    }
}
