// Stand-in for the ad network's express ad (see TTAdSdk): its view is a placeholder of the accepted
// size in one solid colour; an interstitial shows it in a Dialog over the activity.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final AdSlot mAdSlot;
    private final View mView;
    private ExpressAdInteractionListener mListener;
    private Dialog mDialog;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        mAdSlot = adSlot;
        float density = context.getResources().getDisplayMetrics().density;
        mView = new View(context);
        mView.setBackgroundColor(Color.rgb(255, 152, 0));
        mView.setLayoutParams(new ViewGroup.LayoutParams(Math.round(adSlot.expressWidth * density),
                Math.round(adSlot.expressHeight * density)));
    }

    public interface ExpressAdInteractionListener {
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Answers before returning and judges only the accepted size, whereas the real SDK renders the
     * ad's content and reports later.
     */
    public void render() {
        if (mAdSlot.expressWidth <= 0 || mAdSlot.expressHeight <= 0) {
            mListener.onRenderFail(mView, "no accepted size", -1);
        } else {
            mListener.onRenderSuccess(mView, mAdSlot.expressWidth, mAdSlot.expressHeight);
        }
    }

    public void showInteractionExpressAd(Activity activity) {
        Log.i("TTAdSdk", "interstitial shown " + mAdSlot);
        if (mDialog == null) {
            mDialog = new Dialog(activity);
            mDialog.setContentView(mView);
            mDialog.setOnDismissListener(d -> ((AdInteractionListener) mListener).onAdDismiss());
        }
        mDialog.show();
        mListener.onAdShow(mView, 0);
    }
}
