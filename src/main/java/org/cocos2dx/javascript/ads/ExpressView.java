/*
 * Shows a feed ad in a container laid over the game view. createView must run first to make and
 * attach the hidden container. loadView records the size, positions the container and requests an
 * ad. The SDK then calls onNativeExpressAdLoad, which starts rendering, and onRenderSuccess puts
 * the ad into the container and shows it if autoShow was set. Subclasses change only the request
 * call and the listener that events go to.
 */
package org.cocos2dx.javascript.ads;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.UIUtils;

import java.util.List;

// 头条信息流广告：容器在游戏画面上，位置和宽度按屏幕比例
public class ExpressView implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener {
    /**
     * Added to AppActivity's frame layout once; each reload empties it before the new ad is added.
     */
    private FrameLayout mContainer;
    protected TTNativeExpressAd mAd;
    /**
     * When true, a rendered ad is shown at once; showAuto and hideAuto set it.
     */
    protected boolean mAutoShow;
    private float mWidth;
    private float mHeight;

    public void createView() {
        mContainer = new FrameLayout(AppActivity.activity);
        mContainer.setVisibility(View.GONE);
        AppActivity.activity.mFrameLayout.addView(mContainer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void loadView(float centerX, float centerY, float widthRatio, boolean autoShow, String slotId) {
        float width = UIUtils.getScreenWidthDp() * widthRatio;
        // 信息流模板按1:1请求
        loadView(centerX, centerY, width, width, autoShow, slotId);
    }

    /**
     * The size must be stored before moveTo, which uses it to center the container.
     */
    protected void loadView(float centerX, float centerY, float width, float height, boolean autoShow, String slotId) {
        mAutoShow = autoShow;
        mWidth = width;
        mHeight = height;
        mContainer.removeAllViews();
        moveTo(centerX, centerY);
        loadAd(new AdSlot.Builder().setCodeId(slotId).setExpressViewAcceptedSize(width, height).build());
    }

    protected void loadAd(AdSlot adSlot) {
        AppActivity.mTTAdNative.loadNativeExpressAd(adSlot, this);
    }

    protected void listener(String param) {
        AppActivity.listenerExpressAd(param);
    }

    // 按比例把广告中心移到(x, y)，-999表示该方向不移动
    private void moveTo(float x, float y) {
        float density = AppActivity.activity.getResources().getDisplayMetrics().density;
        if (x != -999f) {
            // The dp offset times density gives pixels: on a 400 dp screen at density 2, x 0.5
            // with width 320 puts the left edge at (200 - 160) * 2 = 80 px.
            mContainer.setX((UIUtils.getScreenWidthDp() * x - mWidth / 2) * density);
        }
        if (y != -999f) {
            mContainer.setY((UIUtils.getScreenHeightDp() * y - mHeight / 2) * density);
        }
    }

    public void showView(float x, float y) {
        moveTo(x, y);
        mContainer.setVisibility(View.VISIBLE);
        // Reports "show" whether or not an ad has rendered into the container yet.
        listener("show");
    }

    public void hideView() {
        mContainer.setVisibility(View.GONE);
    }

    public void showAuto() {
        mAutoShow = true;
        showView(-999f, -999f);
    }

    public void hideAuto() {
        mAutoShow = false;
        hideView();
    }

    @Override
    public void onError(int code, String message) {
        Log.e("AD_TAG", "广告加载失败：" + code + " " + message);
        listener("error");
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // Only the first ad in the list is used.
        mAd = ads.get(0);
        mAd.setExpressInteractionListener(this);
        mAd.render();
    }

    @Override
    public void onAdShow(View view, int type) {
        Log.i("AD_TAG", "广告展示");
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        Log.e("AD_TAG", "广告渲染失败：" + code + " " + msg);
        listener("error");
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        mContainer.addView(view);
        listener("load");
        if (mAutoShow) {
            showView(-999f, -999f);
        }
    }
}
