/*
 * Loads an interstitial through the SDK's interaction API and shows it in the SDK's own dialog.
 * Loading and the error callbacks come from ExpressView. These overrides report load, show and
 * close to the insert listener and never touch the container.
 */
package org.cocos2dx.javascript.ads;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppConfig;
import org.cocos2dx.javascript.UIUtils;

// 头条插屏广告：由SDK在弹窗中展示，不用容器
public class ExpressInsertView extends ExpressView implements TTNativeExpressAd.AdInteractionListener {
    public void loadView(float widthRatio, boolean autoShow) {
        mAutoShow = autoShow;
        float width = UIUtils.getScreenWidthDp() * widthRatio;
        // The slot is square: ratio 0.7 on a 400 dp screen asks for 280 by 280 dp.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AppConfig.buAd_insertId)
                .setExpressViewAcceptedSize(width, width).build();
        AppActivity.mTTAdNative.loadInteractionExpressAd(adSlot, this);
    }

    public void showView() {
        // Before an ad has loaded, this does nothing and reports nothing.
        if (mAd != null) {
            mAd.showInteractionExpressAd(AppActivity.activity);
        }
    }

    @Override
    protected void listener(String param) {
        AppActivity.listenerInsertAd(param);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        listener("load");
        if (mAutoShow) {
            showView();
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        listener("show");
    }

    @Override
    public void onAdDismiss() {
        listener("close");
    }
}
