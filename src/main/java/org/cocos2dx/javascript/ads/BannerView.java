/*
 * Turns a screen-width ratio and a banner's pixel aspect into a dp size, then leaves placement and
 * loading to ExpressView.
 */
package org.cocos2dx.javascript.ads;

import com.bytedance.sdk.openadsdk.AdSlot;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.UIUtils;

// 头条Banner：与信息流相同，只是加载调用、尺寸和监听不同
public class BannerView extends ExpressView {
    public void loadView(float centerX, float centerY, float widthRatio, int bannerWidth, int bannerHeight,
                         boolean autoShow, String slotId) {
        float width = UIUtils.getScreenWidthDp() * widthRatio;
        // Height keeps the banner's aspect: on a 400 dp screen, ratio 0.8 with 600x100 gives width
        // 320 and height 53.3 dp. The division is float, so a bannerWidth of 0 gives an infinite
        // height rather than an exception.
        loadView(centerX, centerY, width, width * bannerHeight / bannerWidth, autoShow, slotId);
    }

    @Override
    protected void loadAd(AdSlot adSlot) {
        AppActivity.mTTAdNative.loadBannerExpressAd(adSlot, this);
    }

    @Override
    protected void listener(String param) {
        AppActivity.listenerBanner(param);
    }
}
